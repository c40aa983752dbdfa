package com.cysarex.assistant

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.navigation.NavHostController
import analytics.PreDrawCallback
import app.chat.navigation.MainContentLambda
import app.chat.navigation.OnboardingFlagLoader
import app.chat.navigation.StartupCollector
import app.chat.navigation.ViewModelProvider as ActivityDependency
import app.media.AudioCacheManager
import app.media.PlaybackCacheListener
import audio.SoundHelper
import app.auth.FirebaseAuthWrapper
import app.ally.UserDbRepo
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.cysarex.assistant.tools.firebase.UserAuthModel
import app.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.io.File

class MainActivity : ComponentActivity() {
    @JvmField
    var helper: SoundHelper? = null

    @JvmField
    var navController: NavHostController? = null

    @JvmField
    var wasStopped: Boolean = false

    @JvmField
    var isSignedIn: Boolean = false

    /** Set by OnboardingFlagLoader from new_onboarding_complete before the first composition. */
    @JvmField
    var onboardingCompleteFlag: Boolean = false

    @JvmField
    var skipOnboarding: Boolean = false

    /**
     * NONE skips locking, so this is only safe while it is read from the main thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE, ActivityDependency(this, 4))
    val playerHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityDependency(this, 0))

    @JvmField
    var isFirstLaunch = true

    init {
        // Created but never read
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityDependency(this, 1))
    }

    val dependencies by lazy(LazyThreadSafetyMode.NONE, ActivityDependency(this, 5))

    val userDbRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityDependency(this, 2))

    val authWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityDependency(this, 3))

    override fun onCreate(savedInstanceState: Bundle?) {
        // The auth wrapper is wired up before super.onCreate, so the auth instance exists before
        // any restored state is handled. The Firebase stand-ins need no app initialisation.
        val wrapper = authWrapper as FirebaseAuthWrapper
        Timber.i("FirebaseAuthWrapper.init: ")
        wrapper.activity = this
        wrapper.auth = FirebaseAuth.getInstance()
        // currentUser is called separately for each field, and each result is null-checked on its
        // own. With no user, all three fields are null.
        val firstUser = wrapper.currentUser()
        val uid = firstUser?.uid
        val secondUser = wrapper.currentUser()
        val email = secondUser?.email
        val thirdUser = wrapper.currentUser()
        val displayName = thirdUser?.displayName
        UserAuthModel(displayName, email, uid)
        isSignedIn = wrapper.isUserLoggedIn()
        // The startup collector runs only for signed-out users.
        if (!isSignedIn) {
            CoroutineScope(Dispatchers.Default).launch(block = StartupCollector(this))
        }

        // This runs before super.onCreate, so the splash is in place before the activity's own
        // creation (the library picks the Android 12 splash API or its own by version).
        val splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition(PreDrawCallback(this, 23))

        super.onCreate(savedInstanceState)
        helper = SoundHelper(this)

        val audioCache = playerHolder as AudioCacheManager
        // The initialized flag is guarded by the manager's monitor, so setup runs once per
        // manager. onDestroy clears the flag, so a recreated activity builds a new cache and
        // player.
        synchronized(audioCache) {
            if (!audioCache.initialized) {
                val cacheDir = audioCache.context.cacheDir
                // The cache sits under cacheDir, which the system may clear. Cached audio must be
                // treated as disposable.
                val file = File(cacheDir, "audio_cache")
                val applicationContext = audioCache.context.applicationContext
                // The provider's database is exoplayer_internal.db.
                val databaseProvider = StandaloneDatabaseProvider(applicationContext)
                audioCache.exoCache = SimpleCache(file, NoOpCacheEvictor(), databaseProvider)
                // Connect and read each get their own 15 s limit, so a stalled request can take up
                // to 30 s.
                val httpOptions = DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)
                    .setConnectTimeoutMs(15000)
                    .setReadTimeoutMs(15000)
                val upstreamFactory = DefaultDataSource.Factory(audioCache.context, httpOptions)
                audioCache.cacheDataSourceFactory = CacheDataSource.Factory()
                    .setCache(audioCache.exoCache)
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                // The media source reads through the cache-backed factory: it tries the cache file
                // first and falls back to HTTP.
                val mediaSourceFactory = DefaultMediaSourceFactory(audioCache.cacheDataSourceFactory, DefaultExtractorsFactory())
                val player = ExoPlayer.Builder(audioCache.context).setMediaSourceFactory(mediaSourceFactory).build()
                audioCache.player = player
                // The listener is attached before initialized is set, so a player seen as
                // initialized always has it.
                player.addListener(PlaybackCacheListener(audioCache))
                audioCache.initialized = true
            }
        }

        // Creating the view model starts its preference sync in viewModelScope; it is cancelled
        // when the view model is cleared.
        viewModel as SettingsViewModel
        // The user-data sync (bio, selected ally, allies into Room's state flows and, for a logged-in
        // user, up to Firestore) runs while the activity lives.
        (userDbRepo as UserDbRepo).initUserDataSync(lifecycleScope)
        // This blocks the main thread until the onboarding flag loads, so the first composition
        // sees it.
        runBlocking(block = OnboardingFlagLoader(this))
        val content = MainContentLambda(this, 1)
        setContent { content.invoke() }
    }

    override fun onDestroy() {
        super.onDestroy()
        val soundHelper = helper
        // The pool is nulled after release so a second onDestroy does not release it again.
        if (soundHelper != null) {
            val soundPool = soundHelper.soundPool
            soundPool?.release()
            soundHelper.soundPool = null
        }

        // Reading the lazy here builds the manager if onCreate never did.
        val audioCache = playerHolder as AudioCacheManager?
        if (audioCache != null) {
            audioCache.clearPlaylist()
            audioCache.player.release()
            audioCache.exoCache.release()
            // Clearing the flag lets the next onCreate rebuild the cache and player.
            audioCache.initialized = false
        }
    }

    /**
     * Hides the action bar when the activity starts.
     */
    override fun onStart() {
        super.onStart()
        actionBar?.hide()
        // This stays true only until the first onStart.
        isFirstLaunch = false
    }

    override fun onStop() {
        super.onStop()
        // Flush the logs we have accumulated so far this session
        Timber.e(Exception("AppClose"), "onStop: Throw nonFatal to flush debug logs to crashlytics")
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
