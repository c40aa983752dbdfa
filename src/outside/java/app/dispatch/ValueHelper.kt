/*
 * Packs several unrelated helpers into one class whose five fields are reused per constructor:
 * type records which constructor ran, and key, owner, state and closed hold different things for
 * each. Depending on the constructor, an instance is a linked name-value builder printed by
 * toString, a disk-cache editor, an observer-change tracker, a cached string preference, a
 * spatializer check or a delayed garbage-collection scheduler. Methods cast the fields to the
 * types their own constructor stored, so calling one on an instance built another way fails with a
 * ClassCastException. Only toString reads type; every other method relies on the caller.
 */
package app.dispatch

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import android.opengl.Matrix
import audio.AudioAttrs
import audio.TrackFormat
import com.google.android.gms.common.internal.Preconditions
import common.PersistentSortedSet
import disk.CacheEntry
import disk.DiskCache
import files.FileOps
import holders.StateHolder
import keys.KeyValueMap
import media.AudioUtil
import model.EntryGroup
import nodes.UnconditionalNode
import paths.FilePath
import prefs.EntryData
import prefs.PreferenceStore
import tasks.BackgroundWorker
import text.ValueNode
import util.TaskQueue
import util.TimerKind
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

class ValueHelper : TaskScheduler {
    /**
     * Preference form, type 8: owner is the store and key is the preference name, which must not
     * be empty; state later caches the read value, and closed marks that it has been read.
     */
    constructor(store: PreferenceStore, prefKey: String) {
        this.type = 8
        this.owner = store
        Preconditions.checkNotEmpty(prefKey)
        this.key = prefKey
    }

    companion object {
        /** Resets [out] to a rotation about the Y axis that follows the forward direction of [source]. */
        @JvmStatic
        fun extractYawRotation(out: FloatArray, source: FloatArray) {
            // Only entries 0, 2, 8 and 10 differ from the identity; with source[8]=3 and
            // source[10]=4 the length is 5, giving 0.8 at 0 and 10, 0.6 at 2 and -0.6 at 8. If
            // both inputs are zero, the divisions yield NaN.
            Matrix.setIdentityM(out, 0)
            val z = source[10]
            val x = source[8]
            val length = Math.sqrt((x * x + z * z).toDouble()).toFloat()
            val cos = source[10] / length
            out[0] = cos
            val sin = source[8]
            out[2] = sin / length
            out[8] = -sin / length
            out[10] = cos
        }
    }

    /**
     * Stores the number as its decimal string, so it prints exactly like putString.
     */
    fun putLong(value: Long, name: String) {
        this.putString(name, value.toString())
    }

    fun putObject(value: Any?, name: String) {
        // Appends a node after the current tail and makes it the new tail; owner tracks the last
        // node, while the head stays in state.
        val node = ValueNode(8)
        (this.owner as ValueNode).next = node
        this.owner = node
        node.value = value
        node.name = name
    }

    fun putBoolean(name: String, value: Boolean) {
        this.putString(name, value.toString())
    }

    fun putString(name: String, value: String) {
        // String entries use UnconditionalNode, which toString prints even when null values are
        // being omitted.
        val node: ValueNode = UnconditionalNode(8)

        (this.owner as ValueNode).next = node
        this.owner = node
        node.value = value
        node.name = name
    }

    fun canBeSpatialized2(attributes: AudioAttrs, format: TrackFormat): Boolean {
        // The channel count is adjusted per codec before mapping: E-AC-3 JOC with 16 channels
        // counts as 12, IAMF with a count of -1 as 6, and AC-4 with 18 or 21 as 24.
        var channels = 0
        var isAc4: Boolean
        if (Objects.equals(format.sampleMimeType, "audio/eac3-joc") && format.channelCount == 16) {
            channels = 12
        } else {
            channels = format.channelCount
            if (Objects.equals(format.sampleMimeType, "audio/iamf")) {
                channels = if (channels == -1) 6 else channels
            } else {
                isAc4 = Objects.equals(format.sampleMimeType, "audio/ac4")
                if (isAc4 && (channels == 18 || channels == 21)) {
                    channels = 24
                }
            }
        }
        // A count with no channel mask maps to 0, and the format is then reported as not
        // spatializable.
        channels = AudioUtil.getChannelMask(channels)
        if (channels == 0) {
            return false
        }
        // The sample rate is set only when it is not -1.
        val builder = AudioFormat.Builder().setEncoding(2).setChannelMask(channels)
        if (format.sampleRate != -1) {
            builder.setSampleRate(format.sampleRate)
        }
        // key holds the Spatializer from the type 4 constructor.
        return (this.key as Spatializer).canBeSpatialized(attributes.getPlatformAttributes().audioAttributes as AudioAttributes, builder.build())
    }

    fun close(success: Boolean) {
        // Disk-cache editor, type 7: the edit is completed only if this is still the entry's
        // current editor; either way the editor becomes closed, and a second close throws.
        val cache = this.owner as DiskCache
        synchronized(cache.lock) {
            if (this.closed) {
                throw IllegalStateException("editor is closed")
            }
            if ((this.key as CacheEntry).currentEditor == this) {
                DiskCache.completeEdit(cache, this, success)
            }
            this.closed = true
        }
    }

    /**
     * Marks the section as written, creates its dirty file and returns it, all under the cache
     * lock; a closed editor throws.
     */
    fun getSection(index: Int): FilePath? {
        val cache = this.owner as DiskCache
        synchronized(cache.lock) {
            if (this.closed) {
                throw IllegalStateException("editor is closed")
            }
            (state as BooleanArray)[index] = true
            val file = (this.key as CacheEntry).dirtyFiles.get(index) as FilePath?
            FileOps.createFile(cache.fileSystem, file)
            return file
        }
    }

    /**
     * Observer tracker, type 3: key counts observers per slot, state remembers whether each slot
     * was observed at the last pass, and owner receives change codes; the call returns null unless
     * closed has been set since the last pass.
     */
    fun updateChanges(): IntArray? {
        synchronized(this) {
            if (!this.closed) {
                return null
            }
            var i = 0
            for (value in key as LongArray) {
                val observed = value > 0L
                val wasObserved = (state as BooleanArray)[i]
                // Codes are 1 when a slot became observed, 2 when it stopped and 0 when unchanged;
                // for example, counts [2, 0] after [false, true] give [1, 2].
                if (observed != wasObserved) {
                    val iArray = owner as IntArray
                    iArray[i] = if (observed) 1 else 2
                } else {
                    (owner as IntArray)[i] = 0
                }
                (state as BooleanArray)[i] = observed
                ++i
            }
            closed = false
            // Callers get a copy of the codes array, and the flag is cleared for the next round.
            return (owner as IntArray).clone()
        }
    }

    fun readString(): String? {
        // Reads the preference only once and caches it in state; later calls return the cached
        // value.
        if (!this.closed) {
            this.closed = true
            this.state = (this.owner as PreferenceStore).getPreferences().getString(this.key as String, null)
        }
        return this.state as String?
    }

    fun writeString(value: String?) {
        val store = this.owner as PreferenceStore
        val editor = store.getPreferences().edit()
        editor.putString(this.key as String, value)
        // apply writes in the background, and state is set here, so a later readString returns
        // this value once the first read has happened.
        editor.apply()
        this.state = value
    }

    override fun start() {
        // Garbage-collection scheduler, type 0: the run is queued after initialDelayMs while
        // closed is false and after repeatDelayMs once it is set, as a kind 1 RunTask carrying
        // this instance.
        val delegate = (this.owner as GarbageCollector).delegate
        val delay: Long = if (this.closed) {
            GarbageCollector.repeatDelayMs
        } else {
            GarbageCollector.initialDelayMs
        }
        (this.key as TaskQueue).enqueueAfterDelay(TimerKind.GARBAGE_COLLECTION, delay, RunTask(this, 1))
    }

    override fun toString(): String {
        when (this.type) {
            2 -> {
                // Name-value builder, type 2: closed means null values are left out, except for
                // UnconditionalNode entries.
                val omitNullValues = this.closed
                val stringBuilder = StringBuilder(32)
                stringBuilder.append(this.key as String)
                stringBuilder.append('{')
                var separator = ""
                // Printing starts after the head node, which carries no entry.
                var node = (this.state as ValueNode).next as ValueNode?
                while (true) {
                    if (node != null) {
                        val value = node.value
                        if (node is UnconditionalNode || value != null || !omitNullValues) {
                            stringBuilder.append(separator)
                            val name = node.name as String?
                            if (name != null) {
                                stringBuilder.append(name)
                                stringBuilder.append('=')
                            }
                            if (value != null && value.javaClass.isArray) {
                                // An array is wrapped in a one-element array for deepToString, and
                                // the outer brackets are cut off, so [[1, 2]] prints as [1, 2];
                                // separator is only borrowed here and is reset just after.
                                separator = Arrays.deepToString(arrayOf<Any>(value))
                                stringBuilder.append(separator, 1, separator.length - 1)
                            } else {
                                stringBuilder.append(value)
                            }
                            separator = ", "
                        }
                        node = node.next as ValueNode?
                        continue
                    }
                    break
                }
                stringBuilder.append('}')
                return stringBuilder.toString()
            }

            else -> {
                return super.toString()
            }
        }
    }

    constructor(type: Int, marker: Byte) {
        this.type = type
        when (type) {
            5 -> {
                this.key = FloatArray(16)
                this.state = FloatArray(16)
                this.owner = StateHolder(3, 0.toByte())
            }

            else -> {
                // Any type other than 5 gets a plain object key, two empty lists, and closed set
                // to true.
                this.key = Any()
                this.state = ArrayList<Any?>()
                this.owner = ArrayList<Any?>()
                this.closed = true
            }
        }
    }

    constructor(worker: BackgroundWorker, isInternal: Boolean) {
        this.type = 6
        this.owner = worker
        this.state = AtomicReference<Any?>(null)
        this.closed = isInternal
        // Internal workers get a map sized 8192 and others 1024, held in a markable reference that
        // starts unmarked.
        val keys = KeyValueMap(if (isInternal) 8192 else 1024)
        this.key = AtomicMarkableReference<Any?>(keys, false)
    }

    constructor(size: Int) {
        this.type = 3
        this.key = LongArray(size)
        this.state = BooleanArray(size)
        this.owner = IntArray(size)
    }

    constructor(cache: DiskCache, entry: CacheEntry) {
        this.type = 7
        this.owner = cache
        this.key = entry
        this.state = BooleanArray(2)
    }

    constructor(spatializer: Spatializer) {
        this.type = 4
        this.key = spatializer
        // closed records whether the spatializer reports a nonzero immersive audio level.
        this.closed = spatializer.immersiveAudioLevel != 0
    }

    constructor(group: EntryGroup, data: EntryData, keys: PersistentSortedSet, flag: Boolean) {
        this.type = 9
        this.key = group
        this.state = data
        this.owner = keys
        this.closed = flag
    }

    constructor(collector: GarbageCollector, queue: TaskQueue, localStore: LocalDocumentStore) {
        this.type = 0
        this.owner = collector
        this.closed = false
        this.key = queue
        this.state = localStore
    }

    constructor(name: String) {
        this.type = 2
        val head = ValueNode(8)
        this.state = head
        this.owner = head
        this.closed = false
        this.key = name
    }

    @JvmField
    val type: Int

    @JvmField
    val key: Any?

    @JvmField
    var owner: Any? = null

    @JvmField
    var state: Any? = null

    @JvmField
    var closed: Boolean = false
}
