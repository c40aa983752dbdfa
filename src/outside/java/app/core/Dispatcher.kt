/*
 * Bundles many unrelated helpers into one class. Two untyped slots, first and second, hold
 * whatever the chosen constructor stored, and kind records which constructor or variant was used.
 * Each method casts those slots to the types it needs, so it works only on an instance built by
 * the matching constructor; on any other instance it fails at the cast. The helpers include frame
 * logging through java.util.logging, decoding annotations and constants from serialized metadata
 * protos, trimming a parsed manifest to selected streams, deleting or sending cached crash
 * reports, searching child views by visibility, splash and theme setup, and small caches and
 * registries. Some helpers work in steps on one instance: putIdentityEntry calls before
 * finishBuilder, addField calls before toString, and applyThemeAttributes alongside
 * setKeepOnScreenCondition for the splash instance.
 */
package app.core

import analytics.AnalyticsConnector
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.SparseIntArray
import android.util.TypedValue
import android.view.View
import annotations.AnnotationDescriptor
import availability.ApiAvailability
import bounds.ViewHolderParams
import breadcrumbs.BreadcrumbHandler
import breadcrumbs.BreadcrumbSource
import builtins.BuiltInChecks
import builtins.BuiltInNames
import callbacks.ResultCallback
import checks.Checks
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.cysarex.assistant.MainActivity
import constants.AnnotationValue
import constants.ArrayValue
import constants.BoxedValue
import constants.ByteValue
import constants.CharValue
import constants.ConstantValue
import constants.EnumValue
import constants.ErrorValue
import constants.IntValue
import constants.KClassValue
import constants.LongValue
import constants.ShortValue
import constants.StringValue
import constants.TypedArrayValue
import constants.UnsignedValue
import continuations.CachedReportContinuation
import crash.CrashController
import dash.AdaptationGroup
import dash.Manifest
import dash.ManifestPeriod
import dash.ManifestXmlParser
import dash.StreamRepresentation
import data.ByteSequence
import data.SegmentBuffer
import datasource.SourceInputStream
import descriptorimpl.ValueParamHolder
import descriptors.ClassDescriptor
import descriptors.ModuleHolder
import descriptors.ModuleUtils
import descriptors.SourceElements
import descriptorutils.AnnotationChecks
import deserialization.ProtoContainer
import entries.RegistryEntry
import enums.EnumOrdinals
import errors.ErrorUtils
import events.EventReceiver
import extractor.DiscardingTrackOutput
import extractor.Extractor
import extractor.TrackOutput
import frames.FrameSettings
import graphics.EdgeInsets
import grouping.ItemBatch
import grouping.ItemFilter
import handlers.SuccessRunnable
import http2.ErrorCode
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.Collections
import java.util.EnumMap
import java.util.IdentityHashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.logging.Level
import java.util.logging.Logger
import layout.LayoutManagerHolder
import loaders.AnnotationConstantLoader
import loaders.ClassContainer
import lookup.NotFoundHolder
import mediacommon.Format
import mediacommon.FormatBuilder
import mediacommon.StreamKey
import mediaexo.ExtensionLoader
import mediaexo.SampleQueue
import mediautil.MediaLog
import metadata.ConstructorProto
import metadata.EnumEntryProto
import metadata.FunctionProto
import metadata.PropertyProto
import metadata.ProtoAnnotation
import metadata.ProtoValue
import metadata.TypeParameterProto
import metadata.TypeProto
import metadata.ValueParameterProto
import metadata.ValueType
import nameres.Flags
import nameres.NameResolver
import persistence.CrashFileStore
import persistence.FileStore
import protobuf.MessageProto
import protocols.BuiltInsProtocol
import protoext.ProtoExtensions
import receivers.BreadcrumbReceiver
import reflect.KClassRef
import registry.EntryRegistry
import registry.RegistryDefaults
import registry.RegistryKeyProvider
import results.ResultsKt
import selection.ItemKeyProvider
import splash.KeepOnScreenCondition
import splash.SplashCallbacks
import subtitles.OutputSink
import subtitles.ParserFactory
import tables.TableObserver
import text.Strings
import transport.ClientTransport
import transport.SettingId
import types.TypeAttributes
import types.TypeModel
import upstream.ResponseParser
import views.PreDrawListener

// Shared implementation; which members apply depends on [kind].
open class Dispatcher : ResponseParser, SuccessContinuation<Any?, Any?>, AnnotationConstantLoader, EntryRegistry, ItemFilter {
    /**
     * Records which variant this instance serves. Among the methods, only toString branches on it
     * (8 and 9); every other method relies on being called on the right instance.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Untyped slot whose content depends on the constructor used. Methods cast it without
     * checking, so a mismatched instance fails at the cast.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second untyped slot, filled and cast in the same way as first. finishBuilder and
     * setKeepOnScreenCondition also reassign it after construction.
     */
    @JvmField
    var second: Any? = null

    /**
     * Stores both slots exactly as given, with no checks.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Works on the activity held in first (kind 2). A single TypedValue is reused for every
     * lookup, so each resolveAttribute overwrites the previous result. The method ends by
     * switching theme through applyPostSplashTheme.
     */
    fun applyThemeAttributes() {
        val typedValue = TypedValue()
        val theme = (first as MainActivity).theme

        theme.resolveAttribute(2130968966, typedValue, true)

        if (theme.resolveAttribute(2130968964, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId)
        }

        theme.resolveAttribute(2130968883, typedValue, true)
        applyPostSplashTheme(theme, typedValue)
    }

    /**
     * Guards every frame-logging method, so no message text is built unless the logger in first is
     * enabled for the level in second (kind 26).
     */
    fun isDebugLoggable(): Boolean {
        return (first as Logger).isLoggable(second as Level)
    }

    /**
     * Logs one DATA frame. length is printed as passed, while the payload goes through
     * bufferPreview, which renders at most 64 bytes.
     */
    fun logDataFrame(
            direction: Int,
            streamId: Int,
            buffer: SegmentBuffer,
            length: Int,
            endStream: Boolean
    ) {
        if (isDebugLoggable()) {
            val message = android.gov.nist.javax.sip.header.a_2.t(direction) + " DATA: streamId=" + streamId +
                    " endStream=" + endStream + " length=" + length + " bytes=" + bufferPreview(buffer)
            (first as Logger).log(second as Level, message)
        }
    }

    fun logGoAwayFrame(direction: Int, lastStreamId: Int, errorCode: ErrorCode?, debugData: ByteSequence) {
        if (isDebugLoggable()) {
            val prefix = android.gov.nist.javax.sip.header.a_2.t(direction)
            val errorName = errorCode.toString()
            val length = debugData.size()
            // Copies debugData into a fresh SegmentBuffer because bufferPreview takes a buffer.
            // The printed length is the full size of debugData even when the preview is cut.
            val buffer = SegmentBuffer()
            buffer.write(debugData)
            val message = prefix + " GO_AWAY: lastStreamId=" + lastStreamId + " errorCode=" + errorName +
                    " length=" + length + " bytes=" + bufferPreview(buffer)
            (first as Logger).log(second as Level, message)
        }
    }

    /**
     * The ack field is fixed to false in the text, and data is printed as a decimal number.
     */
    fun logPingFrame(direction: Int, data: Long) {
        if (isDebugLoggable()) {
            val message = android.gov.nist.javax.sip.header.a_2.t(direction) + " PING: ack=false bytes=" + data
            (first as Logger).log(second as Level, message)
        }
    }

    /**
     * errorCode may be null and then prints as "null".
     */
    fun logResetStreamFrame(direction: Int, streamId: Int, errorCode: ErrorCode?) {
        if (isDebugLoggable()) {
            val message = android.gov.nist.javax.sip.header.a_2.t(direction) + " RST_STREAM: streamId=" + streamId +
                    " errorCode=" + errorCode
            (first as Logger).log(second as Level, message)
        }
    }

    fun logSettingsFrame(direction: Int, settings: FrameSettings) {
        if (isDebugLoggable()) {
            val builder = StringBuilder().append(android.gov.nist.javax.sip.header.a_2.t(direction))
                    .append(" SETTINGS: ack=false settings=")
            // EnumMap iterates in SettingId declaration order, so the printed map lists settings
            // in that order whatever the storage order. Settings not marked as set are left out;
            // for example, two set ids give a two-entry map.
            val map = EnumMap<SettingId, Int>(SettingId::class.java)
            for (setting in SettingId.values()) {
                if (settings.isSet(setting.id)) {
                    // values is indexed by the setting id, the same index isSet checks.
                    map[setting] = settings.values[setting.id]
                }
            }
            val message = builder.append(map.toString()).toString()
            (first as Logger).log(second as Level, message)
        }
    }

    /**
     * The increment comes first in this parameter list, while in the other log methods direction
     * leads.
     */
    fun logWindowUpdateFrame(windowSizeIncrement: Long, direction: Int, streamId: Int) {
        if (isDebugLoggable()) {
            val message = android.gov.nist.javax.sip.header.a_2.t(direction) + " WINDOW_UPDATE: streamId=" + streamId +
                    " windowSizeIncrement=" + windowSizeIncrement
            (first as Logger).log(second as Level, message)
        }
    }

    /**
     * Routes one analytics event to a receiver by its origin. A bundle with no "name" entry is
     * ignored after the verbose log.
     */
    fun onAnalyticsEvent(id: Int, extras: Bundle) {
        val message = "Analytics listener received message. ID: " + id + ", Extras: " + extras
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null)
        }

        val name = extras.getString("name")
        if (name != null) {
            var params = extras.getBundle("params")
            // A missing params bundle becomes an empty one, so its origin reads as null and the
            // event goes to the second receiver.
            if (params == null) {
                params = Bundle()
            }
            // Events whose origin is "clx" go to the first receiver, all others to the second.
            val receiver: EventReceiver? = if ("clx" == params.getString("_o")) {
                first as BreadcrumbReceiver?
            } else {
                second as android.javax.sip.j_2?
            }
            // If the chosen slot holds null, the event is dropped without error.
            receiver?.onEvent(name, params)
        }
    }

    /**
     * The callback is never run inline; it is always handed to the executor in second. An error
     * code of 0 means success and delivers result.value; any other code goes to ErrorRunnable
     * together with that code.
     */
    fun postTask(result: CallResult) {
        val errorCode = result.errorCode
        val executor = second as CallbackExecutor
        val callback = first as ResultCallback
        if (errorCode == 0) {
            executor.execute(SuccessRunnable(7, callback, result.value))
        } else {
            executor.execute(ErrorRunnable(callback, errorCode, 0))
        }
    }

    /**
     * Turns one serialized constant into a ConstantValue. Integral kinds are stored in the long
     * intValue and narrowed: for BYTE, 300 becomes the byte 44, because toInt followed by toByte
     * keeps the low 8 bits. The IS_UNSIGNED flag wraps the narrowed value in UnsignedValue instead
     * of the signed holder. Any value type not listed throws IllegalStateException through
     * error().
     */
    fun readAnnotationArgument(expectedType: TypeModel, value: ProtoValue, nameResolver: NameResolver): ConstantValue {
        val isUnsigned = Flags.IS_UNSIGNED.get(value.flags)
        return when (value.type) {
            ValueType.BYTE -> {
                val byteValue = value.intValue.toInt().toByte()
                if (isUnsigned) UnsignedValue(byteValue) else ByteValue(byteValue)
            }
            ValueType.CHAR -> {
                CharValue(value.intValue.toInt().toChar())
            }
            ValueType.SHORT -> {
                val shortValue = value.intValue.toInt().toShort()
                if (isUnsigned) UnsignedValue(shortValue) else ShortValue(shortValue)
            }
            ValueType.INT -> {
                val intValue = value.intValue.toInt()
                if (isUnsigned) UnsignedValue(intValue) else IntValue(intValue)
            }
            ValueType.LONG -> {
                if (isUnsigned) UnsignedValue(value.intValue) else LongValue(value.intValue)
            }
            ValueType.FLOAT -> {
                BoxedValue(value.floatValue)
            }
            ValueType.DOUBLE -> {
                BoxedValue(value.doubleValue)
            }
            ValueType.BOOLEAN -> {
                // Any nonzero intValue counts as true; for example, 2 reads as true.
                BoxedValue(value.intValue != 0L)
            }
            ValueType.STRING -> {
                // STRING, CLASS and ENUM values hold ids that are resolved through nameResolver,
                // not inline text.
                StringValue(nameResolver.getString(value.stringValue))
            }
            ValueType.CLASS -> {
                val classId = ResultsKt.classIdOf(nameResolver, value.classId)
                // arrayDimensionCount is passed through unchanged alongside the resolved class id.
                KClassValue(classId, value.arrayDimensionCount)
            }
            ValueType.ENUM -> {
                val classId = ResultsKt.classIdOf(nameResolver, value.classId)
                val enumEntryName = ResultsKt.nameOf(nameResolver, value.enumValueId)
                EnumValue(classId, enumEntryName)
            }
            ValueType.ANNOTATION -> {
                AnnotationValue(readAnnotation(value.annotation, nameResolver))
            }
            ValueType.ARRAY -> {
                val elements = (value.arrayElementList as List<ProtoValue>).map { element ->
                    val elementType = (first as ModuleHolder).builtIns().anyType()
                    readAnnotationArgument(elementType, element, nameResolver)
                }
                TypedArrayValue(elements, expectedType)
            }
            else -> error("Unsupported annotation argument type: ${value.type} (expected $expectedType)")
        }
    }

    /**
     * Builder step for kind 16. The override map in second is created lazily on the first put,
     * with capacity 1. Because it is an IdentityHashMap, two keys that are equal but not the same
     * object count as separate entries, while a repeated put with the same key object replaces the
     * earlier value.
     */
    fun putIdentityEntry(key: AttributeKey, value: Any?) {
        if (second as IdentityHashMap<*, *>? == null) {
            second = IdentityHashMap<AttributeKey, Any?>(1)
        }
        (second as IdentityHashMap<AttributeKey, Any?>)[key] = value
    }

    /**
     * Replaces what second held (the SplashCallbacks set by the activity constructor) with the
     * condition. It then registers a PreDrawListener on the activity's content view and passes it
     * this instance.
     */
    fun setKeepOnScreenCondition(condition: KeepOnScreenCondition) {
        second = condition
        val view = (first as MainActivity).findViewById<View>(android.R.id.content)
        view.viewTreeObserver.addOnPreDrawListener(PreDrawListener(this, view, 0))
    }

    /**
     * Switches the activity in first to the theme named by the resolved attribute. Nothing happens
     * if the attribute does not resolve or resolves to resource id 0.
     */
    fun applyPostSplashTheme(theme: Resources.Theme, typedValue: TypedValue) {
        if (theme.resolveAttribute(2130968826, typedValue, true)) {
            val resourceId = typedValue.resourceId
            if (resourceId != 0) {
                (first as MainActivity).setTheme(resourceId)
            }
        }
    }

    /**
     * Searches the track types in first in order; the position of the first match selects the
     * sample queue at the same position in second, so both arrays must line up. With types [1, 2,
     * 2], a request for type 2 returns queue 1. An unmatched type is logged and gets a new
     * DiscardingTrackOutput, so its samples are dropped rather than causing a failure.
     */
    fun trackOutput(trackType: Int): TrackOutput {
        var index = 0
        while (true) {
            val trackTypes = first as IntArray
            if (index >= trackTypes.size) {
                break
            }
            if (trackType == trackTypes[index]) {
                return (second as Array<SampleQueue>)[index]
            }
            index++
        }
        MediaLog.error("BaseMediaChunkOutput", "Unmatched track of type: $trackType")
        return DiscardingTrackOutput()
    }

    // Copies the parsed manifest, keeping only the representations named by the stream keys.
    @Throws(IOException::class)
    override fun loadPlaylist(uri: Uri, input: SourceInputStream): Any {
        // Parses with the parser in first. With a null or empty key list in second, the parsed
        // manifest is returned as is.
        var manifest = (first as ManifestXmlParser).parse(uri, input) as Manifest
        val streamKeys = second as List<StreamKey>?
        if (streamKeys != null && !streamKeys.isEmpty()) {
            // Works on a copy, so the caller's key list is neither sorted nor consumed.
            val queue = LinkedList(streamKeys)

            // Sorting by StreamKey's natural order must place keys of one period and adaptation
            // group next to each other, because the grouping loops below only merge adjacent keys.
            Collections.sort(queue)
            // The appended default key is polled after the real ones, so the inner loops meet it
            // rather than the null that an empty queue returns. This holds as long as its period
            // index differs from every real key's.
            queue.add(StreamKey())
            val trimmedPeriods = ArrayList<ManifestPeriod>()
            var shiftMs: Long = 0
            var periodIndex = 0
            // Each period is either copied with only its selected representations or dropped.
            // Example: two periods of 10000 ms and 5000 ms starting at 0 and 10000, with keys only
            // for period 1. Period 0 is dropped, shiftMs becomes 10000, and period 1 is kept with
            // start 0.
            while (periodIndex < manifest.periods.size) {
                if (queue.peek().periodIndex == periodIndex) {
                    val period = manifest.period(periodIndex)
                    val adaptationSets = period.adaptationSets
                    // All keys of this period are consumed before the period is added. Group and
                    // stream indices must be valid for the manifest's lists.
                    var key = queue.poll()
                    val keyPeriodIndex = key.periodIndex
                    val copiedSets = ArrayList<AdaptationGroup>()
                    while (true) {
                        val groupIndex = key.groupIndex
                        val adaptationSet = adaptationSets[groupIndex] as AdaptationGroup
                        val representations = adaptationSet.representations
                        val keptRepresentations = ArrayList<StreamRepresentation>()
                        // Collects adjacent keys of the same period and group into one adaptation
                        // set. Duplicate keys add the same representation twice.
                        do {
                            keptRepresentations.add(representations[key.streamIndex] as StreamRepresentation)
                            key = queue.poll()
                        } while (key.periodIndex == keyPeriodIndex && key.groupIndex == groupIndex)
                        copiedSets.add(AdaptationGroup(adaptationSet.id, adaptationSet.type, keptRepresentations,
                                adaptationSet.accessibilityDescriptors, adaptationSet.essentialProperties,
                                adaptationSet.supplementalProperties))
                        // The key that ended the group belongs to a later period, or is the
                        // appended default key. It is put back so the outer loop can peek at it.
                        if (key.periodIndex != keyPeriodIndex) {
                            queue.addFirst(key)
                            // The start time moves back by the total duration of the periods
                            // dropped so far.
                            val startMs = period.startMs - shiftMs
                            trimmedPeriods.add(ManifestPeriod(period.id, startMs, copiedSets, period.eventStreams))
                            break
                        }
                    }
                } else {
                    // Periods without keys are left out. Their duration, when known, is added to
                    // the shift applied to later periods and to the total duration.
                    val periodDurationMs = manifest.periodDurationMs(periodIndex)

                    // -9223372036854775807L marks an unset time.
                    if (periodDurationMs != -9223372036854775807L) {
                        shiftMs += periodDurationMs
                    }
                }
                periodIndex++
            }
            val durationMs = manifest.durationMs
            // An unset total duration stays unset; otherwise it shrinks by the dropped durations,
            // giving 15000 − 10000 = 5000 in the example above.
            val newDurationMs = if (durationMs != -9223372036854775807L) durationMs - shiftMs
            else -9223372036854775807L

            // Every other manifest field is copied unchanged; only the duration and the period
            // list differ.
            manifest = Manifest(manifest.availabilityStartTimeMs, newDurationMs, manifest.minBufferTimeMs,
                    manifest.dynamic, manifest.minUpdatePeriodMs, manifest.timeShiftBufferDepthMs,
                    manifest.suggestedPresentationDelayMs, manifest.publishTimeMs, manifest.programInformation,
                    manifest.utcTiming, manifest.serviceDescription, manifest.location, trimmedPeriods)
        }
        return manifest
    }

    /**
     * The load methods use first as the extension protocol and second as the nested kind 20
     * Dispatcher built by the three-argument constructor. This one returns null when the property
     * has no compile-time value extension, and otherwise decodes that value against expectedType.
     */
    override fun loadPropertyConstant(container: ProtoContainer, proto: PropertyProto, expectedType: TypeModel): Any? {
        val value = ProtoExtensions.getExtensionOrNull(proto, (first as BuiltInsProtocol).compileTimeValue) as ProtoValue?
        return if (value == null) null
        else (second as Dispatcher).readAnnotationArgument(expectedType, value, container.nameResolver as NameResolver)
    }

    /**
     * A missing extension counts as no annotations and gives an empty list. The result list is
     * pre-sized to the annotation count.
     */
    override fun loadTypeAnnotations(proto: TypeProto, nameResolver: NameResolver): ArrayList<AnnotationDescriptor> {
        val annotations = proto.getExtension((first as BuiltInsProtocol).typeAnnotation) as List<ProtoAnnotation>?
                ?: emptyList()
        return annotations.mapTo(ArrayList(annotations.size)) {
            (second as Dispatcher).readAnnotation(it, nameResolver)
        }
    }

    // Keeps at most 7 items per key.
    override fun filter(batch: ItemBatch) {
        // The per-key counts in second are cleared on every call, so the limit applies within one
        // batch only. Items are kept in iteration order: with nine items sharing a key, the first
        // seven stay and the eighth and ninth are removed through the iterator, which the item
        // collection must support.
        val counts = second as LinkedHashMap<Any?, Int>
        counts.clear()
        val iterator = batch.items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val key = (first as ItemKeyProvider).keyOf(item)
            val count = counts[key] ?: 0
            if (count == 7) {
                iterator.remove()
                continue
            }
            counts[key] = count + 1
        }
    }

    /**
     * Keys from first are compared with equals, so two null keys count as the same.
     */
    override fun hasSameKey(oldItem: Any?, newItem: Any?): Boolean {
        val keyProvider = first as ItemKeyProvider
        return keyProvider.keyOf(oldItem) == keyProvider.keyOf(newItem)
    }

    /**
     * The key comes from the provider in second. A later entry with an equal key replaces the
     * earlier one, and ConcurrentHashMap rejects a null key or entry with NullPointerException.
     */
    fun registerInstance(entry: RegistryEntry) {
        (first as ConcurrentHashMap<Any, RegistryEntry>).put((second as RegistryKeyProvider).keyOf(entry), entry)
    }

    /**
     * Reads the parameter's own annotation extension and resolves names through the container's
     * name resolver.
     */
    override fun loadValueParameterAnnotations(
            container: ProtoContainer,
            callableProto: MessageProto,
            kind: Int,
            parameterIndex: Int,
            proto: ValueParameterProto
    ): List<AnnotationDescriptor> {
        val annotations = proto.getExtension((first as BuiltInsProtocol).parameterAnnotation) as List<ProtoAnnotation>?
                ?: emptyList()
        return annotations.map {
            (second as Dispatcher).readAnnotation(it, container.nameResolver as NameResolver)
        }
    }

    /**
     * Reads annotations stored on the class proto; a missing extension gives an empty list.
     */
    override fun loadClassAnnotations(container: ClassContainer): ArrayList<AnnotationDescriptor> {
        val classAnnotation = (first as BuiltInsProtocol).classAnnotation
        val annotations = container.classProto.getExtension(classAnnotation) as List<ProtoAnnotation>?
                ?: emptyList()
        return annotations.mapTo(ArrayList(annotations.size)) {
            (second as Dispatcher).readAnnotation(it, container.nameResolver as NameResolver)
        }
    }

    /**
     * Builder step for the kind 9 toString form. Each call appends one name=value entry, with
     * value rendered by toString, so a null value becomes "null". Entries keep call order, and
     * duplicate names are kept.
     */
    fun addField(value: Any?, name: String) {
        val field = Strings.concat(name, "=", value.toString())
        (first as ArrayList<String>).add(field)
    }

    /**
     * Merges the original attributes in first under the entries put since the last finish. A key
     * already in the override map keeps its new value, and every other original entry is copied
     * over. The merged map becomes the new AttributeSet in first and second is cleared, so
     * finishing again without new puts returns the same set. With no puts at all, the original set
     * is returned unchanged.
     */
    fun finishBuilder(): AttributeSet {
        if (second as IdentityHashMap<*, *>? != null) {
            for (entry in (first as AttributeSet).data.entries) {
                if (!(second as IdentityHashMap<AttributeKey, Any?>).containsKey(entry.key)) {
                    (second as IdentityHashMap<AttributeKey, Any?>).put(entry.key as AttributeKey, entry.value)
                }
            }
            first = AttributeSet(second as IdentityHashMap<AttributeKey, Any?>)
            second = null
        }
        return first as AttributeSet
    }

    /**
     * The flag in first is set before the future is cancelled. cancel(false) does not interrupt a
     * run that has already started, so the flag is the only signal such a run could see.
     */
    fun cancelScheduledTask() {
        (first as CancelHolder).cancelled = true
        (second as ScheduledFuture<*>).cancel(false)
    }

    override fun loadPropertyBackingFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<AnnotationDescriptor> {
        val annotations = emptyList<ProtoAnnotation>()
        return annotations.map {
            (second as Dispatcher).readAnnotation(it, container.nameResolver as NameResolver)
        }
    }

    /**
     * Reads the type parameter's annotation extension; a missing extension gives an empty list.
     */
    override fun loadTypeParameterAnnotations(proto: TypeParameterProto, nameResolver: NameResolver): ArrayList<AnnotationDescriptor> {
        val annotations = proto.getExtension((first as BuiltInsProtocol).typeParameterAnnotation) as List<ProtoAnnotation>?
                ?: emptyList()
        return annotations.mapTo(ArrayList(annotations.size)) {
            (second as Dispatcher).readAnnotation(it, nameResolver)
        }
    }

    /**
     * Picks the annotation extension by proto type. Constructor and function protos each have one.
     * A property proto picks the property, getter or setter extension by the ordinal of kind: 1, 2
     * or 3. Any other ordinal with a property proto, or any other proto type, throws
     * IllegalStateException.
     */
    override fun loadCallableAnnotations(container: ProtoContainer, proto: MessageProto, kind: Int): List<AnnotationDescriptor> {
        val protocol = first as BuiltInsProtocol
        val list: List<ProtoAnnotation>? = if (proto is ConstructorProto) {
            proto.getExtension(protocol.constructorAnnotation) as List<ProtoAnnotation>?
        } else if (proto is FunctionProto) {
            proto.getExtension(protocol.functionAnnotation) as List<ProtoAnnotation>?
        } else {
            if (proto !is PropertyProto) {
                throw IllegalStateException("Unknown message: $proto")
            }
            when (EnumOrdinals.ordinalOf(kind)) {
                1 -> proto.getExtension(protocol.propertyAnnotation) as List<ProtoAnnotation>?
                2 -> proto.getExtension(protocol.propertyGetterAnnotation) as List<ProtoAnnotation>?
                3 -> proto.getExtension(protocol.propertySetterAnnotation) as List<ProtoAnnotation>?
                else -> throw IllegalStateException("Unsupported callable kind with property proto")
            }
        }
        val annotations = list ?: emptyList()
        return annotations.map {
            (second as Dispatcher).readAnnotation(it, container.nameResolver as NameResolver)
        }
    }

    override fun loadPropertyDelegateFieldAnnotations(container: ProtoContainer, proto: PropertyProto): List<AnnotationDescriptor> {
        val annotations = emptyList<ProtoAnnotation>()
        return annotations.map {
            (second as Dispatcher).readAnnotation(it, container.nameResolver as NameResolver)
        }
    }

    /**
     * Reads the enum entry's annotation extension and resolves names through the container.
     */
    override fun loadEnumEntryAnnotations(container: ProtoContainer, proto: EnumEntryProto): List<AnnotationDescriptor> {
        val annotations = proto.getExtension((first as BuiltInsProtocol).enumEntryAnnotation) as List<ProtoAnnotation>?
                ?: emptyList()
        return annotations.map {
            (second as Dispatcher).readAnnotation(it, container.nameResolver as NameResolver)
        }
    }

    override fun loadAnnotationDefaultValue(container: ProtoContainer, proto: PropertyProto, expectedType: TypeModel): Any? {
        return null
    }

    /**
     * Rejects protos that are neither functions nor properties. For a property, it also rejects
     * any kind whose ordinal is not 1, 2 or 3. The error message names the raw kind value, not its
     * ordinal.
     */
    override fun loadExtensionReceiverParameterAnnotations(
            container: ProtoContainer,
            proto: MessageProto,
            kind: Int
    ): List<AnnotationDescriptor> {
        if (proto !is FunctionProto) {
            if (proto !is PropertyProto) {
                throw IllegalStateException("Unknown message: $proto")
            }
            val ordinal = EnumOrdinals.ordinalOf(kind)
            if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
                val kindName = when (kind) {
                    1 -> "FUNCTION"
                    2 -> "PROPERTY"
                    3 -> "PROPERTY_GETTER"
                    4 -> "PROPERTY_SETTER"
                    else -> "null"
                }
                throw IllegalStateException(
                        "Unsupported callable kind with property proto for receiver annotations: $kindName")
            }
        }
        val annotations = emptyList<ProtoAnnotation>()
        return annotations.map {
            (second as Dispatcher).readAnnotation(it, container.nameResolver as NameResolver)
        }
    }

    /**
     * Creates an empty marker file, named by first, in the files directory of the store in second.
     * An existing file is left as is, because createNewFile then just returns false. An
     * IOException is logged, not thrown.
     */
    fun createMarker() {
        val markerName = first as String
        try {
            val fileStore = second as FileStore
            File(fileStore.filesDir as File, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $markerName", e)
        }
    }

    /**
     * Continuation on a Boolean decision. On false, it deletes the app exception marker files and
     * every file in the reports, priority and native report directories, marks unsent reports as
     * handled and returns a completed null task. On true, it grants data collection approval and
     * chains CachedReportContinuation onto the task in first on the background executor, so
     * sending waits for that task to succeed.
     */
    override fun then(result: Any?): Task<Any?> {
        val enabled = result as Boolean
        val controller = second as CrashController
        val task: Task<Any?>
        if (!enabled) {
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val markerFilter = CrashController.APP_EXCEPTION_MARKER_FILTER
            val markerFiles = FileStore.safeArrayToList((controller.fileStore.filesDir as File).listFiles(markerFilter))
            for (file in markerFiles as List<File>) {
                file.delete()
            }
            val fileStore = (controller.reportingCoordinator.persistence as CrashFileStore).fileStore
            CrashFileStore.deleteFiles(FileStore.safeArrayToList((fileStore.reportsDir as File).listFiles()))
            CrashFileStore.deleteFiles(FileStore.safeArrayToList((fileStore.priorityReportsDir as File).listFiles()))
            CrashFileStore.deleteFiles(FileStore.safeArrayToList((fileStore.nativeReportsDir as File).listFiles()))
            // trySetResult leaves an already completed source unchanged, so handling this more
            // than once does not throw.
            controller.unsentReportsHandled.trySetResult(null)
            task = Tasks.forResult<Any?>(null)
        } else {
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
            }
            val arbiter = controller.dataCollectionArbiter
            if (!enabled) {
                throw IllegalStateException("An invalid data collection token was used.")
            }
            (arbiter.explicitApproval as TaskCompletionSource<Any?>).trySetResult(null)
            val executor = controller.backgroundWorker.executor
            task = (first as Task<Any?>).onSuccessTask(executor, CachedReportContinuation(this, 1))
        }
        return task
    }

    /**
     * kind 8 prints the two edge insets as bounds. kind 9 prints the simple class name of the
     * object in second, then the entries from addField, for example Box{w=1, h=2}. Every other
     * kind uses the default Object form.
     */
    override fun toString(): String {
        return when (kind) {
            8 -> "Bounds{lower=" + (first as EdgeInsets?) + " upper=" + (second as EdgeInsets?) + "}"
            9 -> {
                val builder = StringBuilder(100)
                // second must be non-null here; !! throws otherwise.
                builder.append(second!!.javaClass.simpleName)
                builder.append('{')
                val fields = first as ArrayList<String>
                val size = fields.size
                for (index in 0 until size) {
                    builder.append(fields[index])
                    if (index < size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Resolves the annotation class through the module in first, with second supplying not-found
     * classes. Arguments are read only when the proto has any, the class resolved without error,
     * it passes the kind 5 check, and it has exactly one constructor. Otherwise the descriptor
     * gets no arguments.
     */
    fun readAnnotation(proto: ProtoAnnotation, nameResolver: NameResolver): AnnotationDescriptor {
        val classId = ResultsKt.classIdOf(nameResolver, proto.id)
        val annotationClass = ModuleUtils.findClass(first as ModuleHolder, classId, second as NotFoundHolder)

        var arguments: Map<*, *> = emptyMap<Any?, Any?>()
        if (proto.argumentList.size != 0 && !ErrorUtils.isError(annotationClass) &&
                AnnotationChecks.isKind(annotationClass, 5)) {
            val annotationConstructor = annotationClass.constructors().singleOrNull()
            if (annotationConstructor != null) {
                // Arguments are matched to constructor parameters by name. An argument that names
                // no parameter is dropped.
                val constructorParametersByName =
                        (annotationConstructor as ValueParamHolder).valueParameters().associateBy { it.name }

                arguments = proto.argumentList.mapNotNull { argument ->
                    val parameter = constructorParametersByName[ResultsKt.nameOf(nameResolver, argument.nameId)]
                            ?: return@mapNotNull null
                    val name = ResultsKt.nameOf(nameResolver, argument.nameId)
                    val type = parameter.type
                    val value = argument.value
                    val annotationArgument = readAnnotationArgument(type, value, nameResolver)
                    // A value whose decoded type does not fit the parameter becomes an ErrorValue
                    // holding the message. One bad argument therefore does not fail the whole
                    // annotation.
                    val resolvedAnnotationArgument =
                            if (isValidArgument(annotationArgument, type, value)) {
                                annotationArgument
                            } else {
                                val message = "Unexpected argument value: actual type ${value.type} != expected type $type"
                                ErrorValue(message)
                            }

                    // If two arguments share a name, toMap keeps the later one.
                    name to resolvedAnnotationArgument
                }.toMap()
            }
        }

        return AnnotationDescriptor(annotationClass.defaultType(), arguments, SourceElements.NO_SOURCE)
    }

    // A class literal is accepted unless the expected type is a class other than KClass;
    // array elements are checked one by one.
    fun isValidArgument(result: ConstantValue, expectedType: TypeModel, value: ProtoValue): Boolean {
        // Any type other than CLASS or ARRAY is valid only when the decoded value's type, computed
        // against the module in first, equals expectedType.
        return when (value.type) {
            ValueType.CLASS -> {
                val classifier = expectedType.typeConstructor().declarationDescriptor()
                val classDescriptor = if (classifier is ClassDescriptor) classifier else null
                classDescriptor == null || BuiltInChecks.classFqNameEquals(classDescriptor, BuiltInNames.KCLASS)
            }
            ValueType.ARRAY -> {
                val module = first as ModuleHolder
                // A mismatch in the array's form or size throws IllegalStateException instead of
                // returning false.
                if (!(result is ArrayValue && (result.value as List<*>).size == value.arrayElementList.size)) {
                    throw IllegalStateException(
                            "Deserialized ArrayValue should have the same number of elements as the original array value: $result")
                }
                val elementType = module.builtIns().arrayElementType(expectedType)
                val elements = result.value as List<*>
                // all() stops at the first failing element, and an empty array passes.
                elements.indices.all { index ->
                    val element = value.arrayElementList[index] as ProtoValue
                    isValidArgument(elements[index] as ConstantValue, elementType, element)
                }
            }
            else -> result.getType(first as ModuleHolder) == expectedType
        }
    }

    /**
     * Walks children from fromIndex toward toIndex, which is excluded, stepping by 1 or -1. The
     * parent's and each child's bounds are written into the shared params in second. A child
     * matching preferredFlags is returned at once; a child matching acceptableFlags is remembered,
     * and a later acceptable match replaces an earlier one. Zero flags skip that test. Example:
     * from 0 to 3, with children 1 and 2 acceptable and none preferred, the result is child 2. The
     * result is null when fromIndex equals toIndex or nothing matched.
     */
    fun findFirstVisibleChild(
            fromIndex: Int,
            toIndex: Int,
            preferredFlags: Int,
            acceptableFlags: Int
    ): View? {
        val manager = first as LayoutManagerHolder
        val start = manager.parentStart()
        val end = manager.parentEnd()

        val next = if (toIndex > fromIndex) 1 else -1
        var itemPos = fromIndex

        var partiallyVisible: View? = null

        while (itemPos != toIndex) {

            val child: View = manager.childAt(itemPos)
            val boundsStart = manager.childStart(child)
            val boundsEnd = manager.childEnd(child)
            val params = second as ViewHolderParams
            params.let {
                it.rvStart = start
                it.rvEnd = end
                it.childStart = boundsStart
                it.childEnd = boundsEnd
            }

            if (preferredFlags != 0) {
                params.flags = preferredFlags

                if (params.boundsMatchFlags()) return child
            }

            if (acceptableFlags != 0) {
                params.flags = acceptableFlags
                if (params.boundsMatchFlags()) {
                    partiallyVisible = child
                }
            }

            itemPos += next
        }

        return partiallyVisible
    }

    /**
     * The flag in second records that the extension class is missing; once it is set, every call
     * returns null without trying to load again. The lock on that flag serialises loading, but
     * while the flag is clear the constructor is loaded again on each call. Other load failures
     * are rethrown as RuntimeException.
     */
    fun createExtractor(vararg options: Any?): Extractor? {
        val constructor: Constructor<*>? = synchronized(second as AtomicBoolean) {
            if ((second as AtomicBoolean).get()) {
                return@synchronized null
            }
            try {
                (first as ExtensionLoader).loadConstructor()
            } catch (e: ClassNotFoundException) {
                // Extension not found.
                (second as AtomicBoolean).set(true)
                null
            } catch (e: Exception) {
                throw RuntimeException("Error instantiating extension", e)
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            // options are passed straight to the constructor, so their count and types must match
            // it. Any failure here becomes IllegalStateException.
            return constructor.newInstance(*options) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * Gives each qualified class name a stable id from the counter in second; for the kind 29
     * instance, the first new name gets 0 and the next gets 1. A lock-free read serves names
     * already known. A new name is checked again under the lock, so two threads cannot take two
     * ids for one name. A class without a qualified name throws at !!.
     */
    fun getCachedClassId(kClass: KClassRef): Int {
        val ids = first as ConcurrentHashMap<String, Int>
        val key = kClass.qualifiedName()!!
        val cached = ids[key]
        if (cached != null) {
            return cached
        }
        synchronized(ids) {
            var id = ids[key]
            if (id == null) {
                val created = (second as AtomicInteger).getAndIncrement()
                ids.putIfAbsent(key, created)
                id = created
            }
            return id
        }
    }

    /**
     * Looks up a string resource by name in the package stored in second. getIdentifier returns 0
     * for an unknown name, and that case becomes null instead of a thrown exception.
     */
    fun getStringResourceByName(name: String): String? {
        val packageName = second as String?
        val resources = first as Resources
        val strId = resources.getIdentifier(name, "string", packageName)
        return if (strId == 0) null else resources.getString(strId)
    }

    /**
     * kind 28 keeps value together with the thread that built the instance. Any other kind sets up
     * the addField/toString builder, with value as the object whose class name heads the output.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        when (kind) {
            28 -> {
                first = value
                second = Thread.currentThread()
            }
            else -> {
                second = value
                first = ArrayList<String>()
            }
        }
    }

    /**
     * Annotation loader (kind 19). protocol supplies the extension fields, and the nested kind 20
     * instance does the decoding with the module and not-found classes, which is why the load
     * methods call readAnnotation on second.
     */
    constructor(module: ModuleHolder, notFoundClasses: NotFoundHolder, protocol: BuiltInsProtocol) {
        kind = 19
        first = protocol
        second = Dispatcher(module, notFoundClasses)
    }

    /**
     * kind 10 keeps the resources, plus the package name that owns the fixed resource id, for
     * getStringResourceByName. Any other kind keeps the context and leaves second null.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                Preconditions.checkNotNull(context)
                val resources = context.resources
                first = resources
                second = resources.getResourcePackageName(2131820747)
            }
            else -> {
                first = context
                second = null
            }
        }
    }

    /**
     * Decoder instance (kind 20) used by readAnnotation, readAnnotationArgument and
     * isValidArgument.
     */
    constructor(module: ModuleHolder, notFoundClasses: NotFoundHolder) {
        kind = 20
        first = module
        second = notFoundClasses
    }

    /**
     * Frame logger. The logger is named after the ClientTransport class, and the level decides,
     * through isDebugLoggable, whether any frame text is built.
     */
    constructor(level: Level) {
        kind = 26
        val logger = Logger.getLogger(ClientTransport::class.java.name)
        Checks.checkNotNull(level, "level")
        second = level
        Checks.checkNotNull(logger, "logger")
        first = logger
    }

    constructor(parserFactory: ParserFactory, outputSink: OutputSink) {
        kind = 15
        first = parserFactory
        second = outputSink
        val formatBuilder = FormatBuilder()
        Format(formatBuilder)
    }

    /**
     * The breadcrumb receiver is created here from the handler and source, with fresh registry
     * defaults.
     */
    constructor(connector: AnalyticsConnector, handler: BreadcrumbHandler, source: BreadcrumbSource) {
        kind = 25
        val receiver = BreadcrumbReceiver(handler, source, RegistryDefaults())
        first = connector
        second = receiver
    }

    /**
     * status must not be null; value may be.
     */
    constructor(status: CallStatus, value: Any?) {
        kind = 17
        Checks.checkNotNull(status, "status")
        first = status
        second = value
    }

    /**
     * Registry for registerInstance, backed by a new concurrent map.
     */
    constructor(keyProvider: RegistryKeyProvider) {
        kind = 24
        first = ConcurrentHashMap<Any, RegistryEntry>()
        second = keyProvider
    }

    /**
     * Only 11, 14 and 29 fill the slots; any other kind leaves both null. Kind 29 pairs the
     * name-to-id map with a counter starting at 0 for getCachedClassId.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                val availability = ApiAvailability.INSTANCE
                first = SparseIntArray()
                second = availability
            }
            14 -> {
                first = AtomicInteger()
                second = AtomicInteger()
            }
            29 -> {
                first = ConcurrentHashMap<String, Int>()
                second = AtomicInteger(0)
            }
            else -> {
            }
        }
    }

    constructor(tables: Array<String>, observer: TableObserver) {
        kind = 5
        second = observer
        kind = 5
        first = tables
    }

    /**
     * The count map in second is reused, and cleared, on every filter call.
     */
    constructor(keyProvider: ItemKeyProvider) {
        kind = 27
        first = keyProvider
        second = LinkedHashMap<Any?, Int>()
    }

    /**
     * params is created once and reused by every findFirstVisibleChild call, so those calls must
     * not overlap.
     */
    constructor(manager: LayoutManagerHolder) {
        kind = 3
        first = manager
        val params = ViewHolderParams()
        params.flags = 0
        second = params
    }

    /**
     * Starts with no override map; putIdentityEntry creates one when needed.
     */
    constructor(attributes: AttributeSet) {
        kind = 16
        first = attributes
    }

    /**
     * Only the future is checked for null; the runnable is stored as given.
     */
    constructor(runnable: CancelHolder, future: ScheduledFuture<*>) {
        kind = 18
        first = runnable
        Checks.checkNotNull(future, "future")
        second = future
    }

    /**
     * Splash instance. second holds SplashCallbacks until setKeepOnScreenCondition replaces it.
     */
    constructor(activity: MainActivity) {
        kind = 2
        first = activity
        second = SplashCallbacks(28)
    }

    /**
     * Holds the controller used by then() and the task that gates sending cached reports.
     */
    constructor(controller: CrashController, task: Task<*>) {
        kind = 12
        second = controller
        first = task
    }

    /**
     * The not-found flag starts cleared, so the first createExtractor call tries to load the
     * constructor.
     */
    constructor(extensionLoader: ExtensionLoader) {
        kind = 22
        first = extensionLoader
        second = AtomicBoolean(false)
    }

    companion object {
        @JvmStatic
        fun bufferPreview(buffer: SegmentBuffer): String {
            val size = buffer.size
            if (size <= 64L) {
                return buffer.snapshot().hex()
            }
            return buffer.snapshot(Math.min(size, 64L).toInt()).hex() + "..."
        }

        @JvmStatic
        fun createAttributes(list: List<*>): TypeAttributes {
            return if (list.isEmpty()) TypeAttributes.EMPTY else TypeAttributes(list)
        }
    }
}
