/*
 * Renders the same set of screens by implementing a two-argument function. invoke() takes a
 * composer object and a flags number, and the variant fixed at construction decides which stored
 * arguments are cast and which UI is built. Every branch starts with the same skip check on the
 * flags and the composer. Otherwise it drives the composer through a strict sequence of calls in
 * which layout nodes and conditional blocks are bracketed by paired calls. Callbacks are cached in
 * slots: a slot value read by G() is replaced through a0 only when it is the shared empty marker
 * or a change check on its inputs returns true. The cached object is what gets passed on, so
 * callbacks keep their identity across recompositions.
 */
package ally.settings

import B0.V_2
import B0.b0_2
import B0.b1_2
import B0.m0_2
import Q3.H_2
import U0.K
import allies.AllyList
import android.app.Activity
import androidx.compose.foundation.layout.FillElement
import auth.ErrorDismissAction
import auth.LoadingEffect
import auth.LoginPhoneUiState
import app.login.LoginPhoneViewModel
import callbacks.ActivityCallback
import com.cysarex.assistant.db.user_db.AllyUiModel
import components.Buttons
import dialogs.Dialogs
import forms.FormFields
import g6.u0_2
import java.io.File
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1
import kotlin.reflect.KFunction3
import login.AccountDisabled
import login.AccountExists
import login.AlternateErrorMessage
import login.AuthManager
import login.ErrorMessage
import login.ExistingUserSignedIn
import login.Failure
import login.Idle
import login.InvalidCredentials
import login.Loading
import login.LoginResult
import login.NewUserSignedIn
import login.PhoneLoginRequested
import m0.n0_2
import navigation.AuthNavigationAction
import navigation.NavigationAction
import app.ally.ui.OnboardingViewModel
import screens.OnboardingScreen
import sections.SettingsSections
import setup.SetupState
import theme.AppTypography
import ui.StateAction
import y0.L_2
import y0.t2_2
import y0.y2_2
import y0.z2_2

// One composable body per variant; the four arguments are interpreted according to the variant.
class LoginContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val variant: Int
) : (Any?, Any?) -> Any? {

    constructor(
        result: LoginResult,
        navController: H_2,
        onAction: (Any?) -> Any?,
        onSubmit: (Any?, Any?) -> Any?
    ) : this(result, onAction, onSubmit, navController, 2)

    constructor(
        viewModel: OnboardingViewModel,
        authManager: AuthManager,
        navController: H_2,
        state: b0_2
    ) : this(state, viewModel, authManager, navController, 4)

    /**
     * Every branch casts composerObject to B0.o_2 and changedFlags to Number, and each cast throws
     * on another type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerObject: Any?, changedFlags: Any?): Any? {
        // These three values are read before a branch is chosen. empty is the marker that each
        // slot check below compares against by identity (===).
        val rectangle: H7.l_2 = K.a
        val modifier: N0.n_2 = N0.n_2.a
        val empty: V_2 = B0.k_2.a
        when (variant) {
            0 -> {
                val composer = composerObject as B0.o_2
                // This is the skip path: when the low two bits of changedFlags equal 2 and
                // composer.x() returns true, only composer.L() runs. For example, flags 6 give 6
                // and 3 = 2, so the body is skipped if x() agrees; flags 7 give 3, and the body
                // runs.
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // Each layout node is set up in one fixed order, here for the box and again
                    // below for the column. The steps are: read P and m(), build the modifier
                    // through N0.a_2.d, call U(), then call l(constructor) when O is true or d0()
                    // otherwise. Next, pass the policy, the locals and the modifier to R. v runs
                    // for the key hash only when O is true or G() differs from the hash read at
                    // the start.
                    val boxPolicy: k1.H_2 = g0.o_2.e(N0.b_2.a, false)
                    val boxKeyHash = composer.P
                    val boxLocals: m0_2 = composer.m()
                    val boxModifier: N0.q_2 = N0.a_2.d(composer, modifier)
                    val constructor: m1.j_2 = m1.k_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy: m1.i = m1.k_2.f
                    B0.d_2.R(composer, setMeasurePolicy, boxPolicy)
                    val setLocals: m1.i = m1.k_2.e
                    B0.d_2.R(composer, setLocals, boxLocals)
                    val setKeyHash: m1.i = m1.k_2.g
                    if (composer.O || composer.G() != boxKeyHash) {
                        Y.a_2.v(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier: m1.i = m1.k_2.d
                    B0.d_2.R(composer, setModifier, boxModifier)
                    // The column's modifier chains a color read from the value provided for L_2.a,
                    // the shared rectangle and 16f. The color therefore follows whatever that
                    // provided value holds at composition.
                    val paddedBackground: N0.q_2 = androidx.compose.foundation.layout.b_2.g(
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.c_2.b,
                            (composer.k(L_2.a) as y0.K).c, rectangle
                        ), 16f
                    )
                    val columnPolicy: g0.u_2 = g0.s_2.a(g0.k_2.c, N0.b_2.v0, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals: m0_2 = composer.m()
                    val columnModifier: N0.q_2 = N0.a_2.d(composer, paddedBackground)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    B0.d_2.R(composer, setMeasurePolicy, columnPolicy)
                    B0.d_2.R(composer, setLocals, columnLocals)
                    if (composer.O || composer.G() != columnKeyHash) {
                        Y.a_2.v(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    B0.d_2.R(composer, setModifier, columnModifier)
                    // The title is lowercased after lookup, so its case in the resources does not
                    // affect what is shown.
                    val title = k5.b_2.V(2131820728, composer).lowercase()
                    t2_2.b(
                        title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, AppTypography.titleStyle, composer, 0, 1572864,
                        65534
                    )
                    val listModifier: N0.q_2 = g0.v_2.c(modifier, 1.0f).r(androidx.compose.foundation.layout.c_2.a)
                    composer.Q(1041322550)
                    // The item callback depends on four inputs and their change checks are OR-ed.
                    // A change in any one of the selection state, the selection handler,
                    // authManager or navController, or an empty slot, builds a new
                    // AllyItemCallback.
                    val selectionState = first as b0_2
                    val stateChanged = composer.f(selectionState)
                    val onSelect = second as (Any?) -> Any?
                    val callbackChanged = stateChanged or composer.f(onSelect)
                    val authManager = third as AuthManager
                    val authChanged = callbackChanged or composer.h(authManager)
                    val navController = fourth as H_2
                    val itemChanged = authChanged or composer.h(navController)
                    var itemSlot = composer.G()
                    if (itemChanged || itemSlot === empty) {
                        val callback = AllyItemCallback(selectionState, onSelect, authManager, navController, 0)
                        itemSlot = callback
                        composer.a0(callback)
                    }
                    val onItem = itemSlot as (Any?) -> Any?
                    composer.p(false)
                    // The list gets the selection state and the handler only through onItem;
                    // selectionState is not passed to allyList directly.
                    AllyList.allyList(0, 254, composer, null, listModifier, null, null, null, onItem, null, false)
                    val addLabel = k5.b_2.V(2131820678, composer) + " +"
                    composer.Q(1041351023)
                    // The add action depends only on authManager and navController, so a new
                    // selection handler or state does not rebuild it.
                    val addChanged = composer.h(authManager) or composer.h(navController)
                    var addSlot = composer.G()
                    if (addChanged || addSlot === empty) {
                        addSlot = AuthNavigationAction(1, authManager, navController)
                        composer.a0(addSlot)
                    }
                    val onAdd = addSlot as () -> Any?
                    composer.p(false)
                    Buttons.primaryButton(addLabel, false, onAdd, composer, 0, 2)
                    // These two p(true) calls pair with the column's and then the box's U() call,
                    // in reverse order.
                    composer.p(true)
                    composer.p(true)
                }
            }
            1 -> {
                val composer = composerObject as B0.o_2
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // The scroll modifier wraps the same kind of background as the list branch,
                    // built from the provided color and the rectangle, together with the result of
                    // u0_2.M(composer).
                    val scrollModifier: N0.q_2 = u0_2.U(
                        androidx.compose.foundation.a_2.a(
                            androidx.compose.foundation.layout.c_2.b,
                            (composer.k(L_2.a) as y0.K).c, rectangle
                        ), u0_2.M(composer)
                    )
                    val columnPolicy: g0.u_2 = g0.s_2.a(g0.k_2.c, N0.b_2.v0, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals: m0_2 = composer.m()
                    val columnModifier: N0.q_2 = N0.a_2.d(composer, scrollModifier)
                    val constructor: m1.j_2 = m1.k_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    B0.d_2.R(composer, m1.k_2.f, columnPolicy)
                    B0.d_2.R(composer, m1.k_2.e, columnLocals)
                    val setKeyHash: m1.i = m1.k_2.g
                    if (composer.O || composer.G() != columnKeyHash) {
                        Y.a_2.v(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    B0.d_2.R(composer, m1.k_2.d, columnModifier)
                    // This variant needs three function values besides the list, taken from
                    // second, third and fourth. The list and all three go unchanged to both
                    // section calls, each with 6 as its last argument.
                    FormFields.sectionTitle(k5.b_2.V(2131820777, composer), null, composer, 0, 2)
                    val items = first as List<*>
                    val firstHandler = second as (Any?) -> Any?
                    val secondHandler = third as (Any?) -> Any?
                    val thirdHandler = fourth as (Any?) -> Any?
                    SettingsSections.primarySection(items, firstHandler, secondHandler, thirdHandler, composer, 6)
                    FormFields.sectionTitle(k5.b_2.V(2131820773, composer), null, composer, 0, 2)
                    SettingsSections.secondarySection(items, firstHandler, secondHandler, thirdHandler, composer, 6)
                    composer.p(true)
                }
            }
            2 -> {
                val composer = composerObject as B0.o_2
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    composer.Q(-1610404034)
                    var loadingSlot = composer.G()
                    val policy: V_2 = V_2.f
                    // The loading and error states are created only when their slots are empty,
                    // with the policy V_2.f. Later compositions reuse the same objects, so their
                    // values carry over between recompositions.
                    if (loadingSlot === empty) {
                        loadingSlot = B0.d_2.K(false, policy)
                        composer.a0(loadingSlot)
                    }
                    val loadingState = loadingSlot as b0_2
                    var errorSlot = android.gov.nist.javax.sip.header.a_2.f(composer, false, -1610401829)
                    if (errorSlot === empty) {
                        errorSlot = B0.d_2.K("", policy)
                        composer.a0(errorSlot)
                    }
                    val errorState = errorSlot as b0_2
                    // The LoadingEffect is built only when its slot is empty and is never rebuilt,
                    // so it keeps the loadingState it was first given.
                    var effectSlot = android.gov.nist.javax.sip.header.a_2.f(composer, false, -1610398305)
                    if (effectSlot === empty) {
                        effectSlot = LoadingEffect(loadingState, null)
                        composer.a0(effectSlot)
                    }
                    val effect = effectSlot as (Any?, Any?) -> Any?
                    composer.p(false)
                    val result = first as LoginResult
                    // B0.d_2.e receives the cached effect together with the current result.
                    B0.d_2.e(composer, effect, result)
                    // The results are tested one after another by equality, and each matching
                    // branch sets message exactly once. Idle, Loading and Failure also write the
                    // state objects during composition, so seeing the same result again repeats
                    // those writes.
                    val isDisabled = result == AccountDisabled
                    val onAction = second as (Any?) -> Any?
                    val message: String
                    if (isDisabled) {
                        composer.Q(1617396220)
                        composer.p(false)
                        message = "Account is disabled. Please contact customer care."
                    } else if (result == AccountExists) {
                        composer.Q(1617569944)
                        composer.p(false)
                        message = "Account already exists. Please login via other methods"
                    } else if (result == ErrorMessage) {
                        // Here the resource lookup runs between Q and p, whereas the fixed-text
                        // branches call p before setting their message.
                        composer.Q(1617748256)
                        message = k5.b_2.V(2131820839, composer).lowercase()
                        composer.p(false)
                    } else {
                        val idle = Idle
                        if (result == idle) {
                            composer.Q(1617901675)
                            composer.p(false)
                            errorState.value = ""
                            loadingState.value = false
                            message = ""
                        } else if (result == Loading) {
                            composer.Q(1618106368)
                            composer.p(false)
                            loadingState.value = true
                            message = ""
                        } else if (result == InvalidCredentials) {
                            composer.Q(1618255695)
                            composer.p(false)
                            message = "Oops! The email or password you entered is incorrect. Please try again."
                        } else if (result is Failure) {
                            composer.Q(1618468448)
                            composer.p(false)
                            val logger: o7.c_2 = rb.a_2.a
                            // A Failure whose error has a null message sets errorState to empty,
                            // so no error dialog shows; the log call still records the error.
                            logger.d(result.error, ".LoginEmailScreen: ")
                            val failureMessage = result.error.message
                            errorState.value = failureMessage ?: ""
                            message = ""
                        } else {
                            // navController is cast only on this path, so earlier results never
                            // read the fourth argument.
                            val isExistingUser = result == ExistingUserSignedIn
                            val navController = fourth as H_2
                            if (isExistingUser) {
                                composer.Q(1618701196)
                                composer.p(false)
                                Q3.A_2.r0
                                // The hash is taken of the prefix with the route appended, and the
                                // same route is also stored in navOptions.h. Both signed-in
                                // branches build identical options and differ only in the
                                // isNewUser value of the target route.
                                val hashCode = ("android-app://androidx.navigation/" + "LoginLandingScreen")
                                    .hashCode()
                                val navOptions = Q3.K(false, false, hashCode, true, false, -1, -1)
                                navOptions.h = "LoginLandingScreen"
                                H_2.l(navController, "LoginSuccessScreen?isNewUser=false", navOptions, 4)
                                message = ""
                            } else if (result == NewUserSignedIn) {
                                composer.Q(1619199149)
                                composer.p(false)
                                Q3.A_2.r0
                                val hashCode = ("android-app://androidx.navigation/" + "LoginLandingScreen")
                                    .hashCode()
                                val navOptions = Q3.K(false, false, hashCode, true, false, -1, -1)
                                navOptions.h = "LoginLandingScreen"
                                H_2.l(navController, "LoginSuccessScreen?isNewUser=true", navOptions, 4)
                                message = ""
                            } else if (result == AlternateErrorMessage) {
                                composer.Q(1619693661)
                                message = k5.b_2.V(2131820842, composer).lowercase()
                                composer.p(false)
                            } else {
                                // PhoneLoginRequested is the last accepted result. Anything else
                                // throws NoWhenBranchMatchedException after its Q and p calls, so
                                // each new LoginResult value needs its own test in this chain.
                                if (result != PhoneLoginRequested) {
                                    composer.Q(-1610394021)
                                    composer.p(false)
                                    throw NoWhenBranchMatchedException()
                                }
                                composer.Q(1619867044)
                                composer.p(false)
                                // The navigation runs before onAction(idle). If onAction leads to
                                // an Idle result, the next composition takes the Idle branch
                                // instead of navigating again.
                                H_2.l(navController, "LoginPhoneScreen", null, 6)
                                onAction(idle)
                                message = ""
                            }
                        }
                    }
                    val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.b
                    val boxPolicy: k1.H_2 = g0.o_2.e(N0.b_2.a, false)
                    val boxKeyHash = composer.P
                    val boxLocals: m0_2 = composer.m()
                    val boxModifier: N0.q_2 = N0.a_2.d(composer, fillMaxSize)
                    val constructor: m1.j_2 = m1.k_2.b
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    val setMeasurePolicy: m1.i = m1.k_2.f
                    B0.d_2.R(composer, setMeasurePolicy, boxPolicy)
                    val setLocals: m1.i = m1.k_2.e
                    B0.d_2.R(composer, setLocals, boxLocals)
                    val setKeyHash: m1.i = m1.k_2.g
                    if (composer.O || composer.G() != boxKeyHash) {
                        Y.a_2.v(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    val setModifier: m1.i = m1.k_2.d
                    B0.d_2.R(composer, setModifier, boxModifier)
                    composer.Q(-803555814)
                    // The email state is made once with an empty string. Unlike the password
                    // state, it is not handed to J5.a_2.D and stays a plain slot value.
                    var emailSlot = composer.G()
                    if (emailSlot === empty) {
                        emailSlot = B0.d_2.K("", policy)
                        composer.a0(emailSlot)
                    }
                    val emailState = emailSlot as b0_2
                    composer.p(false)
                    val selection = u0_2.f(0, 0)
                    val keys = arrayOf<Any>()
                    val saver: o0.e_2 = o0.e_2.c
                    // The password factory is rebuilt when the checks on "" and on the selection
                    // report a change, or when the slot is empty. J5.a_2.D then receives an empty
                    // key array, the saver and that factory.
                    val factoryChanged = composer.f("") or composer.e(selection)
                    var passwordSlot = composer.G()
                    if (factoryChanged || passwordSlot === empty) {
                        passwordSlot = o0.h_2(selection)
                        composer.a0(passwordSlot)
                    }
                    val passwordState = J5.a_2.D(keys, saver, passwordSlot as () -> Any?, composer, 48, 4) as o0.g_2
                    val columnPolicy: g0.u_2 = g0.s_2.a(g0.k_2.c, N0.b_2.v0, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals: m0_2 = composer.m()
                    val columnModifier: N0.q_2 = N0.a_2.d(composer, modifier)
                    composer.U()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.d0()
                    }
                    B0.d_2.R(composer, setMeasurePolicy, columnPolicy)
                    B0.d_2.R(composer, setLocals, columnLocals)
                    if (composer.O || composer.G() != columnKeyHash) {
                        Y.a_2.v(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    B0.d_2.R(composer, setModifier, columnModifier)
                    val emailLabel = "email".lowercase()
                    val labelStyle: v1.J_2 = AppTypography.labelStyle
                    val colorSchemeLocal: b1_2 = L_2.a
                    val emailLabelColor = (composer.k(colorSchemeLocal) as y0.K).o
                    val padding = 16f
                    t2_2.b(
                        emailLabel, androidx.compose.foundation.layout.b_2.g(modifier, padding), emailLabelColor, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, labelStyle, composer, 48, 1572864, 65528
                    )
                    val fillMaxWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val emailModifier: N0.q_2 = androidx.compose.foundation.layout.b_2.i(fillMaxWidth, padding, 0.0f, 2)
                    val email = emailState.value as String
                    val emailHint = k5.b_2.V(2131820828, composer).lowercase()
                    // keyboardOptions is built from fixed numbers passed to n0_2 and is made anew
                    // on every composition.
                    val keyboardOptions = n0_2(6, 6, 115)
                    composer.Q(-1193135384)
                    var emailChangeSlot = composer.G()
                    if (emailChangeSlot === empty) {
                        // TextStateCallback depends only on emailState, which is itself created
                        // once, so the callback is never rebuilt after the first composition.
                        emailChangeSlot = TextStateCallback(emailState, 7)
                        composer.a0(emailChangeSlot)
                    }
                    val onEmailChange = emailChangeSlot as (Any?) -> Any?
                    composer.p(false)
                    FormFields.textInput(emailModifier, email, emailHint, false, 1, null, keyboardOptions, onEmailChange, composer, 14180358, 40)
                    val passwordLabel = "password".lowercase()
                    val passwordLabelColor = (composer.k(colorSchemeLocal) as y0.K).o
                    t2_2.b(
                        passwordLabel, androidx.compose.foundation.layout.b_2.g(modifier, padding), passwordLabelColor, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, labelStyle, composer, 48, 1572864, 65528
                    )
                    val passwordModifier: N0.q_2 = androidx.compose.foundation.layout.b_2.i(fillMaxWidth, padding, 0.0f, 2)
                    val passwordHint = k5.b_2.V(2131820829, composer).lowercase()
                    u0_2.passwordField(passwordModifier, passwordState, passwordHint, composer, 6)
                    composer.Q(-1193113712)
                    // The message line appears only for a non-empty message. Its text is
                    // lowercased, and its color comes from field w of the same provided value the
                    // labels use.
                    if (message.length > 0) {
                        val messageModifier: N0.q_2 = androidx.compose.foundation.layout.b_2.g(modifier, padding)
                        val messageText = message.lowercase()
                        val messageStyle: v1.J_2 = (composer.k(z2_2.a) as y2_2).j
                        t2_2.b(
                            messageText, messageModifier, (composer.k(colorSchemeLocal) as y0.K).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, messageStyle, composer,
                            48, 0, 65528
                        )
                    }
                    composer.p(false)
                    val continueLabel = "continue".lowercase()
                    composer.Q(-1193099480)
                    val onSubmit = third as (Any?, Any?) -> Any?
                    val submitChanged = composer.f(onSubmit) or composer.f(passwordState)
                    var submitSlot = composer.G()
                    if (submitChanged || submitSlot === empty) {
                        submitSlot = SubmitCallback(onSubmit, passwordState, emailState)
                        composer.a0(submitSlot)
                    }
                    val onContinue = submitSlot as () -> Any?
                    composer.p(false)
                    Buttons.primaryButton(continueLabel, false, onContinue, composer, 0, 2)
                    composer.p(true)
                    composer.Q(-803483658)
                    // The loading dialog shows while loadingState holds true. Its dismiss action,
                    // a StateAction built with 12, is created once and reused.
                    if (loadingState.value as Boolean) {
                        composer.Q(-803481506)
                        var dismissLoadingSlot = composer.G()
                        if (dismissLoadingSlot === empty) {
                            dismissLoadingSlot = StateAction(loadingState, 12)
                            composer.a0(dismissLoadingSlot)
                        }
                        val onDismissLoading = dismissLoadingSlot as () -> Any?
                        composer.p(false)
                        Dialogs.loadingDialog(onDismissLoading, composer, 6)
                    }
                    composer.p(false)
                    composer.Q(-803478998)
                    // The error dialog shows for any non-empty error text. Its dismiss action is
                    // rebuilt whenever onAction changes, so it always holds the current handler.
                    if ((errorState.value as CharSequence).length > 0) {
                        val error = errorState.value as String
                        composer.Q(-803475823)
                        val actionChanged = composer.f(onAction)
                        var dismissErrorSlot = composer.G()
                        if (actionChanged || dismissErrorSlot === empty) {
                            dismissErrorSlot = ErrorDismissAction(errorState, onAction)
                            composer.a0(dismissErrorSlot)
                        }
                        val onDismissError = dismissErrorSlot as () -> Any?
                        composer.p(false)
                        Dialogs.errorDialog(error, onDismissError, composer, 0)
                    }
                    composer.p(false)
                    // This p(true) follows the box; the column's p(true) came right after the
                    // continue button.
                    composer.p(true)
                }
            }
            3 -> {
                val composer = composerObject as B0.o_2
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // The UI state's value must be a LoginPhoneUiState and phoneState's value an
                    // S8.k_2; either cast throws otherwise.
                    val uiState = (first as b0_2).value as LoginPhoneUiState
                    val viewModel = second as LoginPhoneViewModel
                    val phone = viewModel.phoneState.value as S8.k_2
                    composer.Q(-1187856730)
                    // Each view-model reference is cached and rebuilt only when viewModel changes,
                    // so a new view model instance yields new function references.
                    val updateChanged = composer.h(viewModel)
                    var updateSlot = composer.G()
                    if (updateChanged || updateSlot === empty) {
                        updateSlot = viewModel::updateUiState
                        composer.a0(updateSlot)
                    }
                    val updateUiState = updateSlot as KFunction1<LoginPhoneUiState, Unit>
                    composer.p(false)
                    composer.Q(-1187854791)
                    val viewModelChanged = composer.h(viewModel)
                    val activity = third as Activity
                    // The send callback also depends on activity, while the back action below
                    // depends only on navController.
                    val sendChanged = viewModelChanged or composer.h(activity)
                    var sendSlot = composer.G()
                    if (sendChanged || sendSlot === empty) {
                        sendSlot = ActivityCallback(6, viewModel, activity)
                        composer.a0(sendSlot)
                    }
                    val onSend = sendSlot as (Any?) -> Any?
                    composer.p(false)
                    composer.Q(-1187852181)
                    val confirmChanged = composer.h(viewModel)
                    var confirmSlot = composer.G()
                    if (confirmChanged || confirmSlot === empty) {
                        confirmSlot = viewModel::onClickConfirmCode
                        composer.a0(confirmSlot)
                    }
                    val onConfirmCode = confirmSlot as KFunction1<String, Unit>
                    composer.p(false)
                    composer.Q(-1187850038)
                    val resendChanged = composer.h(viewModel)
                    var resendSlot = composer.G()
                    if (resendChanged || resendSlot === empty) {
                        resendSlot = viewModel::onClickResendCode
                        composer.a0(resendSlot)
                    }
                    val onResendCode = resendSlot as KFunction0<Unit>
                    composer.p(false)
                    composer.Q(-1187847824)
                    val navController = fourth as H_2
                    val navChanged = composer.h(navController)
                    var backSlot = composer.G()
                    if (navChanged || backSlot === empty) {
                        backSlot = NavigationAction(navController, 20)
                        composer.a0(backSlot)
                    }
                    val onBack = backSlot as () -> Any?
                    composer.p(false)
                    // The five callbacks reach loginPhoneScreen in this order: update, send,
                    // confirm, resend, back.
                    k5.b_2.loginPhoneScreen(uiState, phone, updateUiState, onSend, onConfirmCode, onResendCode, onBack, composer, 0)
                }
            }
            else -> {
                val composer = composerObject as B0.o_2
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.x()) {
                    composer.L()
                } else {
                    // This branch serves variant 4, set by the second secondary constructor, and
                    // any other unmatched number.
                    val setupState = (first as b0_2).value as SetupState
                    val viewModel = second as OnboardingViewModel
                    val ally = viewModel.ally.value as AllyUiModel
                    val userName = viewModel.userName.value as String
                    // With no current user, userId stays null and userId!! throws a
                    // NullPointerException, so this screen needs a signed-in user. A present user
                    // must also be a W5.e_2, or the cast throws.
                    val user: V5.h_2? = (third as AuthManager).currentUser()
                    val userId: String?
                    if (user != null) {
                        userId = (user as W5.e_2).b.a
                    } else {
                        userId = null
                    }
                    userId!!
                    composer.Q(-170969305)
                    // The three view-model references below are each rebuilt only when viewModel
                    // changes.
                    val nameChanged = composer.h(viewModel)
                    var nameSlot = composer.G()
                    if (nameChanged || nameSlot === empty) {
                        nameSlot = viewModel::updateUserName
                        composer.a0(nameSlot)
                    }
                    val updateUserName = nameSlot as KFunction1<String, Unit>
                    composer.p(false)
                    composer.Q(-170968064)
                    val playChanged = composer.h(viewModel)
                    var playSlot = composer.G()
                    if (playChanged || playSlot === empty) {
                        playSlot = viewModel::playUrl
                        composer.a0(playSlot)
                    }
                    val playUrl = playSlot as KFunction1<String, Unit>
                    composer.p(false)
                    composer.Q(-170967025)
                    val sayChanged = composer.h(viewModel)
                    var saySlot = composer.G()
                    if (sayChanged || saySlot === empty) {
                        saySlot = viewModel::saySomethingApiService
                        composer.a0(saySlot)
                    }
                    val saySomething = saySlot as KFunction3<String, String, File, Unit>
                    composer.p(false)
                    composer.Q(-170964838)
                    val navController = fourth as H_2
                    // The two navigation actions are cached separately, each keyed on
                    // navController, and differ only in the number passed with it.
                    val firstNavChanged = composer.h(navController)
                    var firstNavSlot = composer.G()
                    if (firstNavChanged || firstNavSlot === empty) {
                        firstNavSlot = NavigationAction(navController, 25)
                        composer.a0(firstNavSlot)
                    }
                    val onFirstNavigation = firstNavSlot as () -> Any?
                    composer.p(false)
                    composer.Q(-170958375)
                    val secondNavChanged = composer.h(navController)
                    var secondNavSlot = composer.G()
                    if (secondNavChanged || secondNavSlot === empty) {
                        secondNavSlot = NavigationAction(navController, 26)
                        composer.a0(secondNavSlot)
                    }
                    val onSecondNavigation = secondNavSlot as () -> Any?
                    composer.p(false)
                    // The onboarding screen receives the two cached navigation actions as they
                    // are, with no other step run before them.
                    OnboardingScreen.onboardingScreen(
                        setupState, ally, viewModel.options, userName, userId, updateUserName, playUrl, saySomething,
                        onFirstNavigation, onSecondNavigation, composer, 0
                    )
                }
            }
        }
        // Every branch that does not throw reaches this return, the skip path included.
        return Unit
    }
}
