/*
 * Builds a room-token request from caller settings and the device locale, sends it through a
 * Retrofit service, and wraps the outcome as RoomSuccess or RoomError. createRoom first validates
 * the user id and then assembles the locale and profile data. It passes the request to
 * requestToken, which performs the single network call. The only state is the service, which is
 * built once for each repository instance.
 */
package com.cysarex.assistant.webrtc

import app.livekit.call.RoomTokenService
import app.settings.VoiceSettings

import app.util2.ApiService
import app.util2.HttpClientFactory
import app.util2.RoomError
import app.util2.RoomResponse
import app.util2.RoomSuccess

import timber.log.Timber

import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.cancellation.CancellationException

class WebRtcRepo {
    /**
     * This is built when the repository is constructed. Because the type is nullable, a null
     * service gives a null reply, which requestToken handles the same way as a missing response.
     */
    private val tokenApi: RoomTokenService? =
        HttpClientFactory.createRetrofit(ApiService(), "https://room-token.example")
            .create(RoomTokenService::class.java)

    /**
     * Returns a RoomResponse instead of throwing when the user id is missing or the request fails.
     * Only coroutine cancellation escapes, through requestToken.
     */
    suspend fun createRoom(
        onboarding: RoomTokenRequestModel.Data.Onboarding?,
        roomName: String,
        identity: String,
        language: String,
        personality: String,
        textOnly: Boolean,
        location: String,
        voiceSettings: VoiceSettings,
        userId: String?
    ): RoomResponse {
        Timber.i("AskEnvisionViewModel.createRoom: starting")
        // A null user id stops here, before the locale is read or any network call is made, and
        // returns a RoomError wrapping an exception whose message is "null UID".
        if (userId == null) {
            val exception = Exception("null UID").also {
                Timber.e(it, "WebRtcRepo.createRoom: ")
            }
            return RoomError(exception)
        }

        // All locale values come from the device defaults at call time, except language, which is
        // passed in.
        val localeData = RoomTokenRequestModel.Data.Locale(
            country = Locale.getDefault().country,
            language = language,
            region = Locale.getDefault().getDisplayCountry(Locale.getDefault()),
            timeZone = TimeZone.getDefault().id,
            // Time zones of countries that do not use the metric system
            usesMetricSystem = !listOf(
                "Africa/Monrovia",
                "Asia/Yangon",
                "US/Alaska",
                "US/Aleutian",
                "US/Arizona",
                "America/Adak",
                "America/Anchorage",
                "America/Boise",
                "America/Chicago",
                "America/Denver",
                "America/Detroit",
                "America/Indiana/Indianapolis",
                "America/Indiana/Knox",
                "America/Indiana/Marengo",
                "America/Indiana/Petersburg",
                "America/Indiana/Tell_City",
                "America/Indiana/Vevay",
                "America/Indiana/Vincennes",
                "America/Indiana/Winamac",
                "America/Indianapolis",
                "America/Juneau",
                "America/Kentucky/Louisville",
                "America/Kentucky/Monticello",
                "America/Knox_IN",
                "America/Los_Angeles",
                "America/Louisville",
                "America/Menominee",
                "America/Metlakatla",
                "America/New_York",
                "America/Nome",
                "America/North_Dakota/Beulah",
                "America/North_Dakota/Center",
                "America/North_Dakota/New_Salem",
                "America/Phoenix",
                "America/Shiprock",
                "America/Sitka",
                "America/Yakutat",
                "Navajo",
                "Pacific/Honolulu"
            ).contains(TimeZone.getDefault().id)
        )
        // Matching on the zone is by exact id. For example, America/Chicago is in the list, so
        // usesMetricSystem is false, while Europe/Paris is not, so it is true. A blank biography
        // or voice becomes null through takeIf, and the API credential and socket fields are
        // always sent as null.
        val data = RoomTokenRequestModel.Data(
            personality = personality,
            bio = voiceSettings.biography.takeIf { it.isNotBlank() },
            userId = userId,
            voice = voiceSettings.voice.takeIf { it.isNotBlank() },
            locale = localeData,
            location = location,
            api_key = null,
            api_secret = null,
            ws_url = null,
            onboarding = onboarding,
            textOnly = textOnly,
        )
        val requestModel = RoomTokenRequestModel(data)
        Timber.i("VoiceInputStateHolder.createRoom: request $requestModel")
        val response = requestToken(requestModel)
        Timber.i("AskEnvisionViewModel.createRoom: response ${response.javaClass.simpleName}")
        return response
    }

    /**
     * Any exception, including network failure or a missing result, becomes a RoomError, so this
     * throws to the caller only its cancellation.
     */
    private suspend fun requestToken(request: RoomTokenRequestModel): RoomResponse {
        return try {
            val response = tokenApi?.requestRoomToken(
                request,
                "https://room-token.example"
            )
            // Checking result as well as response means RoomSuccess always carries a non-null
            // result, though the fields inside it may still be null.
            if (response == null || response.result == null) throw IllegalStateException("Null response")
            RoomSuccess(response)
        } catch (e: Exception) {
            // Cancellation arrives as an Exception, so without this rethrow the catch would
            // swallow it. A cancelled coroutine would then carry on with a false RoomError.
            if (e is CancellationException) throw e
            RoomError(e)
        }
    }
}
