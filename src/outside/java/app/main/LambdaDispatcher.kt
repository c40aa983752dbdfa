/*
 * Runs one of several stored bodies picked by factoryId, casting the two captured values to
 * whatever that branch expects, so a mismatched id and capture throw ClassCastException. These
 * branches handle country selection, forwarding a string only when it changes, an ally
 * insert-or-update that passes a continuation through, and a fallback that removes a posted
 * Runnable. Kind 10 alone returns something other than Unit.
 */
package app.main

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.ally.AllyEntity
import app.ally.AllyMapper
import app.ally.TaskDispatcher
import app.ally.ui.AllyDownloadCoroutine
import app.ally.ui.AllyLoadCoroutine
import app.assistant.AskEnvisionViewModel
import app.assistant.LoadCalendarEventsContinuation
import app.assistant.SubmitFeedbackContinuation
import app.auth.ListenerAdapter
import app.cache2.DownloadCallback
import app.chat.MessageListItemContent
import app.chat.navigation.CameraRouteContent
import app.chat.navigation.RouteContent
import app.chat.navigation.RouteLambda
import app.country.CountrySelectionViewModel
import app.countrylist.CountryItem
import app.dispatch.TaskListenerAdapter
import app.events.PreBuiltAllysCallback
import app.login.LoginPhoneViewModel
import app.login.PhoneAuthState
import app.media.PermissionState
import app.screens.ModuleLambda
import app.ui.compose.WaveShape
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import app.firestore.snapshot.QuerySnapshot
import com.cysarex.assistant.db.user_db.PreBuiltAllyModel
import com.cysarex.assistant.tools.BitmapModel
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

// Shared lambda bodies; factoryId selects which body runs with the two captured values.
class LambdaDispatcher(val factoryId: Int, val captured0: Any?, val captured1: Any?) : Function1<Any?, Any?> {
    /**
     * An id without its own branch falls to else, which calls removeCallbacks with the captured1
     * Runnable on field c of captured0.
     */
    override fun invoke(p1: Any?): Any? {
        when (factoryId) {
            0 -> {
                (captured0 as Ga.e_2).g(null)
                return Unit
            }
            // Kind 3 copies the chosen item's name into the view model's selectedCountry and sets
            // the captured Boolean state to false.
            3 -> {
                val it = p1 as CountryItem
                val item2 = it.name
                val item = captured0 as CountrySelectionViewModel
                item.selectedCountry.value = item2
                (captured1 as MutableState<Boolean>).value = false
                return Unit
            }
            // Kind 4 forwards the string only when it differs from captured0; with captured0 "US",
            // input "US" does nothing and "FR" calls the callback with "FR", and a null captured0
            // always forwards.
            4 -> {
                val it = p1 as String
                if ((captured0 as String?) != it) {
                    (captured1 as (String) -> Unit).invoke(it)
                }
                return Unit
            }
            5 -> {
                val navGraph = p1 as NavGraphBuilder
                val navController = captured0 as Q3.H_2
                return Unit
            }
            // Kind 10 passes the continuation through and returns insertOrUpdate's result
            // unchanged to the caller.
            10 -> {
                val cont = p1 as Continuation<Unit>
                val dispatcher = captured0 as TaskDispatcher
                return AllyMapper.insertOrUpdate(dispatcher, captured1 as AllyEntity, cont)
            }
            else -> {
                (captured0 as ya.d_2).c.removeCallbacks(captured1 as Runnable)
                return Unit
            }
        }
    }
}
