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
     * Every branch returns Unit except 10, which returns whatever the insert call returns; an
     * unknown factoryId falls through to the last branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (factoryId) {
            0 -> {
                (captured0 as Ga.e_2).g(null)
                return Unit
            }
            1 -> {
                // The snapshot is iterated in its own order, so the list keeps that order for the
                // loaders and downloads below.
                val snapshot = p1 as QuerySnapshot
                rb.a_2.a.f("FirestoreWrapper.getPreBuiltAllys: onSuccess")
                val list = ArrayList<PreBuiltAllyModel>()
                for (document in snapshot) {
                    val data = document.data
                    // Each field is read with a safe cast, so a missing or wrongly typed key gives
                    // null for that field rather than failing the cast.
                    val model: PreBuiltAllyModel? = try {
                        PreBuiltAllyModel(
                            data["background_hex"] as? String,
                            data["voice"] as? String,
                            data["ally_name"] as? String,
                            data["personality"] as? String,
                            data["adjectives"] as? String,
                            data["ally_type"] as? String,
                            data["icon"] as? String,
                            data["tint_hex"] as? String,
                            data["avoid_com_style"] as? String,
                            data["preferred_com_style"] as? String
                        )
                    } catch (e: Exception) {
                        rb.a_2.a.d(e, "FirestoreWrapper.parsePreBuiltAllyModel: data:$data")
                        null
                    }
                    rb.a_2.a.b("FirestoreWrapper.getPreBuiltAllys: $model")
                    list.add(model!!)
                }
                val viewModel = (captured1 as PreBuiltAllysCallback).viewModel
                // Both coroutines get the same list; the second runs on the IO dispatcher because
                // it downloads.
                viewModel.viewModelScope.launch(block = AllyLoadCoroutine(list, viewModel, null))
                viewModel.viewModelScope.launch(Dispatchers.IO, block = AllyDownloadCoroutine(list, viewModel, null))
                // Allies without a name get no audio request; the list itself still includes them.
                for (model in list) {
                    if (model.allyName != null) {
                        // Locale.ROOT keeps the lowercase path the same on every device locale;
                        // for example, "Nova" becomes "nova/nova.mp3".
                        val name = model.allyName.lowercase(Locale.ROOT)
                        val fileName = "$name/$name.mp3"
                        val callback = DownloadCallback(22, viewModel, model, false)
                        val storageWrapper = viewModel.storageWrapper
                        rb.a_2.a.b("FirebaseStorageWrapper.getOnboardingDownloadUrl: $fileName")
                        // The success listener wraps the same callback as the failure listener, so
                        // both outcomes report to one DownloadCallback.
                        val task = storageWrapper.storage.a(fileName).b()
                        val successListener = ListenerAdapter(callback, 0)
                        task.addOnSuccessListener(TaskListenerAdapter(successListener, 11))
                            .addOnFailureListener(TaskListenerAdapter(callback, 12))
                    }
                }
                // A fresh MainScope is handed to the view model after every successful fetch,
                // replacing whatever scope it held.
                val scope = MainScope()
                viewModel.scopeHandler.setScope(scope)
                return Unit
            }
            2 -> {
                // Clipping must be on for the shape below to take effect on drawing.
                val graphicsLayerScope = p1 as GraphicsLayerScope
                graphicsLayerScope.clip = true
                // The state value is read on every layer update, so the wave shape follows it as
                // it changes.
                val value = ((captured1 as Z.G_2).c.value as Number).toFloat()
                val columns = captured0 as List<*>
                graphicsLayerScope.shape = WaveShape(columns, value)
                return Unit
            }
            3 -> {
                // Picking a country stores its name and then closes the picker by setting the flag
                // to false.
                val it = p1 as CountryItem
                val item2 = it.name
                val item = captured0 as CountrySelectionViewModel
                item.selectedCountry.value = item2
                (captured1 as MutableState<Boolean>).value = false
                return Unit
            }
            4 -> {
                val it = p1 as String
                // The callback fires only when the new string differs from the captured one, so
                // repeating the same value is ignored.
                if ((captured0 as String?) != it) {
                    (captured1 as (String) -> Unit).invoke(it)
                }
                return Unit
            }
            5 -> {
                // Routes with "?name={name}" take optional query arguments whose types and
                // defaults come from the matching navArgument lists.
                val navGraph = p1 as NavGraphBuilder
                val navController = captured0 as Q3.H_2
                val arguments = listOf(navArgument("functionCall", ModuleLambda(29)))
                val cameraPermissionState = captured1 as PermissionState
                navGraph.composable("Camera?functionCall={functionCall}", arguments = arguments, content = composableLambdaInstance(-1635886896, true, CameraRouteContent(navController, cameraPermissionState, 0)))
                navGraph.composable("ChatFromTakePhoto", content = composableLambdaInstance(1390410321, true, CameraRouteContent(navController, cameraPermissionState, 1)))
                // ChatScreen takes two positional optional segments, chatMode and then
                // onboardingFlag, in that order.
                val chatArguments = listOf(navArgument("chatMode", RouteLambda(0)), navArgument("onboardingFlag", RouteLambda(1)))
                navGraph.composable("ChatScreen?{chatMode}?{onboardingFlag}", arguments = chatArguments, content = composableLambdaInstance(121740242, true, CameraRouteContent(navController, cameraPermissionState, 2)))
                navGraph.composable("OnboardingScreen2", content = composableLambdaInstance(1879367380, true, RouteContent(navController, 16)))
                navGraph.composable("OnboardingScreen3", content = composableLambdaInstance(610697301, true, RouteContent(navController, 0)))
                navGraph.composable("AllyListSettingsScreen", content = composableLambdaInstance(-61667259, true, RouteContent(navController, 5)))
                val allyArguments = listOf(navArgument("allyId", RouteLambda(2)))
                navGraph.composable("AllyEditSettingsScreen?allyId={allyId}", arguments = allyArguments, content = composableLambdaInstance(-1330337338, true, RouteContent(navController, 6)))
                navGraph.composable("LoginLandingScreen", content = composableLambdaInstance(427289800, true, RouteContent(navController, 8)))
                val loginArguments = listOf(navArgument("isNewUser", RouteLambda(3)))
                navGraph.composable("LoginSuccessScreen?isNewUser={isNewUser}", arguments = loginArguments, content = composableLambdaInstance(-841380279, true, RouteContent(navController, 10)))
                navGraph.composable("LoginEmailScreen", content = composableLambdaInstance(-2110050358, true, RouteContent(navController, 11)))
                navGraph.composable("LoginPhoneScreen", content = composableLambdaInstance(916246859, true, RouteContent(navController, 12)))
                navGraph.composable("AccountInfoScreen", content = composableLambdaInstance(-352423220, true, RouteContent(navController, 13)))
                return Unit
            }
            7 -> {
                val success = p1 as Boolean
                // Calendar events load only when the result is true; false leaves the state
                // unchanged.
                if (success) {
                    val cal = captured0 as AskEnvisionViewModel
                    val context = captured1 as Context
                    cal.viewModelScope.launch(Dispatchers.Default, block = LoadCalendarEventsContinuation(cal, context, null))
                }
                return Unit
            }
            8 -> {
                // Feedback is sent on a new MainScope, so it is not tied to the view model's
                // lifecycle.
                val isThumbsUp = p1 as Boolean
                val scope = MainScope()
                val viewModel = captured0 as AskEnvisionViewModel
                val roomState = viewModel.roomState
                val roomName = roomState.roomToken?.result?.roomName
                val roomName1 = roomState.roomToken?.result?.roomName
                // Feedback is sent only when the room token has a room name; the call after the if
                // still runs either way.
                if (roomName != null && roomName1 != null) {
                    scope.launch(block = SubmitFeedbackContinuation(isThumbsUp, viewModel, roomName, roomName1, null))
                }
                (captured1 as Q3.H_2).m()
                return Unit
            }
            9 -> {
                val lazyListScope = p1 as LazyListScope
                // The key and content type are worked out per index from the message itself, so
                // items keep their identity when the list shifts.
                val keySelector = RouteLambda(5)
                val contentTypeSelector = RouteLambda(7)
                val msgList = captured0 as List<Any?>
                // The item count is taken once here; a later change to the list needs a new call
                // to show up.
                val size = msgList.size
                val key = { index: Int -> keySelector(msgList[index]) }
                val contentType = { index: Int -> contentTypeSelector(msgList[index]) }
                val bitmapModel = captured1 as BitmapModel
                val itemContent = MessageListItemContent(msgList, bitmapModel)
                lazyListScope.items(size, key, contentType, composableLambdaInstance(-632812321, true, itemContent))
                return Unit
            }
            10 -> {
                val cont = p1 as Continuation<Unit>
                val dispatcher = captured0 as TaskDispatcher
                // The continuation goes straight through, so if the insert suspends, its result
                // comes back to the caller unchanged.
                return AllyMapper.insertOrUpdate(dispatcher, captured1 as AllyEntity, cont)
            }
            11 -> {
                val text = captured1 as MutableState<String>
                // The text is read before it is cleared, so the callback gets what was typed and
                // the field ends empty.
                val value = text.value
                (captured0 as (String) -> Unit).invoke(value)
                text.value = ""
                return Unit
            }
            else -> {
                (captured0 as ya.d_2).c.removeCallbacks(captured1 as Runnable)
                return Unit
            }
        }
    }
}
