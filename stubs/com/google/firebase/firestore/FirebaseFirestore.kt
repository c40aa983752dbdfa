// Stand-in for Cloud Firestore (a database server, not served here): documents live in memory,
// keyed by their path, for the calls the app makes (collection, document, whereEqualTo, get, set).
// The server's own data (pre_built_allies) is read at start from the folder of the system property
// firebase.firestore.dir, else stubs/firestore: each <collection>.json maps document ids to fields.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.squareup.moshi.Moshi
import java.io.File
import java.util.concurrent.ConcurrentSkipListMap

class FirebaseFirestore private constructor() {
    internal val documents = ConcurrentSkipListMap<String, Map<String, Any?>>()

    init {
        val json = Moshi.Builder().build().adapter(Map::class.java)
        File(System.getProperty("firebase.firestore.dir") ?: "stubs/firestore").listFiles { f -> f.name.endsWith(".json") }?.forEach { file ->
            for ((id, data) in json.fromJson(file.readText())!!) {
                @Suppress("UNCHECKED_CAST")
                documents["${file.name.removeSuffix(".json")}/$id"] = data as Map<String, Any?>
            }
        }
    }

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Pair<String, Any?>>,
) {
    fun whereEqualTo(field: String, value: Any?) = Query(firestore, path, filters + (field to value))

    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(firestore.documents.entries
        .filter { (key, data) -> key.substringBeforeLast('/') == path && filters.all { (f, v) -> data[f] == v } }
        .map { (key, data) -> DocumentSnapshot(DocumentReference(firestore, key), copyOf(data)) }))
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path, emptyList()) {
    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")

    /** A new document with a random 20-character id, as Firestore makes them. */
    fun document() = document((1..20).map { ID_CHARS.random() }.joinToString(""))

    private companion object {
        const val ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, private val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(this, firestore.documents[path]?.let(::copyOf)))

    // There is no cache here: every read is a server read.
    fun get(source: Source) = get()

    fun set(data: Map<String, Any?>): Task<Void> {
        firestore.documents[path] = copyOf(data)
        return Tasks.forResult(null)
    }
}

class DocumentSnapshot internal constructor(val reference: DocumentReference, val data: Map<String, Any?>?) {
    fun exists() = data != null
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>) : Iterable<DocumentSnapshot> {
    override fun iterator() = documents.iterator()
}

enum class Source { SERVER }

interface ListenerRegistration

/** Stored and read values are copies, as they are when they cross the network. */
@Suppress("UNCHECKED_CAST")
private fun copyOf(data: Map<String, Any?>) = copyValue(data) as Map<String, Any?>

private fun copyValue(value: Any?): Any? = when (value) {
    is Map<*, *> -> value.entries.associate { it.key as String to copyValue(it.value) }
    is List<*> -> value.map(::copyValue)
    else -> value
}
