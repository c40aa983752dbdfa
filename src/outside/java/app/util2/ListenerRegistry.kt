/*
 * Gathers several unrelated services in one class, which implements many interfaces at once. It
 * picks subtitle parsers and cue-replacement behavior for the same eight MIME types, and builds
 * typefaces by family name or weight bucket. It also creates, configures and starts a MediaCodec,
 * then wraps it as a CodecAdapter. In mode 4 it turns a capture input into a processing packet
 * with crop, rotation and EXIF worked out. The mode field chosen at construction decides whether
 * apply does that work or returns its input unchanged, and the static helpers in the companion are
 * shared with the instance methods.
 */
package app.util2

import app.functions.FontFamilyName
import app.functions.FontFeatures
import app.functions.FontStyleCompat
import app.functions.TypefaceFactory

import app.callbacks.CallbackDispatcher
import app.camera.CaptureResult
import app.capture.CaptureInput
import app.clock.TimeSource
import app.codec.CodecAdapter
import app.codec.CodecAdapterFactory
import app.codec.CodecInfo
import app.codecconfig.ComponentContainer
import app.codecimpl.CodecBridge
import app.compose.ComposeHelpers
import app.data.IndexedFactory
import app.ally.UserBioDao
import app.exif.ExifReader
import app.extractor.ExtractorDataInput
import app.extractor.SeekTable
import app.extractor.StreamSeeker
import app.extractor.UnseekableTable
import app.gesture.GestureListener
import app.imageformat.ImageFormats
import app.imageinfo.CaptureResultImageInfo
import app.media.MediaFormatInfo
import app.model.StateHolder
import app.modelaccess.ValueExtractor
import app.platform.Platform
import app.processing.ProcessingPacket
import app.profile.InstallDiagnostics
import app.proto.NoiseFilterType
import app.quirks.DeviceQuirks
import app.resources.StringResources
import app.subtitle.ParserFactory
import app.subtitle.TextParser
import app.subtitle.dvb.DvbSubtitleParser
import app.subtitle.ssa.SsaSubtitleParser
import app.subtitle.subrip.SubripSubtitleParser
import app.subtitle.ttml.TtmlSubtitleParser
import app.subtitle.tx3g.Tx3gSubtitleParser
import app.support.ExifData
import app.support.TransformUtils
import app.support.TypefaceStyles
import app.timing.TimeMapper
import app.touch.TouchConfig
import app.transform.Transform
import app.ui.DecoratedContentRenderer

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Trace
import android.util.Log
import android.util.Size
import android.view.GestureDetector
import android.view.Surface
import android.view.ViewConfiguration

import androidx.camera.core.ImageCaptureException
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk

import com.google.protobuf.p1_2

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.Serializable
import java.nio.Buffer
import java.util.Arrays
import java.util.Objects

/**
 * mode is fixed at construction; apply only reacts to 4, and the secondary constructor always sets
 * 14.
 */
class ListenerRegistry(@JvmField val mode: Int) : TypefaceFactory, TimeMapper, ParserFactory, Transform,
    InstallDiagnostics, p1_2, CodecAdapterFactory, TimeSource, StreamSeeker, ValueExtractor {

    /**
     * Always yields mode 14, so apply passes objects through untouched for instances built this
     * way; the slop value and detector are created but not kept.
     */
    constructor(context: Context, config: TouchConfig) : this(14) {
        ViewConfiguration.get(context).scaledTouchSlop
        GestureDetector(context, GestureListener(this))
    }

    /**
     * Wall-clock milliseconds, so the value can jump if the system clock is changed.
     */
    override fun getTime(): Long {
        return System.currentTimeMillis();
    }

    companion object {
        @JvmStatic
        fun getScaleTable(): FloatArray {
            // Lazily creates a 91-entry zero-filled array and stores it in
            // DecoratedContentRenderer.scaleTable, so later calls return that same shared array
            // unless the static field is reset.
            var table = DecoratedContentRenderer.scaleTable
            if (table == null) {
                table = FloatArray(91)
                DecoratedContentRenderer.scaleTable = table
            }
            return table
        }

        // Piecewise-linear lookup of value in fromTable, mapped onto toTable; sign is preserved.
        @JvmStatic
        fun interpolate(value: Float, fromTable: FloatArray, toTable: FloatArray): Float {
            // fromTable must be non-empty and sorted ascending for binarySearch, and toTable at
            // least as long; an empty fromTable ends in an index out of bounds below.
            val abs = Math.abs(value)
            val signum = Math.signum(value)
            val index = Arrays.binarySearch(fromTable, abs)
            val result: Float
            if (index >= 0) {
                result = signum * toTable[index]
            } else {
                // binarySearch returns -(insertion point) - 1 on a miss, so upper is the first
                // entry larger than abs; e.g. abs 3 in [1, 2, 4] gives index -3, upper 2, lower 1.
                val upper = -(index + 1)
                val lower = upper - 1
                // Past the last entry, extrapolates along the line through the origin and the last
                // pair; e.g. [1, 2, 4] to [10, 20, 40] with value 8 gives 40 / 4 * 8 = 80, and the
                // sign comes from value itself.
                if (lower >= fromTable.size - 1) {
                    val lastFrom = fromTable[fromTable.size - 1]
                    val lastTo = toTable[fromTable.size - 1]
                    result = if (lastFrom != 0.0f) lastTo / lastFrom * value else 0.0f
                } else {
                    val startFrom: Float
                    val endFrom: Float
                    val startTo: Float
                    val endTo: Float
                    // Below the first entry, interpolates from the origin (0, 0); e.g. 0.5 against
                    // first pair (1, 10) gives 5.
                    if (lower == -1) {
                        endFrom = fromTable[0]
                        endTo = toTable[0]
                        startFrom = 0.0f
                        startTo = 0.0f
                    } else {
                        startFrom = fromTable[lower]
                        endFrom = fromTable[upper]
                        startTo = toTable[lower]
                        endTo = toTable[upper]
                    }
                    // The fraction is clamped to 0..1 and forced to 0 for equal endpoints, so
                    // duplicate table entries cannot divide by zero; e.g. -3 between (2, 20) and
                    // (4, 40) gives -(20 * 0.5 + 20) = -30.
                    result = signum * ((endTo - startTo) * Math.max(0.0f, Math.min(1.0f,
                        if (startFrom == endFrom) 0.0f else (abs - startFrom) / (endFrom - startFrom))) + startTo)
                }
            }
            return result
        }

        @JvmStatic
        fun createTypeface(familyName: String?, fontWeight: FontFeatures, style: Int): Typeface? {
            // Three cases: no style, default weight and a null or empty name give
            // Typeface.DEFAULT; a non-empty name is created with the mapped style; otherwise the
            // default family is used with that style.
            return if (FontStyleCompat.areEqual(style, 0) && fontWeight == FontFeatures.DEFAULT && (familyName == null || familyName.length == 0)) Typeface.DEFAULT else if (familyName != null && familyName.length != 0) Typeface.create(familyName, TypefaceStyles.toTypefaceStyle(style, fontWeight)) else Typeface.defaultFromStyle(TypefaceStyles.toTypefaceStyle(style, fontWeight))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(param: ComponentContainer): MediaCodec {
            // codecInfo must be a CodecInfo or the cast fails; the trace section only covers the
            // creation of the codec by name.
            val str = (param.codecInfo as CodecInfo).name;
            Trace.beginSection("createCodec:$str");
            val codec = MediaCodec.createByCodecName(str);
            Trace.endSection();
            return codec;
        }
    }

    /**
     * Seeking is a no-op and map returns its input, so times pass through unchanged.
     */
    override fun startSeek(l: Long) {}

    override fun map(l: Long): Long {
        return l
    }

    override fun b(value: Any?): Any? {
        // value must be an Int, or the cast fails; 0 and 1 map to their filter types, and every
        // other number falls through null to UNRECOGNIZED, e.g. 2 gives UNRECOGNIZED.
        return when (value as Int) {
            0 -> NoiseFilterType.NONE
            1 -> NoiseFilterType.KRISP_ENABLED
            else -> null
        } ?: NoiseFilterType.UNRECOGNIZED
    }

    override fun read(input: ExtractorDataInput): Long {
        // Always reports -1 and reads nothing from the input.
        return -1L;
    }

    override fun createSeekTable(): SeekTable {
        // Every call returns a fresh table that cannot seek, built with the same fixed constant.
        return UnseekableTable(-9223372036854775807L);
    }

    override fun getCueReplacementBehavior(format: MediaFormatInfo): Int {
        // Covers exactly the eight types accepted by supportsFormat, so callers should check that
        // first; a null or other MIME type throws IllegalArgumentException.
        return when (format.sampleMimeType) {
            "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> 2
            "text/vtt" -> 1
            "application/x-quicktime-tx3g" -> {
                2
            }
            "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> 1
            else -> throw IllegalArgumentException(ComposeHelpers.concat("Unsupported MIME type: ", format.sampleMimeType))
        }
    }

    override fun supportsFormat(format: MediaFormatInfo): Boolean {
        val string = format.sampleMimeType;
        // Objects.equals makes a null MIME type simply unsupported rather than throwing.
        return Objects.equals(string, "text/x-ssa") || Objects.equals(string, "text/vtt") || Objects.equals(string, "application/x-mp4-vtt") || Objects.equals(string, "application/x-subrip") || Objects.equals(string, "application/x-quicktime-tx3g") || Objects.equals(string, "application/pgs") || Objects.equals(string, "application/dvbsubs") || Objects.equals(string, "application/ttml+xml")
    }

    override fun createDefault(style: Int, fontWeight: FontFeatures): Typeface? {
        // Delegates with a null family, so only the style and weight choose between DEFAULT and
        // defaultFromStyle.
        return createTypeface(null, fontWeight, style)
    }

    // Picks a sans-serif variant by weight bucket, falling back to plain sans-serif
    // when the variant resolves to a default typeface.
    override fun createNamed(name: FontFamilyName, fontWeight: FontFeatures, style: Int): Typeface? {
        // Integer division buckets the weight, e.g. 350 gives 3 (light), 500 gives 5 (medium) and
        // 1100 gives 11 (plain sans-serif).
        val bucket = fontWeight.weight / 100
        val familyName = when {
            bucket >= 0 && bucket < 2 -> "sans-serif-thin"
            2 <= bucket && bucket < 4 -> "sans-serif-light"
            bucket == 4 -> "sans-serif"
            bucket == 5 -> "sans-serif-medium"
            6 <= bucket && bucket < 8 -> "sans-serif"
            8 <= bucket && bucket < 11 -> "sans-serif-black"
            else -> "sans-serif"
        }
        var typeface: Typeface? = null
        if (familyName.length != 0) {
            val candidate = createTypeface(familyName, fontWeight, style)
            // A candidate equal to the default typeface in that style, or to the nameless result,
            // is rejected, since the named family then produced nothing distinct.
            if (candidate != Typeface.create(Typeface.DEFAULT, TypefaceStyles.toTypefaceStyle(style, fontWeight))
                && candidate != createTypeface(null, fontWeight, style)) {
                typeface = candidate
            }
        }
        // With the candidate rejected, plain sans-serif is built with the same weight and style.
        return typeface ?: createTypeface("sans-serif", fontWeight, style)
    }

    override fun create(format: MediaFormatInfo): TextParser {
        // Each supported MIME type gets a new parser per call; the list and the error message
        // match getCueReplacementBehavior.
        return when (format.sampleMimeType) {
            "application/dvbsubs" -> DvbSubtitleParser(format.initializationData)
            "application/pgs" -> IndexedFactory(2)
            "application/x-mp4-vtt" -> android.javax.sip.j_2(11)
            "text/vtt" -> CodecBridge(2, 0.toByte())
            "application/x-quicktime-tx3g" -> Tx3gSubtitleParser(format.initializationData)
            "text/x-ssa" -> SsaSubtitleParser(format.initializationData)
            "application/x-subrip" -> SubripSubtitleParser()
            "application/ttml+xml" -> TtmlSubtitleParser()
            else -> throw IllegalArgumentException(ComposeHelpers.concat("Unsupported MIME type: ", format.sampleMimeType))
        }
    }

    override fun onResult(extra: Serializable?, result: Int) {
        val tag = "ProfileInstaller";
        // Every result code is only logged; codes 6 to 8 go out as errors with extra attached, and
        // any other code logs an empty message at debug level.
        when (result) {
            1 -> {
                android.util.Log.d(tag, "RESULT_INSTALL_SUCCESS");
            }
            2 -> {
                android.util.Log.d(tag, "RESULT_ALREADY_INSTALLED");
            }
            3 -> {
                android.util.Log.d(tag, "RESULT_UNSUPPORTED_ART_VERSION");
            }
            4 -> {
                android.util.Log.d(tag, "RESULT_NOT_WRITABLE");
            }
            5 -> {
                android.util.Log.d(tag, "RESULT_DESIRED_FORMAT_UNSUPPORTED");
            }
            6 -> {
                // extra must be a Throwable or null here, or the cast fails.
                android.util.Log.e(tag, "RESULT_BASELINE_PROFILE_NOT_FOUND", extra as Throwable?);
            }
            7 -> {
                android.util.Log.e(tag, "RESULT_IO_EXCEPTION", extra as Throwable?);
            }
            8 -> {
                android.util.Log.e(tag, "RESULT_PARSE_EXCEPTION", extra as Throwable?);
            }
            10 -> {
                android.util.Log.d(tag, "RESULT_INSTALL_SKIP_FILE_SUCCESS");
            }
            11 -> {
                android.util.Log.d(tag, "RESULT_DELETE_SKIP_FILE_SUCCESS");
            }
            else -> {
                android.util.Log.d(tag, "");
            }
        }
    }

    override fun onDiagnostic() {
        // Logs one fixed message and takes no input.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    override fun extract(container: StateHolder): Any? {
        // Returns the holder's state with no conversion.
        return container.state
    }

    @Throws(IOException::class)
    override fun createAdapter(param: ComponentContainer): CodecAdapter {
        // Held outside the try so the catch blocks can release a codec that was created but failed
        // later.
        var codec: MediaCodec? = null;
        try {
            codec = createCodec(param);
            Trace.beginSection("configureCodec");
            val surface = (param.surface as Surface?);
            // 8: configure with a detached surface when no output surface is given
            val flags = if (surface == null && (param.codecInfo as CodecInfo).detachedSurfaceSupported && Platform.SDK_INT >= 35) 8 else 0;
            codec.configure(param.mediaFormat as MediaFormat?, surface, param.crypto as MediaCrypto?, flags);
            Trace.endSection();
            Trace.beginSection("startCodec");
            // The order is create, configure, then start; start must come after configure for
            // MediaCodec.
            codec.start();
            Trace.endSection();
            // On success ownership of the started codec passes to the bridge, so nothing here
            // releases it.
            return CodecBridge(codec, param.loudnessController as UserBioDao?);
        } catch (exception: RuntimeException) {
            // If creation itself failed, codec is still null and the exception is simply rethrown.
            if (codec != null) {
                codec.release();
            }
            throw exception;
        } catch (exception: IOException) {
            if (codec != null) {
                codec!!.release();
            }
            throw exception;
        }
    }

    override fun apply(obj: Any?): Any? {
        // Only mode 4 does work; every other mode returns obj unchanged.
        when (mode) {
            4 -> {
                val input = obj as CaptureInput
                val image = input.image
                val request = input.request
                // For JPEG the first plane holds the encoded file, so EXIF is parsed from all its
                // bytes; other formats get null EXIF.
                val exif: ExifData? = if (ImageFormats.isJpeg(image.getFormat())) {
                    try {
                        val buffer = image.getPlanes()[0].getBuffer()
                        (buffer as Buffer).rewind()
                        // Rewinding first means the copy starts at byte 0 even if the buffer was
                        // read before.
                        val bytes = ByteArray(buffer.capacity())
                        buffer.get(bytes)
                        val stream = ByteArrayInputStream(bytes)
                        val data = ExifData(ExifReader(stream))
                        (image.getPlanes()[0].getBuffer() as Buffer).rewind()
                        data
                    } catch (exception: IOException) {
                        // I/O failures during parsing surface as ImageCaptureException, keeping
                        // the original as the cause.
                        throw ImageCaptureException("Failed to extract EXIF data.", exception);
                    }
                } else {
                    null
                }

                // With the quirk present, even JPEG skips the EXIF correction and falls through to
                // the request values below.
                if (DeviceQuirks.QUIRKS.get(ImageCaptureRotationOptionQuirk::class.java) != null) {
                    // Rotation option quirk: keep the request's crop and rotation as they are.
                } else if (ImageFormats.isJpeg(image.getFormat())) {
                    StringResources.checkNotNull(exif, "JPEG image must have exif.");
                    val fromImageSize = Size(image.getWidth(), image.getHeight());
                    // Rotation still owed after the rotation already recorded in EXIF; e.g.
                    // request 90 and EXIF 0 give 90, so a 4000x3000 image gets a 3000x4000 crop
                    // size.
                    val relativeRotation: Int = request.rotationDegrees - exif!!.getRotation();

                    // Width and height swap for 90/270 degree rotations
                    val cropSize = if (TransformUtils.is90or270(TransformUtils.within360(relativeRotation))) {
                        Size(fromImageSize.getHeight(), fromImageSize.getWidth());
                    } else {
                        fromImageSize;
                    }
                    // Maps the full image rectangle, rotated by relativeRotation, onto the crop
                    // size, so the request's crop rectangle can be moved into the rotated space.
                    val matrix = TransformUtils.getRectToRect(
                        RectF(0.0f, 0.0f, fromImageSize.getWidth().toFloat(), fromImageSize.getHeight().toFloat()),
                        RectF(0.0f, 0.0f, cropSize.getWidth().toFloat(), cropSize.getHeight().toFloat()),
                        relativeRotation, false)
                    val cropRectF = RectF(request.cropRect)
                    matrix.mapRect(cropRectF)
                    // Rotation can swap left with right or top with bottom, so the rectangle is
                    // sorted before rounding.
                    cropRectF.sort()
                    val cropRect = Rect()
                    cropRectF.round(cropRect)
                    val exifRotation = exif.getRotation()
                    val transform = Matrix(request.sensorToBufferTransform)
                    // postConcat applies the sensor-to-buffer transform first and the rotation
                    // matrix after it.
                    transform.postConcat(matrix)
                    // Uses the capture result from the image info when one is there, otherwise
                    // CallbackDispatcher(6).
                    val captureResult: CaptureResult = if (image.getImageInfo() is CaptureResultImageInfo) (image.getImageInfo() as CaptureResultImageInfo).captureResult else CallbackDispatcher(6)
                    image.getFormat()
                    return ProcessingPacket(image, exif, image.getFormat(), cropSize, cropRect, exifRotation, transform, captureResult)
                }

                // Path for non-JPEG images and for the quirk: crop, rotation and transform come
                // straight from the request, and the size is the image's own.
                val cropRect = request.cropRect
                val captureResult: CaptureResult = if (image.getImageInfo() is CaptureResultImageInfo) (image.getImageInfo() as CaptureResultImageInfo).captureResult else CallbackDispatcher(6)
                val rotation = request.rotationDegrees
                val transform = request.sensorToBufferTransform
                val size = Size(image.getWidth(), image.getHeight())
                if (ImageFormats.isJpeg(image.getFormat())) {
                    // Under the quirk a JPEG still needs its EXIF; a null here fails the check.
                    StringResources.checkNotNull(exif, "JPEG image must have Exif.");
                }
                return ProcessingPacket(image, exif, image.getFormat(), size, cropRect, rotation, transform, captureResult)
            }
            else -> {
                return obj;
            }
        }
    }

    fun mapCode(code: Int): Int {
        // Only 7 maps to 6; every other code, negatives included, maps to 3.
        return if (code != 7) {
            3
        } else {
            6
        }
    }
}
