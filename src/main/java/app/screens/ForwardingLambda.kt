/*
 * Adapts a one-argument callback. Kinds 0 and 1 cast the input to a String or a nullable Uri and
 * pass it through, while every other kind sends TakePhoto.
 */
package app.screens

import android.net.Uri
import app.media.ImageSourceOption

/** Passes its input, or the take-photo option, on to [delegate]; [kind] selects the form. */
class ForwardingLambda(@JvmField val delegate: (Any?) -> Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                delegate(input as String)
                Unit
            }
            1 -> {
                delegate(input as Uri?)
                Unit
            }
            2 -> {
                // Kind 2 and every other kind only check the input's type and then discard it, so
                // any ImageSourceOption still yields TakePhoto.
                input as ImageSourceOption
                delegate(ImageSourceOption.TakePhoto)
                Unit
            }
            else -> {
                input as ImageSourceOption
                delegate(ImageSourceOption.TakePhoto)
                Unit
            }
        }
    }
}
