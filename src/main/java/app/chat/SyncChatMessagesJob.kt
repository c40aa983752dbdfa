/*
 * Sends the text through the room provider using the view model's chat adapter.
 */
package app.chat

class SyncChatMessagesJob(
    private val viewModel: AskEnvisionViewModel,
    private val text: String,
) {
    suspend fun run() {
        viewModel.roomProvider.sendChatMessage(text, viewModel.chatMessageAdapter)
    }
}
