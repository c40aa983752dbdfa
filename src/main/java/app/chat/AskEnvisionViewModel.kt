/*
 * Holds the chat screen's state and turns typed questions into chat messages sent to a LiveKit
 * room. The message list lives in chatState.stateFlow, and this class changes it only through
 * upsertMessage. Connection, recording, speaking and mute flags are Compose state with private
 * setters. askEnvision filters the input, adds the user's message, then launches
 * SyncChatMessagesJob on the IO dispatcher. CreateRoomJob reads locationEnabled, profileLoader,
 * tokenService and authProvider from this object and writes roomLocation and roomToken back.
 */
package app.chat

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.ally.UserDbRepo
import app.assistant.ConnectionState
import app.assistant.MessageType
import app.auth.FirebaseAuthWrapper
import app.core.newMessageId
import app.livekit.call.LiveKitProvider
import app.media.AllyEditRepositoryType
import app.media.AuthRepositoryType
import app.media.BitmapPreparer
import app.media.ImageSourceOption
import app.media.ValueHolder
import app.voice.session.LiveSessionManager
import app.settings.ProfileLoader
import com.cysarex.assistant.chat.MessageModel
import com.cysarex.assistant.chat.text.LivekitChatMessageModel
import com.cysarex.assistant.webrtc.MessageCalendarInfo
import com.cysarex.assistant.webrtc.RoomTokenResultModel
import com.cysarex.assistant.webrtc.WebRtcRepo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AskEnvisionViewModel(
    val application: Application,
    val chatState: ScopeHolder,
    roomProvider: LiveKitProvider,
    val tokenService: WebRtcRepo,
    val imageHolder: BitmapPreparer,
    val analytics: AllyEditRepositoryType,
    override val soundPlayer: AuthRepositoryType,
    val userDbRepo: UserDbRepo,
    val profileLoader: ProfileLoader,
    val authProvider: FirebaseAuthWrapper,
) : LiveSessionManager(roomProvider, application) {

    var hasCameraPermission = false

    /**
     * The camera permission is only kept; nothing else happens on toggle.
     */
    override fun setCameraPermissionGranted(enabled: Boolean) {
        hasCameraPermission = enabled
    }

    var locationEnabled = false

    /**
     * The location permission gates the city lookup in CreateRoomJob.
     */
    override fun setLocationPermissionGranted(enabled: Boolean) {
        locationEnabled = enabled
    }

    /**
     * Asks for the city through resolveCityName without checking locationEnabled, unlike
     * CreateRoomJob.
     */
    suspend fun loadCityName(): String = resolveCityName(application)

    /**
     * Set only when a typed question starting with "look" is intercepted; other questions leave it
     * unchanged.
     */
    var lastQuestion = ""
    /** The token result of the room joined (its room name goes with the feedback). */
    var roomToken: RoomTokenResultModel? = null
    /** The dates of the room's last calendar request; each new [showCalendar] asks for the calendar. */
    val calendarStartDate = mutableStateOf("")
    val calendarEndDate = mutableStateOf("")
    val showCalendar = mutableStateOf(ValueHolder(false))
    /**
     * Refreshed after each sent question, separately from the user message's own id.
     */
    internal var lastMessageId = ""
    internal var roomLocation = ""

    /**
     * This is the read side of the list; upsertMessage writes through chatState.stateFlow instead.
     */
    val messages = chatState.flowWrapper

    var connectionState by mutableStateOf(ConnectionState.DISABLED)
        private set
    var pendingAction by mutableStateOf<ValueHolder<ImageSourceOption>?>(null)
        private set
    var isRecording by mutableStateOf(ValueHolder(false))
        private set
    var isSpeaking by mutableStateOf(ValueHolder(false))
        private set
    var isMuted by mutableStateOf(ValueHolder(false))
        private set

    internal val chatMessageAdapter: JsonAdapter<LivekitChatMessageModel>

    internal val calendarAdapter: JsonAdapter<MessageCalendarInfo>

    /**
     * KotlinJsonAdapterFactory lets Moshi build adapters for Kotlin classes by reflection,
     * honouring their nullability and default values.
     */
    init {
        // Both adapters come from one shared Moshi instance.
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        chatMessageAdapter = moshi.adapter(LivekitChatMessageModel::class.java)
        calendarAdapter = moshi.adapter(MessageCalendarInfo::class.java)
    }


    /**
     * A fresh id means the error is always appended and never merged into an older message.
     */
    fun addErrorMessage(text: String) {
        upsertMessage(
            MessageModel(
                text = text,
                sender = "envision",
                messageId = newMessageId(),
                imageId = null,
                messageType = MessageType.Error,
            )
        )
    }

    /**
     * Replaces the first message with the same id, or else appends it, and assigns a new list so
     * collectors get a new value. Example: [a, b] with a new b gives [a, b'], while c gives [a, b,
     * c].
     */
    fun upsertMessage(message: MessageModel) {
        val messages = chatState.stateFlow.value
        val index = messages.indexOfFirst { it.messageId == message.messageId }
        chatState.stateFlow.value = if (index == -1) {
            messages + message
        } else {
            messages.toMutableList().also { it[index] = message }
        }
    }

    fun askEnvision(question: String, fromSuggestion: Boolean) {
        val query = question.trim()
        // Empty or whitespace-only input does nothing, not even analytics.
        if (query.isEmpty()) return
        val shouldFilter = !fromSuggestion
        if (shouldFilter) {
            when {
                // Typed questions such as "Look at this" or "looking" add no message and send
                // nothing; pendingAction asks for an image source instead.
                query.startsWith("look", ignoreCase = true) -> {
                    lastQuestion = query
                    pendingAction = ValueHolder(ImageSourceOption.FunctionCall)
                    return
                }
                // Typed "scan..." questions are dropped entirely.
                query.startsWith("scan", ignoreCase = true) -> {
                    return
                }
            }
        }
        analytics.logEvent("text", "Ask envision", "mode")
        val currentImage = imageHolder.bitmapModel
        var imageId: String? = null
        // An image is attached to only one question: flipping isUploaded makes later questions
        // carry a null imageId.
        if (currentImage != null && !currentImage.isUploaded) {
            currentImage.isUploaded = true
            imageId = currentImage.imageId
        }

        upsertMessage(
            MessageModel(
                text = query,
                sender = "user",
                messageId = newMessageId(),
                imageId = imageId,
                messageType = MessageType.Chat,
            )
        )
        lastMessageId = newMessageId()
        Timber.i("AskEnvisionViewModel.askEnvision: $query")
        // If scope is null, the message is shown but never sent.
        scope?.launch(Dispatchers.IO) {
            SyncChatMessagesJob(this@AskEnvisionViewModel, query).run()
        }
    }
}
