/*
 * Saves the walkie-talkie mode flag through the profile loader, suspending until done.
 */
package app.voice.session

class PersistMicStatusCoroutine(private val viewModel: RoomStateHolder, private val enabled: Boolean) {
    suspend fun run() {
        viewModel.profileLoader.saveWalkieTalkieMode(enabled)
    }
}
