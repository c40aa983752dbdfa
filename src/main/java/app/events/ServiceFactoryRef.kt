/*
 * Builds the app's Koin dependency objects: invoke treats the receiver as the resolving Koin Scope
 * and switches on definitionIndex to construct one object. Leaf definitions take only the Android
 * context or nothing at all. The rest pull their collaborators from the same Scope with get, so
 * resolving one entry can cascade through others; for example, UserDbRepo resolves
 * AllyRemoteSource, which resolves FirestoreWrapper. A few collaborators are constructed inline
 * rather than resolved, so each call gets new ones. The parameters argument is never read.
 */
package app.events

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import app.ally.UserDbRepo
import app.assistant.AskEnvisionViewModel
import app.auth.AllyRemoteSource
import app.auth.FirebaseAuthWrapper
import app.auth.FirebaseStorageWrapper
import app.auth.FirestoreWrapper
import app.camera.ApiServiceType
import app.chat.ChatRepository
import app.chat.ChatModes
import app.home.db.VoiceRepositoryType
import app.media.AllyEditRepositoryType
import app.media.AudioCacheManager
import app.media.BitmapPreparer
import app.media.LanguageProvider
import app.media.MixpanelTracker
import app.media.PlatformAdapter
import app.media.PlaybackState
import app.media.CoilImageLoader
import app.onboarding.voice.ProfileUseCaseType
import app.onboarding.voice.ProfileViewModelType
import app.personality.PersonalityRepository
import app.photos.PhotoCache
import app.settings.BioSetting
import app.settings.CameraCountdownSetting
import app.settings.ContinuousModeSetting
import app.settings.DataStoreHelper
import app.settings.DefaultChatModeSetting
import app.settings.OnboardingCompleteSetting
import app.settings.Personality
import app.settings.ProfileLoader
import app.settings.UserPreferenceRepository
import app.settings.VoiceSelection
import app.sync2.DataSyncUseCase
import app.sync2.LaunchCheckUseCase as NotificationType
import app.util2.ListenerRegistry
import languageselection.LanguageListFetcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * The dependency definitions of the app's Koin module that ModuleLambda(28) registers, picked by
 * [definitionIndex] (the coroutine-context folds and the other definitions wait in the twin under
 * src/outside/java). receiver is the resolving Koin Scope.
 */
class ServiceFactoryRef(@JvmField val definitionIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Every branch that reads the receiver casts it to Scope, so a receiver that is not a Scope
     * throws ClassCastException there; indexes 13, 15, 17, 19, 23, 24, 26 and 27 never touch it.
     * Any index outside 8 to 29 reaches the else branch and throws IllegalArgumentException.
     */
    override fun invoke(receiver: Any?, parameters: Any?): Any? {
        when (definitionIndex) {
            8 -> {
                // androidContext() succeeds only when Koin was started with an Android context;
                // otherwise Koin throws before AudioCacheManager is built.
                val context: Context = (receiver as Scope).androidContext()
                return AudioCacheManager(context)
            }
            9 -> return DataStoreHelper((receiver as Scope).androidContext())
            10 -> {
                val scope = receiver as Scope
                // Each get resolves a registered definition of that type from this Scope, and Koin
                // throws if none is registered. All six graph-resolved collaborators of this view
                // model must therefore be declared.
                val userPreferenceRepository = scope.get<UserPreferenceRepository>()
                val dataStoreHelper = scope.get<DataStoreHelper>()
                val allyService = scope.get<AllyEditRepositoryType>()
                val bitmapPreparer = scope.get<BitmapPreparer>()
                // The module registers no ChatRepository or PersonalityRepository; each is built here.
                val chatRepository = ChatRepository()
                val personalityRepository = PersonalityRepository()
                val firestoreWrapper = scope.get<FirestoreWrapper>()
                val userDbRepo = scope.get<UserDbRepo>()
                // The two inline repositories are new on every invocation, while the other six
                // arguments come from the graph.
                return AskEnvisionViewModel(userPreferenceRepository, dataStoreHelper, allyService, bitmapPreparer, chatRepository, personalityRepository, firestoreWrapper, userDbRepo)
            }
            11 -> {
                val context: Context = (receiver as Scope).androidContext()
                return MixpanelTracker(context)
            }
            12 -> {
                (receiver as Scope).androidContext()
                val platformAdapter = PlatformAdapter(0)
                // Whenever this definition runs, it resets the shared PlaybackStateHolder to IDLE
                // as a side effect, before the adapter is returned.
                PlaybackStateHolder.set(PlaybackState.IDLE)
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                AudioFormat.Builder().setSampleRate(24000).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()
                return platformAdapter
            }
            13 -> return BitmapPreparer()
            14 -> {
                val context: Context = (receiver as Scope).androidContext()
                return CoilImageLoader(context)
            }
            15 -> {
                // A new repository is filled with fixed starting values: empty strings for bio,
                // personality and voice selection, false for onboarding and continuous mode, and
                // true for the camera countdown.
                val userPreferenceRepository = UserPreferenceRepository()
                userPreferenceRepository.bio = BioSetting("")
                userPreferenceRepository.personality = Personality("")
                userPreferenceRepository.onboardingComplete = OnboardingCompleteSetting(false)
                userPreferenceRepository.voiceSelection = VoiceSelection("")
                // The chat mode starts at the default mode, voice.
                userPreferenceRepository.defaultChatMode = DefaultChatModeSetting(ChatModes.DEFAULT)
                userPreferenceRepository.continuousMode = ContinuousModeSetting(false)
                userPreferenceRepository.cameraCountdownFlag = CameraCountdownSetting(true)
                return userPreferenceRepository
            }
            16 -> {
                val context: Context = (receiver as Scope).androidContext()
                return VoiceRepositoryType(context)
            }
            17 -> return FirestoreWrapper()
            18 -> {
                val scope = receiver as Scope
                // The module registers no LanguageProvider; it is built here.
                val languageProvider = LanguageProvider()
                val bitmapPreparer = scope.get<BitmapPreparer>()
                // Every ApiServiceType gets its own LanguageProvider but uses the BitmapPreparer
                // that the graph resolves.
                return ApiServiceType(languageProvider, bitmapPreparer)
            }
            19 -> return FirebaseStorageWrapper()
            20 -> {
                val scope = receiver as Scope
                val context: Context = scope.androidContext()
                val firebaseAuthWrapper = scope.get<FirebaseAuthWrapper>()
                val allyRemoteSource = scope.get<AllyRemoteSource>()
                // UserDbRepo needs the FirebaseAuthWrapper from index 26 and the AllyRemoteSource
                // from index 21, which in turn resolves the FirestoreWrapper from index 17.
                return UserDbRepo(context, firebaseAuthWrapper, allyRemoteSource)
            }
            21 -> {
                val scope = receiver as Scope
                val firestoreWrapper = scope.get<FirestoreWrapper>()
                return AllyRemoteSource(firestoreWrapper)
            }
            22 -> {
                val scope = receiver as Scope
                // Resolving PhotoCache also pulls in the LaunchCheckUseCase from index 28. That
                // use case needs the ProfileLoader from index 25, built on the DataStoreHelper
                // from index 9, so this whole chain must be registered.
                return PhotoCache(
                    scope.get<BitmapPreparer>(),
                    scope.get<VoiceRepositoryType>(),
                    scope.get<NotificationType>(),
                    scope.get<UserDbRepo>()
                )
            }
            23 -> return ProfileUseCaseType()
            24 -> return LanguageListFetcher()
            25 -> {
                val scope = receiver as Scope
                val dataStoreHelper = scope.get<DataStoreHelper>()
                // ProfileLoader wraps the graph's DataStoreHelper, which index 9 builds from the
                // Android context.
                return ProfileLoader(dataStoreHelper)
            }
            26 -> return FirebaseAuthWrapper()
            27 -> {
                // The socket set-up this body also runs (its JSON adapters and options, both
                // dropped) waits in the twin.
                return ListenerRegistry(0)
            }
            28 -> {
                val scope = receiver as Scope
                val auth = scope.get<FirebaseAuthWrapper>()
                val profileLoader = scope.get<ProfileLoader>()
                val sync = scope.get<DataSyncUseCase>()
                val remoteSource = scope.get<AllyRemoteSource>()
                // NotificationType is the import alias of LaunchCheckUseCase; its four
                // collaborators are resolved one after another before it is constructed.
                return NotificationType(auth, profileLoader, sync, remoteSource)
            }
            29 -> {
                val scope = receiver as Scope
                // ProfileViewModelType combines the AudioCacheManager from index 8 with the
                // ProfileUseCaseType from index 23.
                return ProfileViewModelType(
                    scope.get<AudioCacheManager>(),
                    scope.get<ProfileUseCaseType>()
                )
            }
            else -> throw IllegalArgumentException("No definition $definitionIndex")
        }
    }
}
