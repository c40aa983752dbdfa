package app.photos

import Aa.DispatchingCollector
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ally.UserDbRepo
import app.home.db.HomeButtonOperation
import app.home.db.VoiceRepositoryType
import app.media.BitmapPreparer
import app.sync2.LaunchCheckUseCase
import com.cysarex.assistant.db.home_db.HomeButtonModel
import kotlinx.coroutines.launch

/**
 * The Home screen's view model (MergedDefinition 22): the visible home buttons and the operation of
 * the last pressed one, which handleButtonAction runs.
 */
class PhotoCache(
    val bitmapPreparer: BitmapPreparer,
    val repository: VoiceRepositoryType,
    val launchCheck: LaunchCheckUseCase,
    val userDbRepo: UserDbRepo,
) : ViewModel() {
    /**
     * NONE means no pressed button is waiting to be handled.
     */
    val homeScreenActionState = mutableStateOf(HomeButtonOperation.NONE)

    /** The visible buttons in index order, kept in step with home_btn_db. */
    val buttons = mutableStateListOf<HomeButtonModel>()

    /**
     * Collects for the view model's lifetime. DispatchingCollector kind 12 takes each change of
     * home_btn_db.
     */
    init {
        viewModelScope.launch { repository.homeButtons.collect(DispatchingCollector(this@PhotoCache, 12)) }
    }
}
