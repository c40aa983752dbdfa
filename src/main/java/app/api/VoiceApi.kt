package app.api

import com.cysarex.assistant.onboarding.api.VoiceListResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/** The TTS voice catalogue; the user's token goes in the Authorization header. */
interface VoiceApi {
    /**
     * The token is sent exactly as given; nothing here adds a prefix to it.
     */
    @GET
    suspend fun fetchVoiceList(@Url url: String, @Header("Authorization") authToken: String): VoiceListResponse
}
