package app.media

import com.cysarex.assistant.tools.BitmapModel

/** Holds the image the user captured last, until a question takes its id along. */
class BitmapPreparer {
    var bitmapModel: BitmapModel? = null
}
