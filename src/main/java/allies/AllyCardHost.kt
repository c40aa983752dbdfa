/*
 * Renders one ally as a fixed-height clickable card. The click handler is built with the selection
 * callback, the accessibility manager and a spoken announcement, while the card content reports
 * edit requests through a separate action.
 */
package allies

import ally.settings.AllyCardContent
import ally.settings.AllyFieldCallback
import ally.settings.ModelActionFunction
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cysarex.assistant.R
import com.cysarex.assistant.db.user_db.AllyUiModel

/**
 * One ally of the list: a tap on the card selects it (announced with TalkBack on), its edit button
 * hands the ally's local id to [onEdit].
 */
@Composable
fun AllyCardHost(model: AllyUiModel, onSelect: (AllyUiModel) -> Unit, onEdit: (String) -> Unit) {
    val context = LocalContext.current
    // The cast throws if the context returns no accessibility service.
    val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // The announcement is the ally's name, a space, then the localized selected string.
    val announcement = model.allyName + " " + stringResource(R.string.selected)
    // remember keys on model, onSelect and announcement, so a new handler is built only when one
    // of them changes; the accessibility manager is not a key.
    val onClick = remember(model, onSelect, announcement) {
        AllyFieldCallback({ onSelect(it as AllyUiModel) }, model, accessibilityManager, announcement, 0)
    }
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth().height(160.dp).padding(vertical = 8.dp)) {
        // Each edit request from the content is wrapped in ModelActionFunction with onEdit and
        // kind 0 and invoked immediately.
        AllyCardContent(model) { ModelActionFunction(onEdit, it, 0).invoke() }
    }
}
