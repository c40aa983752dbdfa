/*
 * Draws one switch row per home button, split by the button's visible field. Every toggle goes
 * straight to onToggle with the button as it was drawn. The section a button appears in changes
 * only when the caller supplies items with an updated visible value.
 */
package sections

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.cysarex.assistant.db.home_db.HomeButtonModel
import theme.AppTypography

/** The home settings' two sections: the buttons shown on Home, then the hidden ones, each with its switch. */
object SettingsSections {
    @Composable
    fun primarySection(items: List<HomeButtonModel>, onToggle: (HomeButtonModel) -> Unit) {
        // This filter and the one in secondarySection are exact complements, so each button
        // appears in exactly one of the two sections.
        for (button in items.filter { it.visible }) ButtonSwitch(button, onToggle)
    }

    @Composable
    fun secondarySection(items: List<HomeButtonModel>, onToggle: (HomeButtonModel) -> Unit) {
        for (button in items.filter { !it.visible }) ButtonSwitch(button, onToggle)
    }

    @Composable
    private fun ButtonSwitch(button: HomeButtonModel, onToggle: (HomeButtonModel) -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .toggleable(value = button.visible, role = Role.Switch, onValueChange = { onToggle(button) })
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(button.text, Modifier.weight(1f), style = AppTypography.bodyStyle)
            // A null handler leaves the Switch for display only, so the row's toggleable is the
            // one place that handles taps.
            Switch(checked = button.visible, onCheckedChange = null)
        }
    }
}
