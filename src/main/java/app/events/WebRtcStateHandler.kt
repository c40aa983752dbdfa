package app.events

import app.assistant.MessageType
import app.chat.AskEnvisionViewModel
import app.livekit.call.MessageReceived
import app.livekit.call.WebRtcState
import app.media.ValueHolder
import com.cysarex.assistant.chat.MessageModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Turns the call states of the text chat into chat messages: each reply on lk-chat-topic joins the list;
 * a request on "calendar" keeps its dates and asks the screen for the calendar.
 */
class WebRtcStateHandler(private val viewModel: AskEnvisionViewModel) : FlowCollector<WebRtcState> {
    override suspend fun emit(value: WebRtcState) {
        Timber.i("AskEnvisionViewModel.handleWebRtcState: $value")
        // Calendar requests are handled first and return, so they never reach the chat list. A
        // date missing from the message becomes an empty string.
        if (value is MessageReceived && value.topic == "calendar") {
            val msg = viewModel.calendarAdapter.fromJson(value.msg)
            viewModel.calendarStartDate.value = msg?.start_date ?: ""
            viewModel.calendarEndDate.value = msg?.end_date ?: ""
            // A new ValueHolder each time, compared by identity, so the screen sees a change even
            // when the flag was already true.
            viewModel.showCalendar.value = ValueHolder(true)
            return
        }
        // Any other state or topic is ignored.
        if (value !is MessageReceived || value.topic != "lk-chat-topic") return
        try {
            val msg = viewModel.chatMessageAdapter.fromJson(value.msg)
            if (msg != null) {
                // Stored first because the upserted message takes lastMessageId as its id.
                viewModel.lastMessageId = msg.id
                viewModel.upsertMessage(
                    MessageModel(msg.message ?: "", "envision", viewModel.lastMessageId, null, MessageType.Chat)
                )
            }
        } catch (e: Exception) {
            // A reply that fails to parse is logged and dropped, and later states are still
            // handled.
            Timber.e(e, "AskEnvisionViewModel.handleWebRtcState: ${value.msg}")
        }
    }
}
