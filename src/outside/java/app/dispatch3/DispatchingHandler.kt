/*
 * Implements many callback interfaces on one class so that a single object type can be registered
 * wherever any of them is expected. The constructor's kind value chooses the branch inside
 * createServices, apply, provideComponent and invoke, and the other overrides ignore it. The
 * largest part is apply: kind 6 turns a SubtitleCue into a Bundle and kind 5 rebuilds a
 * SubtitleCue from such a Bundle, using the same keys and span type codes. Other branches build
 * container extractor arrays, read transport contexts from SQLite, turn a failed Task into a
 * Firestore exception, or create a shared VersionRegistry. The only state shared across calls is
 * the static VersionRegistry.instance, set the first time provideComponent runs a non-13 kind.
 */
package app.dispatch3

import callbacks.Callback2

import camera.CameraOptions
import camera.OutputSurfaceRequest
import camera.SurfaceSupplier

import captions.AnnotationTextSpan
import captions.EmphasisMarkSpan
import captions.SpanBundles
import captions.SpeakerSpan
import captions.SubtitleCue
import captions.UprightTextSpan

import collections.ArraySeq
import collections.Seqs

import components.ComponentFactory
import components.QualifiedType

import container.BoxExtractor

import cues.ParserFactories
import cues.TimedCues

import db.ExecutorUtil

import di.ComponentLookup

import errors.ErrorCode

import extractor.ContainerExtractor
import extractor.ExtractorFactory

import failure.FailureHandler

import fallback.FallbackExtractor

import formats.FrameExtractor
import formats.HeaderExtractor
import formats.PacketExtractor
import formats.StreamExtractor
import formats.SyncExtractor

import logging.AppLog

import mapping.Mapper

import mediautil.Checks
import mediautil.ListenerEvent
import mediautil.SourceInfo
import mediautil.TimestampOffset

import player.NamedValue
import player.PlayerListener

import priority.PriorityCodes

import registrar.Registration
import registrar.RegistrationFactory
import registrar.Registrations

import registry.RegistryEntry

import remote.StatusErrors

import storage.StoreFunction

import surfaces.SurfaceReleaser

import transport.TransportTarget

import versions.VersionEntry
import versions.VersionPublisher
import versions.VersionRegistry

import work.PendingAction

import wrapping.SourceWrapper

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.util.Base64
import android.view.Surface

import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoTimeoutException

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.installations.FirebaseInstallationsRegistrar

import io.grpc.StatusException
import io.grpc.StatusRuntimeException

import java.io.ByteArrayOutputStream
import java.util.Objects

import okhttp3.logging.HttpLoggingInterceptor

/**
 * kind is fixed at construction and never changes, so each instance always takes the same branch
 * in every method that switches on it; a kind that a method does not list falls into that method's
 * else branch where one exists.
 */
class DispatchingHandler(@JvmField val kind: Int) : Mapper, ExtractorFactory, RegistrationFactory, Callback2,
    OnSuccessListener<Any?>, Continuation<Any?, Any?>, FailureHandler, SurfaceSupplier, ComponentFactory,
    HttpLoggingInterceptor.Logger, StoreFunction, ListenerEvent {

    /**
     * Builds a new one-element array on every call, so callers never share extractor instances;
     * any kind other than 1, 3, 19, 20, 21, 22 or 23 gets a FallbackExtractor.
     */
    override fun createServices(): Array<ContainerExtractor> {
        // The same ParserFactories.DEFAULT instance is passed to both the kind 1 and the kind 23
        // extractors.
        val lazySingleton = ParserFactories.DEFAULT
        return when (kind) {
            // Kind 1 wraps the default parser factories in a FlaggedExtractor with the flag value
            // 16.
            1 -> arrayOf<ContainerExtractor>(FlaggedExtractor(lazySingleton, 16))
            3 -> arrayOf<ContainerExtractor>(
                BoxExtractor(),
            )
            19 -> arrayOf<ContainerExtractor>(
                FrameExtractor(),
            )
            20 -> arrayOf<ContainerExtractor>(
                HeaderExtractor(),
            )
            21 -> arrayOf<ContainerExtractor>(
                SyncExtractor(),
            )
            22 -> arrayOf<ContainerExtractor>(
                PacketExtractor(),
            )
            // Kind 23 builds a StreamExtractor with a zero timestamp offset and a reader factory
            // made from the empty ArraySeq and 12.
            23 -> {
                val timestampOffset = TimestampOffset(0L)
                val emptySeq = Seqs.EMPTY_SEQ
                val empty = ArraySeq.EMPTY
                val readerFactory = android.javax.sip.j_2(empty, 12)
                arrayOf<ContainerExtractor>(
                    StreamExtractor(
                        1,
                        lazySingleton,
                        timestampOffset,
                        readerFactory,
                    ),
                )
            }
            else -> arrayOf<ContainerExtractor>(
                FallbackExtractor(),
            )
        }
    }

    /**
     * The cast in each branch fixes the argument type for that kind; a wrong type throws
     * ClassCastException before any work is done, and kinds 5, 6, 7, 9 and 25 cast to non-null
     * types, so null input throws there too.
     */
    override fun apply(arg: Any?): Any? {
        when (kind) {
            // Kind 0 only narrows the type and returns the same object, including null.
            0 -> {
                return arg as Payload?
            }
            4 -> {
                val nodes = arg as List<*>?
                val preset = CameraOptions.PRESET
                return null
            }
            // Decodes a bundle written by kind 6 back into a SubtitleCue; every field whose key is
            // missing gets a fixed default instead of failing.
            5 -> {
                val bundle = arg as Bundle
                var spannedString: CharSequence? = null
                val text = bundle.getCharSequence(SubtitleCue.KEY_TEXT)
                // With no text the cue text stays null and any span list in the bundle is ignored.
                if (text != null) {
                    spannedString = text
                    val spanInfos =
                        bundle.getParcelableArrayList<Bundle>(
                            SubtitleCue.KEY_SPANS,
                        )
                    // Without a span list the plain CharSequence is kept as is; with one, spans
                    // are applied to a SpannableString copy of the text.
                    if (spanInfos != null) {
                        val spannableString = SpannableString.valueOf(text)
                        for (i in spanInfos) {
                            val start = i.getInt(SpanBundles.KEY_START)
                            val end = i.getInt(SpanBundles.KEY_END)
                            val flags = i.getInt(SpanBundles.KEY_FLAGS)
                            // Defaulting to -1 means a span bundle without a type key matches no
                            // branch below and is silently skipped.
                            val type = i.getInt(SpanBundles.KEY_TYPE, -1)
                            // Only span types 1, 2 and 4 carry parameters.
                            val spanBundle = i.getBundle(SpanBundles.KEY_PARAMS)
                            // Type codes match those written by kind 6: 1 annotation, 2 emphasis
                            // mark, 3 upright, 4 speaker. Types 1, 2 and 4 require a params bundle
                            // and throw NullPointerException without one; for example a span
                            // {start 0, end 5, flags f, type 3} puts an UprightTextSpan on
                            // characters 0 to 5 with flags f and needs no params.
                            when (type) {
                                1 -> {
                                    val family =
                                        Objects.requireNonNull(
                                            spanBundle!!.getString(
                                                AnnotationTextSpan.KEY_TEXT,
                                            ),
                                        )
                                    val textSize =
                                        spanBundle.getInt(
                                            AnnotationTextSpan.KEY_POSITION,
                                        )
                                    spannableString.setSpan(
                                        AnnotationTextSpan(family, textSize),
                                        start,
                                        end,
                                        flags,
                                    )
                                }
                                2 -> {
                                    val relativeSizeSpan = EmphasisMarkSpan(
                                        spanBundle!!.getInt(EmphasisMarkSpan.KEY_SHAPE),
                                        spanBundle.getInt(EmphasisMarkSpan.KEY_FILL),
                                        spanBundle.getInt(EmphasisMarkSpan.KEY_POSITION),
                                    )
                                    spannableString.setSpan(
                                        relativeSizeSpan,
                                        start,
                                        end,
                                        flags,
                                    )
                                }
                                // Upright spans carry no parameters, so nothing is read from the
                                // params bundle.
                                3 -> spannableString.setSpan(
                                    UprightTextSpan(),
                                    start,
                                    end,
                                    flags,
                                )
                                4 -> {
                                    val string = spanBundle!!.getString(SpeakerSpan.KEY_NAME)!!
                                    spannableString.setSpan(
                                        SpeakerSpan(string),
                                        start,
                                        end,
                                        flags,
                                    )
                                }
                            }
                        }
                        // The spannable copy replaces the plain text only after every span entry
                        // has been processed.
                        spannedString = spannableString
                    }
                }
                val textAlignment = bundle.getSerializable(SubtitleCue.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
                val multiRowAlignment = bundle.getSerializable(SubtitleCue.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
                var bitmap = bundle.getParcelable<Bitmap>(SubtitleCue.KEY_BITMAP)
                // A Bitmap stored directly wins; otherwise PNG bytes, as kind 6 writes them, are
                // decoded. If neither key exists, or decodeByteArray returns null for bytes it
                // cannot decode, the cue has no bitmap.
                if (bitmap == null) {
                    val bitmapBytes = bundle.getByteArray(SubtitleCue.KEY_BITMAP_BYTES)
                    if (bitmapBytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.size)
                    }
                }
                val line: Float
                val lineMode: Int
                // line and lineMode are read only as a pair: with KEY_LINE 0.5 but no
                // KEY_LINE_MODE, line becomes -3.4028235E38f and lineMode Int.MIN_VALUE, and the
                // 0.5 is discarded.
                if (bundle.containsKey(SubtitleCue.KEY_LINE) &&
                    bundle.containsKey(
                        SubtitleCue.KEY_LINE_MODE,
                    )
                ) {
                    line = bundle.getFloat(SubtitleCue.KEY_LINE)
                    lineMode = bundle.getInt(SubtitleCue.KEY_LINE_MODE)
                } else {
                    // Missing float fields default to -3.4028235E38f, the negative of
                    // Float.MAX_VALUE, and missing int fields to Int.MIN_VALUE, in this and the
                    // following fields.
                    line = -3.4028235E38f
                    lineMode = Int.MIN_VALUE
                }
                val lineType =
                    if (bundle.containsKey(SubtitleCue.KEY_LINE_TYPE)) {
                        bundle.getInt(
                            SubtitleCue.KEY_LINE_TYPE,
                        )
                    } else {
                        Int.MIN_VALUE
                    }
                val lineAnchor =
                    if (bundle.containsKey(
                            SubtitleCue.KEY_LINE_ANCHOR,
                        )
                    ) {
                        bundle.getFloat(SubtitleCue.KEY_LINE_ANCHOR)
                    } else {
                        -3.4028235E38f
                    }
                val position =
                    if (bundle.containsKey(SubtitleCue.KEY_POSITION)) {
                        bundle.getInt(
                            SubtitleCue.KEY_POSITION,
                        )
                    } else {
                        Int.MIN_VALUE
                    }
                val positionAnchor: Float
                val positionMode: Int
                // As with line, the anchor and mode are taken only when both keys exist; one
                // without the other gives both defaults.
                if (bundle.containsKey(SubtitleCue.KEY_POSITION_ANCHOR) &&
                    bundle.containsKey(
                        SubtitleCue.KEY_POSITION_MODE,
                    )
                ) {
                    positionAnchor = bundle.getFloat(SubtitleCue.KEY_POSITION_ANCHOR)
                    positionMode = bundle.getInt(SubtitleCue.KEY_POSITION_MODE)
                } else {
                    positionAnchor = -3.4028235E38f
                    positionMode = Int.MIN_VALUE
                }
                val textSize =
                    if (bundle.containsKey(
                            SubtitleCue.KEY_TEXT_SIZE,
                        )
                    ) {
                        bundle.getFloat(SubtitleCue.KEY_TEXT_SIZE)
                    } else {
                        -3.4028235E38f
                    }
                val textSizeType =
                    if (bundle.containsKey(
                            SubtitleCue.KEY_TEXT_SIZE_TYPE,
                        )
                    ) {
                        bundle.getFloat(SubtitleCue.KEY_TEXT_SIZE_TYPE)
                    } else {
                        -3.4028235E38f
                    }
                // The window color keeps its default unless the key is present, and windowColorSet
                // records whether it was read from the bundle.
                var windowColor = -16777216
                var windowColorSet = false
                if (bundle.containsKey(
                        SubtitleCue.KEY_WINDOW_COLOR,
                    )
                ) {
                    windowColor = bundle.getInt(SubtitleCue.KEY_WINDOW_COLOR)
                    windowColorSet = true
                }
                val verticalType =
                    bundle.getBoolean(
                        SubtitleCue.KEY_WINDOW_COLOR_SET,
                        false,
                    )
                        .takeIf {
                                it
                            } != null &&
                        windowColorSet
                val shearDegrees =
                    if (bundle.containsKey(
                            SubtitleCue.KEY_SHEAR_DEGREES,
                        )
                    ) {
                        bundle.getInt(SubtitleCue.KEY_SHEAR_DEGREES)
                    } else {
                        Int.MIN_VALUE
                    }
                // Unlike the other floats, a missing size defaults to 0.0f rather than
                // -3.4028235E38f.
                val size =
                    if (bundle.containsKey(SubtitleCue.KEY_SIZE)) {
                        bundle.getFloat(
                            SubtitleCue.KEY_SIZE,
                        )
                    } else {
                        0.0f
                    }

                // Arguments are positional, so their order must match the SubtitleCue constructor
                // parameter order exactly.
                return SubtitleCue(
                    spannedString,
                    textAlignment,
                    multiRowAlignment,
                    bitmap,
                    line,
                    lineMode,
                    lineType,
                    lineAnchor,
                    position,
                    positionMode,
                    positionAnchor,
                    textSize,
                    textSizeType,
                    verticalType,
                    windowColor,
                    shearDegrees,
                    size,
                )
            }
            // Encodes a SubtitleCue into a Bundle that kind 5 can decode; the bundle stores spans
            // as nested bundles and the bitmap as PNG bytes.
            6 -> {
                val cue = arg as SubtitleCue
                val bundle = Bundle()
                cue.text?.let { text ->
                    bundle.putCharSequence(SubtitleCue.KEY_TEXT, text)
                    // Spans are only collected when the text is Spanned; a plain CharSequence is
                    // stored without any span list.
                    if (text is Spanned) {
                        val startKey = SpanBundles.KEY_START
                        val spanInfos = ArrayList<Bundle>()
                        // Spans are gathered by class in the fixed order annotation, emphasis
                        // mark, upright, speaker, each tagged with the type code kind 5 expects;
                        // SpanBundles.bundleSpan receives the text, the span, the code and the
                        // params bundle (null for upright spans).
                        for (span in text.getSpans(
                            0,
                            text.length,
                            AnnotationTextSpan::class.java,
                        )) {
                            val fontSpan = Bundle()
                            fontSpan.putString(
                                AnnotationTextSpan.KEY_TEXT,
                                span.text,
                            )
                            fontSpan.putInt(
                                AnnotationTextSpan.KEY_POSITION,
                                span.position,
                            )
                            spanInfos.add(SpanBundles.bundleSpan(text, span, 1, fontSpan))
                        }
                        for (span in text.getSpans(
                            0,
                            text.length,
                            EmphasisMarkSpan::class.java,
                        )) {
                            val relativeSizeSpan = Bundle()
                            relativeSizeSpan.putInt(
                                EmphasisMarkSpan.KEY_SHAPE,
                                span.shape,
                            )
                            relativeSizeSpan.putInt(
                                EmphasisMarkSpan.KEY_FILL,
                                span.fill,
                            )
                            relativeSizeSpan.putInt(
                                EmphasisMarkSpan.KEY_POSITION,
                                span.position,
                            )
                            spanInfos.add(SpanBundles.bundleSpan(text, span, 2, relativeSizeSpan))
                        }
                        for (span in text.getSpans(
                            0,
                            text.length,
                            UprightTextSpan::class.java,
                        )) {
                            spanInfos.add(SpanBundles.bundleSpan(text, span, 3, null))
                        }
                        for (span in text.getSpans(
                            0,
                            text.length,
                            SpeakerSpan::class.java,
                        )) {
                            val underlineSpan = Bundle()
                            underlineSpan.putString(
                                SpeakerSpan.KEY_NAME,
                                span.name,
                            )
                            spanInfos.add(SpanBundles.bundleSpan(text, span, 4, underlineSpan))
                        }
                        // The span list key is written only when at least one span was found, so a
                        // Spanned text with no known spans decodes as plain text.
                        if (!spanInfos.isEmpty()) {
                            bundle.putParcelableArrayList(
                                SubtitleCue.KEY_SPANS,
                                spanInfos,
                            )
                        }
                    }
                }
                // All scalar fields are written unconditionally, so a bundle made here always has
                // every key and kind 5 never falls back to defaults for it; defaults only apply to
                // bundles built elsewhere.
                bundle.putSerializable(
                    SubtitleCue.KEY_TEXT_ALIGNMENT,
                    cue.textAlignment,
                )
                bundle.putSerializable(
                    SubtitleCue.KEY_MULTI_ROW_ALIGNMENT,
                    cue.multiRowAlignment,
                )
                bundle.putFloat(
                    SubtitleCue.KEY_LINE,
                    cue.line,
                )
                bundle.putInt(
                    SubtitleCue.KEY_LINE_MODE,
                    cue.lineMode,
                )
                bundle.putInt(
                    SubtitleCue.KEY_LINE_TYPE,
                    cue.lineType,
                )
                bundle.putFloat(
                    SubtitleCue.KEY_LINE_ANCHOR,
                    cue.lineAnchor,
                )
                bundle.putInt(
                    SubtitleCue.KEY_POSITION,
                    cue.position,
                )
                bundle.putInt(
                    SubtitleCue.KEY_POSITION_MODE,
                    cue.positionMode,
                )
                bundle.putFloat(
                    SubtitleCue.KEY_POSITION_ANCHOR,
                    cue.positionAnchor,
                )
                bundle.putFloat(
                    SubtitleCue.KEY_TEXT_SIZE,
                    cue.textSize,
                )
                bundle.putFloat(
                    SubtitleCue.KEY_TEXT_SIZE_TYPE,
                    cue.textSizeType,
                )
                bundle.putBoolean(
                    SubtitleCue.KEY_WINDOW_COLOR_SET,
                    cue.windowColorSet,
                )
                bundle.putInt(
                    SubtitleCue.KEY_WINDOW_COLOR,
                    cue.windowColor,
                )
                bundle.putInt(
                    SubtitleCue.KEY_SHEAR_DEGREES,
                    cue.shearDegrees,
                )
                bundle.putFloat(
                    SubtitleCue.KEY_SIZE,
                    cue.size,
                )
                val bitmap = cue.bitmap
                // The bitmap goes in as compressed bytes under KEY_BITMAP_BYTES, never as a
                // Parcelable, so kind 5 always takes its decoding path for these bundles.
                if (bitmap != null) {
                    val bitmapStream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument 0 has no effect on the output; the
                    // Boolean result of compress is passed to Checks.check.
                    Checks.check(
                        bitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            0,
                            bitmapStream,
                        ),
                    )
                    bundle.putByteArray(
                        SubtitleCue.KEY_BITMAP_BYTES,
                        bitmapStream.toByteArray(),
                    )
                }

                return bundle
            }
            // Returns the cue list's time in microseconds as a Long.
            7 -> {
                val timestamp = (arg as TimedCues).timeUs

                // Only a timestamp equal to exactly -9223372036854775807L becomes 0; every other
                // value, including Long.MIN_VALUE, is returned unchanged.
                val resultUs: Long =
                    if (timestamp == -9223372036854775807L) {
                        0L
                    } else {
                        timestamp
                    }

                return resultUs
            }
            // Formats the pair as name, colon, space, value; for name "lang" and value "en" the
            // result is "lang: en".
            9 -> {
                val tag = arg as NamedValue
                return "${tag.name}: ${tag.value}"
            }
            // DISTINCT with the join on e.context_id returns each transport context once, and only
            // contexts referenced by at least one event; a context with five events still yields
            // one entry.
            25 -> {
                val cursor =
                    (arg as SQLiteDatabase).rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        emptyArray<String>(),
                    )
                // The cursor is closed in finally, so it is released even when building a
                // TransportTarget or decoding extras throws.
                try {
                    val transportContexts = ArrayList<TransportTarget>()
                    // Columns are read by index in SELECT order: 1 backend_name, 2 priority, 3
                    // extras.
                    while (cursor.moveToNext()) {
                        val context = TransportTarget.builder()
                        context.setBackendName(cursor.getString(1))
                        context.priority = PriorityCodes.fromCode(
                            cursor.getInt(2),
                        )
                        // A NULL extras column stays null; otherwise the stored string is
                        // Base64-decoded with default flags, and malformed Base64 throws
                        // IllegalArgumentException out of apply.
                        context.extras =
                            if (cursor.getString(3) == null) {
                                null
                            } else {
                                Base64.decode(cursor.getString(3), 0)
                            }
                        transportContexts.add(context.build())
                    }
                    return transportContexts
                } finally {
                    cursor.close()
                }
            }
            else -> {
                // Every kind not listed above, not just one, lands here and wraps the argument,
                // which may be null, in a SourceWrapper.
                return SourceWrapper(
                    arg as SourceInfo?,
                )
            }
        }
    }

    /**
     * Ignores kind; every call makes a new SurfaceTexture and Surface sized to the requested
     * resolution and hands them to the request.
     */
    override fun configureSurface(request: OutputSurfaceRequest) {
        // Create the SurfaceTexture.
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(request.resolution.width, request.resolution.height)
        // Detaching right after creation leaves the texture bound to no GL context, so whoever
        // consumes it can attach it to their own context.
        surfaceTexture.detachFromGLContext()
        val output = Surface(surfaceTexture)
        // The SurfaceReleaser receives both the Surface and its SurfaceTexture, and the request is
        // given the default executor from ExecutorUtil.
        request.provide(
            output,
            ExecutorUtil.defaultExecutor(),
            SurfaceReleaser(0, output, surfaceTexture),
        )
    }

    /**
     * Kind 13 delegates to FirebaseInstallationsRegistrar; every other kind builds a
     * VersionPublisher over the shared VersionRegistry.
     */
    override fun provideComponent(container: ComponentLookup): Any {
        when (kind) {
            13 -> {
                return FirebaseInstallationsRegistrar.a(container)
            }
            else -> {
                // Collects every registered VersionEntry from the container as a set.
                val transportFactories =
                    container.getSet(
                        QualifiedType.of(
                            VersionEntry::class.java,
                        ),
                    )
                // Lazily creates the shared registry with double-checked locking.
                var instance = VersionRegistry.instance
                if (instance == null) {
                    synchronized(VersionRegistry::class.java) {
                        // Reading the field again inside the lock stops two threads that both saw
                        // null from each creating a registry; only the first to enter stores one.
                        instance = VersionRegistry.instance
                        if (instance == null) {
                            instance = VersionRegistry(0)
                            VersionRegistry.instance = instance
                        }
                    }
                }

                // Each call returns a new publisher, but all of them share the single registry
                // instance.
                return VersionPublisher(
                    transportFactories,
                    instance,
                )
            }
        }
    }

    /**
     * Ignores kind; each entry gets its own Registration paired with Registrations.DEFAULT.
     */
    override fun createRegistrar(entry: RegistryEntry): Registration {
        return Registration(
            entry,
            Registrations.DEFAULT,
        )
    }

    /**
     * Only kind 27 sends anything to the listener; for every other kind the call has no effect.
     */
    override fun invoke(p1: Any?) {
        // The cast comes before the kind check, so a non-PlayerListener argument throws
        // ClassCastException for every kind, including those that would do nothing.
        val listener = p1 as PlayerListener
        when (kind) {
            27 ->
                listener.onError(
                    ExoPlaybackException(
                        2,
                        ExoTimeoutException("Player release timed out."),
                        1003,
                    ),
                )
            else -> {
            }
        }
    }

    /**
     * Ignores kind; the result is cast to PendingAction and executed at once on the thread that
     * delivered the success.
     */
    override fun onSuccess(p0: Any?) {
        (p0 as PendingAction).execute()
    }

    /**
     * On success the result is passed through as Void?; on failure the call always throws, so the
     * continuation never returns normally for a failed task.
     */
    override fun then(task: Task<Any?>): Any? {
        if (task.isSuccessful) {
            return task.result as Void?
        } else {
            // gRPC status failures are mapped to Firestore exceptions.
            var cause = task.exception
            // Both gRPC status exception types are turned into an exception by
            // StatusErrors.toException before the type check below.
            if (cause is StatusException) {
                cause =
                    StatusErrors.toException(
                        cause.a,
                    )
            } else if (cause is StatusRuntimeException) {
                cause =
                    StatusErrors.toException(
                        cause.a,
                    )
            }
            // An exception that already is a FirebaseFirestoreException, either from the task or
            // from the conversion above, is rethrown as is.
            if (cause is FirebaseFirestoreException) {
                throw cause
            } else {
                // Any other exception is wrapped with ErrorCode.UNKNOWN, keeping its message and
                // the original as cause.
                throw FirebaseFirestoreException(
                    (cause)!!.message,
                    ErrorCode.UNKNOWN,
                    cause,
                )
            }
        }
    }

    override fun onFailure(e: Exception) {
    }
}
