/*
 * Runs the home screen's pending button operation. It reads homeScreenActionState, logs a "Feature
 * Launched" analytics event, then either navigates to a route or opens the image picker. Finally
 * it resets the state to NONE.
 */
package app.home2

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.navigation.NavHostController
import app.home.db.HomeButtonOperation
import app.media.AllyEditRepositoryType as AnalyticsWrapper
import app.photos.PhotoCache as HomeViewModel
import timber.log.Timber

fun HomeViewModel.handleButtonAction(
    navController: NavHostController,
    photoPickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    analyticsWrapper: AnalyticsWrapper,
) {
    Timber.i("HomeScreen.handleButtonAction: homeScreenActionState ${homeScreenActionState.value}")
    when (homeScreenActionState.value) {
        HomeButtonOperation.TAKE_PHOTO -> {
            analyticsWrapper.logEvent("take photo", "Feature Launched", "feature")
            navController.navigate("Camera")
        }

        HomeButtonOperation.IMPORT_PHOTO -> {
            analyticsWrapper.logEvent("import photo", "Feature Launched", "feature")
            photoPickerLauncher.launch("image/*")
        }

        HomeButtonOperation.VOICE_CHAT -> {
            analyticsWrapper.logEvent("voice chat", "Feature Launched", "feature")
            navController.navigate("ChatScreen?voice?false")
        }

        HomeButtonOperation.TEXT_CHAT -> {
            analyticsWrapper.logEvent("text chat", "Feature Launched", "feature")
            navController.navigate("ChatScreen?text?false")
        }

        HomeButtonOperation.NONE -> {}
    }
    // Every branch, NONE included, ends here, so a repeated call does nothing until a new
    // operation is stored.
    homeScreenActionState.value = HomeButtonOperation.NONE
}
