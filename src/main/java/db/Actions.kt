package db

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.photos.PhotoCache
import app.screens.ActionLambda
import com.cysarex.assistant.db.home_db.HomeButtonModel

/** A home button in its own colours; a press sets its operation on the Home view model. */
@Composable
fun HomeButton(modifier: Modifier, button: HomeButtonModel, viewModel: PhotoCache) {
    // Rebuilt only when the view model or the button changes, so recomposition reuses the same
    // lambda.
    val onClick = remember(viewModel, button) { ActionLambda(11, viewModel, button) }
    Button(
        onClick = { onClick() },
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = button.containerColor, contentColor = button.contentColor),
    ) { Text(button.text) }
}
