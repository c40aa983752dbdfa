package app.photos

import androidx.lifecycle.ViewModel
import app.ally.UserDbRepo
import app.home.db.VoiceRepositoryType
import app.media.BitmapPreparer
import app.sync2.LaunchCheckUseCase

/** A view model built by MergedDefinition 22 with the image holder, home buttons, launch check and user data. */
class PhotoCache(
    val bitmapPreparer: BitmapPreparer,
    val repository: VoiceRepositoryType,
    val launchCheck: LaunchCheckUseCase,
    val userDbRepo: UserDbRepo,
) : ViewModel()
