package app.chat

import com.cysarex.assistant.chat.ConvoFeedbackRequestModel
import com.cysarex.assistant.chat.FeedbackResponseModel
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/** The conversation-feedback service: a thumbs up or down for a room. */
interface FeedbackService {
    /**
     * The body is sent as JSON. The path is relative to the feedback base URL set in
     * ChatRepository.
     */
    @Headers("Content-Type: application/json")
    @POST("feedback")
    suspend fun sendFeedback(@Body request: ConvoFeedbackRequestModel): FeedbackResponseModel
}
