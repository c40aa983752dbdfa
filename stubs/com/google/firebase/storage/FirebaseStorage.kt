// Stand-in for Cloud Storage for Firebase (a file server, not served here): it serves the files of
// a local folder, the system property firebase.storage.dir, else stubs/storage (the server's files:
// the allies' onboarding clips); a download URL is the file's own file:// URI.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException

class FirebaseStorage private constructor(private val root: File) {
    val reference: StorageReference get() = StorageReference(root, "")

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseStorage(
            File(System.getProperty("firebase.storage.dir") ?: "stubs/storage")
        )
    }
}

class StorageReference internal constructor(private val root: File, private val path: String) {
    fun child(pathString: String) = StorageReference(root, "$path/$pathString".trim('/'))

    fun listAll(): Task<ListResult> = Tasks.forResult(ListResult(
        File(root, path).listFiles()?.filter { it.isFile }?.sortedBy { it.name }?.map { child(it.name) }.orEmpty()
    ))

    val downloadUrl: Task<Uri>
        get() = File(root, path).let {
            if (it.isFile) Tasks.forResult(Uri.fromFile(it)) else Tasks.forException(FileNotFoundException("Object does not exist at location: $path"))
        }
}

class ListResult internal constructor(val items: List<StorageReference>)
