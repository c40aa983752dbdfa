package api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The "say something" TTS call of onboarding: the audio of the text in the chosen voice. */
interface SpeechService {
    @GET
    suspend fun saySomething(
        @Url baseUrl: String,
        @Query("voice") voiceId: String,
        @Query("text") text: String,
        @Query("language") language: String,
    ): Response<ResponseBody>
}
