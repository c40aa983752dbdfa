/*
 * Builds ten-character strings drawn at random from ASCII letters and digits.
 */
package app.util2

object RandomStringGenerator {
    @JvmField
    val ALPHANUMERIC = ('a'..'z') + ('A'..'Z') + ('0'..'9')

    fun generateRandomString(): String = buildString {
        repeat(10) {
            append(ALPHANUMERIC.random())
        }
    }
}
