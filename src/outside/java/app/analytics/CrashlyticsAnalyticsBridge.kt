/*
 * Implements many callback interfaces in one class, where most methods return fixed results,
 * throw, or do nothing. The constructor's kind value changes how clone, equals and toString
 * behave. One method records a clock offset a single time in shared static state under two nested
 * locks. The companion builds byte-string values of type m from hex text, from UTF-8 text, or from
 * a copied byte array.
 */
package app.analytics

import A1.G_2
import I2.y_2
import Pa.X1_2
import Sa.C_2
import Sa.m
import Z2.i
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import c3.l_2
import c3.p_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.protobuf.p1_2
import g3.E_2
import g3.o_2
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import v.g0_2

/**
 * Shared implementation of several callbacks; [kind] selects the behaviour where they differ
 * (kind 16 acts as a null-like value).
 */
class CrashlyticsAnalyticsBridge : G_2, Fa.a_2, X5.d_2, p1_2, p_2, i, b6.a_2, l_2, o_2 {
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    @Throws(IOException::class)
    override fun a(uri: Uri, input: L2.g_2): Any? {
        // Only the first line of the stream is read. At end of stream, readLine passes null on.
        return y_2.I(BufferedReader(InputStreamReader(input)).readLine())
    }

    override fun b(o: Any?): Any? {
        // The argument must be an Int, or the cast throws. A number with no matching entry maps to
        // UNRECOGNIZED.
        val value = X1_2.b(o as Int)
        return value ?: X1_2.UNRECOGNIZED
    }

    override fun c(): Long {
        throw NoSuchElementException()
    }

    @Throws(CloneNotSupportedException::class)
    fun clone(): Any {
        // Only kind 16 clones, returning this same instance.
        return when (kind) {
            16 -> this
            else -> throw CloneNotSupportedException()
        }
    }

    override fun d(): Long {
        throw NoSuchElementException()
    }

    // Stores the clock offset once, guarded by the shared locks.
    override fun e() {
        synchronized(d3.a_2.a) {
            val valueLock = d3.a_2.b
            // The flag is rechecked under the inner lock, so a second call returns before
            // computing the offset again.
            synchronized(valueLock) {
                if (d3.a_2.c) {
                    return
                }
            }
            // The offset is computed while the outer lock is held, so only one caller at a time
            // reaches this point.
            val offset = d3.a_2.a()
            synchronized(valueLock) {
                SystemClock.elapsedRealtime()
                d3.a_2.d = offset
                d3.a_2.c = true
            }
            return
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            16 -> other == null || other === this
            else -> super.equals(other)
        }
    }

    override fun f() {}

    override fun g(container: g0_2): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun j(event: g3.y_2) {}

    override fun m() {}

    override fun n(bundle: Bundle) {
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for this
        // tag. The bundle is not read.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    override fun next(): Boolean {
        return false
    }

    override fun s(i1: Int, i2: Int): E_2 {
        return g3.l_2()
    }

    override fun toString(): String {
        return when (kind) {
            16 -> "null"
            else -> super.toString()
        }
    }

    constructor(owner: Any?, kind: Int) {
        this.kind = kind
    }

    constructor() {
        kind = 20
        W.G_2(0)
        W.l_2(null)
    }

    companion object {
        @JvmField
        var instance: CrashlyticsAnalyticsBridge? = null

        @JvmStatic
        fun isNotClassFile(path: C_2): Boolean {
            // The suffix test ignores case, so "A.CLASS" also counts as a class file.
            return !path.b().endsWith(".class", ignoreCase = true)
        }

        /**
         * Each pair of characters from `hexString` is parsed as one byte.
         * The first two characters are the first byte, the second two are the second byte, etc.
         */
        @JvmStatic
        fun fromHex(hexString: String): m {
            // An odd length cannot split into pairs, so for example "0a1" throws.
            if (hexString.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: $hexString")
            }
            val size = hexString.length / 2
            val bytes = ByteArray(size)
            for (index in 0 until size) {
                val charIndex = index * 2
                // The first digit's value is shifted four bits left and the second digit's value
                // is added. Digit values 15 and 15 give 240 + 15 = 255, which toByte wraps to -1.
                val high = Ta.b_2.a(hexString[charIndex]) shl 4
                bytes[index] = (Ta.b_2.a(hexString[charIndex + 1]) + high).toByte()
            }
            return m(bytes)
        }

        @JvmStatic
        fun fromString(c: String): m {
            val bytes = c.toByteArray(Charsets.UTF_8)
            val result = m(bytes)
            // The original string is kept in c alongside its UTF-8 bytes.
            result.c = c
            return result
        }

        @JvmStatic
        fun fromBytes(bytes: ByteArray): m {
            val length = bytes.size
            Sa.b_2.e(bytes.size, 0, length)
            // The array is copied, so later writes to the caller's array do not change the result.
            return m(bytes.copyOfRange(0, length))
        }
    }
}
