package app.media

/** The account screen's status: "" at first, then "loading" and "success" around the sign-out. */
data class StatusHolder(val status: String)
