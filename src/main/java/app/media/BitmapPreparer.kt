package app.media

import android.graphics.Bitmap
import com.cysarex.assistant.tools.BitmapModel

/** Holds the image the user captured or picked last, until a question takes its id along. */
class BitmapPreparer {
    var bitmapModel: BitmapModel? = null

    /** Caches a new image under [imageId]; it replaces the last one. */
    fun put(imageId: String, bitmap: Bitmap) {
        // The new model starts with its flag false. Only one image is held, so a new one replaces
        // the last.
        bitmapModel = BitmapModel(imageId, bitmap, false)
    }
}
