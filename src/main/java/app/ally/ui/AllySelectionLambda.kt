/*
 * Lays out the ally picker: a swiper that fills the leftover height, with a confirm control
 * beneath it. The caller owns the loading flag, the ally list, the selection and both callbacks.
 * confirmedState is the only state this class writes. Once it is true, the button is replaced by a
 * spinner, and nothing here sets it back to false.
 */
package app.ally.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cysarex.assistant.db.user_db.AllyUiModel
import app.media.CoilImageLoader
import app.compose.helpers.ParcelReader
import swiper.AllySwiper

internal class AllySelectionLambda(
    private val loading: Boolean,
    private val allies: List<AllyUiModel>,
    private val selectedAlly: AllyUiModel?,
    private val imageLoader: CoilImageLoader,
    private val onAllySelected: (AllyUiModel) -> Unit,
    private val onConfirm: () -> Unit,
    private val confirmedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Taps in the swiper go straight to onAllySelected. Weight 1f lets the button or
            // spinner keep its natural height at the bottom.
            AllySwiper(
                isLoading = loading,
                allies = allies,
                selectedAlly = selectedAlly,
                modifier = Modifier.weight(1f),
                imageLoader = imageLoader,
                onAllySelected = onAllySelected
            )
            // With no selection the label reads "confirm choice" and the button is disabled; with
            // a selection it reads "confirm " plus allyName. The flag is set before onConfirm
            // runs, so the next recomposition shows the spinner and no second tap is offered.
            if (confirmedState.value) {
                // Show loading spinner when confirming
                CircularProgressIndicator(
                    modifier = Modifier.padding(16.dp)
                )
            } else {
                // Show confirm button when not confirming
                ParcelReader.PrimaryButton(
                    btnText = "confirm ${selectedAlly?.allyName ?: "choice"}",
                    enabled = selectedAlly != null,
                    onClick = {
                        confirmedState.value = true
                        onConfirm()
                    }
                )
            }
        }
    }

}
