package app.chat

import app.util2.ApiService
import app.util2.HttpClientFactory

/** The chat store app.assistant.AskEnvisionViewModel is built with (MergedDefinition 10). */
class ChatRepository {
    /** The feedback client SubmitFeedbackContinuation posts to. */
    val feedbackApi: FeedbackService =
        HttpClientFactory.createRetrofit(ApiService(), "https://conversation-feedback.example/").create(FeedbackService::class.java)
}
