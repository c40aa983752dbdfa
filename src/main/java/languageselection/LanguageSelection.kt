/*
 * Builds the language picker screen in Compose. LanguageSelectionScreen asks the view model to
 * fetch languages each time the screen starts, then draws a body chosen from the view model's
 * response: an error message, nothing while loading, a fixed message when idle, or a lazy list on
 * success. ScreenCallbacks supplies that list's content from the successful response together with
 * the view model, accessibility manager and context. LanguageItem is a single clickable row for
 * one language.
 */
package languageselection

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import com.cysarex.assistant.R
import com.cysarex.assistant.onboarding.api.LanguagesResponse
import ally.settings.ScreenCallbacks
import app.media.AllyEditRepositoryType
import app.screens.ScreenContent
import app.util2.RoomError
import app.util2.RoomIdle
import app.util2.RoomLoading
import app.util2.RoomSuccess

/**
 * The whole row is clickable and reports the language's iso code, not its name; the name is shown
 * lowercased on a single line and cut with an ellipsis when too long.
 */
@Composable
fun LanguageItem(
    language: LanguagesResponse.AllyLanguage,
    onItemClick: (String) -> Unit,
    showIcon: Boolean
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .background(MaterialTheme.colorScheme.primaryContainer, shape = RectangleShape)
            .fillMaxWidth()
            .clickable { onItemClick(language.iso) }
            .padding(8.dp)
    ) {
        // weight(1f) gives the name column all width not used by the icon, keeping the arrow at
        // the right edge.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = language.name.lowercase(),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                lineHeight = 18.sp,
                fontSize = 17.sp,
                fontWeight = FontWeight(400),
                modifier = Modifier.padding(8.dp),
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
        // The icon carries the language_selected description, so a screen reader only hears it on
        // rows where showIcon is true.
        if (showIcon) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = stringResource(R.string.language_selected),
                modifier = Modifier.padding(8.dp),
                tint = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
    }
}

/**
 * viewModel and repository default to instances supplied by Koin; the iso is passed on to the
 * fetch and is not read anywhere else here.
 */
@Composable
fun LanguageSelectionScreen(
    onLanguageSelected: (String, String) -> Unit,
    currentAllyLanguageIso: String,
    viewModel: AllyEditViewModel = koinViewModel(),
    repository: AllyEditRepositoryType = koinInject(),
) {
    val context = LocalContext.current
    // Looked up from the current context and handed to the list content, which needs it together
    // with the context itself.
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    // Runs on every ON_START, not just the first, so coming back to the screen fetches again.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.fetchLanguages(currentAllyLanguageIso)
    }

    // ScreenContent is called with these arguments and its result is invoked at once to draw the
    // top bar.
    Scaffold(
        topBar = { ScreenContent(repository, viewModel, onLanguageSelected, 3)() },
        content = { padding ->
            Column(
                modifier = Modifier.padding(padding).fillMaxSize()
                    .background(color = MaterialTheme.colorScheme.background, shape = RectangleShape)
            ) {
                // Each response kind has its own body; the list below appears only for
                // RoomSuccess.
                when (val response = viewModel.response.value) {
                    is RoomError -> {
                        // A null message still prints, giving the text "Error: null".
                        Text(
                            text = "Error: ${response.error.message}",
                            color = MaterialTheme.colorScheme.onBackground
                        )
                    }

                    // Nothing is drawn while loading, leaving an empty column under the top bar.
                    RoomLoading -> Unit

                    RoomIdle -> {
                        Text(
                            text = stringResource(R.string.lang_loading_error),
                            color = MaterialTheme.colorScheme.onBackground
                        )

                    }

                    is RoomSuccess -> {
                        // weight(1f) makes the list fill the height left in the column.
                        LazyColumn(
                            modifier = Modifier
                                .background(
                                    color = MaterialTheme.colorScheme.background,
                                    shape = RectangleShape
                                )
                                .weight(1f),
                            content = remember(response, viewModel, accessibilityManager, context) {
                                ScreenCallbacks(
                                    response = response,
                                    viewModel = viewModel,
                                    accessibilityManager = accessibilityManager,
                                    context = context
                                )
                            }
                        )
                    }
                }
            }
        }
    )
}
