package output

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.ally.AllAllyFlow
import app.ally.ui.AllySelectionLambda
import app.ally.ui.OnboardingViewModel
import app.assistant.ui.DispatchAdapter
import java.util.Locale
import org.koin.androidx.compose.koinViewModel

object ParcelWriter {
    /**
     * OnboardingScreen2, the ally choice: the allies of user_db (the pre-built ones that
     * OnboardingScreen1 fetched); each ally swiped to becomes the chosen one and its clip plays.
     * Confirm saves it as the selected ally and orders its onboarding clips (DispatchAdapter's
     * else kind); once they are there, OnboardingScreen3 opens. The onboarding screens share the
     * activity's view model.
     */
    @Composable
    fun show(
        navController: NavHostController,
        viewModel: OnboardingViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity),
    ) {
        val allies by viewModel.allyState.collectAsState()
        // Keyed on the view model: the collection starts once per instance and is cancelled when
        // the screen leaves composition.
        LaunchedEffect(viewModel) { AllAllyFlow(viewModel.userDbRepo).collectAllAllies(this) }
        val confirmed = remember { mutableStateOf(false) }
        // Navigation needs both the confirm click and exactly three chosen clips; either alone
        // does nothing.
        if (confirmed.value && viewModel.chosenAllyClips.size == 3) {
            // LaunchedEffect(Unit) navigates once while the condition holds, not on every
            // recomposition.
            LaunchedEffect(Unit) { navController.navigate("OnboardingScreen3") }
        }
        Surface {
            // The first argument is true while no allies have arrived. The clip key is the ally
            // name lowercased with Locale.ROOT, so it does not change with the device language; an
            // ally without a clip plays nothing.
            AllySelectionLambda(
                allies.isEmpty(), allies, viewModel.chosenAlly.value, viewModel.imageLoader,
                { ally ->
                    viewModel.chosenAlly.value = ally.copy(isSelected = true)
                    viewModel.allyClips[ally.allyName.lowercase(Locale.ROOT)]?.let { viewModel.playAudioFromUrl(it.toString()) }
                },
                { DispatchAdapter(0, viewModel, OnboardingViewModel::class.java, "saveSelectedAlly", "saveSelectedAlly()V", 0, 16).invoke() },
                confirmed,
            )()
        }
    }
}
