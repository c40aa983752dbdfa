package ally.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import com.cysarex.assistant.db.home_db.HomeButtonModel
import components.SettingsSectionHeader
import sections.SettingsSections

/**
 * One composable body per variant; the four arguments are interpreted according to the variant.
 * The variants in the build are here, as plain Compose; the rest wait in the twin under
 * src/outside/java.
 */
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
            1 -> {
                val scrollModifier = Modifier.fillMaxSize()
                    .background(MaterialTheme.colorScheme.primaryContainer, RectangleShape)
                    .verticalScroll(rememberScrollState())
                Column(scrollModifier, Arrangement.Top, Alignment.Start) {
                    SettingsSectionHeader(stringResource(2131820777))
                    // Both sections receive the same list and the same handler; each shows its own
                    // part of the list.
                    val items = first as List<HomeButtonModel>
                    val onToggle = second as (HomeButtonModel) -> Unit
                    SettingsSections.primarySection(items, onToggle)
                    SettingsSectionHeader(stringResource(2131820773))
                    SettingsSections.secondarySection(items, onToggle)
                }
            }
        }
    }
}
