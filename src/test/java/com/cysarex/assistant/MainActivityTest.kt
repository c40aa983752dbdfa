/*
 * Checks how MainActivity starts. A new install opens on the first onboarding screen and stays
 * there after recreation. A completed onboarding opens Home with its three buttons. Every type in
 * the Koin graph resolves to an instance of itself. Before each test the graph is started if it is
 * missing, and the two Room repositories are declared again.
 */
package com.cysarex.assistant

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ally.UserDbRepo
import app.home.db.VoiceRepositoryType
import app.settings.DataStoreHelper
import app.settings.PreferenceKeys
import app.settings.awaitMain
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun startProcess() {
        StartApp.startProcess()
        // Test classes before this one close the Room databases whose DAOs these singles hold.
        val koin = GlobalContext.get()
        val context = ApplicationProvider.getApplicationContext<Context>()
        koin.declare(VoiceRepositoryType(context), allowOverride = true)
        koin.declare(UserDbRepo(context, koin.get(), koin.get()), allowOverride = true)
    }

    @Test
    fun newInstallOpensOnOnboardingScreen1AndSurvivesRecreation() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Idling the main looper lets the start destination be chosen before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("OnboardingScreen1", controller.get().navController!!.currentDestination!!.route)
        // recreate destroys the activity and builds a new one, so the route must come back on the
        // new navController.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("OnboardingScreen1", controller.get().navController!!.currentDestination!!.route)
        controller.pause().stop().destroy()
    }

    @Test
    fun withOnboardingCompleteTheAppOpensOnHomeWithTheHomeButtons() {
        val dataStore = GlobalContext.get().get<DataStoreHelper>()
        runBlocking { dataStore.savePreference(true, PreferenceKeys.newOnboardingCompleteKey) }
        // finally stores false even when an assertion fails, since DataStore outlives the test.
        try {
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = controller.get()
            assertEquals("Home", activity.navController!!.currentDestination!!.route)
            // The buttons load after the first frame, so the last label is awaited before the full
            // list is compared in order.
            awaitMain { "chat with ally" in StartApp.composeTexts(activity.window.decorView) }
            assertEquals(listOf("settings", "talk to ally", "chat with ally"), StartApp.composeTexts(activity.window.decorView))
            controller.pause().stop().destroy()
        } finally {
            runBlocking { dataStore.savePreference(false, PreferenceKeys.newOnboardingCompleteKey) }
        }
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun eachTypeOfTheKoinModuleGetsAnInstanceOfItself() {
        val koin = GlobalContext.get()
        // Each registered definition is resolved by its primary type, and the type's name becomes
        // the failure message.
        for (factory in koin.instanceRegistry.instances.values) {
            val type = factory.beanDefinition.primaryType
            assertTrue(type.toString(), type.isInstance(koin.get<Any>(type)))
        }
    }
}
