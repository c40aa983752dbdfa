/*
 * Fetches the voice catalog over HTTP and wraps the outcome in a RoomResponse. A thrown exception,
 * a null body, or a null or empty voice list each become RoomError, logged through Timber where an
 * exception is involved. Only a response with at least one voice becomes RoomSuccess, which
 * carries the whole response.
 */
package app.onboarding.voice

import app.api.VoiceApi
import app.util2.ApiService
import app.util2.HttpClientFactory
import app.util2.RoomError
import app.util2.RoomResponse
import app.util2.RoomSuccess
import timber.log.Timber

class ProfileUseCaseType {
    val apiService: VoiceApi? = HttpClientFactory.createRetrofit(ApiService(), "https://tts-catalog.example/")
        .create(VoiceApi::class.java)

    suspend fun fetchVoiceList(authToken: String): RoomResponse {
        val response = try {
            // apiService is declared nullable, so a null service gives a null response here, which
            // the check below turns into RoomError instead of throwing.
            apiService?.fetchVoiceList(
                "https://tts-catalog.example/",
                authToken
            )
        } catch (e: Exception) {
            Timber.e(
                e,
                "VoiceSelectionViewModel.getVoiceList: "
            )
            return RoomError(e)
        }
        return try {
            Timber.i("VoiceSelectionViewModel.getVoiceList: $response")
            if (response == null || response.voices.isNullOrEmpty()) RoomError(
                IllegalStateException("Null or empty response")
            )
            else RoomSuccess(response)
        } catch (e: Exception) {
            Timber.e(
                e,
                "VoiceSelectionViewModel.getVoiceList: "
            )
            return RoomError(e)
        }
    }
}
