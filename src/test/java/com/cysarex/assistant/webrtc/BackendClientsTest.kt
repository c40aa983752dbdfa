/*
 * Checks the app's HTTP clients end to end against a LocalBackend on a loopback port. Each test
 * builds a client that reaches the server through the backend.url property, then casts the
 * RoomSuccess or RoomError it returns. The room test also follows the answer into
 * LiveKitClientManager and waits for a connection. The last test stops the server first, so every
 * call has nothing to reach.
 */
package com.cysarex.assistant.webrtc

import app.livekit.call.Connected
import app.livekit.call.LiveKitClientManager
import app.onboarding.voice.ProfileUseCaseType
import app.settings.VoiceSettings
import app.util2.RoomError
import app.util2.RoomSuccess
import backend.LocalBackend
import com.cysarex.assistant.onboarding.api.LanguagesResponse
import com.cysarex.assistant.onboarding.api.VoiceListResponse
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import languageselection.LanguageListFetcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class BackendClientsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own freshly started
     * server on its own free port.
     */
    private val backend = LocalBackend().start()

    @Before
    fun pointAtBackend() {
        System.setProperty("backend.url", backend.url)
    }

    @After
    fun stop() {
        backend.stop()
        // Cleared so that test classes run later in the same JVM do not send requests to this
        // stopped server.
        System.clearProperty("backend.url")
    }

    @Test
    fun roomTokenRequestCarriesItsFieldsAndJoinsTheRoom() = runBlocking {
        val onboarding = RoomTokenRequestModel.Data.Onboarding("Ally", "Sam", "talk")
        // LocalBackend echoes the request's bio, voice, personality, location and locale into
        // metadata, so the assertions below check what the request carried. The "Berlin" argument,
        // not VoiceSettings.location (empty here), comes back as metadata.location.
        val response = WebRtcRepo().createRoom(
            onboarding, "room", "identity", "en", "cheerful", false, "Berlin",
            VoiceSettings(voice = "en-ava", location = "", biography = "Likes tea"), "user-1"
        )
        // If the call returned an error, these casts fail with a ClassCastException rather than an
        // assertion message.
        val result = ((response as RoomSuccess).data as RoomTokenResultModel).result!!
        val metadata = result.metadata!!
        assertEquals("user-1", metadata.userId)
        assertEquals("cheerful", metadata.personality)
        assertEquals("Likes tea", metadata.biography)
        assertEquals("en-ava", metadata.voice)
        assertEquals("Berlin", metadata.location)
        // Only the country is compared, and it is taken from the JVM default locale.
        assertEquals(Locale.getDefault().country, metadata.locale!!.country)

        val manager = LiveKitClientManager(RuntimeEnvironment.getApplication())
        manager.join(result.wsUrl!!, result.token!!)
        // Suspends for up to 5 s until the state flow emits Connected; otherwise withTimeout
        // throws and the test fails.
        withTimeout(5000) { manager.stateHolder.first { it is Connected } }
        // LocalBackend writes the request's user_id into the token as its identity, so the local
        // participant carries "user-1".
        assertEquals("user-1", manager.room!!.localParticipant.identity)
        manager.leave()
    }

    @Test
    fun theUsEasternZoneAsksForNoMetricUnits() = runBlocking {
        val zone = TimeZone.getDefault()
        // The default zone is process-wide, so the old one is saved first and restored in the
        // finally block.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val response = WebRtcRepo().createRoom(
                null, "room", "identity", "en", "cheerful", false, "", VoiceSettings("", "", ""), "user-1"
            )
            val locale = ((response as RoomSuccess).data as RoomTokenResultModel).result!!.metadata!!.locale!!
            // With the default zone set to the US Eastern zone, the request's locale is expected
            // to ask for non-metric units.
            assertEquals(false, locale.usesMetricSystem)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun languageAndVoiceListsArriveAndParse() = runBlocking {
        val languages = (LanguageListFetcher().fetchLanguages() as RoomSuccess).data as LanguagesResponse
        assertTrue(languages.languages.any { it.id == "de" && it.name == "Deutsch" })

        val voices = (ProfileUseCaseType().fetchVoiceList("token") as RoomSuccess).data as VoiceListResponse
        assertEquals("en", voices.langCode)
        // LocalBackend adds a preview_url to every catalogue voice, so a null here means the field
        // was lost while parsing. A non-blank token is passed because the catalogue service
        // refuses requests with a blank Authorization header.
        assertTrue(voices.voices!!.all { it.id!!.startsWith("en-") && it.previewUrl != null })
    }

    @Test
    fun failingServerEndsInErrors() = runBlocking {
        // backend.url still names this port, so every call below meets a closed port instead of an
        // HTTP answer.
        backend.stop()
        val settings = VoiceSettings("", "", "")
        val onboarding = RoomTokenRequestModel.Data.Onboarding(null, null)
        assertTrue(WebRtcRepo().createRoom(onboarding, "", "", "en", "", true, "", settings, "user-1") is RoomError)
        // The same outcome is expected with a null user id.
        assertTrue(WebRtcRepo().createRoom(onboarding, "", "", "en", "", true, "", settings, null) is RoomError)
        assertTrue(LanguageListFetcher().fetchLanguages() is RoomError)
        assertTrue(ProfileUseCaseType().fetchVoiceList("token") is RoomError)
    }
}
