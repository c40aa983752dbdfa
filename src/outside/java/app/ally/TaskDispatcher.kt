/*
 * Serves many unrelated roles from one class: each constructor sets kind and stores its
 * collaborators in the untyped fields target, cache, state and source. Each method casts those
 * fields back to what its constructor put there, so a method works only on an instance built by
 * the matching constructor. The roles include decoding bitmap subtitle sections into cues and
 * per-dimension animation math that lazily allocates and reuses result vectors. Others are
 * annotation visitors that gather values into lists and hand them on in j(), Task continuations
 * that fall back between Play Integrity and reCAPTCHA flows, a bounded message queue, weighted
 * candidate selection with expiring blocks, and guarded one-time loading. Only j() and then()
 * branch on kind.
 */
package app.ally

import F5.c0_2
import I2.y_2
import Q6.P_2
import T8.G_2
import W5.C_2
import Y2.e0_2
import Z.I0_2
import Z.y0_2
import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import com.google.android.gms.common.internal.I_2
import com.google.android.gms.internal.firebase_auth_api.zzadr
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.integrity.IntegrityTokenResponse
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import e8.M_2
import e8.N_2
import e8.h0_2
import g6.u0_2
import g8.H0_2
import g8.P0_2
import g8.V1_2
import g8.b2_2
import g8.d2_2
import java.util.Arrays
import java.util.Collections
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import java.util.zip.Inflater
import k2.O_2
import u9.K
import v.g0_2
import x9.Q_2
import xa.E_2
import xa.z_2

// Multi-purpose holder: what each field holds depends on kind.
class TaskDispatcher : D3.k_2, L9.k_2, L9.l_2, I4.b_2<Any?>, Continuation<Any?, Task<Any?>>,
    OnCompleteListener<Any?>, I0_2<Z.q_2>, b6.b_2, b6.a_2, fa.e_2 {
    companion object {
        // Returns the most recent message with the given code, or null if there is none.
        @JvmStatic
        fun findLatestMessage(dispatcher: TaskDispatcher, messages: ArrayList<Message>, code: Int): Message? {
            val matching = ArrayList<Message>()
            for (message in messages) {
                if (message.what == code) {
                    matching.add(message)
                }
            }
            val iterator = matching.iterator()
            var latest: Message?
            if (!iterator.hasNext()) {
                latest = null
            } else {
                latest = iterator.next()
                if (iterator.hasNext()) {
                    var latestWhen = latest.getWhen()
                    do {
                        val candidate = iterator.next()
                        val candidateWhen = candidate.getWhen()
                        if (latestWhen < candidateWhen) {
                            latest = candidate
                            latestWhen = candidateWhen
                        }
                    } while (iterator.hasNext())
                }
            }
            return latest
        }

        // Drops every entry whose expiry time is not after now.
        @JvmStatic
        fun removeExpiredEntries(now: Long, map: HashMap<Any?, Any?>) {
            // Keys are gathered first and removed afterwards because removing from a HashMap while
            // iterating its entries would throw ConcurrentModificationException. Values must be
            // Long expiry times; with now at 100, an entry at 100 is removed and one at 101 stays.
            val expired = ArrayList<Any?>()
            for (entry in map.entries) {
                if (entry.value as Long <= now) {
                    expired.add(entry.key)
                }
            }
            for (idx in 0 until expired.size) {
                map.remove(expired[idx])
            }
        }
    }

    /**
     * Read by j() and then() to pick a branch; the other methods depend only on what the
     * constructor stored in the four fields below.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var target: Any? = null

    @JvmField
    var cache: Any? = null

    @JvmField
    var state: Any? = null

    @JvmField
    var source: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Used by then() to build the kind 13 retry step, whose branch reads target as the tenant id,
     * cache as the token manager, state as the action and source as the continuation.
     */
    constructor(
        target: Any?,
        cache: Any?,
        state: Any?,
        source: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.target = target
        this.cache = cache
        this.state = state
        this.source = source
    }

    /**
     * Indexes the class entries of proto.Y by the id resolved through resolver, so y0 finds a
     * class by id with one map lookup; the map starts with a capacity of at least 16.
     */
    constructor(proto: N9.E_2, resolver: L2.j_2, version: O9.a_2, onClassFound: V9.k_2) {
        kind = 20
        target = resolver
        cache = version
        state = onClassFound
        val classes = proto.Y as Iterable<*>
        val capacity = G_2.q0(T8.t_2.b0(classes, 10))
        val map = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
        for (element in classes) {
            val classProto = element as N9.j_2
            map[u0_2.y(target as L2.j_2, classProto.e)] = element
        }
        source = map
    }

    /**
     * A completion handler is attached only when the scope's context holds a job under z_2.b;
     * without one, onFinished is never registered here.
     */
    constructor(scope: xa.C_2, onFinished: V9.k_2, consumer: k2.L_2) {
        kind = 28
        target = scope
        cache = consumer
        state = m5.e_2.c(Int.MAX_VALUE, 6, null)
        source = k2.a_2()
        val job = scope.j().get(z_2.b) as xa.g0_2?
        if (job != null) {
            job.invokeOnCompletion(y0_2(14, onFinished, this))
        }
    }

    /**
     * source starts empty; loadCachedFile uses it to record which file names have already been
     * loaded.
     */
    constructor(fileSource: f7.a_2, reader: f7.b_2, metadata: g7.a_2) {
        kind = 21
        target = fileSource
        cache = reader
        state = metadata
        source = ConcurrentHashMap<Any?, Any?>()
    }

    constructor(context: W8.h_2) {
        kind = 10
        target = context
        // The deque holds at most 20 messages; enqueueMessage drops anything offered beyond that
        // until sendMessageWithCode drains it.
        state = LinkedBlockingDeque<Message>(20)
        source = D8.a_2(this, 1)
    }

    constructor(logger: aa.b_2, unit: TimeUnit) {
        kind = 18
        // state is a private lock object for n, and cache is the unit applied to the 500 timeout
        // there.
        state = Any()
        target = logger
        cache = unit
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 11 backs filterFreshCandidates and selectWeightedCandidate: target and cache
            // are expiry maps for blocked keys and groups, state remembers picks per group and
            // source supplies randomness.
            11 -> {
                val random = Random()
                state = HashMap<Any?, Any?>()
                source = random
                target = HashMap<Any?, Any?>()
                cache = HashMap<Any?, Any?>()
            }
            23 -> {
                val empty = b2_2.b
                cache = V1_2.n()
                state = V1_2.n()
                source = V1_2.n()
                target = empty
            }
            else -> {
                // Any other kind is set up for P: two byte buffers in target and cache and the cue
                // builder in state, while source stays null until P first needs an Inflater.
                target = I2.q_2()
                cache = I2.q_2()
                state = G3.a_2()
            }
        }
    }

    constructor(config: d2_2, helper: H0_2) {
        kind = 22
        source = config
        target = helper
        val registry = config.b as N_2
        val policyName = config.c as String
        val provider: M_2? = registry.b(policyName)
        state = provider
        // The provider is stored before this check, but construction throws IllegalStateException
        // naming the policy when the registry has none, so cache is assigned only when a provider
        // exists.
        if (provider == null) {
            throw IllegalStateException(
                Y.a_2.B(
                    "Could not find policy '", policyName,
                    "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."
                )
            )
        }
        cache = provider.b(helper)
    }

    constructor(registry: L2.j_2, signature: L9.n_2) {
        kind = 5
        source = registry
        kind = 5
        state = registry
        target = signature
        // cache collects values for this signature; j() stores the list in the registry map only
        // if it is not empty.
        cache = ArrayList<Any?>()
    }

    constructor(owner: g0_2, name: S9.f_2, visitor: j6.d_2) {
        kind = 7
        cache = owner
        state = name
        source = visitor
        // target gathers the values passed to J, L and Y; j() later turns them into an argument or
        // into collected annotations.
        target = ArrayList<Any?>()
    }

    constructor(visitor: j6.d_2, parent: TaskDispatcher, elements: ArrayList<*>) {
        // Created by f0: the same visitor sits in target and cache, so forwarded calls and j()
        // reach one object, and elements is the list that was also passed to S when that visitor
        // was made.
        kind = 6
        cache = visitor
        state = parent
        source = elements
        target = visitor
    }

    constructor(list: c0_2?, first: J2.i, second: J2.i, third: J2.i) {
        kind = 3
        val items: F5.I_2
        // A null list falls back to c0_2.e.
        if (list != null) {
            items = F5.I_2.v(list)
        } else {
            F5.I_2.b
            items = c0_2.e
        }
        target = items
        cache = first
        state = second
        source = third
    }

    constructor(owner: ha.i) {
        kind = 25
        // source is assigned first because the lines below read the owner back from it.
        source = owner
        val entries = owner.e.C0 as Iterable<*>
        val capacity = G_2.q0(T8.t_2.b0(entries, 10))
        val map = LinkedHashMap<Any?, Any?>(if (capacity < 16) 16 else capacity)
        for (element in entries) {
            val entry = element as N9.t_2
            map[u0_2.E(owner.u0.b as P9.f_2, entry.d)] = element
        }
        target = map
        val descriptor = source as ha.i
        cache = (descriptor.u0.a as fa.i).a.c(y0_2(12, this, descriptor))
        val storage = ((source as ha.i).u0.a as fa.i).a
        val compute = a0.a_2(this, 15)
        state = ia.i(storage, compute, 0)
    }

    constructor(store: O_2, tasks: List<*>) {
        // target guards awaitCompletion, cache is the completion it checks and sets, and state
        // holds the tasks that callSuspending tests for emptiness.
        kind = 27
        source = store
        target = Ga.f_2.a()
        cache = E_2.a()
        state = T8.r_2.U0(tasks as Iterable<*>)
    }

    constructor(spec: Z.B_2) : this(O6.c_2(spec, 27), 16)

    constructor(info: e0_2, flags: BooleanArray) {
        kind = 15
        target = info
        cache = flags
        val size = info.a
        // state and source are fresh arrays of info.a entries, all false, kept apart from the
        // given flags.
        state = BooleanArray(size)
        source = BooleanArray(size)
    }

    constructor(owner: P0_2) {
        kind = 24
        source = owner
        // target is the lock for setInitialState, and cache is the set it checks for emptiness
        // there.
        target = Any()
        cache = HashSet<Any?>()
    }

    /**
     * Drains every queued message in FIFO order, appends a new message carrying only the code, and
     * hands the whole list to one launched task, leaving the queue empty for later enqueueMessage
     * calls.
     */
    fun sendMessageWithCode(code: Int) {
        val messages = ArrayList<Message>()
        (state as LinkedBlockingDeque<Message>).drainTo(messages)
        val message = Message.obtain(null, code, 0, 0)
        messages.add(message)
        E_2.y(E_2.b(target as W8.h_2), null, P_2(this, messages, null), 3)
    }

    override fun A0(): Int {
        return 2
    }

    /**
     * Like m, q, s and t, forwards to the visitor kept in target, which is how a kind 6 child
     * passes calls through.
     */
    override fun B(name: S9.f_2, value: X9.f_2) {
        (target as j6.d_2).B(name, value)
    }

    /**
     * Derives a per-index key from the signature, so a signature a of "f" with index 2 gives
     * "f@2". It then gets or creates that key's list in the registry map, so every visitor for the
     * same index appends to one shared list.
     */
    fun openChannel(index: Int, classId: S9.b_2, element: z9.a_2): j6.d_2 {
        val signature = target as L9.n_2
        val indexed = L9.n_2(signature.a + "@" + index)
        val registry = source as L2.j_2
        var list = (registry.c as HashMap<Any?, Any?>)[indexed] as MutableList<Any?>?
        if (list == null) {
            list = ArrayList()
            (registry.c as HashMap<Any?, Any?>)[indexed] = list
        }
        return (registry.b as g0_2).T(classId, element, list)
    }

    /**
     * J, L and Y each append one wrapped value to the list in target, in call order; j() reads
     * that list when the visit ends.
     */
    override fun J(classId: S9.b_2, name: S9.f_2) {
        (target as ArrayList<Any?>).add(X9.i(classId, name))
    }

    override fun L(value: Any?) {
        (target as ArrayList<Any?>).add(g0_2.v(cache as g0_2, state as S9.f_2, value))
    }

    // Parses a bitmap subtitle payload, inflating it first when it starts with a zlib header.
    override fun P(data: ByteArray, offset: Int, length: Int, options: D3.j_2, output: I2.d_2<D3.a_2>) {
        val buffer = target as I2.q_2
        // Only bytes from offset up to offset + length are parsed, and the buffer position starts
        // at offset.
        buffer.E(offset + length, data)
        buffer.G(offset)
        if (buffer.a() > 0 && (buffer.a_3[buffer.b].toInt() and 0xff) == 120) {
            // The Inflater is created on first need and kept for later calls.
            if (source == null) {
                source = Inflater()
            }
            val inflater = source as Inflater
            val inflated = cache as I2.q_2
            // If inflation does not succeed, parsing continues on the original bytes.
            if (y_2.A(buffer, inflated, inflater)) {
                val inflatedData = inflated.a_3
                buffer.E(inflated.c, inflatedData)
            }
        }
        val cueBuilder = state as G3.a_2
        // Clears builder state so nothing from an earlier payload carries into this one.
        cueBuilder.d = 0
        cueBuilder.e = 0
        cueBuilder.f = 0
        cueBuilder.g = 0
        cueBuilder.h = 0
        cueBuilder.i = 0
        val bitmapData = cueBuilder.a
        bitmapData.D(0)
        cueBuilder.c = false
        val cues = ArrayList<H2.b_2>()
        // Each section starts with a type byte and a length read by A, so fewer than 3 remaining
        // bytes end the loop.
        while (buffer.a() >= 3) {
            val limit = buffer.c
            val sectionType = buffer.u()
            val sectionLength = buffer.A()
            val nextSection = buffer.b + sectionLength
            var cue: H2.b_2?
            if (nextSection > limit) {
                buffer.G(limit)
                cue = null
            } else {
                val palette = cueBuilder.b
                if (sectionType != 128) {
                    when (sectionType) {
                        20 -> run palette@{
                            // A palette section is 2 skipped bytes plus 5-byte entries of index,
                            // luma, red difference, blue difference and alpha, hence the remainder
                            // of 2; a length of 12 gives 12 / 5 = 2 entries.
                            if (sectionLength % 5 != 2) {
                                return@palette
                            }
                            buffer.H(2)
                            Arrays.fill(palette, 0)
                            val entryCount = sectionLength / 5
                            for (entry in 0 until entryCount) {
                                val index = buffer.u()
                                val luma = buffer.u()
                                val redDiff = buffer.u()
                                val blueDiff = buffer.u()
                                val alpha = buffer.u()
                                val y = luma.toDouble()
                                val cr = (redDiff - 128).toDouble()
                                val cb = (blueDiff - 128).toDouble()
                                // Converts each entry to an ARGB int with every channel clamped to
                                // 0 to 255; luma 100 with both differences at 128 and alpha 255
                                // gives the gray 0xFF646464.
                                val red = (y_2.h((1.402 * cr + y).toInt(), 0, 255) shl 16) or (alpha shl 24)
                                palette[index] = (y_2.h((y - 0.34414 * cb - cr * 0.71414).toInt(), 0, 255) shl 8) or red or
                                        y_2.h((cb * 1.772 + y).toInt(), 0, 255)
                            }
                            cueBuilder.c = true
                        }
                        21 -> run bitmap@{
                            if (sectionLength < 4) {
                                return@bitmap
                            }
                            buffer.H(3)
                            // The high bit of the sequence byte marks a first fragment, which
                            // carries 7 extra bytes: a total length that counts 4 bytes of width
                            // and height, then those two values. A 100-byte first section thus
                            // leaves 100 - 11 = 89 data bytes, and bitmapData is sized to
                            // totalLength - 4.
                            val isFirstFragment = (0x80 and buffer.u()) != 0
                            var remaining = sectionLength - 4
                            if (isFirstFragment) {
                                if (remaining < 7) {
                                    return@bitmap
                                }
                                var totalLength = buffer.x()
                                if (totalLength < 4) {
                                    return@bitmap
                                }
                                cueBuilder.h = buffer.A()
                                cueBuilder.i = buffer.A()
                                totalLength -= 4
                                bitmapData.D(totalLength)
                                remaining = sectionLength - 11
                            }
                            val position = bitmapData.b
                            val bitmapLimit = bitmapData.c
                            if (position < bitmapLimit && remaining > 0) {
                                // Copies no more than the section holds and no more than
                                // bitmapData has room for, so later fragments append where earlier
                                // ones stopped.
                                val count = Math.min(remaining, bitmapLimit - position)
                                buffer.f(bitmapData.a_3, position, count)
                                bitmapData.G(position + count)
                            }
                        }
                        // Needs at least 19 bytes. The first two values read become the width and
                        // height that positions and sizes are divided by, and the two read after
                        // 11 skipped bytes become the x and y offsets.
                        22 -> if (sectionLength >= 19) {
                            cueBuilder.d = buffer.A()
                            cueBuilder.e = buffer.A()
                            buffer.H(11)
                            cueBuilder.f = buffer.A()
                            cueBuilder.g = buffer.A()
                        }
                        else -> {
                        }
                    }
                    cue = null
                } else {
                    // Type 128 closes a display set. A cue is built only when all sizes are set, a
                    // palette has arrived and the bitmap data is complete, meaning its position
                    // has reached its nonzero limit.
                    if (cueBuilder.d != 0 && cueBuilder.e != 0 && cueBuilder.h != 0 && cueBuilder.i != 0 &&
                        bitmapData.c != 0 && bitmapData.b == bitmapData.c && cueBuilder.c
                    ) {
                        bitmapData.G(0)
                        val pixelCount = cueBuilder.h * cueBuilder.i
                        val pixels = IntArray(pixelCount)
                        var pixel = 0
                        // Run-length decoding of palette indices.
                        while (pixel < pixelCount) {
                            val colorIndex = bitmapData.u()
                            val next: Int
                            if (colorIndex != 0) {
                                next = pixel + 1
                                pixels[pixel] = palette[colorIndex]
                            } else {
                                // A zero byte starts a run. A flags byte of 0 ends the line
                                // without advancing, bit 0x40 widens the length to 14 bits using
                                // the next byte, and bit 0x80 means a palette index follows
                                // instead of index 0. Example: 0, 0x83, 7 paints 3 pixels with
                                // palette[7].
                                val runFlags = bitmapData.u()
                                if (runFlags == 0) {
                                    continue
                                }
                                val runLength = if ((runFlags and 0x40) == 0) runFlags and 0x3f
                                else ((runFlags and 0x3f) shl 8) or bitmapData.u()
                                val runColor = if ((runFlags and 0x80) == 0) palette[0] else palette[bitmapData.u()]
                                next = runLength + pixel
                                Arrays.fill(pixels, pixel, next, runColor)
                            }
                            pixel = next
                        }
                        val bitmap = Bitmap.createBitmap(pixels, cueBuilder.h, cueBuilder.i, Bitmap.Config.ARGB_8888)
                        // Position and size are fractions of the area from type 22: an x of 480 in
                        // a width of 1920 gives 0.25, and a 960-pixel-wide bitmap gives a size of
                        // 0.5.
                        val x = cueBuilder.f.toFloat()
                        val width = cueBuilder.d.toFloat()
                        val y = cueBuilder.g.toFloat()
                        val height = cueBuilder.e.toFloat()
                        val sizeX = cueBuilder.h / width
                        val sizeY = cueBuilder.i / height
                        cue = H2.b_2(
                            null, null, null, bitmap, y / height, 0, 0, x / width, 0, Int.MIN_VALUE,
                            -3.4028235E38f, sizeX, sizeY, false, -16777216, Int.MIN_VALUE, 0.0f
                        )
                    } else {
                        cue = null
                    }
                    // The builder is reset after every type 128 section, whether or not a cue was
                    // made.
                    cueBuilder.d = 0
                    cueBuilder.e = 0
                    cueBuilder.f = 0
                    cueBuilder.g = 0
                    cueBuilder.h = 0
                    cueBuilder.i = 0
                    bitmapData.D(0)
                    cueBuilder.c = false
                }
                // Jumping to the recorded end skips any bytes a section handler left unread.
                buffer.G(nextSection)
            }
            if (cue != null) {
                cues.add(cue)
            }
        }
        // All cues from the payload are delivered together in one call.
        output.a(D3.a_2(cues, -9223372036854775807L, -9223372036854775807L))
    }

    override fun Y(value: X9.f_2) {
        (target as ArrayList<Any?>).add(X9.r_2(X9.p_2(value)))
    }

    fun filterFreshCandidates(list: List<S2.b_2>): ArrayList<S2.b_2> {
        // Prunes both expiry maps against elapsedRealtime, so stored expiry times must use that
        // clock. It then keeps only candidates whose b is not a blocked key and whose c is not a
        // blocked group.
        val now = SystemClock.elapsedRealtime()
        val blockedKeys = target as HashMap<Any?, Any?>
        removeExpiredEntries(now, blockedKeys)
        val blockedGroups = cache as HashMap<Any?, Any?>
        removeExpiredEntries(now, blockedGroups)
        val result = ArrayList<S2.b_2>()
        for (idx in 0 until list.size) {
            val candidate = list[idx]
            if (!blockedKeys.containsKey(candidate.b) && !blockedGroups.containsKey(candidate.c)) {
                result.add(candidate)
            }
        }
        return result
    }

    override fun d(initialValue: Z.q_2, targetValue: Z.q_2, initialVelocity: Z.q_2): Long {
        // The result is the largest duration returned for any index, or 0 when the iterator yields
        // none.
        val iterator = u0_2.T(0, initialValue.b()).iterator()
        var duration = 0L
        while ((iterator as l9.f_2).c) {
            val index = (iterator as T8.E_2).a()
            duration = Math.max(
                duration,
                (target as Z.r_2).get(index).c(initialValue.a(index), targetValue.a(index), initialVelocity.a(index))
            )
        }
        return duration
    }

    suspend fun callSuspending() {
        // With no tasks in state, the data comes straight from O_2.g; otherwise a block built with
        // this dispatcher runs through the store's runner. Either result is then passed to the
        // store's h.P.
        val initTasks = state as List<*>?
        val store = source as O_2
        val data: k2.d_2
        if (initTasks == null || initTasks.isEmpty()) {
            data = O_2.g(store, false) as k2.d_2
        } else {
            val runner = store.h()
            val block = k2.m(store, this, null)
            data = runner.b(block) as k2.d_2
        }
        (source as O_2).h.P(data)
    }

    override fun f0(classId: S9.b_2): L9.k_2 {
        // Returns a kind 6 child that shares elements with the visitor from S; when the child's
        // j() runs, the value built from those elements is added to this instance's target list.
        val elements = ArrayList<Any?>()
        val visitor = (cache as g0_2).S(classId, K.o0, elements)
        return TaskDispatcher(visitor, this, elements)
    }

    fun loadCachedFile(fileName: String): g7.c_2 {
        // Double-checked: the unlocked check skips the lock once a file is loaded, and the check
        // inside synchronized keeps two callers from loading the same file twice.
        if (!(source as ConcurrentHashMap<Any?, Any?>).containsKey(fileName)) {
            synchronized(this) {
                if (!(source as ConcurrentHashMap<Any?, Any?>).containsKey(fileName)) {
                    val collection: Collection<*>
                    try {
                        val stream = (target as f7.a_2).a(fileName)
                        collection = f7.b_2.a(stream)
                    } catch (e: IllegalArgumentException) {
                        // Read failures are rethrown as IllegalStateException naming the file. The
                        // name is recorded only after all metadata is stored, so a failed load is
                        // retried on the next call.
                        throw IllegalStateException("Failed to read file $fileName", e)
                    } catch (e: IllegalStateException) {
                        throw IllegalStateException("Failed to read file $fileName", e)
                    }
                    for (metadata in collection as Collection<c7.e_2>) {
                        val metadataStore = state as g7.a_2
                        val regionStore = metadataStore.b
                        // Entries whose q result equals the string "001" go to the store in a;
                        // every other entry goes to regionStore.
                        if ((regionStore.c as g7.b_2).q(metadata) as String != "001") {
                            regionStore.f(metadata)
                            continue
                        }
                        metadataStore.a.f(metadata)
                    }
                    (source as ConcurrentHashMap<Any?, Any?>).put(fileName, fileName)
                }
            }
        }
        // The same holder in state is returned for every file name.
        return state as g7.a_2
    }

    override fun get(): Any? {
        // Each call fetches all four providers again and builds a new M4.j_2; nothing is cached.
        val executor = (target as R8.a_2<*>).get() as Executor
        val backends = (cache as R8.a_2<*>).get() as N4.d_2
        val scheduler = (state as v7.d_2).get() as M4.d_2
        val guard = (source as R8.a_2<*>).get() as O4.b_2
        return M4.j_2(executor, backends, scheduler, guard)
    }

    fun updateVelocity(playTimeNanos: Long, initialValue: Z.q_2, initialVelocity: Z.q_2): Z.q_2 {
        // The result vector is allocated once from initialValue and then overwritten on each call,
        // so a caller keeping an earlier result sees it change.
        if (state == null) {
            state = initialValue.c()
        }
        val velocityVector = state as Z.q_2
        for (i1 in 0 until velocityVector.b()) {
            val velocity = state as Z.q_2
            val value = initialVelocity.a(i1)
            val flingSpec = target as android.javax.sip.j_2
            // Nanoseconds become whole milliseconds, and time is divided by the duration:
            // 250000000 ns with a duration of 1000 gives 250 / 1000, so 0.25 is passed on.
            val timeMillis = playTimeNanos / 1000000L
            val info = (flingSpec.b as Y.P_2).a(value)
            val duration = info.c
            val progress = Y.c_2.a(if (duration > 0L) timeMillis.toFloat() / duration else 1.0f)
            velocity.e(i1, Math.signum(info.a) * progress.b * info.b / duration * 1000.0f)
        }
        return state as Z.q_2
    }

    fun isDescendantOf(descriptor: ha.s_2): Boolean {
        // Walks up the chain of parents held in target. It is true when this node's cache or any
        // ancestor's cache equals descriptor, and false once a node with no parent fails to match.
        if (cache as ha.s_2? != descriptor) {
            val parent = target as TaskDispatcher?
            if (if (parent != null) !parent.isDescendantOf(descriptor) else true) {
                return false
            }
        }
        return true
    }

    override fun j() {
        when (kind) {
            5 -> {
                val values = cache as ArrayList<*>
                if (!values.isEmpty()) {
                    ((state as L2.j_2).c as HashMap<Any?, Any?>)[target as L9.n_2] = values
                }
            }
            6 -> {
                (cache as j6.d_2).j()
                ((state as TaskDispatcher).target as ArrayList<Any?>).add(
                    X9.a_2(T8.r_2.L0(source as ArrayList<*>) as v9.b_2)
                )
            }
            else -> {
                // Does nothing without a name. With a resolved parameter, the collected elements
                // become one array argument typed by that parameter. Otherwise, only for a "value"
                // name on a class that Q accepts, elements of type X9.a_2 are unwrapped into
                // visitor.f and all others are ignored.
                val elements = target as ArrayList<*>
                val visitor = source as j6.d_2
                val name = state as S9.f_2?
                if (name != null) {
                    val parameter = i9.a_2.y(name, visitor.d as u9.e_2)
                    if (parameter != null) {
                        val arguments = visitor.b as HashMap<Any?, Any?>
                        val list = sa.j_2.d(elements)
                        val type = (parameter as Q_2).type
                        arguments[name] = X9.w_2(list, type)
                    } else if ((visitor.c as g0_2).Q(visitor.e as S9.b_2) && name.b() == "value") {
                        val annotations = ArrayList<X9.a_2>()
                        for (element in elements) {
                            if (element is X9.a_2) {
                                annotations.add(element)
                            }
                        }
                        val collected = visitor.f as MutableCollection<Any?>
                        for (annotation in annotations) {
                            collected.add(annotation.a_3 as v9.b_2)
                        }
                    }
                }
            }
        }
    }

    override fun k(name: String, params: Bundle) {
        // A latch exists only while n is waiting, so calls outside that window, or with names
        // other than "_ae", do nothing.
        val latch = source as CountDownLatch? ?: return
        if ("_ae" == name) {
            latch.countDown()
        }
    }

    override fun l(playTimeNanos: Long, initialValue: Z.q_2, targetValue: Z.q_2, initialVelocity: Z.q_2): Z.q_2 {
        if (state == null) {
            state = initialVelocity.c()
        }
        val velocityVector = state as Z.q_2
        for (i1 in 0 until velocityVector.b()) {
            (state as Z.q_2).e(
                i1,
                (target as Z.r_2).get(i1).b(playTimeNanos, initialValue.a(i1), targetValue.a(i1), initialVelocity.a(i1))
            )
        }
        return state as Z.q_2
    }

    override fun m(classId: S9.b_2, name: S9.f_2): L9.k_2? {
        return (target as j6.d_2).m(classId, name)
    }

    override fun n(params: Bundle) {
        // Holding the lock lets only one event wait at a time. The latch is created before the
        // event is forwarded, so a callback that k receives during that call still counts down.
        // The wait lasts at most 500 units of cache, a timeout is only logged, and source is
        // cleared afterwards.
        synchronized(state!!) {
            val logger = a6.b_2.a
            logger.f("Logging event _ae to Firebase Analytics with params $params")
            source = CountDownLatch(1)
            (target as aa.b_2).n(params)
            logger.f("Awaiting app exception callback from Analytics...")
            try {
                if ((source as CountDownLatch).await(500L, cache as TimeUnit)) {
                    logger.f("App exception callback received from Analytics listener.")
                } else {
                    logger.g("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null
                )
            }
            source = null
        }
    }

    // Stores the first state only; it is forwarded when nothing is pending.
    fun setInitialState(newState: h0_2) {
        val isEmpty: Boolean
        // The check and the store happen under target's lock, so only the first call wins and
        // later calls return at once. Forwarding happens outside the lock, and only when the set
        // in cache was empty at store time.
        synchronized(target!!) {
            if (state as h0_2? != null) {
                return
            }
            state = newState
            isEmpty = (cache as HashSet<*>).isEmpty()
        }
        if (isEmpty) {
            (source as P0_2).H.d(newState)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val successful = task.isSuccessful
        val completion = cache as TaskCompletionSource<Any?>
        // A usable result needs success, a non-null response and a non-empty token. Anything else,
        // including a successful task with an empty token, goes to the reCAPTCHA fallback with the
        // same completion source.
        if (successful && task.result != null &&
            !TextUtils.isEmpty((task.result as IntegrityTokenResponse).token())
        ) {
            val token = (task.result as IntegrityTokenResponse).token()
            completion.setResult(C_2(null, token, null))
        } else {
            Log.e(
                "l",
                "Play Integrity Token fetch failed, falling back to Recaptcha" +
                        (if (task.exception == null) "" else task.exception!!.message)
            )
            val auth = state as FirebaseAuth?
            val activity = source as Activity?
            W5.l_2.a(auth, activity, completion)
        }
    }

    fun enqueueMessage(message: Message) {
        val queue = state as LinkedBlockingDeque<Message>
        if (queue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message " + message.what + ". Queue size " + queue.size)
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message " + message.what + ". Dropping.")
        }
    }

    override fun q(name: S9.f_2): L9.l_2? {
        return (target as j6.d_2).q(name)
    }

    override fun s(name: S9.f_2, value: Any?) {
        (target as j6.d_2).s(name, value)
    }

    override fun t(name: S9.f_2, classId: S9.b_2, entryName: S9.f_2) {
        (target as j6.d_2).t(name, classId, entryName)
    }

    override fun then(task: Task<Any?>): Task<Any?> {
        when (kind) {
            // Kind 12 passes a successful result through. On a failure that zzadr.zzd accepts, it
            // makes sure auth has a manager, fetches a token, reruns the continuation with it and
            // chains a kind 13 step. Any other failure is returned as a failed task.
            12 -> {
                val action = target as RecaptchaAction?
                val auth = cache as FirebaseAuth
                val tenantId = state as String?
                val continuation = source as W5.l_2
                val result: Task<Any?>
                if (task.isSuccessful) {
                    result = Tasks.forResult(task.result)
                } else {
                    val exception = task.exception
                    I_2.i(exception)
                    if (zzadr.zzd(exception)) {
                        if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                            Log.i(
                                "RecaptchaCallWrapper",
                                "Falling back to recaptcha enterprise flow for action " + action.toString()
                            )
                        }
                        // The manager is created lazily and assigned while holding auth's lock,
                        // then read back through auth.j().
                        if (auth.j() == null) {
                            val newManager = g0_2(auth.a, auth)
                            synchronized(auth) {
                                auth.k = newManager
                            }
                        }
                        val manager = auth.j()
                        val tokenTask = manager.g0(tenantId, false, action) as Task<Any?>
                        val retry = TaskDispatcher(tenantId, manager, action, continuation, 13)
                        result = tokenTask.continueWithTask(continuation as Continuation<Any?, Task<Any?>>)
                            .continueWithTask(retry)
                    } else {
                        Log.e(
                            "RecaptchaCallWrapper",
                            "Initial task failed for action " + action + "with exception - " + exception!!.message
                        )
                        result = Tasks.forException(exception)
                    }
                }
                return result
            }
            else -> {
                // Kind 13 returns the task unchanged unless it failed with an exception that
                // zzadr.zzc accepts. In that case it fetches a token again with the refresh flag
                // set to true and reruns the continuation once more.
                var result = task
                if (!task.isSuccessful) {
                    val exception = task.exception
                    I_2.i(exception)
                    if (zzadr.zzc(exception)) {
                        val loggable = Log.isLoggable("RecaptchaCallWrapper", 4)
                        val tenantId = target as String?
                        if (loggable) {
                            Log.i(
                                "RecaptchaCallWrapper",
                                "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant " +
                                        tenantId
                            )
                        }
                        val action = state as RecaptchaAction?
                        val continuation = source as W5.l_2
                        result = ((cache as g0_2).g0(tenantId, true, action) as Task<Any?>)
                            .continueWithTask(continuation as Continuation<Any?, Task<Any?>>)
                    }
                }
                return result
            }
        }
    }

    suspend fun awaitCompletion() {
        // Fast path without locking; the check is repeated under the mutex so only one caller runs
        // callSuspending. If that call throws, the completion stays unset and the mutex is still
        // released, so a later call tries again.
        if ((cache as xa.t_2).isCompleted) {
            return
        }
        val mutex = target as Ga.e_2
        mutex.e()
        try {
            if (!(cache as xa.t_2).isCompleted) {
                callSuspending()
                (cache as xa.t_2).K(Unit)
            }
        } finally {
            mutex.g(null)
        }
    }

    override fun w(playTimeNanos: Long, initialValue: Z.q_2, targetValue: Z.q_2, initialVelocity: Z.q_2): Z.q_2 {
        // Like l and x, keeps its result vector in its own field, here cache, so the results of w,
        // l and x never overwrite one another. Each entry comes from the per-dimension animation
        // at that index in target.
        if (cache == null) {
            cache = initialValue.c()
        }
        val valueVector = cache as Z.q_2
        for (i1 in 0 until valueVector.b()) {
            (cache as Z.q_2).e(
                i1,
                (target as Z.r_2).get(i1).e(playTimeNanos, initialValue.a(i1), targetValue.a(i1), initialVelocity.a(i1))
            )
        }
        return cache as Z.q_2
    }

    override fun x(initialValue: Z.q_2, targetValue: Z.q_2, initialVelocity: Z.q_2): Z.q_2 {
        if (source == null) {
            source = initialVelocity.c()
        }
        val endVelocityVector = source as Z.q_2
        for (i1 in 0 until endVelocityVector.b()) {
            (source as Z.q_2).e(
                i1,
                (target as Z.r_2).get(i1).d(initialValue.a(i1), targetValue.a(i1), initialVelocity.a(i1))
            )
        }
        return source as Z.q_2
    }

    // Picks one of the highest-priority candidates by weight and remembers the pick for that group.
    fun selectWeightedCandidate(list: List<S2.b_2>): S2.b_2? {
        val candidates = filterFreshCandidates(list)
        // With fewer than two fresh candidates there is nothing to weigh, and F5.r_2.k decides the
        // result.
        if (candidates.size < 2) {
            return F5.r_2.k(candidates, null) as S2.b_2?
        }
        Collections.sort(candidates, A6.a_2(16))
        // After sorting, the top group is the prefix that shares the first candidate's c; if the
        // second candidate already differs, the first is returned at once.
        val group = ArrayList<Pair<String, Int>>()
        var index = 0
        val priority = candidates[0].c
        var position = 0
        while (position < candidates.size) {
            val candidate = candidates[position]
            if (priority == candidate.c) {
                val weight = candidate.d
                val key = candidate.b
                group.add(Pair(key, weight))
                position++
                continue
            }
            if (group.size == 1) {
                return candidates[0]
            }
            break
        }
        val selections = state as HashMap<Any?, Any?>
        // The list of key and weight pairs is the memo key, so an identical top group gets the
        // same pick on every call.
        var selected = selections[group] as S2.b_2?
        if (selected == null) {
            val topGroup = candidates.subList(0, group.size)
            var totalWeight = 0
            for (idx in 0 until topGroup.size) {
                totalWeight += topGroup[idx].d
            }
            // A random number in [0, total) selects the candidate whose running sum first exceeds
            // it: weights 1 and 3 give a total of 4, where 0 picks the first and 1 to 3 pick the
            // second. A total of 0 makes nextInt throw IllegalArgumentException.
            val randomWeight = (source as Random).nextInt(totalWeight)
            var cumulative = 0
            while (true) {
                if (index >= topGroup.size) {
                    selected = F5.r_2.l(topGroup) as S2.b_2
                    break
                }
                selected = topGroup[index]
                cumulative += selected.d
                if (randomWeight < cumulative) {
                    break
                }
                index++
            }
            selections[group] = selected
            return selected
        }
        return selected
    }

    override fun y0(classId: S9.b_2): fa.d_2? {
        // Returns null for ids the kind 20 constructor did not index; on a hit, the callback in
        // state is invoked before the descriptor is built.
        val classProto = (source as LinkedHashMap<Any?, Any?>)[classId] as N9.j_2? ?: return null
        (state as V9.k_2).invoke(classId)
        val sourceElement = K.o0
        val resolver = target as L2.j_2
        val version = cache as O9.a_2
        return fa.d_2(resolver, classProto, version, sourceElement)
    }
}
