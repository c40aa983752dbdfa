package ally.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.auth.FirebaseAuthWrapper
import app.compose.helpers.ParcelReader
import app.screens.ActionLambda
import com.cysarex.assistant.db.user_db.AllyUiModel
import theme.AppTypography

// One composable body per variant; the four arguments are interpreted according to the variant.
// The variants in the build are here; the rest wait in the twin under src/outside/java.
class LoginContent(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val variant: Int
) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                // The allies list: title, the ally cards, and "add +" at the bottom.
                val selectionState = first as State<List<AllyUiModel>>
                val onSelect = second as (AllyUiModel) -> Unit
                val authManager = third as FirebaseAuthWrapper
                val navController = fourth as NavController
                Box {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.primaryContainer, RectangleShape)
                            .padding(16.dp)
                    ) {
                        Text(stringResource(2131820728).lowercase(), style = AppTypography.titleStyle)
                        // Weight 1 makes the list take the leftover height, so the add button stays at
                        // the bottom of the column.
                        LazyColumn(modifier = Modifier.weight(1.0f).fillMaxWidth()) {
                            allyItems(selectionState, onSelect, authManager, navController)
                        }
                        // The add label is the resource text with " +" appended, for example "add"
                        // becomes "add +".
                        val addLabel = stringResource(2131820678) + " +"
                        val onAdd = remember(authManager, navController) { ActionLambda(1, authManager, navController) }
                        ParcelReader.PrimaryButton(addLabel, onClick = { onAdd() })
                    }
                }
            }
        }
    }
}
