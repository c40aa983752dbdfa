package app.screens

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.ally.ui.OnboardingViewModel as AllyOnboardingViewModel
import app.auth.FirebaseAuthWrapper
import app.countries.CountrySelectionViewModel
import app.login.DismissAction
import app.login.EmptyAction
import app.login.LoginPhoneViewModel
import app.login.OnboardingViewModel
import app.login.ResumeVerificationCoroutine
import app.login.VerifyCodeCoroutine
import app.media.ImageSourceOption
import com.cysarex.assistant.onboarding.api.LanguagesResponse
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import languageselection.AllyEditViewModel
import languageselection.LoadLanguagesCoroutine

/** Several no-argument lambda bodies in one class; [kind] selects the body that runs. */
class ActionLambda(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : () -> Any? {

    /**
     * This constructor always picks branch 8, which needs a callback and a reference whose element
     * is a MutableState of Boolean.
     */
    constructor(callback: (Any?) -> Any?, stateRef: Ref.ObjectRef<*>) : this(8, callback, stateRef)

    /**
     * The cast on target and argument depends on kind, so every constructor call must pair them
     * the way the chosen branch expects.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as (Any?) -> Any?).invoke(argument as String)
                Unit
            }
            1 -> {
                val loggedIn = (target as FirebaseAuthWrapper).isUserLoggedIn()
                val navController = argument as NavController
                if (loggedIn) {
                    // The empty allyId opens the edit screen without an existing ally selected.
                    navController.navigate("AllyEditSettingsScreen?allyId=")
                } else {
                    navController.navigate("LoginLandingScreen")
                }
                Unit
            }
            2 -> {
                val name = (argument as LanguagesResponse.AllyLanguage).name
                (target as (Any?) -> Any?).invoke(name)
                Unit
            }
            3 -> {
                val viewModel = target as AllyEditViewModel
                val selectedLanguageIso = argument as String
                // The selection is stored before the load starts, so the coroutine reads the new
                // ISO code.
                viewModel.selectedLanguage.value = selectedLanguageIso
                xa.E_2.y(viewModel.viewModelScope, null, LoadLanguagesCoroutine(viewModel, null), 3)
                Unit
            }
            4 -> android.support.v4.media.session.b_2.D(Pair(target as p4.f_2, argument as KClass<*>))
            5 -> {
                val activity = argument as Activity
                val viewModel = target as OnboardingViewModel
                xa.E_2.y(viewModel.viewModelScope, null, VerifyCodeCoroutine(viewModel, activity, null), 3)
                Unit
            }
            6 -> {
                (target as MutableState<Boolean>).value = false
                // The dialog flag is cleared first, then the pending action is reset to
                // EmptyAction so it is not handled again.
                val viewModel = argument as OnboardingViewModel
                viewModel.actions.value = EmptyAction
                Unit
            }
            7 -> {
                val viewModel = target as LoginPhoneViewModel
                // The resume coroutine runs in a scope taken from xa.E_2.c() instead of the view
                // model's scope. Navigating back on the next line therefore does not cancel it
                // with the screen.
                xa.E_2.y(xa.E_2.c(), null, ResumeVerificationCoroutine(viewModel, null), 3)
                (argument as NavController).m()
                Unit
            }
            8 -> {
                ((argument as Ref.ObjectRef<*>).element as MutableState<Boolean>).value = false
                (target as (Any?) -> Any?).invoke(DismissAction)
                Unit
            }
            9 -> {
                val selected = (argument as CountrySelectionViewModel).selectedCountry()
                (target as (Any?) -> Any?).invoke(selected)
                Unit
            }
            10 -> {
                (target as (Any?) -> Any?).invoke(ImageSourceOption.TakePhoto)
                (argument as (Any?) -> Any?).invoke(false)
                Unit
            }
            else -> {
                (target as AllyOnboardingViewModel).audioPlayer.stop()
                (argument as NavController).navigate("OnboardingScreen2")
                Unit
            }
        }
    }
}
