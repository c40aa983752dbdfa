/*
 * Converts home buttons between the in-memory model and the stored row: colours become ARGB ints,
 * the operation enum is stored by its name, and the other fields copy across.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.home.StoredHomeButton
import app.home.db.HomeButtonOperation
import com.cysarex.assistant.db.home_db.HomeButtonModel

/** Maps home buttons to and from their stored rows. */
object HomeButtonMapper {
    fun toStored(button: HomeButtonModel) = StoredHomeButton(
        btnId = button.btnId,
        text = button.text,
        index = button.index,
        visible = button.visible,
        containerColorInt = button.containerColor.toArgb(),
        contentColorInt = button.contentColor.toArgb(),
        operation = button.operation.name,
        agent = button.agent,
    )

    /**
     * HomeButtonOperation.valueOf throws IllegalArgumentException when a stored name matches no
     * enum constant, for example after a constant is renamed.
     */
    fun fromStored(stored: StoredHomeButton) = HomeButtonModel(
        btnId = stored.btnId,
        text = stored.text,
        index = stored.index,
        visible = stored.visible,
        containerColor = Color(stored.containerColorInt),
        contentColor = Color(stored.contentColorInt),
        operation = HomeButtonOperation.valueOf(stored.operation),
        agent = stored.agent,
    )
}
