package app.version

class Version(vararg numbers: Int) : BaseVersion(*numbers) {
    companion object {
        /**
         * Built when the companion first loads, before its init block runs.
         */
        val CURRENT = Version(1, 0, 7)

        init {
            // An empty version is built here and not kept.
            Version()
        }
    }
}
