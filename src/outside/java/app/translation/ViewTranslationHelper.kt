/*
 * Connects Android view translation to the semantics nodes exposed through ClassMetadata.
 * createTranslationRequests looks up each requested id in the node map and builds a request keyed
 * by the view's autofill id and the node's virtual id. It then hands the node's text to the
 * callback. Responses flow back through applyTranslationResponsesSafely, which runs only on API 31
 * or later and moves the work onto the main thread. applyTranslationResponses then writes each
 * translated text into its node through the SetText action.
 */
package app.translation

import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import android.view.translation.TranslationRequestValue
import android.view.translation.ViewTranslationRequest
import android.view.translation.ViewTranslationResponse
import androidx.annotation.RequiresApi
import app.collections.ViewTranslationApi
import app.semantics.SemanticsActions
import app.semantics.SemanticsProperties
import app.translation.TextValue
import app.ui.ClassMetadata
import java.util.function.Consumer

internal object ViewTranslationHelper {

    fun createTranslationRequests(
        portal: ClassMetadata,
        ids: LongArray,
        contentCaptureRequestId: IntArray?,
        requestCallback: Consumer<ViewTranslationRequest>
    ) {
        // Ids with no matching node, or whose node has no config, are skipped without any error.
        ids.forEach { id ->
            val layoutNode = portal.nodes().get(id.toInt()) ?: return@forEach

            val viewConfig = layoutNode.config ?: return@forEach

            ViewTranslationApi.requireSupport()
            val builder = ViewTranslationApi.newRequestBuilder(
                portal.view.autofillId,
                viewConfig.virtualId
            )

            // Add the Text values to the request.
            viewConfig[SemanticsProperties.Text]?.let { textList ->
                (textList as List<String?>).joinToString("\n")
                    .let {
                        ViewTranslationApi.setRequestValue(
                            builder, TranslationRequestValue.forText(
                                TextValue(it)
                            )
                        )
                        // The callback runs once per node that has text, so it may be called fewer
                        // times than there are ids.
                        requestCallback.accept(builder.build())
                    }
            }
        }
    }

    fun applyTranslationResponsesSafely(
        portal: ClassMetadata,
        response: LongSparseArray<ViewTranslationResponse>
    ) {
        // Below API 31, responses are dropped without being applied.
        if (Build.VERSION.SDK_INT < 31) return

        // Off the main thread, the work is posted to the view's message queue so that SetText
        // actions always run on the UI thread.
        if (Looper.getMainLooper().thread == Thread.currentThread())
            applyTranslationResponses(portal, response)
        else portal.view.post {
            applyTranslationResponses(portal, response)
        }
    }

    @RequiresApi(31)
    fun applyTranslationResponses(
        portal: ClassMetadata,
        response: LongSparseArray<ViewTranslationResponse>
    ) {
        // Entries are skipped if they lack a node, a text value, or a SetText action.
        for (i in 0 until response.size()) {
            val nodeId = response.keyAt(i)
            val response = response.get(nodeId) ?: continue
            val translatedValue =
                ViewTranslationApi.getResponseValue(response)?.text ?: continue
            (portal.nodes().get(nodeId.toInt()) ?: continue)
                .config?.get(
                    SemanticsActions.SetText
                )?.action?.invoke(
                    TextValue(
                        translatedValue.toString()
                    )
                )
        }
    }


}
