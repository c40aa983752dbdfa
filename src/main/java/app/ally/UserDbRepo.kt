/*
 * Keeps one user bio and the pre-built allies in Room and mirrors them to Firestore. The
 * constructor takes both DAOs from the database provider. initUserDataSync must run with a scope
 * so the DAO flows fill cachedAllies and start the sync helpers, which get this repository and use
 * its internal DAOs and state flows. Ally writes go to Room first. The Firestore methods fetch the
 * remote user document, change one field and upload the whole document.
 */
package app.ally

import app.auth.AboutYou
import app.auth.AllyRemoteSource
import app.auth.FirebaseAuthWrapper
import app.auth.RemoteSuccess
import app.database.provider.UserDatabaseProvider
import com.google.firebase.auth.FirebaseUser
import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.db.user_db.UserBioModel
import com.cysarex.assistant.db.user_db.UserDatabase
import com.cysarex.assistant.tools.firebase.FirestoreUserModel
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class UserDbRepo(
    context: Context,
    internal val userProvider: FirebaseAuthWrapper,
    private val firestoreRepo: AllyRemoteSource,
) {
    var userBio: UserBioModel? = null
    var ally: AllyUiModel? = null

    internal val userBioDao: UserBioDao
    internal val allyDao: TaskDispatcher

    init {
        // The !! throws at construction if the provider returns no database for this context.
        val db = UserDatabaseProvider(0).getValue(context)!!
        userBioDao = db.userBioDao
        allyDao = db.preBuiltAllyDao
    }

    /**
     * Filled both by the getAllAlliesFlow collector and by getAllAllies. An empty list counts as
     * not loaded, so an empty table is queried again on each getAllAllies call.
     */
    internal var cachedAllies: List<AllyUiModel> = emptyList()

    // StateFlows
    internal val selectedAllyState = MutableStateFlow<AllyUiModel?>(null)

    internal val userBioState = MutableStateFlow<UserBioModel?>(null)
    val userBioFlow = userBioState.asStateFlow()

    internal val alliesState = MutableStateFlow<List<AllyUiModel>>(emptyList())
    val alliesFlow = alliesState.asStateFlow()

    fun initUserDataSync(scope: CoroutineScope) {
        Timber.i("UserDbRepo.initUserDataSync: ")
        scope.launch {
            allyDao.getSelectedAllyFlow().collectLatest { selectedAlly ->
                if (selectedAlly != null) {
                    // collectLatest cancels a lookup still running when a newer selection arrives.
                    // A null selection is skipped.
                    getAlly(selectedAlly.allyId)
                }
            }
        }

        scope.launch {
            allyDao.getAllAlliesFlow().collectLatest { allies ->
                cachedAllies = allies.map { it.toUiModel() }
            }
        }

        // Room changes reach the state flows and Firestore through these three; the bio flows from
        // Room only, as insertUserBio writes it.
        scope.launch { UserBioSyncFlow(this@UserDbRepo).collectUserBio(scope) }
        scope.launch { SelectedAllyFlow(this@UserDbRepo).collectSelectedAlly(scope) }
        scope.launch { AllAllyFlow(this@UserDbRepo).collectAllAllies(scope) }
    }

    suspend fun insertUserBio(userBio: UserBioModel) {
        Timber.i("UserDbRepo.insertUserBio: $userBio")
        // Only one user bio is kept: clear the table before inserting
        userBioDao.deleteAll()
        userBioDao.insert(
            UserBioEntity(
                userBio.id,
                userBio.userName,
                userBio.likes,
                userBio.dislikes,
                userBio.misc
            )
        )
    }

    /**
     * Returns null when no row has this id. Otherwise it returns the mapped UI model. Either
     * result is logged.
     */
    suspend fun getAlly(id: String): AllyUiModel? {
        return allyDao.getAlly(id).let {
            (it ?: return@let null).toUiModel()
        }.also {
            Timber.i("UserDbRepo.getAlly: $it")
        }
    }

    suspend fun insertAlly(ally: AllyUiModel) {
        Timber.i("UserDbRepo.insertAlly: $ally")
        allyDao.insertAlly(ally.toEntity())
    }

    suspend fun upsertAlly(ally: AllyUiModel) {
        allyDao.insertOrUpdate(ally.toEntity())
    }

    /**
     * A non-empty cache is returned without touching Room. Otherwise a null result from the DAO
     * becomes an empty list, and that list is cached.
     */
    suspend fun getAllAllies(): List<AllyUiModel> {
        if (cachedAllies.isNotEmpty()) {
            Timber.d("UserDbRepo.getAllAllies: $cachedAllies")
            return cachedAllies
        }
        return (allyDao.getAllAllies()?.map {
            it.toUiModel()
        } ?: emptyList()).also {
            cachedAllies = it
        }
    }

    suspend fun updateAlly(ally: AllyUiModel) {
        Timber.i("UserDbRepo.updateAlly: $ally")
        allyDao.updateAlly(ally.toEntity())
    }

    /**
     * The Room row is removed by localId first. A firestoreId is only set once an ally was
     * uploaded, so unsynced allies stay local-only. The !! throws if no user is signed in, after
     * the local delete has already happened.
     */
    suspend fun deleteAlly(ally: AllyUiModel) {
        allyDao.deleteByLocalId(ally.localId)
        if (ally.firestoreId.isNotEmpty()) {
            firestoreRepo.firestore.deleteAlly(ally.firestoreId, userProvider.getCurrentUser()?.uid!!)
        }
    }

    /**
     * Only aboutYou is replaced; the rest of the fetched document is uploaded unchanged. AboutYou
     * takes dislikes before likes. If the fetch is not a RemoteSuccess, nothing is uploaded.
     */
    suspend fun updateFirestoreUserData(userBio: UserBioModel, authUser: FirebaseUser) {
        Timber.i("UserDbRepo.updateFirestoreUserData: userBio:$userBio")
        val uid = authUser.uid
        val result = firestoreRepo.firestore.getAuthUserData(uid)
        if (result is RemoteSuccess) {
            val user = (result.data as FirestoreUserModel).copy(
                aboutYou = AboutYou(userBio.dislikes, userBio.likes, userBio.userName, userBio.misc)
            )
            firestoreRepo.uploadUserData(user, uid)
        }
    }

    suspend fun updateFirestoreAllySelection(allyId: String, authUser: FirebaseUser) {
        Timber.i("UserDbRepo.updateFirestoreAllySelection: ")
        val uid = authUser.uid
        val result = firestoreRepo.firestore.getAuthUserData(uid)
        if (result is RemoteSuccess) {
            // Only selectedAlly changes; the remaining remote fields are written back as fetched.
            val updatedUser = (result.data as FirestoreUserModel).copy(selectedAlly = allyId)
            firestoreRepo.uploadUserData(updatedUser, uid)
        }
    }

    /**
     * An ally with a firestoreId is updated remotely and nothing else happens. A new ally is
     * upserted remotely. Its returned id is then saved locally and appended to the user's allies
     * list.
     */
    suspend fun updateOrUploadAlly(ally: AllyUiModel, authUser: FirebaseUser) {
        Timber.i("UserDbRepo.updateOrUploadAlly: ally:$ally")
        val uid = authUser.uid
        if (ally.firestoreId.isNotEmpty()) {
            firestoreRepo.firestore.updateAlly(uid, ally)
            return
        }
        val newAllyId = firestoreRepo.firestore.upsertAlly(ally.localId, uid, ally)
        // A null id from the remote upsert ends the call with Room and the user document
        // unchanged.
        val updatedAlly = if (newAllyId != null) {
            ally.copy(firestoreId = newAllyId)
        } else {
            return
        }
        // Storing the new firestoreId in Room sends later calls for this ally down the update
        // path.
        updateAlly(updatedAlly)
        val result = firestoreRepo.firestore.getAuthUserData(uid)
        if (result is RemoteSuccess) {
            val user = result.data as FirestoreUserModel
            // A missing allies list starts empty. The new id is appended without a duplicate
            // check.
            val allies = user.allies?.toMutableList() ?: ArrayList()
            allies.add(newAllyId)
            val updatedUser = user.copy(allies = allies)
            firestoreRepo.uploadUserData(updatedUser, uid)
        }
    }
}
