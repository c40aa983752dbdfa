/*
 * Retrofit interface whose suspending call POSTs a room-token request as a JSON body to a URL
 * supplied per call and returns the parsed result.
 */
package app.livekit.call

import com.cysarex.assistant.webrtc.RoomTokenRequestModel
import com.cysarex.assistant.webrtc.RoomTokenResultModel
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface RoomTokenService {
    @Headers("Content-Type: application/json")
    @POST
    suspend fun requestRoomToken(
        @Body createRoomRequest: RoomTokenRequestModel,
        @Url url: String
    ): RoomTokenResultModel
}
