/*
 * Runs one of several stored bodies through a single Function1, picked by factoryId and cast from
 * the two captured values, which are fixed at construction. Each branch pairs its id with specific
 * types for input, captured0 and captured1, and a mismatched pairing throws ClassCastException.
 * Some branches start work and return at once: Firestore parsing followed by coroutine launches
 * and storage URL requests, phone verification, calendar loading and feedback submission. Others
 * fill a Compose structure they are handed: the navigation graph, lazy list items or a graphics
 * layer shape. Any id without a branch does nothing and returns Unit.
 */
package app.main

import android.app.Activity
import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.chat.MessageListItemContent
import app.chat.navigation.RouteLambda
import androidx.lifecycle.viewModelScope
import app.ally.ui.AllyDownloadCoroutine
import app.ally.ui.AllyLoadCoroutine
import app.assistant.AskEnvisionViewModel
import app.assistant.LoadCalendarEventsContinuation
import app.assistant.SubmitFeedbackContinuation
import app.auth.ListenerAdapter
import app.cache2.DownloadCallback
import app.dispatch.DispatchListener
import app.events.PreBuiltAllysCallback
import app.login.LoginPhoneViewModel
import app.login.PhoneAuthState
import app.media.PermissionState
import app.screens.ModuleLambda
import app.ui.compose.WaveShape
import com.cysarex.assistant.ui.screens.DistortionWave
import com.cysarex.assistant.chat.MessageModel
import com.cysarex.assistant.tools.BitmapModel
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.firestore.QuerySnapshot
import com.cysarex.assistant.db.user_db.PreBuiltAllyModel
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber
import app.chat.navigation.ComposableRoute as RouteContent
import app.chat.navigation.ChatRoute as CameraRouteContent

// Shared lambda bodies; factoryId selects which body runs with the two captured values. Kind 5,
// the navigation graph, is in the build with the routes whose screens are, kind 1 (the pre-built
// allies' fetch result), kind 2 (the speaking orbs' wave), kind 6 (the phone login's send-code
// action) and kinds 7, 8, 9 and 11 (the chat's calendar load, feedback, message list and send); the
// rest waits in the twin under src/outside/java.
class LambdaDispatcher(val factoryId: Int, val captured0: Any?, val captured1: Any?) : Function1<Any?, Any?> {
    /**
     * Every branch returns Unit, so callers use invoke only for its effects; input's runtime type
     * depends entirely on factoryId.
     */
    override fun invoke(input: Any?): Any? {
        when (factoryId) {
            1 -> {
                // Kind 1 needs a QuerySnapshot as input and a PreBuiltAllysCallback as captured1;
                // captured0 is not read here.
                val snapshot = input as QuerySnapshot
                Timber.i("FirestoreWrapper.getPreBuiltAllys: onSuccess")
                val list = ArrayList<PreBuiltAllyModel>()
                for (document in snapshot) {
                    val data = document.data!!
                    // Each field is read with as? String, so a missing or non-string value becomes
                    // null rather than throwing; any exception from the constructor is logged with
                    // the raw map and turns into a null model.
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
                        Timber.e(e, "FirestoreWrapper.parsePreBuiltAllyModel: data:$data")
                        null
                    }
                    Timber.d("FirestoreWrapper.getPreBuiltAllys: $model")
                    list.add(model!!)
                }
                val viewModel = (captured1 as PreBuiltAllysCallback).viewModel
                // Both coroutines get the same list: loading runs on viewModelScope's default
                // dispatcher and downloading on Dispatchers.IO, and nothing orders one against the
                // other.
                viewModel.viewModelScope.launch { AllyLoadCoroutine(list, viewModel).execute() }
                viewModel.viewModelScope.launch(Dispatchers.IO) { AllyDownloadCoroutine(list, viewModel).execute() }
                // Voice files are requested one per model, and models whose allyName is null are
                // skipped.
                for (model in list) {
                    if (model.allyName != null) {
                        // The name is lowercased with Locale.ROOT so the path doesn't depend on
                        // device locale; for example allyName "Nova" gives fileName
                        // "nova/nova.mp3".
                        val name = model.allyName.lowercase(Locale.ROOT)
                        val fileName = "$name/$name.mp3"
                        val callback = DownloadCallback(22, viewModel, model, false)
                        val storageWrapper = viewModel.storageWrapper
                        Timber.d("FirebaseStorageWrapper.getOnboardingDownloadUrl: $fileName")
                        val task = storageWrapper.storageReference.child(fileName).downloadUrl
                        val successListener = ListenerAdapter(callback, 0)
                        // A URL that resolves goes through ListenerAdapter inside a
                        // DispatchListener with id 11, while a failure reaches the same
                        // DownloadCallback directly through a DispatchListener with id 12.
                        task.addOnSuccessListener(DispatchListener(successListener, 11))
                            .addOnFailureListener(DispatchListener(callback, 12))
                    }
                }
                return Unit
            }
            2 -> {
                // Kind 2 expects the captured0 list of waves and an Animatable in captured1 whose
                // value is numeric; clip must be true for the shape to limit what is drawn.
                val graphicsLayerScope = input as GraphicsLayerScope
                graphicsLayerScope.clip = true
                // The Animatable's current value is read each time this block runs, so the
                // WaveShape follows the animation frame by frame; going through Number accepts any
                // numeric value type.
                val value = ((captured1 as Animatable<*, *>).value as Number).toFloat()
                val waves = captured0 as List<DistortionWave>
                graphicsLayerScope.shape = WaveShape(waves, value)
                return Unit
            }
            5 -> {
                val navGraph = input as NavGraphBuilder
                // Kind 5 registers every route on the builder; captured0 must be the
                // NavHostController and captured1 the PermissionState handed to the three camera
                // and chat routes.
                val navController = captured0 as NavHostController
                navGraph.composable("Home") { RouteContent(navController, 9).invoke(this, it) }
                navGraph.composable("OnboardingScreen1") { RouteContent(navController, 15).invoke(this, it) }
                navGraph.composable("LoginLandingScreen") { RouteContent(navController, 8).invoke(this, it) }
                // The argument name must match the {isNewUser} placeholder in the route below, or
                // the value won't be read from the route.
                val loginArguments = listOf(navArgument("isNewUser") { RouteLambda(3)(this) })
                navGraph.composable("LoginSuccessScreen?isNewUser={isNewUser}", arguments = loginArguments) { RouteContent(navController, 10).invoke(this, it) }
                navGraph.composable("LoginEmailScreen") { RouteContent(navController, 11).invoke(this, it) }
                navGraph.composable("LoginPhoneScreen") { RouteContent(navController, 12).invoke(this, it) }
                navGraph.composable("AccountInfoScreen") { RouteContent(navController, 13).invoke(this, it) }
                navGraph.composable("AllyListSettingsScreen") { RouteContent(navController, 5).invoke(this, it) }
                val allyArguments = listOf(navArgument("allyId") { RouteLambda(2)(this) })
                navGraph.composable("AllyEditSettingsScreen?allyId={allyId}", arguments = allyArguments) { RouteContent(navController, 6).invoke(this, it) }
                val arguments = listOf(navArgument("functionCall") { ModuleLambda(29).invoke(this) })
                val cameraPermissionState = captured1 as PermissionState
                navGraph.composable("Camera?functionCall={functionCall}", arguments = arguments) { CameraRouteContent(navController, cameraPermissionState, 0).invoke(this, it) }
                navGraph.composable("ChatFromTakePhoto") { CameraRouteContent(navController, cameraPermissionState, 1).invoke(this, it) }
                // Both names must match the two placeholders in the ChatScreen route string, and
                // each argument is set up by its own RouteLambda id.
                val chatArguments = listOf(navArgument("chatMode") { RouteLambda(0).invoke(this) }, navArgument("onboardingFlag") { RouteLambda(1).invoke(this) })
                navGraph.composable("ChatScreen?{chatMode}?{onboardingFlag}", arguments = chatArguments) { CameraRouteContent(navController, cameraPermissionState, 2).invoke(this, it) }
                navGraph.composable("OnboardingScreen2") { RouteContent(navController, 16).invoke(this, it) }
                navGraph.composable("OnboardingScreen3") { RouteContent(navController, 0).invoke(this, it) }
                navGraph.composable("SettingsLandingScreen") { RouteContent(navController, 1).invoke(this, it) }
                navGraph.composable("ChatModeSettingsScreen") { RouteContent(navController, 2).invoke(this, it) }
                navGraph.composable("HomeSettingsScreen") { RouteContent(navController, 3).invoke(this, it) }
                navGraph.composable("UserBioSettingsScreen") { RouteContent(navController, 4).invoke(this, it) }
                navGraph.composable("DevSettingsScreen") { RouteContent(navController, 7).invoke(this, it) }
                navGraph.composable("SubscriptionInfoScreen") { RouteContent(navController, 14).invoke(this, it) }
                return Unit
            }
            6 -> {
                // Kind 6 takes the phone number as input, with the LoginPhoneViewModel in
                // captured0 and a non-null Activity in captured1.
                val phoneNumber = input as String
                val phoneViewModel = captured0 as LoginPhoneViewModel
                // The state changes before the verification request starts, so it is already set
                // when the callbacks come back.
                phoneViewModel.mutableState.value = PhoneAuthState
                val context = (captured1 as Activity?)!!
                val resendToken = phoneViewModel.resendToken
                val repo = phoneViewModel.repository
                val auth = repo.auth!!
                // Verification results arrive through the view model's verificationCallbacks; the
                // timeout is 60 seconds.
                val builder = PhoneAuthOptions.newBuilder(auth)
                    .setPhoneNumber(phoneNumber)
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(context)
                    .setCallbacks(phoneViewModel.verificationCallbacks)
                // The resend token is attached only when one is stored, so a first request goes
                // without it and later requests pass it as the force-resend token.
                if (resendToken != null) {
                    builder.setForceResendingToken(resendToken)
                }
                PhoneAuthProvider.verifyPhoneNumber(builder.build())
                return Unit
            }
            7 -> {
                // Kind 7 loads calendar events on Dispatchers.Default only when input is true;
                // false does nothing.
                val success = input as Boolean
                if (success) {
                    val cal = captured0 as AskEnvisionViewModel
                    val context = captured1 as Context
                    cal.viewModelScope.launch(Dispatchers.Default, block = LoadCalendarEventsContinuation(cal, context, null))
                }
                return Unit
            }
            8 -> {
                val isThumbsUp = input as Boolean
                // Each call makes a new MainScope for the feedback coroutine.
                val scope = MainScope()
                val viewModel = captured0 as AskEnvisionViewModel
                val roomState = viewModel.roomState
                val roomName = roomState.roomToken?.result?.roomName
                // Feedback is sent only when the room token carries a room name, which is passed
                // twice; the back stack is popped in either case.
                if (roomName != null) {
                    scope.launch(block = SubmitFeedbackContinuation(isThumbsUp, viewModel, roomName, roomName, null))
                }
                (captured1 as NavController).popBackStack()
                return Unit
            }
            9 -> {
                val lazyListScope = input as LazyListScope
                // Kind 9 maps each message to a list key through RouteLambda 5 and to a content
                // type through RouteLambda 7; the key must be non-null and, per LazyList rules,
                // unique across the list.
                val keySelector = RouteLambda(5)
                val contentTypeSelector = RouteLambda(7)
                val msgList = captured0 as List<MessageModel>
                val size = msgList.size
                val key = { index: Int -> keySelector(msgList[index])!! }
                val contentType = { index: Int -> contentTypeSelector(msgList[index]) }
                val bitmapModel = captured1 as BitmapModel?
                lazyListScope.items(size, key, contentType) { index -> MessageListItemContent(msgList, bitmapModel, index) }
                return Unit
            }
            11 -> {
                // Kind 11 hands the current text to the captured0 callback and then clears the
                // field: with "hi" the callback receives "hi" and the state becomes "".
                val text = captured1 as MutableState<String>
                val value = text.value
                (captured0 as (String) -> Unit).invoke(value)
                text.value = ""
                return Unit
            }
            else -> return Unit
        }
    }
}
