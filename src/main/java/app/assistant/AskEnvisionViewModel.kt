package app.assistant

import androidx.lifecycle.ViewModel
import app.ally.UserDbRepo
import app.auth.FirestoreWrapper
import app.chat.ChatRepository
import app.media.AllyEditRepositoryType
import app.media.BitmapPreparer
import app.personality.PersonalityRepository
import app.settings.DataStoreHelper
import app.settings.UserPreferenceRepository

/** The assistant's view model built by MergedDefinition 10 (the text chat's own is app.chat.AskEnvisionViewModel). */
class AskEnvisionViewModel(
    val userPreferenceRepository: UserPreferenceRepository,
    val dataStoreHelper: DataStoreHelper,
    val allyService: AllyEditRepositoryType,
    val bitmapPreparer: BitmapPreparer,
    val chatRepository: ChatRepository,
    val personalityRepository: PersonalityRepository,
    val firestoreWrapper: FirestoreWrapper,
    val userDbRepo: UserDbRepo,
) : ViewModel()
