/*
 * Routes Firestore snapshot events to one of four handlers chosen by the kind given at
 * construction, with target and source holding the objects each kind casts to. Kind 0 reads a user
 * bio for a UserBioCallback, kind 1 turns a document view event into a FirestoreDocument, kind 2
 * completes a one-shot query task, and other kinds wrap a view event as a QueryResultSnapshot.
 * Errors go to the downstream callback or task instead of being thrown.
 */
package app.auth

import app.common.AppUtils
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.cysarex.assistant.db.user_db.UserBioModel
import com.cysarex.assistant.tools.firebase.NoDataFoundException
import java.util.concurrent.ExecutionException

class FirestoreCallback : EventListener<Any> {
    val kind: Int

    val target: Any?

    val source: Any?

  constructor(kind: Int, target: Any?, source: Any?) {
    this.kind = kind
    this.target = target
    this.source = source
  }

  override fun onEvent(
    result: Any?,
    error: FirebaseFirestoreException?
  ) {
    when (kind) {
      0 -> {
        val document = result as FirestoreDocument?
        val userBioCallback = this.target as UserBioCallback

        if (error != null) {
          Logger2.instance.error(
            error,
            "FirestoreWrapper.getUserBio: "
          )
          userBioCallback.onError(error)
        } else if (document == null || !document.exists() || document.fields()?.get("name") !is String) {
          Logger2.instance.info("FirestoreWrapper.getUserBio: No Data found")
          userBioCallback.onError(NoDataFoundException("Data not found"))
        } else {
          Logger2.instance.info("FirestoreWrapper.getUserBio: ${document.fields()}")
          val data = document.fields()
          val firestoreWrapper = source as FirestoreWrapper
          // Likes, dislikes and other_info become null when absent or not Strings, so only name is
          // cast strictly.
          val userBio = UserBioModel(
            0,
            data!!["name"] as String,
            data["likes"] as? String,
            data["dislikes"] as? String,
            data["other_info"] as? String
          )
          userBioCallback.onSuccess(userBio)
          // The registration is removed only after a successful read, so later document changes
          // stop arriving; error and no-data events leave the listener registered.
          firestoreWrapper.registration?.remove()

        }
        return
      }
      1 -> {
        val viewEvent = result as ViewEvent?
        val firestoreDocumentRef = target as FirestoreDocumentRef
        val activeErrorListener = source as EventListener<Any>

        if (error != null) {
          activeErrorListener.onEvent(null  , error)
        } else {
          AppUtils.requireTrue(viewEvent != null, "Got event without value or error set")
          // A document query's view may hold at most one entry; more trips this check.
          AppUtils.requireTrue(viewEvent!!.documents.index.size() <= 1, "Too many documents returned on a document query")
          val document = firestoreDocumentRef.key
          val maybeDocument = viewEvent.documents.index.get(document)

          // When the key is absent from the view, a FirestoreDocument with null contents and no
          // pending writes is still sent, so the listener learns the document does not exist.
          val doc: FirestoreDocument =
            if (maybeDocument !== null) {
              // Pending writes means the document's key is among the view's locally mutated keys.
              val hasPendingWrites = viewEvent.mutatedKeys.keys.contains(maybeDocument.key)
              FirestoreDocument(
                firestoreDocumentRef.firestore,
                maybeDocument.key,
                maybeDocument,
                viewEvent.fromCache,
                hasPendingWrites
              )
            } else {
              FirestoreDocument(
                firestoreDocumentRef.firestore,
                document,
                null,
                viewEvent.fromCache,
                false
              )
            }

          activeErrorListener.onEvent(doc, null)
        }
        return
      }
      2 -> {
        val future = source as TaskCompletionSource<*>
        val querySnapshot = result as QueryResultSnapshot?
        val source = target as TaskCompletionSource<QueryResultSnapshot>

        if (error != null) {
          source.setException(error)
        } else {
          try {
            // Blocks until the task holding this listener's registration completes, then removes
            // it so the query answers once; a failed or interrupted wait is rethrown as an
            // AssertionError, with the thread's interrupt flag restored first.
            val registration = Tasks.await(future.task) as FirestoreRegistration
            registration.remove()
            val fromCache = querySnapshot!!.metadata.fromCache
            source.setResult(querySnapshot)
          } catch (execException: ExecutionException) {
            val assertionError = AssertionError(
              "INTERNAL ASSERTION FAILED: " + "Failed to register a listener for a query result"
            )
            assertionError.initCause(execException)
            throw assertionError
          } catch (interruptionException: InterruptedException) {
            Thread.currentThread().interrupt()
            val assertionError = AssertionError(
              "INTERNAL ASSERTION FAILED: " + "Failed to register a listener for a query result"
            )
            assertionError.initCause(interruptionException)
            throw assertionError
          }
        }

        return
      }
      else -> {
        val viewEvent = result as ViewEvent?
        val firestoreQueryRef = target as FirestoreQueryRef
        val activeListener = source as FirestoreCallback

        if (error != null) {
          activeListener.onEvent(null, error)
        } else {
          AppUtils.requireTrue(viewEvent != null, "Got event without value or error set")
          val firestore = firestoreQueryRef.firestore
          activeListener.onEvent(QueryResultSnapshot(firestoreQueryRef, viewEvent, firestore), null)
        }
      }
    }
  }
}
