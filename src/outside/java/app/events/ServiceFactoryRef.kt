/*
 * Implements one two-argument function whose behaviour definitionIndex picks. Indexes 0 to 6 act
 * as fold or combine steps over coroutine contexts, where obj is the running accumulator and obj2
 * the next CoroutineContext element. Index 7 snapshots a CountrySelectionViewModel, and index 27
 * prepares socket message parsing and options. The fold branches reach kotlinx internals such as
 * ThreadState, which the file-level suppressions allow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.events

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import app.ally.UserDbRepo
import app.assistant.AskEnvisionViewModel
import app.auth.AllyRemoteSource
import app.auth.FirebaseAuthWrapper
import app.auth.FirebaseStorageWrapper
import app.auth.FirestoreWrapper
import app.camera.ApiServiceType
import app.chat.ChatRepository
import app.country.CountrySelectionViewModel
import app.home.db.VoiceRepositoryType
import app.home2.PhotoCache
import app.media.AllyEditRepositoryType
import app.media.AudioCacheManager
import app.media.BitmapPreparer
import app.media.CoilImageLoader
import app.media.LanguageProvider
import app.media.MediaDefaults
import app.media.MixpanelTracker
import app.media.PlatformAdapter
import app.media.PlaybackState
import app.onboarding.voice.ProfileUseCaseType
import app.onboarding.voice.ProfileViewModelType
import app.personality.PersonalityRepository
import app.settings.CameraCountdownSetting
import app.settings.ContinuousModeSetting
import app.settings.DataStoreHelper
import app.settings.LanguageField
import app.settings.OnboardingCompleteSetting
import app.settings.Personality
import app.settings.ProfileLoader
import app.settings.TitleField
import app.settings.UserPreferenceRepository
import app.settings.VoiceSelection
import app.sync2.DataSyncUseCase
import app.sync2.NotificationType
import app.util2.ListenerRegistry
import com.cysarex.assistant.tools.network.ImageContent
import com.cysarex.assistant.tools.network.SocketResponseState
import com.cysarex.assistant.tools.network.TextContent
import java.net.URISyntaxException
import java.util.Collections
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import languageselection.LanguageListFetcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * Two-argument function whose behaviour is picked by [definitionIndex]: coroutine-context folds
 * and the dependency definitions of the app's Koin modules.
 */
class ServiceFactoryRef(@JvmField val definitionIndex: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (definitionIndex) {
            // Plain equality of the two arguments, using equals.
            0 -> return obj == obj2
            // Counts by adding one to an Int accumulator; a non-Int obj throws ClassCastException.
            1 -> return (obj as Int) + 1
            2 -> {
                val element = obj2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // A non-Int accumulator counts as 1. Starting from 0, the first thread element
                    // makes the result that element itself; that element plus the next thread
                    // element gives 2, and then 3. Elements that are not ThreadContextElement
                    // leave the accumulator unchanged.
                    val count = (obj as? Int) ?: 1
                    return if (count == 0) element else count + 1
                }
                return obj
            }
            3 -> {
                val found = obj as ThreadContextElement<*>?
                val element = obj2 as CoroutineContext.Element
                // Keeps the first ThreadContextElement found and ignores later ones; the result
                // stays null until one appears.
                return found ?: (element as? ThreadContextElement<*>)
            }
            4 -> {
                val state = obj as ThreadState
                val element = obj2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    val contextElement = element as ThreadContextElement<Any?>
                    // updateThreadContext installs the element's value for the current thread and
                    // returns the previous one. That previous value goes into b and the element
                    // into c at the same slot d, which then advances; for example, from d = 0 the
                    // pair lands in slot 0 and d becomes 1.
                    val oldValue = contextElement.updateThreadContext(state.context)
                    val next = state.d
                    state.b[next] = oldValue
                    state.d = next + 1
                    state.c[next] = contextElement
                }
                return state
            }
            5 -> {
                val acc = obj as String
                val element = obj2 as CoroutineContext.Element
                // An empty accumulator starts the string without a separator, so folding A then B
                // yields "A" and then "A, B".
                if (acc.length == 0) {
                    return element.toString()
                }
                return "$acc, $element"
            }
            6 -> {
                val fold = obj as CoroutineContext
                val element = obj2 as CoroutineContext.Element
                // Removing the new element's key first lets the element replace any existing entry
                // with the same key; if nothing else remains, the element alone is the result.
                val minusKey = fold.minusKey(element.key)
                if (minusKey == EmptyCoroutineContext) {
                    return element
                }
                // The continuation interceptor is always kept at the end of the combined context.
                val interceptor = minusKey[ContinuationInterceptor]
                if (interceptor == null) {
                    return W8.b_2(element, minusKey)
                }
                // The interceptor is taken out of the remainder so it can be combined separately
                // from the element and the other entries; with nothing else left, only the
                // interceptor and the element are combined.
                val minusKey2 = minusKey.minusKey(ContinuationInterceptor)
                return if (minusKey2 == EmptyCoroutineContext) W8.b_2(interceptor, element) else W8.b_2(interceptor, W8.b_2(element, minusKey2))
            }
            7 -> {
                val state = obj2 as CountrySelectionViewModel
                // obj is not read; the result lists four values from the view model in a fixed
                // order.
                return listOf(state.currentValue(), state.value, state.showFlag, state.showPhone)
            }
            27 -> {
                val state = SocketResponseState.IDLE
                val builder = S7.w_2(0)
                val labels = Collections.emptyList<String>()
                val subtypes = Collections.emptyList<Class<*>>()
                // Polymorphic message content: "text" and "image_url" labels, each used once.
                if (labels.contains("text")) {
                    throw IllegalArgumentException("Labels must be unique.")
                }
                // Each label is checked before it is appended, so a duplicate throws
                // IllegalArgumentException. Starting from empty lists, the checks pass and end
                // with the labels text and image_url lined up by position with TextContent and
                // ImageContent.
                val labelsWithText = ArrayList(labels)
                labelsWithText.add("text")
                val subtypesWithText = ArrayList(subtypes)
                subtypesWithText.add(TextContent::class.java)
                if (labelsWithText.contains("image_url")) {
                    throw IllegalArgumentException("Labels must be unique.")
                }
                val allLabels = ArrayList(labelsWithText)
                allLabels.add("image_url")
                val allSubtypes = ArrayList(subtypesWithText)
                allSubtypes.add(ImageContent::class.java)
                builder.a(T7.b_2(allLabels, allSubtypes))
                builder.a(S7.a_2(6))
                S7.z_2(builder)
                val options = O8.a_2()
                // Only URISyntaxException is caught here; any other exception from this call
                // propagates.
                try {
                    O8.b_2.a(options)
                } catch (e: URISyntaxException) {
                    // A bad URI is only logged.
                    rb.a_2.a.d(e, "SocketManager.init: ")
                }
            }
        }
    }
}
