/*
 * Opens the privacy policy web page by sending a view intent through the given context, packaged
 * as a no-argument function object so it can be passed wherever a () -> Unit click handler is
 * expected. The kind value picks a branch inside invoke, and any value other than 0 or 1 falls to
 * the else branch.
 */
package app.screens

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class PrivacyPolicyLink(
    val context: Context,
    val kind: Int,
) : Function0<Unit> {

    /**
     * Runs on the caller's thread and returns nothing; startActivity only hands the intent to the
     * system.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                // ActivityNotFoundException is thrown when no installed app can handle the view
                // intent, for example when no browser is present. Catching it keeps a tap from
                // crashing the app, and the trace is only printed.
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.app.example/terms/privacy-policy"),
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    exception.printStackTrace()
                }
            }
            1 -> {
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.app.example/terms/privacy-policy"),
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    exception.printStackTrace()
                }
            }
            else -> {
                // Any kind outside 0 and 1, including negative values, ends up here.
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://www.app.example/terms/privacy-policy"),
                        )
                    )
                } catch (exception: ActivityNotFoundException) {
                    exception.printStackTrace()
                }
            }
        }
    }
}
