/*
 * Tests FirestoreWrapper with no setup of its own. An ally upserted twice under one local id must
 * keep one document id and take the new name. Deleting that ally must remove its id from the
 * user's allies list and leave the rest of the user document as uploaded.
 */
package app.auth

import com.cysarex.assistant.db.user_db.AllyUiModel
import com.cysarex.assistant.tools.firebase.FirestoreUserModel
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
// The app's own Application class is not in the build yet; these tests need none.
class FirestoreWrapperTest {
    private val firestore = FirestoreWrapper()

    @Test
    fun allyUpsertedTwiceKeepsOneDocumentAndDeleteDropsItFromUsersList() = runTest {
        val ally = AllyUiModel(
            "local-1", "Nova", "calm", "warm", "English", "en", "voice-1", "kind",
            "Ava", false, "#202040", "#F0F0FF", "", "custom", "",
        )
        // upsertAlly returns a nullable document id; the !! fails the test if none comes back.
        val id = firestore.upsertAlly(ally.localId, "uid-1", ally)!!
        // The second upsert under the same local id returns the same id, so no second document was
        // made.
        assertEquals(id, firestore.upsertAlly(ally.localId, "uid-1", ally.copy(allyName = "Nova II")))
        assertEquals("Nova II", (firestore.getAlly(id) as RemoteSuccess).data.name)

        val user = FirestoreUserModel(
            "uid-1", "Ann", "ann@mail.example", "+15551234567", "basic", "password",
            AboutYou("rain", "tea", "Ann", null), id, listOf(id, "other-ally"),
        )
        // The user is uploaded with two allies, the new id and "other-ally".
        AllyRemoteSource(firestore).uploadUserData(user, "uid-1")
        firestore.deleteAlly(id, "uid-1")
        // Every field must equal the upload except allies, which keeps only "other-ally";
        // deleteAlly may change nothing else.
        assertEquals(user.copy(allies = listOf("other-ally")), (firestore.getAuthUserData("uid-1") as RemoteSuccess).data)
    }
}
