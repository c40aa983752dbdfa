package app.chat.navigation

import app.auth.FirebaseAuthWrapper
import com.cysarex.assistant.MainActivity
import kotlinx.coroutines.CoroutineScope

class StartupCollector(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Reading authWrapper forces the lazy, creating the wrapper on first use.
        val authWrapper = activity.authWrapper as FirebaseAuthWrapper
        authWrapper.loginAnonymously()
    }
}
