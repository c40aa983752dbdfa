/*
 * Shows the message at index with the optional image as an ImageBitmap; index must be within
 * messages.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asImageBitmap
import app.shared.MessageItem
import com.cysarex.assistant.chat.MessageModel
import com.cysarex.assistant.tools.BitmapModel

@Composable
internal fun MessageListItemContent(messages: List<MessageModel>, image: BitmapModel?, index: Int) {
    MessageItem(messages[index], image?.bitmap?.asImageBitmap())
}
