package app.installation

/** Firebase Installation IDs and Auth tokens */
data class FirebaseInstallationId(val fid: String?, val authToken: String?)
