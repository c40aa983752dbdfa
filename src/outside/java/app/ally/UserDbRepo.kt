package app.ally

import J7.AboutYou
import J7.AllyRemoteSource
import J7.FirebaseAuthWrapper
import J7.RemoteSuccess
import V5.h_2
import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.db.user_db.UserBioModel
import com.cysarex.assistant.db.user_db.UserDatabase
import com.cysarex.assistant.tools.firebase.FirestoreUserModel
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import rb.Logger

class UserDbRepo(
    context: Context,
    private val userProvider: FirebaseAuthWrapper,
    private val firestoreRepo: AllyRemoteSource,
) {
    var userBio: UserBioModel? = null
    var ally: AllyUiModel? = null

    private val userBioDao: UserBioDao
    private val allyDao: TaskDispatcher

    init {
        CoroutineScope(Dispatchers.IO)
        val db = UserDatabase.getDatabase(context)
        userBioDao = db.userBioDao()
        allyDao = db.preBuiltAllyDao()
    }

    private var cachedAllies: List<AllyUiModel> = emptyList()

    // StateFlows
    private val selectedAllyState = MutableStateFlow<AllyUiModel?>(null)

    private val userBioState = MutableStateFlow<UserBioModel?>(null)
    val userBioFlow = userBioState.asStateFlow()

    private val alliesState = MutableStateFlow<List<AllyUiModel>>(emptyList())
    val alliesFlow = alliesState.asStateFlow()

    fun initUserDataSync(scope: CoroutineScope) {
        Logger.i("UserDbRepo.initUserDataSync: ")
        scope.launch {
            // collectLatest cancels a pending insert when a newer bio arrives, so only the latest
            // value is sure to be stored; null values are skipped.
            userBioFlow.collectLatest { user ->
                if (user != null) {
                    // Update local database
                    userBioDao.insertUserBio(user)
                }
            }
        }

        scope.launch {
            allyDao.getSelectedAllyFlow().collectLatest { selectedAlly ->
                if (selectedAlly != null) {
                    // The fetched ally is discarded, so this only logs the current selection.
                    getAlly(selectedAlly.localId)
                }
            }
        }

        scope.launch {
            // Keeps cachedAllies in step with the table for getAllAllies.
            allyDao.getAllAlliesFlow().collectLatest { allies ->
                cachedAllies = allies.map { AllyMapper.toUiModel(it) }
            }
        }
    }

    suspend fun insertUserBio(userBio: UserBioModel) {
        Logger.i("UserDbRepo.insertUserBio: $userBio")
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
     * Returns null when no row has this local id.
     */
    suspend fun getAlly(id: String): AllyUiModel? {
        return allyDao.getAlly(id).let {
            AllyMapper.toUiModel(it ?: return@let null)
        }.also {
            Logger.i("UserDbRepo.getAlly: $it")
        }
    }

    suspend fun insertAlly(it: AllyUiModel) {
        Logger.i("UserDbRepo.insertAlly: $it")
        allyDao.insertAlly(AllyMapper.toEntity(it))
    }

    suspend fun upsertAlly(ally: AllyUiModel) {
        allyDao.insertOrUpdate(AllyMapper.toEntity(ally))
    }

    suspend fun getAllAllies(): List<AllyUiModel> {
        // Returns the cache whenever it holds anything; an empty table is read from the DAO again
        // on every call.
        if (cachedAllies.isNotEmpty()) {
            Logger.d("UserDbRepo.getAllAllies: $cachedAllies")
            return cachedAllies
        }
        // A null result from the DAO becomes an empty list, and that empty list is cached.
        return (allyDao.getAllAllies()?.map {
            AllyMapper.toUiModel(it)
        } ?: emptyList()).also {
            cachedAllies = it
        }
    }

    suspend fun updateAlly(ally: AllyUiModel) {
        Logger.i("UserDbRepo.updateAlly: $ally")
        allyDao.updateAlly(AllyMapper.toEntity(ally))
    }

    /**
     * The local row is removed first; the remote delete only runs for allies that were uploaded,
     * and throws if no user is signed in.
     */
    suspend fun deleteAlly(ally: AllyUiModel) {
        allyDao.deleteByLocalId(ally.localId)
        if (ally.firestoreId.isNotEmpty()) {
            firestoreRepo.deleteAlly(ally.firestoreId, userProvider.getCurrentUser()?.uid!!)
        }
    }

    suspend fun updateFirestoreUserData(userBio: UserBioModel, authUser: h_2) {
        Logger.i("UserDbRepo.updateFirestoreUserData: userBio:$userBio")
        val uid = authUser.uid
        val result = firestoreRepo.getAuthUserData(uid)
        if (result is RemoteSuccess) {
            // Copy keeps every other field of the fetched user and replaces only aboutYou; if the
            // fetch did not succeed, nothing is written.
            val user = (result.data as FirestoreUserModel).copy(
                aboutYou = AboutYou(userBio.dislikes, userBio.likes, userBio.userName, userBio.misc)
            )
            firestoreRepo.parseAuthUserModel(user, uid)
        }
    }

    suspend fun updateFirestoreAllySelection(allyId: String, authUser: h_2) {
        Logger.i("UserDbRepo.updateFirestoreAllySelection: ")
        val uid = authUser.uid
        val result = firestoreRepo.getAuthUserData(uid)
        if (result is RemoteSuccess) {
            // Only primaryAllyId changes; the remaining remote fields are written back as fetched.
            val updatedUser = (result.data as FirestoreUserModel).copy(primaryAllyId = allyId)
            firestoreRepo.parseAuthUserModel(updatedUser, uid)
        }
    }

    /**
     * Updates an existing remote ally if it already has a Firestore id; otherwise uploads it,
     * stores the returned id locally, then appends that id to the user's allies list.
     */
    suspend fun updateOrUploadAlly(ally: AllyUiModel, authUser: h_2) {
        Logger.i("UserDbRepo.updateOrUploadAlly: ally:$ally")
        val uid = authUser.uid
        if (ally.firestoreId.isNotEmpty()) {
            firestoreRepo.updateAlly(uid, ally)
            return
        }
        val newAllyId = firestoreRepo.upsertAlly(ally.localId, uid, ally)
        val updatedAlly = if (newAllyId != null) {
            ally.copy(firestoreId = newAllyId)
        } else {
            // When the upload yields no id, nothing is written locally or added to the user's
            // list.
            return
        }
        // The local row must carry the new firestoreId so a later call takes the update branch
        // instead of uploading a duplicate.
        updateAlly(updatedAlly)
        val result = firestoreRepo.getAuthUserData(uid)
        if (result is RemoteSuccess) {
            val user = result.data as FirestoreUserModel
            // A null allies list on the remote user is treated as empty, so the first ally creates
            // the list.
            val allies = user.allies?.toMutableList() ?: ArrayList()
            allies.add(newAllyId)
            val updatedUser = user.copy(allies = allies)
            firestoreRepo.parseAuthUserModel(updatedUser, uid)
        }
    }
}
