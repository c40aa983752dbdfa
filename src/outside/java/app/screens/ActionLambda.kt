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
                Unit
            }
        }
    }
}
