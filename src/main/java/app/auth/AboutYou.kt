/*
 * Holds four optional profile text fields; toString prints each by name, nulls included.
 */
package app.auth

data class AboutYou(
  val dislikes: String?,
  val likes: String?,
  val name: String?,
  val otherInfo: String?,
) {
  override fun toString(): String {
    return "AboutYou(dislikes=$dislikes, likes=$likes, name=$name, otherInfo=$otherInfo)"
  }
}
