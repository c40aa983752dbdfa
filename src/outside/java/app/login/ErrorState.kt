package app.login

data class ErrorState(val message: String?) : NonEmptyChecks() {
    /**
     * The text reads "Error" instead of the class name, and a null message prints as "null".
     */
    override fun toString() = "Error(message=$message)"
}
