/*
 * Receives values from the three sync flows and, by its type code, writes them into the
 * repository's cached field and its state holder, then pushes changes to Firestore when a user is
 * logged in. Type 0 handles the user bio, 1 the selected ally, and any other code the full ally
 * list. The caller must pair each code with the matching flow, since each value is cast to the
 * type that code expects.
 */
package app.ally

import com.cysarex.assistant.db.user_db.UserBioModel
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SyncCollector(
    private val repository: UserDbRepo,
    private val type: Int
) : FlowCollector<Any?> {
    /**
     * A value that does not match the type code fails the cast with a ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val userBioEntity = value as UserBioEntity?
                Timber.d("UserDbRepo.dataSync: userBioEntity $userBioEntity")
                repository.userBio = userBioEntity?.let {
                    UserBioModel(it.id, it.userName, it.likes, it.dislikes, it.misc)
                }
                // The field is set before the state, so anything reacting to the state reads the
                // same bio from repository.userBio.
                repository.userBioState.value = repository.userBio

                // Save to Firestore whenever user data changes
                val currentBio = repository.userBio
                if (currentBio != null && repository.userProvider.isUserLoggedIn()) {
                    // The non-null assertion relies on a logged-in check implying a current user
                    // exists.
                    val user = repository.userProvider.getCurrentUser()!!
                    repository.updateFirestoreUserData(currentBio, user)
                }
            }

            1 -> {
                val selectedAllyEntity = value as AllyEntity?
                Timber.d("UserDbRepo.dataSync: selectedAllyEntity $selectedAllyEntity")
                repository.ally = selectedAllyEntity?.toUiModel()
                repository.selectedAllyState.value = repository.ally

                // Save to Firestore whenever selected ally changes
                val currentAlly = repository.ally
                // An ally with a blank firestoreId is kept locally but its selection is not sent.
                if (currentAlly != null && !currentAlly.firestoreId.isBlank()) {
                    if (repository.userProvider.isUserLoggedIn()) {
                        val user = repository.userProvider.getCurrentUser()!!
                        repository.updateFirestoreAllySelection(currentAlly.firestoreId, user)
                    }
                }
            }

            else -> {
                val allAllyListEntity = value as List<AllyEntity>?
                syncAllies(allAllyListEntity)
            }
        }
    }

    suspend fun syncAllies(allAllyListEntity: List<AllyEntity>?) {
        Timber.d("UserDbRepo.dataSync: allAllyListEntity $allAllyListEntity")
        // A null list clears the cache to empty, just like an empty table.
        val allies = allAllyListEntity?.map { it.toUiModel() } ?: emptyList()
        repository.cachedAllies = allies
        repository.alliesState.value = allies

        // Save Ally Session to Firebase
        if (repository.cachedAllies.isNotEmpty() && repository.userProvider.isUserLoggedIn()) {
            // Only allies whose allyType is "user" are uploaded, one call per ally, each time the
            // list changes.
            repository.cachedAllies.filter { it.allyType == "user" }.forEach { ally ->
                val currentUser = repository.userProvider.getCurrentUser()!!
                repository.updateOrUploadAlly(ally, currentUser)
            }
        }
    }
}
