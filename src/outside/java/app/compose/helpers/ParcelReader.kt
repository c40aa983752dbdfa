/*
 * Collects static helpers in the companion of an abstract class whose one abstract member,
 * writeBuffer, is left to subclasses. The log helpers shorten the tag and test it against logLevel
 * before writing. The parcel readers take a field header int that the caller has already read, and
 * get the field size from readHeaderSize, which may consume one more int. They then read the value
 * and, for variable-size fields, jump to the field's end offset so the next header lines up. The
 * text helpers pack two Int offsets or two Float bit patterns into one Long, with the start or
 * first value in the upper 32 bits, and use I_2.b as their no-result value. The composable
 * functions build a bit mask from changed and per-argument checks, skip their body only for one
 * exact mask value, and finish by handing the object from composer.r(), when it is not null, a
 * lambda that holds their arguments.
 */
package app.compose.helpers

import Aa.a0_2

import B0.b0_2
import B0.b1_2
import B0.m0_2
import B0.q0_2
import B0.s0_2

import Ba.w_2

import C8.Y_2
import C8.z_2

import H7.MediaPlayerState

import La.T_2

import Q3.H_2

import S8.B_2

import android.content.Context
import android.content.ContextWrapper
import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View

import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.c0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.g0_2
import androidx.media3.common.ParserException

import com.google.android.gms.common.internal.safeparcel.`SafeParcelReader$ParseException`

import e0.V_2
import e0.w0

import g1.A_2
import g1.y_2

import g6.u0_2

import java.io.IOException
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.BigInteger
import java.util.ArrayList
import java.util.Locale

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.C_2
import kotlin.math.max
import kotlin.math.min

import kotlinx.serialization.descriptors.SerialDescriptor

import m0.O0_2
import m0.o0_2

import app.actions.t0_2

import n1.X0_2

import p0.C0_2

import t0.N_2

import v1.E_2
import v1.G_2
import v1.I_2

import xa.z0_2

import app.layout.G1_2
import app.layout.K
import app.layout.L_2
import app.layout.x_2

import app.ally.ui.MediaPlayerViewModel

/**
 * Subclasses supply writeBuffer, which is declared to throw IOException. Every other member lives
 * in the companion and needs no instance.
 */
abstract class ParcelReader {
    @Throws(IOException::class)
    abstract fun writeBuffer(buffer: ByteArray, offset: Int, length: Int)

    companion object {
        // Messages at this level or above are always logged.
        @JvmField
        var logLevel: Int = 3

        // Compares C.c_2.C(callable) with args.size and throws IllegalArgumentException when they
        // differ. C.c_2.C is evaluated a second time to build the message, so for 2 expected and 3
        // given the text reads "Callable expects 2 arguments, but 3 were provided."
        @JvmStatic
        fun checkArgCount(callable: p9.e_2, args: Array<Any?>) {
            if (C.c_2.C(callable) != args.size) {
                throw IllegalArgumentException("Callable expects ${C.c_2.C(callable)} arguments, but ${args.size} were provided.")
            }
        }

        // Every log helper below passes its tag through here first, so the same shortened tag
        // reaches both isLoggable and the Log call.
        @JvmStatic
        fun truncateTag(tag: String): String {
            val tagLength = tag.length
            val tagMaxLengthBeforeN = 23
            // Both conditions must hold: a 30-character tag on API 25 keeps characters 0 to 22,
            // while on API 26 or higher it is returned whole. Tags of 23 characters or fewer are
            // never cut.
            return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && tagLength > tagMaxLengthBeforeN) {
                // Tags are cut to 23 characters on API 25 and below.
                tag.substring(0, tagMaxLengthBeforeN)
            } else tag
        }

        @JvmStatic
        fun isLoggable(level: Int, tag: String): Boolean {
            // True when level is at least logLevel; otherwise the answer comes from Log.isLoggable
            // for the tag. With the default logLevel 3, a DEBUG (3) message passes at once, while
            // VERBOSE (2) depends on the tag's system log setting.
            return logLevel <= level || Log.isLoggable(tag, level)
        }

        // Every log helper follows the same steps: shorten the tag, test isLoggable at that
        // helper's level, then write with the shortened tag so that the test and the output agree.
        @JvmStatic
        fun logDebug(tag: String, message: String) {
            val fixTag = truncateTag(tag)
            if (isLoggable(Log.DEBUG, fixTag)) {
                Log.d(fixTag, message)
            }
        }

        // ERROR is 6, so with the default logLevel 3 this test passes without consulting
        // Log.isLoggable.
        @JvmStatic
        fun logError(tag: String, message: String) {
            val fixTag = truncateTag(tag)
            if (isLoggable(Log.ERROR, fixTag)) {
                Log.e(fixTag, message)
            }
        }

        // Same gate as logError. The throwable's stack trace is written along with the message
        // only when the gate passes.
        @JvmStatic
        fun logErrorWithThrowable(tag: String, message: String, throwable: Throwable) {
            val fixTag = truncateTag(tag)
            if (isLoggable(Log.ERROR, fixTag)) {
                Log.e(fixTag, message, throwable)
            }
        }

        // WARN is 5, which also clears the default logLevel 3 without a Log.isLoggable lookup.
        @JvmStatic
        fun logWarning(tag: String, message: String) {
            val fixTag = truncateTag(tag)
            if (isLoggable(Log.WARN, fixTag)) {
                Log.w(fixTag, message)
            }
        }

        // Warning counterpart of logErrorWithThrowable, with the same tag handling.
        @JvmStatic
        fun logWarningWithThrowable(tag: String, message: String, throwable: Throwable) {
            val fixTag = truncateTag(tag)
            if (isLoggable(Log.WARN, fixTag)) {
                Log.w(fixTag, message, throwable)
            }
        }

        // Gives the same answer logDebug would reach for this tag, so a caller can test before
        // building a message it might not log.
        @JvmStatic
        fun isDebugEnabled(tag: String): Boolean {
            val tag = truncateTag(tag)
            return isLoggable(Log.DEBUG, tag)
        }

        // Orders null before any non-null value. Two references to the same object, including two
        // nulls, give 0 before compareTo is reached, so compareTo is only called with a non-null
        // argument.
        @JvmStatic
        fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return a.compareTo(b)
        }

        // Waits on the final pass until no pointer is pressed any more.
        @JvmStatic
        suspend fun awaitFinalState(scope: y_2) {
            // Starts from the change list already held in scope.e.A0.a and loops while any entry's
            // d is true, each time suspending on scope.a with g1.h_2.Final for the next list. If
            // no entry has d set at the start, it returns without suspending.
            var changes = scope.e.A0.a as List<*>
            while (changes.any { (it as g1.o_2).d }) {
                val event = scope.a(g1.h_2.Final) as g1.g_2
                changes = event.a as List<*>
            }
        }

        // Captures the caller's coroutineContext so that the V_2 built here carries the same
        // context as the suspending caller. block is only forwarded to scope.O0 and is not run in
        // this method.
        @JvmStatic
        suspend fun awaitEachGesture(scope: A_2, block: g9.n_2) {
            val context = coroutineContext
            scope.O0(V_2(context, block, null))
        }

        // Wraps a reference to the transport's connectionState property, whose descriptor names
        // getConnectionState returning a PeerConnectionState, through m5.e_2.w. It then hands the
        // result, with G8.j_2(2, null), to Aa.s_2 and calls b with w_2.a; any waiting happens
        // inside those calls.
        @JvmStatic
        suspend fun waitForConnectionState(transport: G8.h_2) {
            val states: a0_2 = m5.e_2.w(
                G8.i(
                    transport, G8.h_2::class.java, "connectionState",
                    "getConnectionState()Llivekit/org/webrtc/PeerConnection\$PeerConnectionState;", 0
                )
            )
            Aa.s_2(states, G8.j_2(2, null), 1).b(w_2.a)
        }

        // Avoids combining when one side is empty. An empty first returns second even if second is
        // also empty, an empty second returns first, and only two non-empty values go into v9.i,
        // first before second.
        @JvmStatic
        fun composeAnnotations(first: v9.h_2, second: v9.h_2): v9.h_2 {
            return if (first.isEmpty()) {
                second
            } else if (!second.isEmpty()) {
                v9.i(arrayOf(first, second))
            } else first
        }

        // x must lie in [rect.a, rect.c] and y in [rect.b, rect.d], with both ends included, so a
        // point on any edge counts. A rect with a greater than c contains no point.
        @JvmStatic
        fun containsInclusive(rect: T0.d_2, x: Float, y: Float): Boolean {
            val left = rect.a
            return x <= rect.c && left <= x && y <= rect.d && rect.b <= y
        }

        // Builds a new I1.c_2 with 1.0f for both arguments on every call, so callers never share
        // an instance.
        @JvmStatic
        fun unitDensity(): I1.c_2 {
            return I1.c_2(1.0f, 1.0f)
        }

        // Recurses into descriptor.a while the descriptor is a T_2; a Ja.b_2 or any other type
        // ends the walk in a null branch.
        @JvmStatic
        fun capturedKClass(descriptor: SerialDescriptor): m9.d_2? {
            return if (descriptor is Ja.b_2) {
                null
            } else if (descriptor is T_2) {
                capturedKClass(descriptor.a)
            } else null
        }

        @JvmStatic
        fun preferencesDataStore(name: String, corruptionHandler: R0.f_2?, mask: Int): n2.b_2 {
            // Only the 2 bit of mask matters: masks 2 and 3 pass null as the handler, while 0 and
            // 1 pass corruptionHandler through.
            val handler = if ((mask and 2) != 0) null else corruptionHandler
            val produceMigrations = n2.a_2.a
            val io = Ea.d_2.c
            val job: z0_2 = xa.E_2.d()
            // Each call combines Ea.d_2.c with a fresh job from xa.E_2.d(), so two stores built
            // here never share a scope or job.
            val scope = xa.E_2.b(Z6.A_2.R(io, job))
            return n2.b_2(name, handler, produceMigrations, scope)
        }

        // Draws a G1_2.b button with 16 padding, colours from y0.y_2.a and content from L7.l_2
        // with iconRes and text. The enabled argument takes no part in the mask and is not passed
        // to G1_2.b, which receives true.
        @JvmStatic
        fun ActionTextButton(
            text: String,
            iconRes: Int,
            iconColor: Long,
            contentColor: Long,
            enabled: Boolean,
            onClick: g9.a_2,
            composer: B0.o_2,
            changed: Int
        ) {
            var enabled = enabled
            composer.S(1341129598)
            // Each argument has its own bit slot. text uses 2 or 4, and is checked only when
            // changed leaves bits 6 empty. iconRes uses 16 or 32, iconColor 128 or 256,
            // contentColor 1024 or 2048, enabled is fixed at 0x6000, and onClick uses 65536 or
            // 131072. The higher value of each pair is taken when the composer check on that
            // argument returns true.
            val dirty = (if ((changed and 6) == 0) changed or (if (composer.f(text)) 4 else 2) else changed) or
                    (if (composer.d(iconRes)) 32 else 16) or
                    (if (composer.e(iconColor)) 256 else 128) or (if (composer.e(contentColor)) 2048 else 1024) or
                    0x6000 or (if (composer.h(onClick)) 131072 else 65536)
            // 0x12493 keeps bit 0 and the low bit of every slot. 74898 is 0x12492, so the body is
            // skipped only when bit 0 is clear, every argument took its lower value, and
            // composer.x() is also true.
            if ((0x12493 and dirty) == 74898 && composer.x()) {
                composer.L()
            } else {
                val contentPadding = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 16f)
                val colors: x_2 = y0.y_2.a(
                    iconColor,
                    contentColor,
                    0L,
                    composer,
                    12
                )
                composer.Q(610360970)
                // onClick's slot is 0x70000; a value of 131072 there means its check returned
                // true.
                val invalid = (dirty and 0x70000) == 131072
                var onClickWrapper = composer.G()
                // A new A7.j_2 around onClick replaces the value from composer.G() when onClick's
                // bits read 131072 or that value equals B0.k_2.a. The new value goes to
                // composer.a0; otherwise the earlier one is used as it is.
                if (invalid || onClickWrapper == B0.k_2.a) {
                    onClickWrapper = A7.j_2(onClick, 6)
                    composer.a0(onClickWrapper)
                }
                composer.p(false)
                G1_2.b(
                    onClickWrapper as g9.a_2,
                    contentPadding,
                    true,
                    null,
                    colors,
                    null,
                    null,
                    null,
                    J0.g_2.b(-1482893938, L7.l_2(iconRes, text, 0), composer),
                    composer,
                    805306800,
                    488
                )
                enabled = true
            }
            // composer.r() may return null. When it does not, its d receives an L7.i holding all
            // five value arguments, onClick and changed.
            val endRestartGroup: s0_2? = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = L7.i(text, iconRes, iconColor, contentColor, enabled, onClick, changed)
            }
        }

        // Same shape as ActionTextButton without text or icon, with L7.o_2() as content. Only
        // onClick is tested against the composer.
        @JvmStatic
        fun ActionTextLink(
            enabled: Boolean,
            onClick: g9.a_2,
            composer: B0.o_2,
            changed: Int
        ) {
            var enabled = enabled
            composer.S(164586084)
            // 0x30 is fixed for enabled, and onClick adds 128 or 256. 0x93 keeps bits 0, 1, 4 and
            // 7, and 146 (0x92) requires bit 0 clear and bit 1 set, both of which come from
            // changed, plus onClick's lower 128. Bit 4 is always set by the fixed 0x30.
            val dirty = changed or 0x30 or (if (composer.h(onClick)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.L()
            } else {
                val contentPadding = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 16f)
                val color = U0.t_2.e
                // One colour, U0.t_2.e, fills the first and third places with 0L between them,
                // unlike ActionTextButton, which passes the caller's two colours first and second.
                val colors: x_2 = y0.y_2.a(
                    color,
                    0L,
                    color,
                    composer,
                    10
                )
                composer.Q(1096312905)
                // 0x380 is onClick's slot, and 256 there means its check returned true, so a new
                // A7.j_2 is built below.
                val invalid = (dirty and 0x380) == 256
                var onClickWrapper = composer.G()
                if (invalid || onClickWrapper == B0.k_2.a) {
                    onClickWrapper = A7.j_2(onClick, 7)
                    composer.a0(onClickWrapper)
                }
                composer.p(false)
                G1_2.b(
                    onClickWrapper as g9.a_2,
                    contentPadding,
                    true,
                    null,
                    colors,
                    null,
                    null,
                    null,
                    J0.g_2.b(1392161364, L7.o_2(), composer),
                    composer,
                    805306800,
                    488
                )
                enabled = true
            }
            val endRestartGroup: s0_2? = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = L7.j_2(enabled, onClick, changed, 0)
            }
        }

        // When transform is given, it decides the text for every value, null included.
        @JvmStatic
        @Throws(IOException::class)
        fun appendTo(builder: StringBuilder, value: Any?, transform: g9.k_2?) {
            if (transform != null) {
                builder.append(transform.invoke(value) as CharSequence?)
                return
            }
            // Without transform, null and CharSequence values are appended as they are;
            // StringBuilder writes "null" for a null CharSequence.
            if (value == null || value is CharSequence) {
                builder.append(value as CharSequence?)
                return
            }
            // A Char is appended as one character instead of going through toString.
            if (value is Char) {
                builder.append(value)
                return
            }
            builder.append(value.toString())
        }

        // Uses the same looper-thread test as isOnMainThread. What happens off the main thread
        // depends on k5.b_2.D, which receives the message and the boolean.
        @JvmStatic
        fun checkMainThread() {
            k5.b_2.D("Not in application's main thread", isOnMainThread())
        }

        // Used by the fixed-size readers: the header must declare exactly expectedSize bytes. A
        // header of 0x00040002 gives size 4 and passes for expectedSize 4, while size 8 throws
        // "Expected size 4 got 8 (0x8)". With an extended header, the size int is consumed before
        // the comparison.
        @JvmStatic
        fun validateHeaderSize(parcel: Parcel, start: Int, expectedSize: Int) {
            val size = readHeaderSize(start, parcel)
            if (size != expectedSize) {
                val hexSize = Integer.toHexString(size)
                throw `SafeParcelReader$ParseException`(
                    "Expected size $expectedSize got $size (0x$hexSize)", parcel
                )
            }
        }

        // Builds three q0_2 values from entry through A2.b_2.a, y2.e_2.a and
        // AndroidCompositionLocals_androidKt.e. It passes them to B0.d_2.b together with a block
        // made from saveableStateHolder and content.
        @JvmStatic
        fun ProvideCompositionLocals(
            entry: Q3.l_2,
            saveableStateHolder: K0.i,
            content: J0.b_2,
            composer: B0.o_2,
            changed: Int
        ) {
            composer.S(-1579360880)
            // Bit 2 comes from entry's lower value or from changed, bit 16 from the holder's lower
            // value or from changed, and bit 128 only from changed. Bit 0 must be clear for 146 to
            // match. The higher values 4 and 32 fall outside 0x93.
            if ((((if (composer.h(entry)) 4 else 2) or changed or (if (composer.h(saveableStateHolder)) 32 else 16)) and 0x93) == 146 && composer.x()) {
                composer.L()
            } else {
                B0.d_2.b(
                    arrayOf<q0_2>(
                        A2.b_2.a.a(entry),
                        y2.e_2.a.a(entry),
                        AndroidCompositionLocals_androidKt.e.a(entry)
                    ),
                    J0.g_2.b(-52928304, H1.b_2(4, saveableStateHolder, content), composer),
                    composer,
                    56
                )
            }
            val endRestartGroup: s0_2? = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = H1.c_2(entry, saveableStateHolder, content, changed, 1)
            }
        }

        // Throws unless the position equals endIndex exactly, so stopping short fails as much as
        // reading past the end. It fits the end offset that readObjectHeader returns.
        @JvmStatic
        fun checkOverread(endIndex: Int, parcel: Parcel) {
            if (parcel.dataPosition() != endIndex) {
                throw `SafeParcelReader$ParseException`("Overread allowed size end=$endIndex", parcel)
            }
        }

        // Unlike validateHeaderSize, this takes a size that is already decoded, in the start
        // parameter, and reads nothing from the parcel. The nullable readers call it after a size
        // of 0 has already been turned into null.
        @JvmStatic
        fun checkSize(parcel: Parcel, start: Int, expectedSize: Int) {
            val actual = start
            val expected = expectedSize
            if (actual != expected) {
                val hexSize = Integer.toHexString(actual)
                throw `SafeParcelReader$ParseException`(
                    "Expected size $expected got $actual (0x$hexSize)",
                    parcel
                )
            }
        }

        // The field holds a byte array with the unscaled value in big-endian two's complement,
        // then an int scale. Bytes {0x04, 0xD2} (1234) with scale 2 give 12.34. A size of 0 gives
        // null.
        @JvmStatic
        fun readBigDecimal(start: Int, parcel: Parcel): BigDecimal? {
            val size = readHeaderSize(start, parcel)
            // endOfCurrent is taken right after the header is decoded, so the final
            // setDataPosition moves past every byte the field declares, even those not read. The
            // same step appears in each variable-size reader below.
            val endOfCurrent = parcel.dataPosition() + size
            if (size == 0) return null

            val bytes = parcel.createByteArray()
            val scale = parcel.readInt()
            parcel.setDataPosition(endOfCurrent)

            return BigDecimal(BigInteger(bytes), scale)
        }

        // Any nonzero int reads as true. A header size other than 4 throws before the int is read.
        @JvmStatic
        fun readBoolean(start: Int, parcel: Parcel): Boolean {
            validateHeaderSize(parcel, start, 4)
            return parcel.readInt() != 0
        }

        @JvmStatic
        fun readBooleanObject(start: Int, parcel: Parcel): Boolean? {
            // Size 0 stands for null, and any other size than 4 throws. No setDataPosition is
            // needed, because a checked size of 4 is exactly the int that is read.
            val size = readHeaderSize(start, parcel)
            if (size == 0) return null

            checkSize(parcel, size, 4)
            return parcel.readInt() != 0
        }

        // Size 0 gives null without touching the parcel further. Otherwise the position jumps to
        // endOfCurrent whatever readStrongBinder consumed, which keeps the next header aligned.
        @JvmStatic
        fun readBinder(start: Int, parcel: Parcel): IBinder? {
            val size = readHeaderSize(start, parcel)
            val endOfCurrent = parcel.dataPosition() + size
            if (size == 0) return null

            val binder = parcel.readStrongBinder()
            parcel.setDataPosition(endOfCurrent)
            return binder
        }

        // Same frame as readBinder: size 0 means null, and the position is forced to the field's
        // end after the Bundle is read.
        @JvmStatic
        fun readBundle(start: Int, parcel: Parcel): Bundle? {
            val size = readHeaderSize(start, parcel)
            val endOfCurrent = parcel.dataPosition() + size
            if (size == 0) return null

            val bundle = parcel.readBundle()
            parcel.setDataPosition(endOfCurrent)
            return bundle
        }

        // createByteArray reads its own length prefix inside the field, and the size from the
        // header only sets where reading resumes.
        @JvmStatic
        fun readByteArray(start: Int, parcel: Parcel): ByteArray? {
            val size = readHeaderSize(start, parcel)
            val endOfCurrent = parcel.dataPosition() + size
            if (size == 0) return null

            val bundle = parcel.createByteArray()
            parcel.setDataPosition(endOfCurrent)
            return bundle
        }

        // A double needs exactly 8 bytes, so any nonzero size other than 8 throws.
        @JvmStatic
        fun readDoubleObject(start: Int, parcel: Parcel): Double? {
            val size = readHeaderSize(start, parcel)
            if (size == 0) return null

            checkSize(parcel, size, 8)
            return parcel.readDouble()
        }

        // Non-null counterpart of a nullable float: the size must be 4, and 0 is rejected rather
        // than read as null.
        @JvmStatic
        fun readFloat(start: Int, parcel: Parcel): Float {
            validateHeaderSize(parcel, start, 4)
            return parcel.readFloat()
        }

        // The header keeps the size in its upper 16 bits; 0xffff there means the size follows as an int.
        @JvmStatic
        fun readHeaderSize(start: Int, parcel: Parcel): Int {
            // -0x10000 is 0xFFFF0000. A start of 0x00100003 yields 16, while 0xFFFF0003 consumes
            // the next int as the size. Callers must therefore read dataPosition only after this
            // call, as each reader does.
            if ((start and -0x10000) != -0x10000) return start ushr 16
            return parcel.readInt()
        }

        // Size 4 is required; a 0 size throws here, where readIntegerObject would return null.
        @JvmStatic
        fun readInt(start: Int, parcel: Parcel): Int {
            validateHeaderSize(parcel, start, 4)
            return parcel.readInt()
        }

        // Nullable int: 0 means absent, 4 is read, and any other size throws.
        @JvmStatic
        fun readIntegerObject(start: Int, parcel: Parcel): Int? {
            val size = readHeaderSize(start, parcel)
            if (size == 0) return null

            checkSize(parcel, size, 4)
            return parcel.readInt()
        }

        // Same frame as readByteArray, for an int array with its own inner length.
        @JvmStatic
        fun readIntArray(start: Int, parcel: Parcel): IntArray? {
            val size = readHeaderSize(start, parcel)
            val endOfCurrent = parcel.dataPosition() + size
            if (size == 0) return null

            val bundle = parcel.createIntArray()
            parcel.setDataPosition(endOfCurrent)
            return bundle
        }

        // A long must occupy exactly 8 bytes.
        @JvmStatic
        fun readLong(start: Int, parcel: Parcel): Long {
            validateHeaderSize(parcel, start, 8)
            return parcel.readLong()
        }

        // Nullable long: 0 means absent, 8 is read, and any other size throws.
        @JvmStatic
        fun readLongObject(start: Int, parcel: Parcel): Long? {
            val size = readHeaderSize(start, parcel)
            if (size == 0) return null

            checkSize(parcel, size, 8)
            return parcel.readLong()
        }

        @JvmStatic
        fun readObjectHeader(parcel: Parcel): Int {
            // The same int is both the mark and the header, and readHeaderSize decodes its size
            // before the mark is checked. An extended-size header therefore consumes its size int
            // even when the mark then fails.
            val mark = parcel.readInt()
            val size = readHeaderSize(mark, parcel)
            val startOffset = parcel.dataPosition()
            // toChar() keeps only the low 16 bits, so only those are compared with the expected
            // mark; the upper bits carry the size.
            if (mark.toChar() != '\u4f45') {
                val hexString = Integer.toHexString(mark)
                throw `SafeParcelReader$ParseException`(
                    "Expected object header. Got 0x$hexString", parcel
                )
            }

            val endOffset = startOffset + size
            // endOffset < startOffset catches an Int overflow from a huge size, and the upper
            // bound keeps the object inside dataSize(). With start 100, size 40 and dataSize 120,
            // the end is 140 and the call throws.
            if (endOffset < startOffset || endOffset > parcel.dataSize()) {
                throw `SafeParcelReader$ParseException`(
                    "Size read is invalid start=$startOffset end=$endOffset",
                    parcel
                )
            }

            // return the end offset
            return endOffset
        }

        // Size 0 returns null without calling creator.
        @JvmStatic
        fun readParcelable(
            parcel: Parcel, start: Int, creator: Parcelable.Creator<*>
        ): Parcelable? {
            val size = readHeaderSize(start, parcel)
            val endOfCurrent = parcel.dataPosition() + size
            if (size == 0) return null

            // creator.createFromParcel reads the value, then the position is forced to
            // endOfCurrent whatever the creator consumed.
            val bytes = creator.createFromParcel(parcel) as Parcelable?
            parcel.setDataPosition(endOfCurrent)
            return bytes
        }

        // Size 0 returns null.
        @JvmStatic
        fun readString(start: Int, parcel: Parcel): String? {
            val size = readHeaderSize(start, parcel)
            val endOfCurrent = parcel.dataPosition() + size
            if (size == 0) return null

            // Parcel.readString can itself return null for a nonzero size, so a null result does
            // not always mean the field was empty.
            val string = parcel.readString()
            parcel.setDataPosition(endOfCurrent)
            return string
        }

        // Same frame as readString for a list of strings; size 0 gives null instead of an empty
        // list.
        @JvmStatic
        fun readStringList(start: Int, parcel: Parcel): ArrayList<String>? {
            val size = readHeaderSize(start, parcel)
            val endOfCurrent = parcel.dataPosition() + size
            if (size == 0) return null

            val list = parcel.createStringArrayList()
            parcel.setDataPosition(endOfCurrent)
            return list
        }

        // creator builds each element, and any bytes the array leaves unread are skipped by the
        // jump to endOfCurrent.
        @JvmStatic
        fun <T> readTypedArray(parcel: Parcel, start: Int, creator: Parcelable.Creator<T>): Array<T>? {
            val size = readHeaderSize(start, parcel)
            val endOfCurrent = parcel.dataPosition() + size
            if (size == 0) return null

            val array = parcel.createTypedArray(creator)
            parcel.setDataPosition(endOfCurrent)
            return array
        }

        // List counterpart of readTypedArray, with the same null rule and end jump.
        @JvmStatic
        fun <T> readTypedList(parcel: Parcel, start: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
            val size = readHeaderSize(start, parcel)
            val endOfCurrent = parcel.dataPosition() + size
            if (size == 0) return null

            val list = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(endOfCurrent)
            return list
        }

        // Passes over one field without reading it: the size is decoded, consuming an extended
        // size int if there is one, and the position moves forward by it. Size 0 leaves the
        // position just after the header.
        @JvmStatic
        fun skipBytes(start: Int, parcel: Parcel) {
            val size = readHeaderSize(start, parcel)
            parcel.setDataPosition(parcel.dataPosition() + size)
        }

        // RIFF/RF64 container holding a WAVE form.
        @JvmStatic
        fun checkWavFileType(input: g3.j_2): Boolean {
            // Only 8 bytes of scratch are needed: one chunk header is read through N3.e_2.a, and
            // its id must be one of the two accepted values, otherwise false is returned without
            // reading more.
            val scratch = I2.q_2(8)
            val chunkId = N3.e_2.a(input, scratch).a
            if (chunkId != 1380533830 && chunkId != 1380333108) {
                return false
            }
            // After input.e with offset 0 and length 4 and scratch.G(0), scratch.h() gives the
            // form type. It must equal the single accepted value; otherwise the value is logged
            // under the WavHeaderReader tag and false is returned.
            input.e(scratch.a_3, 0, 4, false)
            scratch.G(0)
            val formType = scratch.h()
            if (formType != 1463899717) {
                I2.k_2.l("WavHeaderReader", "Unsupported form type: $formType")
                return false
            }
            return true
        }

        @JvmStatic
        @Throws(ParserException::class)
        fun skipToChunk(chunkId: Int, input: g3.j_2, scratch: I2.q_2): N3.e_2 {
            // Reads chunk headers one after another until an id equals chunkId, then returns that
            // header. Nothing past the found header is consumed here.
            var chunkHeader = N3.e_2.a(input, scratch)
            var id: Int
            while (true) {
                id = chunkHeader.a
                if (id == chunkId) {
                    return chunkHeader
                }
                // Each id passed over is logged through A5.w_2.m with the WavHeaderReader tag
                // before its bytes are skipped.
                A5.w_2.m(id, "Ignoring unknown WAV chunk: ", "WavHeaderReader")
                val chunkSize = chunkHeader.b
                // Header plus payload, padded to an even size.
                var bytesToSkip = 8L + chunkSize
                // An odd size gets one pad byte: size 5 skips 9 + 5 = 14 bytes, and size 6 skips 8
                // + 6 = 14 as well.
                if (chunkSize % 2L != 0L) {
                    bytesToSkip = 9L + chunkSize
                }
                // The sum is a Long, so 8 + size cannot overflow. Anything over Int.MAX_VALUE
                // cannot pass through input.r's Int argument, so the loop stops and
                // ParserException reports the id.
                if (bytesToSkip > 2147483647L) {
                    break
                }
                input.r(bytesToSkip.toInt())
                chunkHeader = N3.e_2.a(input, scratch)
            }
            throw ParserException.c("Chunk is too large (~2GB+) to skip; id: $id")
        }

        // Whitespace that is not a line or paragraph break.
        @JvmStatic
        fun isWordCodePoint(codePoint: Int): Boolean {
            // Space (32), tab (9) and no-break space (160) give true. Line feed (10), U+2028 and
            // U+2029 give false, while carriage return (13) gives true because only 10 is excluded
            // by value.
            if (isWhitespaceOrNbsp(codePoint)) {
                val type = Character.getType(codePoint)
                if (type != Character.PARAGRAPH_SEPARATOR.toInt() && type != Character.LINE_SEPARATOR.toInt() &&
                    codePoint != 10
                ) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isWhitespaceOrNbsp(codePoint: Int): Boolean {
            // Character.isWhitespace rejects the no-break space 160, so it is added by value.
            // Other no-break spaces such as U+2007 and U+202F still give false.
            return Character.isWhitespace(codePoint) || codePoint == 160
        }

        // line comes from textLayout.e(offset), so both tests use the same line. Away from h(line)
        // and d(line, false), the values of a at offset and offset - 1 are compared. At either of
        // those two offsets, i(offset) is compared with a(offset) instead, so offset - 1 is not
        // read there.
        @JvmStatic
        fun isWordBoundary(textLayout: G_2, offset: Int): Boolean {
            val line = textLayout.e(offset)
            return if (offset != textLayout.h(line) && offset != textLayout.d(line, false)) textLayout.a(
                offset
            ) != textLayout.a(offset - 1)
            else textLayout.i(offset) != textLayout.a(offset)
        }

        @JvmStatic
        fun isOnMainThread(): Boolean {
            // Compares thread identity with the main Looper's thread, so the answer is true on
            // exactly one thread.
            val looper = Looper.getMainLooper()
            return looper.thread === Thread.currentThread()
        }

        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            // On the main thread, the runnable finishes before this method returns; from any other
            // thread it is queued and runs later.
            if (isOnMainThread()) {
                runnable.run()
                return
            }

            // Handler.post returns false when the message cannot be queued, such as when the
            // looper is exiting, and that result goes to k5.b_2.D with the message.
            val handler = Handler(Looper.getMainLooper())
            k5.b_2.D("Unable to post to main thread", handler.post(runnable))
        }

        @JvmStatic
        fun packFloats(x: Float, y: Float): Long {
            // x's raw bits fill the upper 32 bits and y's the lower 32 bits. The mask stops a
            // negative y's sign extension from overwriting x. packFloats(1f, 2f) gives
            // 0x3F80000040000000.
            val high = x.toRawBits().toLong()
            return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun toPackedOffset(point: PointF): Long {
            // The point's x becomes the upper half and y the lower half, as in packFloats.
            return packFloats(point.x, point.y)
        }

        // 9205357640488583168 is the packed pair marking an unspecified value.
        @JvmStatic
        fun isSpecified(packed: Long): Boolean {
            // 0x7fffffff7fffffff clears the sign bit of each half, so a value that matches the
            // marker with either or both halves negated is also treated as unspecified.
            return (packed and 0x7fffffff7fffffffL) != 9205357640488583168L
        }

        @JvmStatic
        fun isUnspecified(packed: Long): Boolean {
            // Exact negation of isSpecified for every input.
            return (packed and 0x7fffffff7fffffffL) == 9205357640488583168L
        }

        // modifier is not passed to G.g_2.i; the body replaces it with N0.n_2.a before the value
        // is handed on for d.
        @JvmStatic
        fun TitleText(
            modifier: N0.n_2,
            composer: B0.o_2,
            changed: Int
        ) {
            var modifier = modifier
            composer.S(1829429868)
            // Only bit 0 of changed is tested: with it clear and composer.x() true, the body is
            // skipped. Otherwise G.g_2.i gets the value that k5.b_2.V returns for a fixed id.
            if ((changed and 1) == 0 && composer.x()) {
                composer.L()
            } else {
                modifier = N0.n_2.a
                G.g_2.i(k5.b_2.V(2131821464, composer), composer, 0)
            }
            val endRestartGroup: s0_2? = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = y7.e_2(modifier, changed, 0)
            }
        }

        // Same shape as TitleText with another id. The y7.e_2 given to d carries 1 here instead of
        // TitleText's 0.
        @JvmStatic
        fun SubtitleText(
            modifier: N0.n_2,
            composer: B0.o_2,
            changed: Int
        ) {
            var modifier = modifier
            composer.S(-1527005813)
            if ((changed and 1) == 0 && composer.x()) {
                composer.L()
            } else {
                modifier = N0.n_2.a
                G.g_2.i(k5.b_2.V(2131821465, composer), composer, 0)
            }
            val endRestartGroup: s0_2? = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = y7.e_2(modifier, changed, 1)
            }
        }

        // Hands db.c_2.F a dismiss wrapper and content built by L7.c_2 from onDismiss and message,
        // so both the wrapper and the content reach the same onDismiss.
        @JvmStatic
        fun ErrorDialog(
            message: String,
            onDismiss: g9.a_2,
            composer: B0.o_2,
            changed: Int
        ) {
            composer.S(1708776046)
            // The body is skipped when message's check gives 2 and changed supplies 0x10 with bit
            // 0 clear. onDismiss adds no bits of its own to this mask.
            if ((((if (composer.f(message)) 4 else 2) or changed) and 0x13) == 18 && composer.x()) {
                composer.L()
            } else {
                composer.Q(-1257045026)
                var dismissAction = composer.G()
                // The A7.j_2 wrapper is built only when composer.G() returns B0.k_2.a; no bit of
                // onDismiss is tested for it.
                if (dismissAction == B0.k_2.a) {
                    dismissAction = A7.j_2(onDismiss, 4)
                    composer.a0(dismissAction)
                }
                composer.p(false)
                db.c_2.F(
                    dismissAction as g9.a_2,
                    null,
                    J0.g_2.b(566524997, L7.c_2(2, onDismiss, message), composer),
                    composer,
                    384,
                    2
                )
            }
            val endRestartGroup: s0_2? = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = B7.b_2(message, changed, 4, onDismiss)
            }
        }

        // Draws a G1_2.c card with shape l0.e_2.a(16), colours from G1_2.h and content from L7.m
        // with the icon and text modifiers. A fixed semantics block A7.f_2(21) is applied to the
        // card.
        @JvmStatic
        fun LabeledActionButton(
            modifier: N0.q_2,
            text: String,
            iconColor: Long,
            contentColor: Long,
            iconRes: Int,
            enabled: Boolean,
            onClick: g9.a_2,
            composer: B0.o_2,
            changed: Int
        ) {
            var enabled = enabled
            composer.S(-878509645)
            // A parameter's pair is added only when changed leaves its slot empty: modifier 2/4
            // (mask 6), text 16/32 (0x30), iconColor 128/256 (0x180), contentColor 1024/2048
            // (0xc00), iconRes 8192/16384 (0x6000), enabled fixed at 0x30000, and onClick
            // 524288/1048576 (0x180000).
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.e(iconColor)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.e(contentColor)) 2048 else 1024)
            }
            val dirty2 = (if ((changed and 0x6000) == 0) dirty or (if (composer.d(iconRes)) 16384 else 8192) else dirty) or 0x30000
            val dirty3 = if ((0x180000 and changed) == 0) dirty2 or (if (composer.h(onClick)) 1048576 else 524288) else dirty2
            // 0x92493 covers bit 0 and the low bit of all seven slots. 599186 is 0x92492, so
            // skipping needs bit 0 clear, every slot at its lower value, and composer.x() true.
            if ((dirty3 and 0x92493) == 599186 && composer.x()) {
                composer.L()
            } else {
                val base = N0.n_2.a
                val large = 8f
                val small = 4f
                val iconModifier = androidx.compose.foundation.layout.c_2.f(
                    androidx.compose.foundation.layout.b_2.j(base, small, large, small, small),
                    58f
                )
                val textModifier = androidx.compose.foundation.layout.b_2.j(base, small, small, small, large)
                val cardModifier = androidx.compose.foundation.layout.b_2.h(
                    modifier.r(androidx.compose.foundation.layout.c_2.a),
                    small, large
                )
                composer.Q(-770459844)
                var semanticsBlock = composer.G()
                val empty = B0.k_2.a
                // No argument feeds A7.f_2(21), so it is built only when the stored value equals
                // B0.k_2.a and is not rebuilt for argument changes.
                if (semanticsBlock == empty) {
                    semanticsBlock = A7.f_2(21)
                    composer.a0(semanticsBlock)
                }
                composer.p(false)
                val semanticsModifier = t1.l_2.a(cardModifier, true, semanticsBlock as g9.k_2)
                // (dirty3 shr 6) and 0x7e moves iconColor's 0x180 and contentColor's 0xc00 down to
                // 0x6 and 0x30 in the flags given to G1_2.h.
                val colors = G1_2.h(iconColor, contentColor, composer, (dirty3 shr 6) and 0x7e)
                val shape = l0.e_2.a(16)
                composer.Q(-770467378)
                // onClick is tested through 0x380000, where 1048576 means its check returned true
                // and the wrapper is rebuilt.
                val invalid = (dirty3 and 0x380000) == 1048576
                var onClickWrapper = composer.G()
                if (invalid || onClickWrapper == empty) {
                    onClickWrapper = A7.j_2(onClick, 5)
                    composer.a0(onClickWrapper)
                }
                composer.p(false)
                // (dirty3 shr 9) and 0x380 turns enabled's fixed 0x30000 into 0x180 in the flags
                // passed on, alongside 0x6000000.
                G1_2.c(
                    onClickWrapper as g9.a_2,
                    semanticsModifier,
                    true,
                    shape,
                    colors,
                    null,
                    J0.g_2.b(1343121822, L7.m(modifier, iconModifier, iconRes, textModifier, text), composer),
                    composer,
                    ((dirty3 shr 9) and 0x380) or 0x6000000,
                    224
                )
                enabled = true
            }
            val endRestartGroup: s0_2? = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = L7.h_2(modifier, text, iconColor, contentColor, iconRes, enabled, onClick, changed)
            }
        }

        // Lays out content with measure policy t0.M_2.a and the caller's modifier, without
        // wrapping or reordering anything.
        @JvmStatic
        fun ContentLayout(
            modifier: N0.q_2,
            content: J0.b_2,
            composer: B0.o_2,
            changed: Int
        ) {
            composer.S(-2105228848)
            // The body is skipped when modifier's check gives 2 and changed supplies 0x10 with bit
            // 0 clear; content contributes no bits.
            if ((((if (composer.f(modifier)) 4 else 2) or changed) and 0x13) == 18 && composer.x()) {
                composer.L()
            } else {
                val measurePolicy = t0.M_2.a
                val compositeKeyHash = composer.P
                val localMap: m0_2 = composer.m()
                val materialized = N0.a_2.d(composer, modifier)
                val factory = m1.k_2.b
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                B0.d_2.R(composer, m1.k_2.f, measurePolicy)
                B0.d_2.R(composer, m1.k_2.e, localMap)
                val setCompositeKeyHash = m1.k_2.g
                // The key hash is written when composer.O is true or when composer.G() differs
                // from the composer.P value read at the start.
                if (composer.O || composer.G() != compositeKeyHash) {
                    Y.a_2.v(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                B0.d_2.R(composer, m1.k_2.d, materialized)
                // content always gets 6 as its flags, whatever changed holds.
                content.invoke(composer, 6)
                composer.p(true)
            }
            val endRestartGroup: s0_2? = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = N_2(modifier, content, changed)
            }
        }

        // Outside the companion there is a simpler PrimaryButton with a default enabled. Here the
        // defaults int plays that role, and the colours come from L_2.a instead.
        @JvmStatic
        fun PrimaryButton(
            btnText: String,
            enabled: Boolean,
            onClick: g9.a_2,
            composer: B0.o_2,
            changed: Int,
            defaults: Int
        ) {
            var enabled = enabled
            composer.S(-2103939011)
            var dirty = if ((changed and 6) == 0) (if (composer.f(btnText)) 4 else 2) or changed else changed
            // defaults with bit 2, which is enabled's position, means enabled's slot is fixed at
            // 0x30 and true is used below. Otherwise enabled's check adds 16 or 32, unless changed
            // already fills 0x30.
            val enabledDefault = defaults and 2
            if (enabledDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.g(enabled)) 32 else 16)
            }
            val dirty2 = if ((changed and 0x180) == 0) dirty or (if (composer.h(onClick)) 256 else 128) else dirty
            // 146 within 0x93 needs bit 0 clear, 2 from btnText's lower value or changed, 16 from
            // enabled's slot, and onClick's lower 128.
            if ((dirty2 and 0x93) == 146 && composer.x()) {
                composer.L()
            } else {
                if (enabledDefault != 0) {
                    enabled = true
                }
                val modifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 16f)
                // Both colours come from the scheme value read through L_2.a: its a goes first and
                // its e third, with 0L between them.
                val colorScheme: b1_2 = L_2.a
                val colors: x_2 = y0.y_2.a(
                    (composer.k(colorScheme) as K).a,
                    0L,
                    (composer.k(colorScheme) as K).e,
                    composer,
                    10
                )
                composer.Q(-56290352)
                val invalid = (dirty2 and 0x380) == 256
                var onClickWrapper = composer.G()
                if (invalid || onClickWrapper == B0.k_2.a) {
                    onClickWrapper = A7.j_2(onClick, 9)
                    composer.a0(onClickWrapper)
                }
                composer.p(false)
                // (dirty2 shl 3) and 0x380 lifts enabled's 16 or 32 to 128 or 256 in the flags for
                // G1_2.b, combined with 0x30000030.
                G1_2.b(
                    onClickWrapper as g9.a_2,
                    modifier,
                    enabled,
                    null,
                    colors,
                    null,
                    null,
                    null,
                    J0.g_2.b(-113837011, L7.n_2(btnText, 0), composer),
                    composer,
                    ((dirty2 shl 3) and 0x380) or 0x30000030,
                    488
                )
            }
            val endRestartGroup: s0_2? = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = L7.k_2(btnText, enabled, onClick, changed, defaults, 1)
            }
        }

        // Outlined counterpart of PrimaryButton, with shape l0.e_2.a(50), a 2-wide border and
        // content from L7.n_2(text, 1).
        @JvmStatic
        fun OutlinedActionButton(
            text: String,
            enabled: Boolean,
            onClick: g9.a_2,
            composer: B0.o_2,
            changed: Int,
            defaults: Int
        ) {
            var enabled = enabled
            composer.S(2063053005)
            // enabled's check runs whenever defaults lacks 2, even if changed already fills its
            // slot, and onClick's check runs on every call.
            val dirty = if ((changed and 6) == 0) changed or (if (composer.f(text)) 4 else 2) else changed
            val enabledDefault = defaults and 2
            val dirty2 = if (enabledDefault != 0) {
                dirty or 0x30
            } else {
                dirty or (if (composer.g(enabled)) 32 else 16)
            }
            val dirty3 = dirty2 or (if (composer.h(onClick)) 256 else 128)
            if ((dirty3 and 0x93) == 146 && composer.x()) {
                composer.L()
            } else {
                if (enabledDefault != 0) {
                    enabled = true
                }
                val modifier = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 16f)
                val shape = l0.e_2.a(50)
                val borderWidth = 2f
                val borderColor: Long
                // An enabled button gets the scheme's a as its border colour. A disabled one gets
                // the same colour passed with 0.12f to U0.t_2.b. Each branch sits between
                // composer.Q with its own key and composer.p(false).
                if (enabled) {
                    composer.Q(2142898043)
                    borderColor = (composer.k(L_2.a) as K).a
                    composer.p(false)
                } else {
                    composer.Q(2142984967)
                    borderColor = U0.t_2.b(0.12f, (composer.k(L_2.a) as K).a)
                    composer.p(false)
                }
                val border = a.a_2.a(borderWidth, borderColor)
                composer.Q(-207977974)
                val invalid = (dirty3 and 0x380) == 256
                var onClickWrapper = composer.G()
                if (invalid || onClickWrapper == B0.k_2.a) {
                    onClickWrapper = A7.j_2(onClick, 8)
                    composer.a0(onClickWrapper)
                }
                composer.p(false)
                G1_2.f(
                    onClickWrapper as g9.a_2,
                    modifier,
                    enabled,
                    shape,
                    null,
                    border,
                    null,
                    J0.g_2.b(1922539931, L7.n_2(text, 1), composer),
                    composer,
                    ((dirty3 shl 3) and 0x380) or 0x30000030,
                    432
                )
            }
            val endRestartGroup: s0_2? = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = L7.k_2(text, enabled, onClick, changed, defaults, 0)
            }
        }

        // Returns I_2.b when multiParagraph.d() or multiParagraph.c() yields null. Only with both
        // present is paragraph.f called, on offset.k(layout.B(0L)) with transformation and E_2.b.
        @JvmStatic
        fun getCursorOffset(multiParagraph: o0_2, offset: T0.d_2, transformation: Int): Long {
            val layoutResult: O0_2? = multiParagraph.d()
            val paragraph = if (layoutResult != null) layoutResult.a.b else null
            val layout = multiParagraph.c()
            val inclusionStrategy = E_2.b
            return if (paragraph != null && layout != null) {
                paragraph.f(offset.k(layout.B(0L)), transformation, inclusionStrategy)
            } else I_2.b
        }

        // Same steps as getCursorOffset, with the paragraph taken from selectionLayout.b() and the
        // coordinates from selectionLayout.d().
        @JvmStatic
        fun getSelectionCursorOffset(selectionLayout: C0_2, offset: T0.d_2, transformation: Int): Long {
            val layoutResult: G_2? = selectionLayout.b()
            val paragraph = if (layoutResult != null) layoutResult.b else null
            val layout = selectionLayout.d()
            val inclusionStrategy = E_2.b
            return if (paragraph != null && layout != null) {
                paragraph.f(offset.k(layout.B(0L)), transformation, inclusionStrategy)
            } else I_2.b
        }

        @JvmStatic
        fun getSelectionBounds(
            multiParagraph: o0_2,
            startOffset: T0.d_2,
            endOffset: T0.d_2,
            offsetMapping: Int
        ): Long {
            // Stops at the first I_2.c result, so endOffset is never looked up when the start
            // already fails.
            val startCursorOffset = getCursorOffset(multiParagraph, startOffset, offsetMapping)
            if (I_2.c(startCursorOffset)) return I_2.b
            val endCursorOffset = getCursorOffset(multiParagraph, endOffset, offsetMapping)
            if (I_2.c(endCursorOffset)) return I_2.b

            // The start comes from the upper 32 bits of the first result and the end from the
            // lower 32 bits of the second. For 0x0000000300000007 and 0x0000000500000009, the pair
            // given to u0_2.f is (3, 9).
            val start = (startCursorOffset shr 32).toInt()
            val end = (endCursorOffset and 0xffffffffL).toInt()
            return u0_2.f(min(start, start), max(end, end))
        }

        @JvmStatic
        fun getTextSelectionBounds(
            selectionLayout: C0_2,
            startOffset: T0.d_2,
            endOffset: T0.d_2,
            offsetMapping: Int
        ): Long {
            val startCursorOffset = getSelectionCursorOffset(selectionLayout, startOffset, offsetMapping)
            if (I_2.c(startCursorOffset)) return I_2.b
            val endCursorOffset = getSelectionCursorOffset(selectionLayout, endOffset, offsetMapping)
            if (I_2.c(endCursorOffset)) return I_2.b

            val start = (startCursorOffset shr 32).toInt()
            val end = (endCursorOffset and 0xffffffffL).toInt()
            return u0_2.f(min(start, start), max(end, end))
        }

        // Selection counterpart of findOffsetForTouch for two points at once: both are mapped, one
        // line is chosen, and a thin band on that line is handed to multiParagraph.f.
        @JvmStatic
        fun computeSelectionRange(
            textLayout: G_2?,
            anchorOffset: Long,
            focusOffset: Long,
            textLayoutCoordinates: k1.r_2?,
            containerTextLayoutCoordinates: X0_2?
        ): Long {
            // A null layout or null coordinates give I_2.b before any mapping.
            if (textLayout == null || textLayoutCoordinates == null) return I_2.b

            val adjustedAnchor = textLayoutCoordinates.B(anchorOffset)
            val adjustedFocus = textLayoutCoordinates.B(focusOffset)
            val multiParagraph = textLayout.b

            // Both points use the container's slop, and -1 means the point is on no line.
            val anchorLineIndex = findLineIndexAt(multiParagraph, adjustedAnchor, containerTextLayoutCoordinates)
            val focusLineIndex = findLineIndexAt(multiParagraph, adjustedFocus, containerTextLayoutCoordinates)

            // Nothing to select when neither point is on a line.
            if (anchorLineIndex == -1) {
                if (focusLineIndex == -1) return I_2.b
            }

            // Use the upper line of the points that are on a line.
            val baseLineIndex = when {
                anchorLineIndex == -1 -> focusLineIndex
                focusLineIndex == -1 -> anchorLineIndex
                else -> min(anchorLineIndex, focusLineIndex)
            }

            val lineTop = multiParagraph.d(baseLineIndex)
            // The band is 0.2 tall around the middle of the chosen line, spanning the smaller to
            // the larger T0.c_2.e of the two points. With d 100 and b 120 it covers 109.9 to
            // 110.1.
            val centerOfBaseLineY = (multiParagraph.b(baseLineIndex) + lineTop) / 2
            val horizontalExtendFixAmount = 0.1f

            val bounds = T0.d_2(
                min(
                    T0.c_2.e(adjustedAnchor),
                    T0.c_2.e(adjustedFocus)
                ),
                centerOfBaseLineY - horizontalExtendFixAmount,
                max(
                    T0.c_2.e(adjustedAnchor),
                    T0.c_2.e(adjustedFocus)
                ),
                centerOfBaseLineY + horizontalExtendFixAmount
            )

            // Passes 0 and E_2.a, where the cursor helpers pass the caller's transformation and
            // E_2.b.
            return multiParagraph.f(bounds, 0, E_2.a)
        }

        // Range of whitespace around the offset.
        @JvmStatic
        fun findWordAt(text: CharSequence, offset: Int): Long {
            // Walks by code points, so a surrogate pair moves 2 chars at a time. In "a  b" with
            // offset 2, the result packs (1, 3). An offset between two non-whitespace characters
            // gives the empty range (offset, offset).
            var wordStartIndex = offset
            while (wordStartIndex > 0) {
                val cp = Character.codePointBefore(text, wordStartIndex)
                if (!isWhitespaceOrNbsp(cp)) break
                wordStartIndex -= Character.charCount(cp)
            }

            var wordEndIndex = offset
            while (wordEndIndex < text.length) {
                val cp = Character.codePointAt(text, wordEndIndex)
                if (!isWhitespaceOrNbsp(cp)) break
                wordEndIndex += Character.charCount(cp)
            }

            return u0_2.f(wordStartIndex, wordEndIndex)
        }

        @JvmStatic
        fun expandToWord(long: Long, text: CharSequence): Long {
            // The input packs start in the upper 32 bits and end in the lower 32, the same layout
            // that u0_2.f results are built with.
            var selectionStart = (long shr 32).toInt()
            var selectionEnd = (long and 0xffffffffL).toInt()

            // A line feed stands in for the text edges.
            var beforeStart = if (selectionStart > 0) {
                Character.codePointBefore(text, selectionStart)
            } else 10

            var afterEnd = 10
            if (selectionEnd < text.length) {
                afterEnd = Character.codePointAt(text, selectionEnd)
            }

            // Whitespace before the range, followed by whitespace or punctuation: extend backwards over it.
            if (isWordCodePoint(beforeStart) && (isWhitespaceOrNbsp(afterEnd) || isPunctuation(afterEnd))) {
                // In "x  ." with range (3, 3), there is a space before and '.' after, so the start
                // walks back over both spaces, giving (1, 3).
                do {
                    selectionStart -= Character.charCount(beforeStart)
                    // Stops at the start of the text even while whitespace continues, so
                    // selectionStart cannot go below 0.
                    if (selectionStart == 0) break
                    beforeStart = Character.codePointBefore(text, selectionStart)
                } while (isWordCodePoint(beforeStart))
                return u0_2.f(selectionStart, selectionEnd)
            }
            // Whitespace after the range, preceded by whitespace or punctuation: extend forwards over it.
            if (isWordCodePoint(afterEnd) && (isWhitespaceOrNbsp(beforeStart) || isPunctuation(beforeStart))) {
                // Mirror of the backward walk: it stops at text.length, so selectionEnd cannot
                // pass the end.
                do {
                    selectionEnd += Character.charCount(afterEnd)
                    if (selectionEnd == text.length) break
                    afterEnd = Character.codePointAt(text, selectionEnd)
                } while (isWordCodePoint(afterEnd))
                return u0_2.f(selectionStart, selectionEnd)
            }
            // Neither side qualifies, so the input is returned unchanged.
            return long
        }

        // Covers the seven Unicode punctuation categories. Symbols such as '+' (math) and '$'
        // (currency) give false.
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            return when (Character.getType(codePoint)) {
                Character.CONNECTOR_PUNCTUATION.toInt(),
                Character.DASH_PUNCTUATION.toInt(),
                Character.END_PUNCTUATION.toInt(),
                Character.FINAL_QUOTE_PUNCTUATION.toInt(),
                Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
                Character.OTHER_PUNCTUATION.toInt(),
                Character.START_PUNCTUATION.toInt() -> true

                else -> false
            }
        }

        @JvmStatic
        fun rememberActivityResultLauncher(
            contract: G.g_2,
            onResult: g9.k_2,
            composer: B0.o_2,
            changed: Int
        ): h.j_2 {
            // contract's result is discarded; onResult's result is kept as currentOnResult and
            // handed to the register effect.
            B0.d_2.N(contract, composer)
            val currentOnResult: b0_2 = B0.d_2.N(onResult, composer)
            val key = J5.a_2.D(arrayOf<Any>(), null, h.b_2.b, composer, 3072, 6) as String
            // Without a value from h.h_2.a, the context is unwrapped through
            // ContextWrapper.baseContext until one is a j.f_2. Reaching a context that is not a
            // wrapper gives null.
            var registryOwner = composer.k(h.h_2.a) as j.f_2?
            if (registryOwner == null) {
                composer.Q(1006590171)
                var context = composer.k(AndroidCompositionLocals_androidKt.b) as Context?
                while (true) {
                    if (context is ContextWrapper) {
                        if (context !is j.f_2) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        context = null
                    }
                    registryOwner = context as j.f_2?
                    break
                }
            } else {
                composer.Q(1006589303)
            }
            composer.p(false)
            // A missing owner from both sources throws IllegalStateException before any registry
            // is read.
            if (registryOwner == null) {
                throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            }
            val registry: g.i = registryOwner.b()
            var rememberedHolder = composer.G()
            val empty = B0.k_2.a
            // The holder and the launcher are built only when composer.G() gives B0.k_2.a, with no
            // keys, so the same launcher object is returned on later calls.
            if (rememberedHolder == empty) {
                rememberedHolder = h.a_2()
                composer.a0(rememberedHolder)
            }
            val launcherHolder = rememberedHolder as h.a_2
            var rememberedLauncher = composer.G()
            if (rememberedLauncher == empty) {
                rememberedLauncher = h.j_2(launcherHolder)
                composer.a0(rememberedLauncher)
            }
            val launcher = rememberedLauncher as h.j_2
            // The register effect M1.j_2 is rebuilt when any of the holder, registry, key,
            // contract or currentOnResult checks returns true.
            val effectInvalid = composer.h(launcherHolder) or composer.h(registry) or composer.f(key) or
                    composer.h(contract) or composer.f(currentOnResult)
            var rememberedEffect = composer.G()
            if (effectInvalid || rememberedEffect == empty) {
                val registerEffect = M1.j_2(launcherHolder, registry, key, contract, currentOnResult)
                composer.a0(registerEffect)
                rememberedEffect = registerEffect
            }
            val effect = rememberedEffect as g9.k_2
            // The B0.G_2 around the effect is replaced only when registry, key or contract test
            // true. A change in onResult alone rebuilds the effect but not this wrapper.
            val keysChanged = composer.f(registry) or composer.f(key)
            val allKeysChanged = composer.f(contract) or keysChanged
            var rememberedDisposable = composer.G()
            if (allKeysChanged || rememberedDisposable == empty) {
                rememberedDisposable = B0.G_2(effect)
                composer.a0(rememberedDisposable)
            }
            rememberedDisposable as B0.G_2
            return launcher
        }

        @JvmStatic
        fun computeLeadingSpace(
            state: Y3.B_2,
            orientation: F2.g_2,
            child: View?,
            parent: View?,
            itemSpacing: Y3.s_2,
            reverseLayout: Boolean
        ): Int {
            // Returns 0 unless itemSpacing.p() and state.a() are both nonzero and both views
            // exist.
            if (itemSpacing.p() != 0 && state.a() != 0 && child != null && parent != null) {
                if (!reverseLayout) {
                    // This path always fails.
                    child.layoutParams as Y3.t_2
                    throw NullPointerException()
                }
                // In reverse layout the result is orientation.B0(parent) minus C0(child), capped
                // by G0(). For example, 300 - 250 = 50 with G0() of 40 gives 40.
                val extent = orientation.B0(parent) - orientation.C0(child)
                return min(orientation.G0(), extent)
            }

            return 0
        }

        @JvmStatic
        fun computeTrailingSpace(
            state: Y3.B_2,
            orientation: F2.g_2,
            child: View?,
            parent: View?,
            itemSpacing: Y3.s_2,
            reverseLayout: Boolean
        ): Int {
            if (itemSpacing.p() != 0 && state.a() != 0 && child != null && parent != null) {
                if (reverseLayout) {
                    orientation.B0(parent)
                    orientation.C0(child)
                    // This path always fails.
                    child.layoutParams as Y3.t_2
                    throw NullPointerException()
                }
                // Outside reverse layout the result is state.a() itself, the same value that was
                // checked for nonzero above.
                return state.a()
            }

            return 0
        }

        @JvmStatic
        fun findLineIndexAt(
            multiParagraph: v1.n_2,
            offset: Long,
            containerTextLayoutCoordinates: X0_2?
        ): Int {
            // A missing container gives a slop of 0, so points exactly on a bound still match and
            // nothing beyond it does.
            val touchSlopOffset =
                containerTextLayoutCoordinates?.g() ?: 0f
            // The line is chosen from T0.c_2.f(offset) alone. That line's d and b, widened by the
            // slop, then bound f, while e is bound by 0 and multiParagraph.d.
            val handlePosition = multiParagraph.c(
                T0.c_2.f(offset)
            )
            // A point beyond the line's top, bottom or the layout's sides, plus the slop, has no line.
            return when {
                // With d 100, b 120 and slop 8, an f of 95 keeps the line, while 130 gives -1.
                T0.c_2.f(offset) < (
                        multiParagraph.d(handlePosition) - touchSlopOffset) -> -1
                T0.c_2.f(offset) > (
                        multiParagraph.b(handlePosition) + touchSlopOffset) -> -1
                T0.c_2.e(offset) < -touchSlopOffset -> -1
                T0.c_2.e(offset) > (
                        multiParagraph.d + touchSlopOffset) -> -1

                else -> handlePosition
            }
        }

        @JvmStatic
        fun findOffsetForTouch(
            multiParagraph: v1.n_2,
            touchDown: Long,
            localCoordinates: k1.r_2?,
            containerTextLayoutCoordinates: X0_2?
        ): Int {
            // Missing coordinates and an off-line touch both give -1, the same value
            // findLineIndexAt uses.
            if (localCoordinates == null) return -1

            val touchAtTextLayout = localCoordinates.B(touchDown)
            val touchedLine =
                findLineIndexAt(
                    multiParagraph,
                    touchAtTextLayout,
                    containerTextLayoutCoordinates
                )
            if (touchedLine == -1) return -1
            // y moved to the vertical middle of the touched line.
            val lineTop = multiParagraph.d(touchedLine)
            // With line d 100 and b 120, e() receives the touch moved to 110 through T0.c_2.a, so
            // a touch near a line edge still maps inside that line.
            return multiParagraph.e(
                T0.c_2.a(
                    touchAtTextLayout,
                    (multiParagraph.b(touchedLine) + lineTop) / 2.0f,
                    1
                )
            )
        }

        @JvmStatic
        fun ProvideViewModel(
            saveableStateHolder: K0.i,
            content: J0.b_2,
            composer: B0.o_2,
            changed: Int
        ) {
            composer.S(1211832233)
            // The holder uses 2/4 and content 16/32, and each is checked only when changed leaves
            // its slot empty.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.h(saveableStateHolder)) 4 else 2) or changed
            } else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(content)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.x()) {
                composer.L()
            } else {
                composer.R(1729797275)
                // A null owner throws. The key below uses androidx.lifecycle's default-key prefix
                // followed by the class's qualified name.
                val viewModelStoreOwner: g0_2 = A2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val hasDefaults = viewModelStoreOwner is androidx.lifecycle.j_2
                val extras: F2.g_2 =
                    if (hasDefaults) (viewModelStoreOwner as androidx.lifecycle.j_2).d() else z2.a_2.b
                val modelClass = C_2.a.b(R3.a_2::class.java)
                composer.R(1673618944)

                val defaultParams: android.javax.sip.j_2
                // Owners that are androidx.lifecycle.j_2 supply their own factory through c() and
                // extras through d(); other owners get B2.b_2.a and z2.a_2.b.
                if (hasDefaults) {
                    val store: f0_2 = viewModelStoreOwner.f()
                    val factory: c0_2 = (viewModelStoreOwner as androidx.lifecycle.j_2).c()
                    defaultParams = android.javax.sip.j_2(store, factory, extras)
                } else {
                    val factory: c0_2 = if (hasDefaults) {
                        (viewModelStoreOwner as androidx.lifecycle.j_2).c()
                    } else B2.b_2.a

                    val creationParams: F2.g_2 = if (hasDefaults) {
                        (viewModelStoreOwner as androidx.lifecycle.j_2).d()
                    } else z2.a_2.b

                    defaultParams = android.javax.sip.j_2(viewModelStoreOwner.f(), factory, creationParams)
                }

                // Local and anonymous classes have no qualified name, so a null from g() throws
                // before any lookup.
                val classQualifiedName = modelClass.g()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$classQualifiedName"
                val viewModel = (defaultParams.b as t0_2).h(key, modelClass)

                composer.p(false)
                composer.p(false)

                val idViewModel = viewModel as R3.a_2
                // The holder is kept through a WeakReference in the view model's d, so the view
                // model does not keep it reachable.
                idViewModel.d = WeakReference(saveableStateHolder)
                // (dirty shl 6) and 0x380 moves the holder's 2/4 to 128/256, and dirty and 0x70
                // keeps content's 16/32, forming the flags for saveableStateHolder.e.
                saveableStateHolder.e(
                    idViewModel.c,
                    content,
                    composer,
                    ((dirty shl 6) and 0x380) or (dirty and 0x70)
                )
            }
            val endRestartGroup: s0_2? = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = B0.u_2(saveableStateHolder, changed, 4, content)
            }
        }

        // Lays out three buttons in a column: a retry PrimaryButton with a lower-cased label, an
        // outlined button with border a.a_2.a(0f, U0.t_2.g), and a G1_2.g button for the third
        // callback.
        @JvmStatic
        fun ContentColumn(
            onRetry: g9.a_2,
            onOpenYouTube: g9.a_2,
            onDismissToast: g9.a_2,
            composer: B0.o_2,
            changed: Int
        ) {
            composer.S(-1436382377)
            // All three callbacks are checked on every call, with 2/4, 16/32 and 128/256. Skipping
            // needs bit 0 clear and all three at their lower values.
            val dirty = changed or (if (composer.h(onRetry)) 4 else 2) or
                    (if (composer.h(onOpenYouTube)) 32 else 16) or (if (composer.h(onDismissToast)) 256 else 128)
            if ((dirty and 0x93) == 146 && composer.x()) {
                composer.L()
            } else {
                val horizontalAlignment: N0.g_2 = N0.b_2.w0
                val fillModifier: FillElement = androidx.compose.foundation.layout.c_2.b
                val measurePolicy = g0.s_2.a(g0.k_2.c, horizontalAlignment, composer, 48)
                val compositeKeyHash = composer.P
                val localMap: m0_2 = composer.m()
                val materialized = N0.a_2.d(composer, fillModifier)
                val factory = m1.k_2.b
                composer.U()
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.d0()
                }
                B0.d_2.R(composer, m1.k_2.f, measurePolicy)
                B0.d_2.R(composer, m1.k_2.e, localMap)
                val setCompositeKeyHash = m1.k_2.g
                if (composer.O || composer.G() != compositeKeyHash) {
                    Y.a_2.v(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                B0.d_2.R(composer, m1.k_2.d, materialized)
                // Lowercasing with Locale.ROOT keeps the label the same on every device locale,
                // such as Turkish with its dotted and dotless i.
                val label = k5.b_2.V(2131820688, composer).lowercase(Locale.ROOT)
                // defaults 2 makes PrimaryButton use true in place of the false passed for
                // enabled. (dirty shl 6) and 0x380 moves onRetry's 2/4 into PrimaryButton's
                // onClick slot, as 128/256.
                PrimaryButton(label, false, onRetry, composer, (dirty shl 6) and 0x380, 2)
                val border = a.a_2.a(0f, U0.t_2.g)
                composer.Q(495748781)
                // The second callback's slot is 0x70, and 32 there means its check returned true,
                // which forces a new A7.j_2.
                val invalid = (dirty and 0x70) == 32
                var onClickWrapper = composer.G()
                if (invalid || onClickWrapper == B0.k_2.a) {
                    onClickWrapper = A7.j_2(onOpenYouTube, 23)
                    composer.a0(onClickWrapper)
                }
                composer.p(false)
                G1_2.f(
                    onClickWrapper as g9.a_2, null, true, null, null, border, null, y7.b_2.c, composer,
                    806879616, 442
                )
                // onDismissToast is passed straight through with no wrapper; (dirty shr 6) and 0xe
                // brings its 128/256 down to 2/4.
                G1_2.g(
                    onDismissToast, null, false, null, null, null, y7.b_2.d, composer,
                    ((dirty shr 6) and 0xe) or 0x30000000, 510
                )
                composer.p(true)
            }
            val endRestartGroup: s0_2? = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = A7.m(changed, 4, onRetry, onOpenYouTube, onDismissToast)
            }
        }

        @JvmStatic
        fun VideoRenderer(
            videoTrack: Y_2?,
            room: io.livekit.android.room.c_2?,
            composer: B0.o_2,
            changed: Int
        ) {
            var resolvedRoom = room
            composer.S(-1132366699)
            val modifier = N0.n_2.a
            composer.R(-2022547953)
            // When the view reports isInEditMode, nothing below runs: the function returns after
            // giving the value from composer.r() a three-argument r8.b_2.
            if ((composer.k(AndroidCompositionLocals_androidKt.f) as View).isInEditMode) {
                // Plain placeholder in edit mode.
                g0.o_2.a(androidx.compose.foundation.a_2.a(modifier, U0.t_2.b, U0.K.a).r(modifier), composer, 0)
                composer.p(false)
                val previewRestartGroup: s0_2? = composer.r()
                if (previewRestartGroup != null) {
                    previewRestartGroup.d = r8.b_2(videoTrack, room, changed)
                }
                return
            }
            composer.p(false)
            composer.R(-139698294)
            // A null room falls back to the value read from q8.b_2.a. The final r8.b_2 still keeps
            // the caller's room, null included.
            if (room == null) {
                resolvedRoom = composer.k(q8.b_2.a) as io.livekit.android.room.c_2?
            }
            composer.p(false)
            composer.R(511388516)
            // The renderer is recreated when room or track tests true. Its b is set from c()
            // first, then its c from d().
            val rendererInvalid = composer.f(resolvedRoom) or composer.f(videoTrack)
            var rememberedRenderer = composer.G()
            val empty = B0.k_2.a
            if (rendererInvalid || rememberedRenderer == empty) {
                val created = r8.a_2()
                rememberedRenderer = created
                created.b = created.c()
                created.c = created.d()
                composer.a0(rememberedRenderer)
            }
            composer.p(false)
            val renderer = rememberedRenderer as r8.a_2
            composer.R(-492369756)
            var rememberedTrack = composer.G()
            val policy = B0.V_2.f
            // trackState and viewState both start at null and are built once; the effects and the
            // view factory below all receive the same two states.
            if (rememberedTrack == empty) {
                rememberedTrack = B0.d_2.K(null, policy)
                composer.a0(rememberedTrack)
            }
            composer.p(false)
            val trackState = rememberedTrack as b0_2
            composer.R(-492369756)
            var rememberedView = composer.G()
            if (rememberedView == empty) {
                rememberedView = B0.d_2.K(null, policy)
                composer.a0(rememberedView)
            }
            composer.p(false)
            val viewState = rememberedView as b0_2
            val view = viewState.getValue() as w8.b_2?
            composer.R(511388516)
            val disposeInvalid = composer.f(viewState) or composer.f(false)
            var viewEffect = composer.G()
            if (disposeInvalid || viewEffect == empty) {
                viewEffect = w0(viewState, 3)
                composer.a0(viewEffect)
            }
            composer.p(false)
            // The first effect is keyed on the current view and false and gets w0(viewState, 3).
            // The second is keyed on room and track and gets A8.p_2 with the renderer and both
            // states.
            B0.d_2.d(view, false, viewEffect as g9.k_2, composer)
            B0.d_2.d(resolvedRoom, videoTrack, A8.p_2(renderer, viewState, trackState, 24), composer)
            // composer.P, turned into a string, is the key for B0.d_2.c with w0(viewState, 4).
            val key = composer.P.toString()
            composer.R(1157296644)
            val keyEffectInvalid = composer.f(viewState)
            var keyEffect = composer.G()
            if (keyEffectInvalid || keyEffect == empty) {
                keyEffect = w0(viewState, 4)
                composer.a0(keyEffect)
            }
            composer.p(false)
            B0.d_2.c(key, keyEffect as g9.k_2, composer)
            val layoutModifier = androidx.compose.ui.layout.a_2.d(modifier, m1.a_2(renderer, 10))
            androidx.compose.ui.viewinterop.a_2.b(
                r8.c_2(resolvedRoom, videoTrack, renderer, trackState, viewState),
                layoutModifier,
                Q3.r_2(videoTrack, renderer, trackState, viewState, 6),
                composer, 0, 0
            )
            val endRestartGroup: s0_2? = composer.r()
            if (endRestartGroup != null) {
                endRestartGroup.d = r8.b_2(videoTrack, modifier, room, changed)
            }
        }

        // Moves the view from the previously shown track to the given one.
        @JvmStatic
        fun switchVideoTrack(
            renderer: r8.a_2,
            trackState: b0_2,
            viewState: b0_2,
            videoTrack: Y_2?,
            view: w8.b_2?
        ) {
            // Nothing happens when trackState already holds videoTrack.
            if ((trackState.getValue() as Y_2?) != videoTrack) {
                val currentView = viewState.getValue() as w8.b_2?
                if (currentView != null) {
                    val currentTrack = trackState.getValue() as Y_2?
                    if (currentTrack != null) {
                        currentTrack.h(currentView)
                    }
                }
                // currentTrack.h(currentView) runs first, and only when both exist. The state is
                // then set to null and then to the new track, in that order.
                trackState.setValue(null)
                trackState.setValue(videoTrack)
                if (videoTrack != null) {
                    // A z_2 track gets both the view argument and the renderer through i; any
                    // other track gets only the view through f.
                    if (videoTrack is z_2) {
                        videoTrack.i(view, renderer)
                    } else {
                        videoTrack.f(view)
                    }
                }
            }
        }

        @JvmStatic
        fun startUndispatchedOrReturn(coroutine: Ca.o_2, receiver: Ca.o_2, block: g9.n_2): Any? {
            // Any throwable from block becomes xa.v_2(e, false) and follows the same path as a
            // normal result.
            val result: Any? = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                xa.v_2(e, false)
            }
            // A block that returns COROUTINE_SUSPENDED has that value returned straight away.
            // Otherwise coroutine.M(result) decides the outcome: xa.E_2.e keeps the suspended
            // value, an xa.v_2 rethrows its a, and anything else is unwrapped by xa.E_2.G.
            var state: Any? = X8.a_2.COROUTINE_SUSPENDED
            if (result !== state) {
                val completion = coroutine.M(result)
                if (completion !== xa.E_2.e) {
                    if (completion is xa.v_2) {
                        throw completion.a
                    }
                    state = xa.E_2.G(completion)
                }
            }
            return state
        }
    }
}
