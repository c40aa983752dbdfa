package app.home2

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.navigation.NavHostController
import app.analytics.AnalyticsWrapper
import app.home.db.HomeButtonOperation
import app.logging.logger

fun HomeViewModel.handleButtonAction(
    navController: NavHostController,
    photoPickerLauncher: ManagedActivityResultLauncher<String, List<@JvmWildcard Uri>>,
    analyticsWrapper: AnalyticsWrapper,
) {
    logger.info("HomeScreen.handleButtonAction: homeScreenActionState ${homeScreenActionState.value}")
    // The route strings must match the destinations registered on navController, or navigate
    // fails.
    when (homeScreenActionState.value) {
        HomeButtonOperation.TAKE_PHOTO -> {
            analyticsWrapper.trackEvent("take photo", "Feature Launched", "feature")
            navController.navigate("Camera")
        }

        HomeButtonOperation.IMPORT_PHOTO -> {
            analyticsWrapper.trackEvent("import photo", "Feature Launched", "feature")
            photoPickerLauncher.launch(null)
        }

        HomeButtonOperation.VOICE_CHAT -> {
            analyticsWrapper.trackEvent("voice chat", "Feature Launched", "feature")
            navController.navigate("ChatScreen?voice?false")
        }

        HomeButtonOperation.TEXT_CHAT -> {
            analyticsWrapper.trackEvent("voice chat", "Feature Launched", "feature")
            navController.navigate("ChatScreen?text?false")
        }

        HomeButtonOperation.NONE -> {}
    }
    // Resetting to NONE makes each action run once. Calling again does nothing until a new
    // operation is set.
    homeScreenActionState.value = HomeButtonOperation.NONE
}
