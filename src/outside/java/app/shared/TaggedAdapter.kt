/*
 * Wraps one value and an integer kind, and gives many unrelated interface methods that each cast
 * that value to the type they expect. Each secondary constructor builds a particular value and
 * fixes its kind. Only toString and get branch on kind. Every other method casts value directly,
 * so it only works on an instance built by the matching constructor and fails with
 * ClassCastException otherwise. The only state is the wrapped value, whose contents several
 * methods change in place: consent map entries, list entries, and futures that are completed.
 */
package app.shared

import A6.y_2
import A9.o_2
import B0.n0_2
import B1.H_2
import B1.J_2
import F2.G_2
import H9.r_2
import J8.k_2
import T8.s_2
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import android.text.Selection
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.lifecycle.D_2
import c3.j_2
import c3.n_2
import com.cysarex.assistant.MainActivity
import e8.Y_2
import f2.q_2
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.Type
import java.util.ConcurrentModificationException
import java.util.EnumMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import ob.O_2
import ob.g_2
import ob.x_2
import p.B_2
import p.l_2
import p0.a0_2
import retrofit2.HttpException
import app.cache2.h_2
import u2.E_2
import u2.I_2
import u2.p_2
import app.database.provider.B0_2

/**
 * value and kind never change after construction. The constructors below fix these pairs: 28 for a
 * consent EnumMap, 15 for a formatter, 14 for a settings file, 13 for a string array, 21 for a
 * wrapped source, and the given kind for the kind-only constructor.
 */
class TaggedAdapter(@JvmField val value: Any?, @JvmField val kind: Int) : b6.a_2, j_2, J_2,
    g_2, ob.f_2, l_2, d8.c_2,
    h_2, D_2, j.b_2 {

    /**
     * The entries are copied into a new EnumMap, so later puts through setConsentStatus or
     * setConsentFromCode do not reach the caller's map.
     */
    constructor(map: EnumMap<B0_2, u5.k_2>) : this(
        EnumMap<B0_2, u5.k_2>(B0_2::class.java).apply { putAll(map) },
        28
    )

    constructor(regionCode: String) : this(
        run {
            // c7.b_2.d() is called inside run, so it always runs just before the formatter that
            // segmentText later uses is created.
            c7.b_2.d()
            c7.a_2(regionCode)
        },
        15
    )

    /**
     * The settings file sits inside the directory held in fileStore.c, and readCachedSettings
     * reads it back.
     */
    constructor(fileStore: j6.d_2) : this(File(fileStore.c as File, "com.crashlytics.settings.json"), 14)

    /**
     * builder.b is copied into an array of the same size. toString for kind 13 reads this array as
     * alternating name and value entries.
     */
    constructor(builder: n0_2) : this(
        builder.b.let { it.toArray(arrayOfNulls<String>(it.size)) },
        13
    )

    constructor(kind: Int) : this(
        when (kind) {
            // Kind 8 holds the list used by removeCompleted, removeUnused and dispatchEvent, with
            // a starting array of 16 slots.
            8 -> D0.d_2(arrayOfNulls<g1.f_2>(16))
            // Kind 9 holds the scratch buffer for peekId3Data, which reads 10 header bytes into it
            // on each pass.
            9 -> I2.q_2(10)
            28 -> EnumMap<B0_2, u5.k_2>(B0_2::class.java)
            else -> CopyOnWriteArrayList<Any?>()
        },
        kind
    )

    constructor(source: B_2) : this(r2.f_2(source), 21)

    /**
     * Only valid when the wrapped value is a java.lang.reflect.Type.
     */
    override fun g(): Type = value as Type

    /**
     * Always 0, whatever the value or kind.
     */
    override fun b(): Long = 0L

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        return when (kind) {
            // Entries are printed in pairs as "name: value" lines. With ["A","1","B","2"] the
            // result is "A: 1\nB: 2\n". For an odd length the last entry is skipped, because the
            // loop runs size / 2 times.
            13 -> {
                val keyPairs = value as Array<String?>
                buildString {
                    for (value in 0 until (keyPairs.size / 2)) {
                        append(if (value * 2 >= 0 && value * 2 < keyPairs.size) keyPairs[value * 2] else null)
                        append(": ")
                        append(if (value * 2 + 1 >= 0 && value * 2 + 1 < keyPairs.size) keyPairs[value * 2 + 1] else null)
                        append("\n")
                    }
                }
            }

            // The output starts with "1", then adds the a field of the status for each B0_2
            // constant in declaration order. A constant with no entry uses UNSET, so the string
            // always has one character group per constant.
            28 -> {
                val keypCounts = value as EnumMap<B0_2, u5.k_2?>
                buildString {
                    append("1")
                    for (str in B0_2.values()) {
                        append((keypCounts[str] ?: u5.k_2.UNSET).a)
                    }
                }
            }

            else -> super.toString()
        }
    }

    override fun get(): Any? {
        return when (kind) {
            // Kind 22 walks value.a.a and returns null when the middle link is null. Every other
            // kind casts the result of value.get() to K8.e_2.
            22 -> (value as s8.e_2).a.a?.b
            else -> (value as R8.a_2).get() as K8.e_2
        }
    }

    /**
     * For a nested class, the outer class is resolved first by recursion, and its member scope is
     * searched for the simple name. For a top-level class, the package fragment for the parent FQ
     * name is looked up through the G9.d_2 in value.
     */
    fun resolveClassDescriptor(javaClass: o_2): u9.e_2? {
        val fqName: S9.c_2 = javaClass.c()
        val jClass = javaClass.a
        val declaringClass = jClass.declaringClass
        var result: u9.e_2? = null
        val outer: o_2? = if (declaringClass != null) o_2(declaringClass) else null
        if (outer != null) {
            val outerDescriptor = resolveClassDescriptor(outer)
            val memberScope: ca.q_2? = outerDescriptor?.i0()
            val found: u9.g_2? =
                memberScope?.a(S9.f_2.e(jClass.simpleName), C9.b_2.FROM_JAVA_LOADER)
            // In the nested case result is still null here, so a lookup that does not give a
            // u9.e_2 returns null and never falls back to the package path.
            return if (found is u9.e_2) found else result
        }
        val parent = fqName.e()
        // A null fragment leaves result null, so unknown packages give null and do not throw.
        val fragment = T8.r_2.u0(s_2.X((value as G9.d_2).d(parent))) as r_2?
        if (fragment != null) {
            val scope = fragment.s0.d
            result = scope.v(S9.f_2.e(jClass.simpleName), javaClass)
        }
        return result
    }

    override fun i(text: v1.f_2): H_2 {
        val original = text.a
        val transformation: m7.c_2 = try {
            // The selection end is used as the cursor, so the formatter can mark the digit that
            // sits before it.
            segmentText(text, Selection.getSelectionEnd(text))
        } catch (e: Exception) {
            // Identity mapping when formatting fails
            val length = original.length
            val originalToTransformed = ArrayList<Int>(length)
            for (index in 0 until length) {
                originalToTransformed.add(index)
            }
            val length1 = original.length
            val transformedToOriginal = ArrayList<Int>(length1)
            for (index in 0 until length1) {
                transformedToOriginal.add(index)
            }
            m7.c_2(original, originalToTransformed, transformedToOriginal)
        }
        // When no formatted text was produced (for example, input with no non-separator
        // characters), the original text is shown, together with whichever offset maps were built.
        return H_2(v1.f_2(6, transformation.a ?: original, null), d5.b_2(transformation, 12))
    }

    /**
     * Feeds the digits of [text] to the formatter, remembering the position of the digit
     * before the cursor, and builds the offset maps between raw and formatted text.
     */
    fun segmentText(text: v1.f_2, cursorPosition: Int): m7.c_2 {
        val formatter = value as c7.a_2
        try {
            formatter.f()
            // The cursor is matched against the index of the character just before it.
            val cursorIndex = cursorPosition - 1
            var formatted: String? = null
            // Each non-separator is held back by one step. foundCursor is then passed along with
            // the last non-separator at or before cursorIndex. For "12-3" with the cursor at 3,
            // '2' is fed with true and '1' and '3' with false. The zero char means nothing is
            // pending.
            var pendingDigit = '\u0000'
            var foundCursor = false
            val input = text.a
            var index = 0
            while (index < text.a.length) {
                val char = input[index]
                if (PhoneNumberUtils.isNonSeparator(char)) {
                    if (pendingDigit != '\u0000') {
                        formatted = formatter.j(pendingDigit, foundCursor)
                        foundCursor = false
                    }
                    pendingDigit = char
                }
                if (index == cursorIndex) {
                    foundCursor = true
                }
                index++
            }
            // Feeds the last held character, which the loop itself never feeds.
            if (pendingDigit != '\u0000') {
                formatted = formatter.j(pendingDigit, foundCursor)
            }
            val originalToTransformed = ArrayList<Int>()
            val transformedToOriginal = ArrayList<Int>()
            // Entry k of originalToTransformed is the formatted position of the k-th
            // non-separator. transformedToOriginal maps each formatted position to that position
            // minus the separators counted so far, never below 0. For "(12" these give [1,2] and
            // [0,0,1].
            if (formatted != null) {
                var separators = 0
                for (position in formatted.indices) {
                    if (!PhoneNumberUtils.isNonSeparator(formatted[position])) {
                        separators++
                    } else {
                        originalToTransformed.add(position)
                    }
                    transformedToOriginal.add(Math.max(position - separators, 0))
                }
            }
            val inputLength = input.length
            // An extra end entry is added so a cursor after the last character still maps: the
            // formatted length on one side and the input length on the other.
            originalToTransformed.add(formatted?.length ?: 0)
            transformedToOriginal.add(inputLength)
            return m7.c_2(formatted, originalToTransformed, transformedToOriginal)
        } catch (e: Exception) {
            // On any error the text is passed through unchanged, with identity maps as long as the
            // text.
            val original = text.a
            val length = original.length
            val originalToTransformed = ArrayList<Int>(length)
            for (position in 0 until length) {
                originalToTransformed.add(position)
            }
            val length1 = text.a.length
            val transformedToOriginal = ArrayList<Int>(length1)
            for (position in 0 until length1) {
                transformedToOriginal.add(position)
            }
            return m7.c_2(original, originalToTransformed, transformedToOriginal)
        }
    }

    fun hideKeyboard() {
        // Does nothing when the wrapped view is null. Otherwise it asks the input method manager
        // to hide the keyboard for that view's window.
        val view = value as View?
        if (view != null) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun removeCompleted() {
        var shadowProp: Int = 0
        // c is read again on every pass, so the loop ends once the index reaches the current
        // count.
        while (shadowProp < (value as D0.d_2).c) {
            val pitchManager = (value).a[shadowProp] as g1.f_2
            // Entries whose c.v0 is true are kept and get z(). The others get G() and are removed
            // with o, and the index is left where it is.
            if (pitchManager.c.v0) {
                shadowProp++
                pitchManager.z()
                continue
            } else {
                pitchManager.G()
                (value).o(shadowProp)
            }
        }
    }

    fun removeUnused(event: y_2) {
        // Walks from c-1 down to 0, the usual order for removing entries by index during a pass.
        // Entries whose d.a is 0 are removed.
        for (i in (value as D0.d_2).c - 1 downTo 0) {
            if (((value).a[i] as g1.f_2).d.a == 0) {
                (value).o(i)
            }
        }
    }

    override fun clear() {}

    /**
     * Ignores every callback argument.
     */
    override fun p(
        loadable: c3.l_2,
        elapsedMs: Long,
        durationMs: Long,
        released: Boolean
    ) = Unit

    override fun D(
        loadable: c3.l_2,
        elapsedMs: Long,
        durationMs: Long
    ) {
        val target = value as R2.d_2
        // The flag is read under the lock on d3.a_2.b, so it sees writes made under that same
        // lock.
        val allowed = synchronized(d3.a_2.b) {
            d3.a_2.c
        }
        if (!allowed) {
            // When the flag is false, failure is reported as an IOException wrapping a
            // ConcurrentModificationException. It is never thrown.
            val usMime =
                IOException(ConcurrentModificationException())
            target.a.v(
                usMime
            )
        } else {
            target.a()
        }
    }

    override fun u(
        loadable: c3.l_2,
        elapsedMs: Long,
        durationMs: Long,
        exception: IOException,
        errorCount: Int
    ): N3.e_2 {
        (value as R2.d_2).a.v(exception)
        // Returns n_2.d whatever the exception or errorCount.
        return n_2.d
    }

    fun commitContent(
        contentInfo: android.javax.sip.j_2,
        flags: Int,
        extras: Bundle?
    ) {
        var options = extras
        val sdkInt = Build.VERSION.SDK_INT
        val target = value as a0_2
        // The content info is only attached on API 25 and above and when bit 1 of flags is set. If
        // f() throws, the method returns at once.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                (contentInfo.b as d2.h_2).f()
            } catch (e: Exception) {
                e.toString()
                return
            }
            val package_: Parcelable = (contentInfo.b as d2.h_2).n() as Parcelable
            // A new Bundle is made, as a copy when extras exist, so the caller's bundle is never
            // changed.
            options = if (options == null) Bundle() else Bundle(options)
            options.putParcelable("EXTRA_INPUT_CONTENT_INFO", package_)
        }
        target.a
        val info = contentInfo.b as d2.h_2
        ClipData(info.c(), ClipData.Item(info.e()))
        info.c()
        info.g()
        if (options == null) {
            Bundle.EMPTY
        }
    }

    fun dispatchEvent(
        changes: W.l_2,
        coordinates: k1.r_2,
        event: y_2,
        inBounds: Boolean
    ): Boolean {

        // Every entry's a(...) is called even after one returns true, because the result is
        // computed before it is combined with or. The return is true if any entry returned true,
        // and false for an empty list.
        var shouldClear = false
        val state = (value as D0.d_2)
        val size = state.c
        if (size > 0) {
            val interactions = state.a
            var index = 0
            do {
                val l = (interactions[index] as g1.f_2).a(changes, coordinates, event, inBounds)
                shouldClear = shouldClear or l

            } while (++index < size)
        }

        return shouldClear


    }

    override fun n(bundle: Bundle) {
        val connector = value as M5.b_2
        // Nothing is sent when N5.a_2.c contains "clx". When N5.a_2.b contains "_ae", allowed
        // stays false.
        if (!N5.a_2.c.contains("clx")) {
            var allowed = false
            if (!N5.a_2.b.contains("_ae")) {
                // Only forwarded when none of the listed parameters is present
                val params = N5.a_2.d
                val size = params.size
                allowed = true
                for (index in 0 until size) {
                    if (bundle.containsKey(params[index] as String)) {
                        allowed = false
                        break
                    }
                }
            }
            if (allowed) {
                // "_r" set to 1 is added to the caller's bundle before it is passed on under "clx"
                // and "_ae".
                bundle.putLong("_r", 1L)
                connector.a.a.zzb("clx", "_ae", bundle)
            }
        }
    }

    override fun o(call: x_2): Any {
        // The future is returned straight away after call.j registers a callback that wraps it.
        val future = ob.h_2(call)
        call.j(d5.b_2(future, 15))
        return future
    }

    override fun j(call: ob.d_2, exception: Throwable) {
        (value as ob.h_2).completeExceptionally(exception)
    }

    override fun e(call: ob.d_2, response: O_2) {
        // Completes the future with response.b when response.a.d() is true. Otherwise it completes
        // it with an HttpException built from the whole response.
        val successful = response.a.d()
        val future = value as ob.h_2
        if (successful) {
            future.complete(response.b)
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    fun focusEditText() {
        val target = value as View? ?: return
        // A view that is neither in edit mode nor a text editor hands focus to whatever is already
        // focused under its root. Otherwise the target requests focus itself.
        val view: View? = if (!target.isInEditMode && !target.onCheckIsTextEditor()) {
            target.rootView.findFocus()
        } else {
            target.requestFocus()
            target
        }
        // Falls back to the root's content view. The runnable is only posted when that view's
        // window has focus.
        val focused: View? = view ?: target.rootView.findViewById(android.R.id.content)
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(S.r_2(focused, 3))
        }
    }

    override fun f(result: Any?) {
        val activityResult = result as j.a_2
        val manager = value as I_2
        // pollLast takes the most recently queued request. A null means no request is pending, and
        // this is only logged.
        val request = manager.G.pollLast() as E_2?
        if (request == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
        } else {
            val store = manager.c
            val who = request.a
            val fragment = store.f(who)
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            } else {
                val resultCode = activityResult.a
                // Passes the stored request code, the result code and the result data to the
                // fragment found by the request's who key.
                fragment.v(request.b, resultCode, activityResult.b)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setConsentFromCode(consentType: B0_2, responseCode: Int) {
        (value as EnumMap<B0_2, u5.k_2>).put(
            consentType, when (responseCode) {

                -30 -> u5.k_2.TCF
                -20 -> u5.k_2.API
                -10 -> u5.k_2.MANIFEST
                // Both -20 and 0 map to API. For example, code 30 stores INITIALIZATION, and any
                // code not listed stores UNSET.
                0 -> u5.k_2.API
                30 -> u5.k_2.INITIALIZATION
                else -> u5.k_2.UNSET
            }
        )
    }

    @Suppress("UNCHECKED_CAST")
    fun setConsentStatus(consentType: B0_2, consentStatus: u5.k_2) {
        (value as EnumMap<B0_2, u5.k_2>).put(consentType, consentStatus)
    }

    fun serializeToString(`object`: Any?): String {
        // A new writer is used on each call, so the text returned holds only this object's output.
        val writer = StringWriter()
        try {
            val builder = value as t6.d_2
            val encoder = t6.e_2(writer, builder.a, builder.b, builder.c, builder.d)
            encoder.h(`object`)
            encoder.j()
            encoder.b.flush()
        } catch (e: IOException) {
            // whatever was written so far is returned
        }
        return writer.toString()
    }

    override fun q(owner: Any?) {
        // Only a non-null owner triggers the check. It throws when the fragment's i1 flag is set.
        if ((owner as androidx.lifecycle.t_2?) != null) {
            val fragment = value as p_2
            if (fragment.i1) {
                throw IllegalStateException(
                    "Fragment $fragment did not return a View from onCreateView() or this was called before onCreateView()."
                )
            }
        }
    }

    /**
     * Lookups always miss and l always returns null. Only m does work, forwarding to the wrapped
     * E6.m.
     */
    override fun h(key: t4.b_2): Boolean = false

    override fun k(size: Long) {}

    override fun l(key: t4.b_2): t4.c_2? = null

    override fun m(key: t4.b_2, image: k4.j_2, extras: Map<*, *>, size: Long) {
        (value as E6.m).k(key, image, extras, size)
    }

    fun writeHeaders(metadata: Y_2, payload: ByteArray?) {
        M8.b_2.c()
        try {
            val stream = value as h8.j_2
            // The path is "/" plus stream.j.d. With a payload, q is set and "?" plus the G5.d_2.c
            // encoding of the payload is appended.
            var path = "/" + (stream.j.d as String)
            if (payload != null) {
                stream.q = true
                path = path + "?" + G5.d_2.c.c(payload)
            }
            // The write runs while holding stream.n.w.
            synchronized(stream.n.w) {
                h8.i.j(stream.n, metadata, path)
            }
        } catch (e: Throwable) {
            // On failure M8.b_2.a is still touched. Any error from that is attached as suppressed,
            // and the first error is rethrown.
            try {
                M8.b_2.a.javaClass
            } catch (suppressed: Throwable) {
                e.addSuppressed(suppressed)
            }
            throw e
        }
        M8.b_2.a.javaClass
    }

    fun handleUncaughtException(settingsProvider: F4.s_2, thread: Thread, exception: Throwable) {
        val controller = value as d6.m
        // The whole handling runs under the controller's lock, so exceptions from several threads
        // are handled one at a time.
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + exception + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val timestampMillis = System.currentTimeMillis()
            val worker = controller.e.a
            val job = d6.k_2(controller, timestampMillis, exception, thread, settingsProvider)
            val task = synchronized(worker.b) {
                // The job is chained onto worker.c while holding worker.b, so it runs after every
                // task already queued. It then becomes the new tail.
                worker.c = worker.c.continueWithTask(worker.a, P2.f_2(job, 19))
                worker.c
            }
            try {
                // The handling thread waits on the task. A timeout and other failures are only
                // logged.
                d6.y_2.a(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    fun peekId3Data(input: g3.j_2, framePredicate: p6.c_2?): G_2? {
        val scratch = value as I2.q_2
        var metadata: G_2? = null
        var peekedBytes = 0
        while (true) {
            try {
                // Stops at end of input. Each pass reads one 10-byte header into the scratch
                // buffer.
                input.e(scratch.a_3, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.G(0)
            // 0x494433 is the ID3 tag identifier
            if (scratch.x() != 4801587) {
                break
            }
            // Skips 3 bytes of the header. t() then gives the frames length, and adding the 10
            // header bytes gives tagLength.
            scratch.H(3)
            val framesLength = scratch.t()
            val tagLength = framesLength + 10
            // Only the first tag is decoded. Later tags are skipped. For frames lengths 100 and
            // 50, a 110-byte array is decoded and peekedBytes ends at 170.
            if (metadata == null) {
                val tagData = ByteArray(tagLength)
                System.arraycopy(scratch.a_3, 0, tagData, 0, 10)
                input.e(tagData, 10, framesLength, false)
                metadata = u3.h_2(framePredicate).e0(tagLength, tagData)
            } else {
                input.a(framesLength, false)
            }
            peekedBytes += tagLength
        }
        // f is set to 0, and then input.a is called with the total length of all the tags found.
        input.f = 0
        input.a(peekedBytes, false)
        return metadata
    }

    fun readCachedSettings(): Ua.b_2? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        // Returns null when the file is missing or reading or parsing fails. Errors are logged and
        // never thrown.
        var settings: Ua.b_2? = null
        var stream: FileInputStream? = null
        try {
            val file = value as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            } else {
                stream = FileInputStream(file)
                val json = d6.g_2.i(stream)
                settings = Ua.b_2(json)
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs in every case. The stream is still null when the file was missing or could not
            // be opened.
            d6.g_2.b(stream, "Error while closing settings cache file.")
        }
        return settings
    }

    companion object {
        @JvmStatic
        fun getCredential(activity: MainActivity, request: q_2, continuation: J7.e_2): Any? {
            // The continuation is wrapped in a cancellable, and its q() result is what this method
            // returns.
            val cancellable = xa.m(1, k5.b_2.K(continuation))
            cancellable.r()
            val signal = CancellationSignal()
            // The same CancellationSignal is registered through cancellable.t and passed to the
            // provider.
            cancellable.t(f2.h_2(signal, 1))
            val callback = k_2(cancellable)
            val executor = e3.g_2(1)
            val provider: f2.l_2? = d7.a_2.F(d7.a_2(activity))
            // With no provider, the error goes to the same callback that the provider would use,
            // and not to the caller as a thrown exception.
            if (provider == null) {
                callback.a(GetCredentialProviderConfigurationException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"))
            } else {
                provider.onGetCredential(activity, request, signal, executor, callback)
            }
            return cancellable.q()
        }
    }
}
