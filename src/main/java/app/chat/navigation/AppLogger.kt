/*
 * Acts as a Timber tree whose behaviour is set by kind. With kind 0 the level methods go through
 * log, which drops anything below info, formats the text with its arguments and any stack trace,
 * and sends it to Crashlytics. With kind 1 the same methods skip that path and replay the call on
 * every tree planted in Timber. A per-thread tag in tagHolder is read and cleared by each
 * formatting log call.
 */
package app.chat.navigation

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import java.io.PrintWriter
import java.io.StringWriter

// kind 0 reports to Crashlytics; kind 1 forwards every call to all planted trees.
class AppLogger(@JvmField val kind: Int) : Timber.Tree() {
    /**
     * Read and removed at the start of every formatting log call, so a tag lasts for one call on
     * its thread, even when that call is then dropped as not loggable.
     */
    @JvmField
    val tagHolder: ThreadLocal<String> = ThreadLocal()

    fun debug(e: Exception?, msg: String?, vararg args: Any?) {
        when (kind) {
            // Kind 1 never reaches log; it only fans out to every planted tree, and
            // does nothing if the list is empty.
            1 ->
                Timber.forest().forEach {
                    it.d(e, msg, *args)
                }

            else -> log(Log.DEBUG, e, msg, *args)
        }
    }

    fun debug(msg: String?, vararg args: Any?) {
        when (kind) {
            1 ->
                Timber.forest().forEach {
                    it.d(msg, *args)
                }

            else -> log(Log.DEBUG, null as Throwable?, msg, *args)
        }
    }

    fun error(msg: String?, vararg args: Any?) {
        when (kind) {
            1 ->
                Timber.forest().forEach {
                    it.e(msg, *args)
                }

            else -> log(Log.ERROR, null as Throwable?, msg, *args)
        }
    }

    fun error(t: Throwable?, msg: String?, vararg args: Any?) {
        when (kind) {
            1 ->
                Timber.forest().forEach {
                    it.e(t, msg, *args)
                }

            else -> log(Log.ERROR, t, msg, *args)
        }
    }

    fun info(e: Exception?, msg: String?, vararg args: Any?) {
        when (kind) {
            1 ->
                Timber.forest().forEach {
                    it.i(e, msg, *args)
                }

            else -> log(Log.INFO, e, msg, *args)
        }
    }

    fun info(msg: String?, vararg args: Any?) {
        when (kind) {
            1 ->
                Timber.forest().forEach {
                    it.i(msg, *args)
                }

            else -> log(Log.INFO, null as Throwable?, msg, *args)
        }
    }

    public override fun isLoggable(priority: Int): Boolean =
        when (kind) {
            // Kind 0 keeps info and above (info, warn, error); debug and verbose are
            // dropped.
            0 -> priority >= Log.INFO
            else -> true
        }

    /**
     * Builds the final text. A null or empty msg keeps only the stack trace, or logs nothing if t
     * is also null. Otherwise args are applied with String.format only when present (msg "id=%d"
     * with args 7 gives "id=7"), and a trace is appended on a new line. Only kind 0 passes the
     * text on; any other kind ends in AssertionError.
     */
    override fun log(priority: Int, t: Throwable?, msg: String?, vararg args: Any?) {
        val tag = tagHolder.get()
        if (tag != null) tagHolder.remove()
        if (!isLoggable(priority)) return
        val message = if (msg == null || msg.length == 0) {
            if (t == null) return
            getStackTraceString(t)
        } else {
            val formattedMsg = if (args.isNotEmpty()) msg.format(*args) else msg
            if (t != null) "$formattedMsg\n${getStackTraceString(t)}" else formattedMsg
        }
        when (kind) {
            0 -> log(priority, tag, message, t)

            else -> throw AssertionError()
        }
    }

    /**
     * Writes the message to the Crashlytics log and, when a throwable is present, also records it
     * as an exception.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (isLoggable(priority)) {
            FirebaseCrashlytics.getInstance().log(message)
            if (t != null) FirebaseCrashlytics.getInstance().recordException(t)
        }
    }

    private fun getStackTraceString(t: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        // The PrintWriter was made without auto-flush, so the trace must be flushed into the
        // StringWriter before toString.
        pw.flush()
        return sw.toString()
    }

    /**
     * Under kind 0 this never outputs anything, since verbose is below the info threshold.
     */
    fun verbose(e: Exception?, msg: String?, vararg args: Any?) {
        when (kind) {
            1 ->
                Timber.forest().forEach {
                    it.v(e, msg, *args)
                }

            else -> log(Log.VERBOSE, e, msg, *args)
        }
    }

    fun warn(t: Throwable?, msg: String?, vararg args: Any?) {
        when (kind) {
            1 ->
                Timber.forest().forEach {
                    it.w(t, msg, *args)
                }

            else -> log(Log.WARN, t, msg, *args)
        }
    }

    fun warn(msg: String?, vararg args: Any?) {
        when (kind) {
            1 ->
                Timber.forest().forEach {
                    it.w(msg, *args)
                }

            else -> log(Log.WARN, null as Throwable?, msg, *args)
        }
    }
}
