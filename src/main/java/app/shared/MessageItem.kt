/*
 * Lays out one chat bubble: the sender decides the side and the bubble colour, and an error
 * message type changes only the text colour.
 */
package app.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import app.assistant.MessageType
import com.cysarex.assistant.chat.MessageModel
import theme.AppTypography

/** One chat message: the user's on the right, the assistant's and errors on the left, with its photo. */
@Composable
fun MessageItem(message: MessageModel, image: ImageBitmap?) {
    // Only the exact sender string "user" counts as the user's; any other sender, including
    // "User", is laid out on the left.
    val fromUser = message.sender == "user"
    // The column's horizontal alignment puts the whole bubble, and its photo, at the right for the
    // user and at the left otherwise.
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        Arrangement.spacedBy(4.dp),
        if (fromUser) Alignment.End else Alignment.Start,
    ) {
        // The photo is drawn only when the message has an imageId and the caller passed a bitmap;
        // either one alone draws only the text.
        if (message.imageId != null && image != null) {
            Image(image, "Photo", Modifier.height(120.dp))
        }
        Text(
            message.text,
            Modifier.background(if (fromUser) Color(0xFFDCE8FF) else Color(0xFFEFEFEF), RoundedCornerShape(12.dp)).padding(10.dp),
            color = if (message.messageType == MessageType.Error) Color(0xFFB00020) else Color.Black,
            style = AppTypography.bodyStyle,
        )
    }
}
