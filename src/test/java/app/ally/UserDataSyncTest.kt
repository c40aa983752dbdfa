/*
 * Tests the data sync between Room and Firestore with real repository, remote source and auth
 * objects built by hand. It covers three paths: a download fills Room from the user document, an
 * initial upload writes local data to that document, and a running sync uploads a newly inserted
 * ally and writes its Firestore id back to Room. After each test the sync scope is cancelled and
 * the database singleton is closed and cleared.
 */
package app.ally

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.AboutYou
import app.auth.AllyRemoteSource
import app.auth.FirebaseAuthWrapper
import app.auth.FirestoreWrapper
import app.auth.RemoteSuccess
import app.auth.sendPhoneCode
import app.database.provider.UserDatabaseProvider
import app.sync2.DataSyncUseCase
import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.db.user_db.UserBioModel
import com.cysarex.assistant.db.user_db.UserDatabase
import com.cysarex.assistant.tools.firebase.FirestoreUserModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserDataSyncTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Wraps the FirebaseAuth singleton, so every sign-in below goes through that instance.
     */
    private val auth = FirebaseAuthWrapper().apply { auth = FirebaseAuth.getInstance() }
    private val remote = AllyRemoteSource(FirestoreWrapper())
    private val repo = UserDbRepo(context, auth, remote)
    /**
     * Opened through the provider at construction, so each test shares this DAO with the
     * repository.
     */
    private val dao = UserDatabaseProvider(0).getValue(context)!!.preBuiltAllyDao
    /**
     * Sync work started with initUserDataSync runs here until stop() cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    @After
    fun stop() {
        scope.cancel()
        UserDatabase.INSTANCE?.close()
        // Clearing the singleton makes the next test open a new database instead of the closed
        // one.
        UserDatabase.INSTANCE = null
    }

    private fun ally(id: String) = AllyUiModel(
        id, "Nova", "calm", "warm", "English", "en", "voice-1", "kind", "Ava", false, "#202040", "#F0F0FF", "", "user", "",
    )

    @Test
    fun downloadAfterSignInFillsRoomFromTheUsersDocument() = runBlocking {
        auth.handleSignInAndSignUpWithEmail("dl@mail.example", "secret1")
        val uid = auth.getCurrentUser()!!.uid
        // upsertAlly returns the new document id, and the !! fails the test if none comes back.
        val allyId = remote.firestore.upsertAlly("local-1", uid, ally("local-1"))!!
        val about = AboutYou("rain", "tea", "Ann", "early riser")
        remote.uploadUserData(FirestoreUserModel(uid, "Ann", null, null, "basic", "password", about, allyId, listOf(allyId)), uid)

        DataSyncUseCase(remote, repo).downloadUserData(auth.getCurrentUser())

        val bio = UserDatabaseProvider(0).getValue(context)!!.userBioDao.getUserBioFlow().first()!!
        // The entity's field order differs from AboutYou's. AboutYou("rain","tea","Ann","early
        // riser") maps to name Ann, tea second, rain third and early riser last. The stored id is
        // reused, so only the fields are compared.
        assertEquals(UserBioEntity(bio.id, "Ann", "tea", "rain", "early riser"), bio)
        val stored = dao.getAlly("local-1")!!
        assertEquals(allyId, stored.firestoreId)
        // The ally was uploaded with isSelected false and comes back selected after the download.
        assertTrue(stored.isSelected)
    }

    @Test
    fun initialUploadWritesLocalAlliesAndBioToFirestore() = runBlocking {
        auth.handleSignInAndSignUpWithEmail("up@mail.example", "secret1")
        val user = auth.getCurrentUser()!!
        repo.insertAlly(ally("local-2"))
        repo.insertUserBio(UserBioModel(0, "Bo", "jazz", "rain", null))
        // The sync is started before the upload, and the wait below gives it time to publish the
        // bio.
        repo.initUserDataSync(scope)
        // Fails after 5000 ms if the bio flow never emits a non-null value.
        withTimeout(5000) { repo.userBioFlow.first { it != null } }

        DataSyncUseCase(remote, repo).initialDataUpload(user)

        val doc = (remote.firestore.getAuthUserData(user.uid) as RemoteSuccess).data
        // The bio's null last field is uploaded as "", and Bo, jazz and rain are reordered into
        // AboutYou's fields.
        assertEquals(AboutYou("rain", "jazz", "Bo", ""), doc.aboutYou)
        // single also checks that exactly one ally id was uploaded.
        val id = doc.allies!!.single()
        assertEquals("local-2", (remote.firestore.getAlly(id) as RemoteSuccess).data.localId)
        // The upload writes the Firestore id back into the Room row.
        assertEquals(id, dao.getAlly("local-2")!!.firestoreId)
    }

    @Test
    fun allyInsertedInRoomReachesFirestoreAndItsIdComesBack() = runBlocking {
        val (verificationId, code) = sendPhoneCode(auth.auth!!, "+15557654321")
        auth.signIn(verificationId, code)
        // Inserted before the sync starts, so the sync must also pick up existing rows.
        repo.insertAlly(ally("local-3"))

        repo.initUserDataSync(scope)

        val stored = withTimeout(5000) {
            // Checks every 50 ms until the sync fills in the Firestore id, for up to 5000 ms.
            while (dao.getAlly("local-3")!!.firestoreId.isEmpty()) delay(50)
            dao.getAlly("local-3")!!
        }
        assertEquals("local-3", (remote.firestore.getAlly(stored.firestoreId) as RemoteSuccess).data.localId)
    }
}
