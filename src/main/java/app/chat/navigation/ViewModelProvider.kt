/*
 * Supplies objects for MainActivity from the activity's Koin scope, chosen by kind. Kinds 0 to 3
 * fetch plain dependencies with get, while kind 4 and every other kind resolve view models through
 * resolveViewModel against the activity's ViewModelStore. Those view models are therefore kept in
 * the store rather than rebuilt on each call.
 */
package app.chat.navigation

import app.ally.UserDbRepo
import app.auth.FirebaseAuthWrapper
import app.media.AllyEditRepositoryType
import app.media.AudioCacheManager
import app.home.HomeViewModelType
import app.settings.SettingsViewModel
import com.cysarex.assistant.MainActivity
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

class ViewModelProvider(val activity: MainActivity, val kind: Int) :
    Function0<Any?> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? = when (kind) {
        0 -> activity.getKoinScope().get<AudioCacheManager>()
        // The module registers MixpanelTracker as the AllyEditRepositoryType it implements.
        1 -> activity.getKoinScope().get<AllyEditRepositoryType>()
        2 -> activity.getKoinScope().get<UserDbRepo>()
        3 -> activity.getKoinScope().get<FirebaseAuthWrapper>()
        // Kind 4 gives SettingsViewModel; any kind above 4 or below 0 falls to the else branch and
        // gives HomeViewModelType.
        4 -> {
            resolveViewModel(
                SettingsViewModel::class,
                activity.viewModelStore,
                extras = activity.defaultViewModelCreationExtras,
                scope = activity.getKoinScope(),
            )
        }
        else -> {
            resolveViewModel(
                HomeViewModelType::class,
                activity.viewModelStore,
                extras = activity.defaultViewModelCreationExtras,
                scope = activity.getKoinScope(),
            )
        }
    }
}
