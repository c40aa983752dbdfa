package com.cysarex.assistant

import analytics.PreDrawCallback
import android.media.Spatializer
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.viewModelScope
import app.ActivityDependency
import app.chat.navigation.MainContentLambda
import app.chat.navigation.OnboardingFlagLoader
import app.chat.navigation.StartupCollector
import appcompat.BaseCompatActivity
import app.media.AudioCacheManager
import app.media.PlaybackCacheListener
import audio.SoundHelper
import app.auth.FirebaseAuthWrapper
import firebase.auth.attestation.IdpResponse
import bandwidth.ListenerEntry
import bandwidth.ListenerRegistry
import buildinfo.Version
import cache.CacheEvictor
import cache.CacheStore
import callbacks.SignInCallback
import com.google.firebase.auth.FirebaseAuth
import com.cysarex.assistant.tools.firebase.UserAuthModel
import compose.ContentSetter
import composeruntime.ComposableLambda
import config.ConfigManager
import configprovider.ConfigProvider
import configsource.ConfigSource
import coroutines.CoroutineScopeHolder
import database.ExoDatabaseProvider
import datasource.FileDataSourceFactory
import datasource.HttpDataSourceFactory
import events.OwnerEvent
import extractor.DefaultExtractorsFactory
import firebaseapp.AppComponentHost
import helpers.ReleaseRunnable
import httpconfig.HttpOptions
import logging.Logger2
import mediacommon.CacheDataSourceFactory
import mediacommon.Diagnostics
import mediacommon.Util
import medialib.ExoDebugInfo
import navigation.NavController
import playback.Action
import playback.ExoPlayerBuilder
import playback.ExoPlayerImpl
import app.settings.SettingsViewModel
import app.settings.SyncAllPreferences
import source.MediaSourceFactory
import app.core.Dispatcher
import splashmodern.ModernDispatcher
import trackselection.SpatializerListener
import trackselection.TrackSelectorImpl
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

class MainActivity : BaseCompatActivity() {
    @JvmField
    var helper: SoundHelper? = null

    @JvmField
    var navController: NavController? = null

    @JvmField
    var wasStopped: Boolean = false

    @JvmField
    var isSignedIn: Boolean = false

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

    init {
        // Created but never read
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityDependency(this, 2))
    }

    val authWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ActivityDependency(this, 3))

    override fun onCreate(savedInstanceState: Bundle?) {
        // The auth wrapper is wired up before super.onCreate, so the sign-in callback and auth
        // instance exist before any restored state is handled.
        val wrapper = authWrapper as FirebaseAuthWrapper
        Logger2.root.info("FirebaseAuthWrapper.init: ")
        AppComponentHost.initialize(this)
        val configManager = AppComponentHost.getInstance().getComponent(ConfigManager::class.java) as ConfigManager
        val dataCollectionEnabled = configManager.app.isDataCollectionEnabled()
        configManager.provider = configManager.app.getComponent(ConfigSource::class.java) as ConfigProvider
        // The settings flag is copied from the app's data-collection setting and does not track
        // later changes to it.
        configManager.settings.enabled = dataCollectionEnabled
        wrapper.activity = this
        wrapper.callback = SignInCallback(this, 7)
        val instance = FirebaseAuth.getInstance()
        wrapper.auth = instance
        // currentUser is called separately for each field, and each result is null-checked on its
        // own. With no user, all three fields are null.
        val firstUser = wrapper.currentUser()
        val uid = if (firstUser != null) (firstUser as IdpResponse).details.uid else null
        val secondUser = wrapper.currentUser()
        val email = if (secondUser != null) (secondUser as IdpResponse).details.email else null
        val thirdUser = wrapper.currentUser()
        val displayName = if (thirdUser != null) (thirdUser as IdpResponse).details.displayName else null
        UserAuthModel(uid, email, displayName)
        isSignedIn = (authWrapper as FirebaseAuthWrapper).isUserLoggedIn()
        // The startup collector runs only for signed-out users.
        if (!isSignedIn) {
            CoroutineScopeHolder.launch(CoroutineScopeHolder.defaultScope(), null, StartupCollector(this, null), 3)
        }

        // Android 12 (API 31) and later use the modern dispatcher. Older versions fall back.
        val splashScreen = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) { // Android 12 and later
            ModernDispatcher(this)
        } else {
            Dispatcher(this)
        }
        // This runs before super.onCreate, so the splash is in place before the activity's own
        // creation.
        splashScreen.install()
        splashScreen.setListener(PreDrawCallback(this, 23))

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
                val databaseProvider = ExoDatabaseProvider(applicationContext, "exoplayer_internal.db", null, 1)
                audioCache.exoCache = CacheStore(file, CacheEvictor(), databaseProvider)
                val httpContext = audioCache.context
                val httpOptions = HttpOptions()
                httpOptions.allowCrossProtocolRedirects = true
                // Connect and read each get their own 15 s limit, so a stalled request can take up
                // to 30 s.
                httpOptions.connectTimeoutMs = 15000
                httpOptions.readTimeoutMs = 15000
                val upstreamFactory = HttpDataSourceFactory(httpContext, httpOptions)
                val cacheDataSourceFactory = CacheDataSourceFactory()
                cacheDataSourceFactory.cacheReadFactory = FileDataSourceFactory()
                cacheDataSourceFactory.cache = audioCache.exoCache
                cacheDataSourceFactory.upstreamFactory = upstreamFactory
                cacheDataSourceFactory.flags = 2
                audioCache.cacheDataSourceFactory = cacheDataSourceFactory
                val playerBuilder = ExoPlayerBuilder(audioCache.context)
                // The media source reads through the cache-backed factory: it tries the cache file
                // first and falls back to HTTP.
                val mediaSourceFactory = MediaSourceFactory(audioCache.cacheDataSourceFactory, DefaultExtractorsFactory())
                // These checks throw if the builder has already built a player. Marking
                // buildCalled before construction stops the builder from being reused.
                Diagnostics.checkState(!playerBuilder.buildCalled)
                playerBuilder.mediaSourceFactorySupplier = Action(mediaSourceFactory, 0)
                Diagnostics.checkState(!playerBuilder.buildCalled)
                playerBuilder.buildCalled = true
                val sdkInt = Util.SDK_INT
                val player = ExoPlayerImpl(playerBuilder)
                audioCache.player = player
                val listener = PlaybackCacheListener(audioCache)
                // The listener is attached before initialized is set, so a player seen as
                // initialized always has it.
                player.listeners.add(listener)
                audioCache.initialized = true
            }
        }

        val settingsViewModel = viewModel as SettingsViewModel
        // Preference sync runs in viewModelScope and is cancelled when the view model is cleared.
        CoroutineScopeHolder.launch(settingsViewModel.viewModelScope, null, SyncAllPreferences(settingsViewModel, null), 3)
        // This blocks the main thread until the onboarding flag loads, so the first composition
        // sees it.
        CoroutineScopeHolder.runBlocking(OnboardingFlagLoader(this, null))
        val content = MainContentLambda(this, 1)
        ContentSetter.setContent(this, ComposableLambda(540594844, content, true))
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
            val player = audioCache.player
            val builder = StringBuilder("Release ")
                .append(Integer.toHexString(System.identityHashCode(player))).append(" [AndroidXMedia3/1.5.1] [")
                .append(Util.DEVICE_DEBUG_INFO).append("] [")
            val registeredModules = ExoDebugInfo.modules
            val modulesString = synchronized(ExoDebugInfo::class.java) {
                ExoDebugInfo.modulesString
            }
            Diagnostics.logInfo("ExoPlayerImpl", builder.append(modulesString).append("]").toString())
            // This throws if called off the player's application thread.
            player.verifyApplicationThread()
            player.audioBecomingNoisyManager.disable()
            val audioFocusManager = player.audioFocusManager
            audioFocusManager.playerControl = null
            audioFocusManager.abandonAudioFocus()
            audioFocusManager.setAudioFocusState(0)
            val internalPlayer = player.internalPlayer
            // Release is sent to the playback thread, and the wait is capped at releaseTimeoutMs.
            // An already-released player or a dead playback thread counts as released.
            val released = synchronized(internalPlayer) {
                if (!internalPlayer.released && internalPlayer.playbackLooper.thread.isAlive) {
                    internalPlayer.handler.sendEmptyMessage(7)
                    internalPlayer.waitUninterruptibly(Action(internalPlayer, 1), internalPlayer.releaseTimeoutMs)
                    internalPlayer.released
                } else {
                    true
                }
            }
            // A timed-out release is reported to listeners before they are released.
            if (!released) {
                player.listeners.sendEvent(10, OwnerEvent(27))
            }
            player.listeners.release()
            player.playbackInfoUpdateHandler.handler.removeCallbacksAndMessages(null)
            val bandwidthMeter = player.bandwidthMeter
            val analyticsCollector = player.analyticsCollector
            val eventListeners =
                (bandwidthMeter as ListenerRegistry).eventDispatcher.listeners as CopyOnWriteArrayList<ListenerEntry>
            // CopyOnWriteArrayList iterates a snapshot, so removing entries inside the loop does
            // not throw.
            for (entry in eventListeners) {
                if (entry.listener === analyticsCollector) {
                    entry.released = true
                    eventListeners.remove(entry)
                }
            }
            val playbackInfo = player.playbackInfo
            // Offload sleep is cleared before the state is reset.
            if (playbackInfo.sleepingForOffload) {
                player.playbackInfo = playbackInfo.copyWithoutSleeping()
            }
            val stoppedInfo = player.playbackInfo.copyWithPlaybackState(1)
            player.playbackInfo = stoppedInfo
            val loadingInfo = stoppedInfo.copyWithLoadingMediaPeriodId(stoppedInfo.periodId)
            player.playbackInfo = loadingInfo
            // The buffered position is set to the current position and the buffered total to zero,
            // so nothing reports buffered data after release.
            loadingInfo.bufferedPositionUs = loadingInfo.positionUs
            player.playbackInfo.totalBufferedDurationUs = 0L
            val collector = player.analyticsCollector
            val collectorHandler = collector.handler
            // This throws if the collector never got a handler. Its release then runs on that
            // handler's thread.
            Diagnostics.checkNotNull(collectorHandler)
            collectorHandler.post(ReleaseRunnable(collector, 26))
            val trackSelector = player.trackSelector as TrackSelectorImpl
            val lock = trackSelector.lock
            synchronized(lock) {
                // The Spatializer listener API exists only from API 32.
                if (Util.SDK_INT >= 32) {
                    val spatializerHelper = trackSelector.spatializerHelper
                    if (spatializerHelper != null) {
                        val listener = spatializerHelper.listener as SpatializerListener?
                        if (listener != null && (spatializerHelper.handler as Handler?) != null) {
                            (spatializerHelper.spatializer as Spatializer).removeOnSpatializerStateChangedListener(listener)
                            (spatializerHelper.handler as Handler).removeCallbacksAndMessages(null)
                            spatializerHelper.handler = null
                            spatializerHelper.listener = null
                        }
                    }
                }
            }
            trackSelector.listener = null
            trackSelector.bandwidthMeter = null
            val surface = player.ownedSurface
            if (surface != null) {
                surface.release()
                player.ownedSurface = null
            }
            val versionCode = Version.code
            val exoCache = audioCache.exoCache
            synchronized(exoCache) {
                // The released flag, checked under the cache lock, stops a second release.
                if (!exoCache.released) {
                    exoCache.listeners.clear()
                    exoCache.removeStaleSpans()
                    try {
                        exoCache.contentIndex.store()
                    } catch (e: IOException) {
                        Diagnostics.logError("SimpleCache", "Storing index file failed", e)
                    } finally {
                        CacheStore.unlockFolder(exoCache.cacheDir)
                        exoCache.released = true
                    }
                }
            }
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
        Logger2.root.error(Exception("AppClose"), "onStop: Throw nonFatal to flush debug logs to crashlytics")
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
