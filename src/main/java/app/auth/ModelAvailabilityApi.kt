package app.auth

import retrofit2.http.GET
import retrofit2.http.Query

/** The backend's check whether the user's assistant model exists yet. */
interface ModelAvailabilityApi {
    /**
     * Sends the user id as the user_id query parameter and returns the backend's yes or no.
     */
    @GET("model-availability")
    suspend fun isModelAvailable(@Query("user_id") userId: String): Boolean
}
