/*
 * Holds a fixed integer kind and an untyped target, and each method casts target to the one type
 * it expects, so a holder only works with the methods that match how it was built. Constructors
 * and setMaxSizePercent choose that target: a Parcel for the write methods, a MainActivity for
 * credential-provider lookup, a state flow for updateState and askedForPermissions, a
 * ReentrantLock for s and q, a popup for i and n, or a renderer for the frame callbacks. Of the
 * shown methods only get branches on kind. Many interface methods do nothing and return this so
 * that calls can be chained.
 */
package app.holder

import A6.y_2
import Aa.c0_2
import H9.j_2
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.Log
import android.view.Surface
import androidx.credentials.CredentialProvider
import com.google.android.gms.common.api.internal.v_2
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.tasks.TaskCompletionSource
import com.cysarex.assistant.MainActivity
import d8.c_2
import e3.t_2
import f2.o_2
import g1.p_2
import g1.q_2
import g8.P0_2
import g8.W0_2
import ia.n_2
import ja.M_2
import java.lang.reflect.Type
import java.util.Optional
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import k2.P_2
import k2.S_2
import k2.Z_2
import k2.a0_2
import n1.u_2
import o.i
import ob.f_2
import ob.k_2
import ob.x_2
import okhttp3.ResponseBody
import p.d0_2
import p2.g_2
import app.cache2.d_2
import app.cache2.h_2
import u2.E_2
import u2.I_2
import app.database.provider.C0_2
import app.database.provider.E0_2
import u9.e_2
import u9.r_2
import u9.s_2

/**
 * Holder whose behaviour depends on [kind]; [target] is the object the selected variant works on.
 */
@Suppress("UNCHECKED_CAST")
open class ComponentHolder : t_2, W0_2, n_2, r_2, d0_2, v_2, f_2, k_2, c_2, sa.a_2, j.b_2 {
    /**
     * Set once at construction; get is the only shown method that reads it, and the other methods
     * go by the type of target.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped; calling a method whose cast does not match the stored object fails with a cast
     * exception instead of doing nothing.
     */
    @JvmField
    var target: Any? = null

    /**
     * The flag is ignored and target stays null until something assigns it.
     */
    constructor(kind: Int, @Suppress("UNUSED_PARAMETER") marker: Boolean) {
        this.kind = kind
    }

    constructor(component: Any?, kind: Int) {
        this.kind = kind
        this.target = component
    }

    /**
     * options is discarded and params becomes target, which accept later passes to zzc.
     */
    constructor(@Suppress("UNUSED_PARAMETER") options: o5.a_2?, params: p5.v_2?) {
        kind = 15
        target = params
    }

    /**
     * The activity kept here is what findCredentialProvider and findFallbackProvider cast target
     * to.
     */
    constructor(context: MainActivity) {
        kind = 2
        target = context
    }

    constructor(types: Int) {
        kind = types
        // Kinds 3, 9, 11 and 24 get their own starting target; any other value, for example 7,
        // gets d5.b_2(100).
        target = when (types) {
            3 -> W.l_2(null)
            9 -> D0.d_2(arrayOfNulls<i0.l_2>(16))
            11 -> Aa.j_2.b(a0_2.b)
            24 -> HashSet<Any?>()
            else -> d5.b_2(100)
        }
    }

    constructor(maxSize: p.m) {
        kind = 18
        target = d5.b_2(maxSize)
    }

    companion object {
        @JvmStatic
        fun findCredentialProvider(holder: ComponentHolder): CredentialProvider? {
            val sdkInt = Build.VERSION.SDK_INT
            var provider: CredentialProvider? = null
            if (sdkInt >= 34) {
                val frameworkProvider = o_2(holder.target as MainActivity)
                if (frameworkProvider.isAvailableOnDevice()) {
                    provider = frameworkProvider
                }
                if (provider == null) {
                    provider = holder.findFallbackProvider()
                }
            } else if (sdkInt <= 33) {
                provider = holder.findFallbackProvider()
            }
            return provider
        }

        @JvmStatic
        fun fromString(blend: String?): ComponentHolder {
            val state: E0_2 = if (!TextUtils.isEmpty(blend) && blend!!.length <= 1) {
                C0_2.f(blend[0])
            } else {
                E0_2.UNINITIALIZED
            }
            return ComponentHolder(state, 29)
        }
    }

    override fun A(): r_2 = this

    /**
     * Needs the t4.a_2 stored by setMaxSizePercent; a positive size gives a t4.f_2 strong cache
     * bounded by it, while zero or negative gives aa.b_2, and in both cases the strong and weak
     * levels share the same weakCache.
     */
    fun buildCache(): d_2 {
        val weakCache = E6.m(11, 0.toByte())
        val maxSizeBytesFactory = target as t4.a_2?
            ?: throw IllegalStateException("maxSizeBytesFactory == null")
        val maxSizeBytes = (maxSizeBytesFactory.invoke() as Number).toLong()
        val strongCache: h_2 = if (maxSizeBytes > 0L) {
            t4.f_2(maxSizeBytes, weakCache)
        } else {
            aa.b_2(weakCache, 24)
        }
        return d_2(strongCache, weakCache)
    }

    /**
     * Both write helpers need a Parcel target; encodeTextUnit writes through them.
     */
    fun writeByte(value: Byte) = (target as Parcel).writeByte(value)

    fun writeFloat(value: Float) = (target as Parcel).writeFloat(value)

    /**
     * Writes the unit type code (0, 1 or 2) and, when the unit is specified, the float value.
     */
    fun encodeTextUnit(value: Long) {
        // A type equal to the first constant gives code 1 and one equal to the second gives code
        // 2; a zero type, or any other value, leaves code 0.
        val type = I1.m.b(value)
        var code = 0
        if (!I1.n_2.a(type, 0L)) {
            if (I1.n_2.a(type, 4294967296L)) {
                code = 1
            } else if (I1.n_2.a(type, 8589934592L)) {
                code = 2
            }
        }
        writeByte(code.toByte())
        // The type is read again so that a float follows the code byte only for a nonzero type;
        // with a zero type only the single byte is written.
        if (!I1.n_2.a(I1.m.b(value), 0L)) {
            writeFloat(I1.m.c(value))
        }
    }

    /**
     * Reads the current value of the same c0_2 that updateState replaces.
     */
    fun askedForPermissions(): Z_2 = (target as c0_2).value as Z_2

    /**
     * Listeners that are already NumberKeyListener or r2.d_2 come back unchanged, so repeated
     * calls never wrap twice.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        if (keyListener is NumberKeyListener || keyListener is r2.d_2) return keyListener
        if (keyListener == null) return null
        return r2.d_2(keyListener)
    }

    /**
     * An empty pattern never matches. lookingAt checks the start of the input and matches then
     * needs the whole input, so pattern "\\d{3}" against "1234" gives true and then false, which
     * returns false.
     */
    fun matchesNationalNumber(input: CharSequence?, regex: c7.f_2): Boolean {
        val pattern: String = regex.b
        if (pattern.length == 0) return false
        val matcher = (target as d5.b_2).F(pattern).matcher(input)
        return if (matcher.lookingAt()) matcher.matches() else false
    }

    /**
     * 0.5 is accepted and 1.5 throws IllegalArgumentException; the new t4.a_2 replaces target and
     * is what buildCache reads afterwards.
     */
    fun setMaxSizePercent(percent: Double, context: Context?) {
        require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
        target = t4.a_2(percent, context)
    }

    fun flush() = (target as u2.v_2).d.O()

    /**
     * For each record, the entry stored under record.a in the target table from the previous call
     * supplies the previous time, position and down flag; with no entry, the record's own b and d
     * are used and down is false. The lookup happens before the table is updated, so each
     * observation pairs the current record with the one from the call before.
     */
    fun allocateSnapshot(pinningTable: X1.b_2, previousReadObserver: u_2): y_2 {
        val records = pinningTable.b as ArrayList<*>
        val newObservations = W.l_2(records.size)
        val count = records.size
        for (index in 0 until count) {
            val record = records[index] as q_2
            val previousTable = target as W.l_2
            val previous = previousTable.c(record.a) as p_2?
            val previousTime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previous == null) {
                previousTime = record.b
                previousPosition = record.d
                previousDown = false
            } else {
                previousPosition = previousReadObserver.C(previous.b)
                previousTime = previous.a
                previousDown = previous.c
            }
            newObservations.f(
                g1.o_2(
                    record.a,
                    record.b,
                    record.d,
                    record.e,
                    record.f,
                    previousTime,
                    previousPosition,
                    previousDown,
                    record.g,
                    record.i,
                    record.j,
                    record.k
                ),
                record.a
            )
            // An entry is kept only while record.e is true; otherwise it is removed, so the next
            // call treats that id as having no earlier entry.
            if (record.e) {
                previousTable.f(p_2(record.b, record.c, record.e), record.a)
            } else {
                previousTable.g(record.a)
            }
        }
        return y_2(newObservations, pinningTable)
    }

    /**
     * Does nothing when the flag already equals enabled. Any registered callback is removed from
     * emojiCompat.b while holding the write lock, and the finally releases the lock even if the
     * removal throws.
     */
    fun setEmojiEnabled(enabled: Boolean) {
        val helper = ((target as d5.b_2).b as M_2).c as r2.h_2
        if (helper.c != enabled) {
            if (helper.b != null) {
                val emojiCompat = g_2.a()
                val initCallback = helper.b
                k5.b_2.A(initCallback, "initCallback cannot be null")
                val lock: ReentrantReadWriteLock = emojiCompat.a
                lock.writeLock().lock()
                try {
                    emojiCompat.b.remove(initCallback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            // The flag changes before the load state is passed on, and only enabling passes the
            // current state to r2.h_2.a.
            helper.c = enabled
            if (enabled) {
                val loadState = g_2.a().b()
                r2.h_2.a(helper.a, loadState)
            }
        }
    }

    fun updateEnabled(enabled: Boolean) {
        val owner = target as P0_2
        owner.c0.N0(owner.H, enabled)
    }

    /**
     * Collects class names from the metadata of the app's own services under the
     * credential-provider key and then instantiates each name through its Context constructor.
     */
    fun findFallbackProvider(): CredentialProvider? {
        val context: Context = target as MainActivity
        val info = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_META_DATA or PackageManager.GET_SERVICES
        )
        val classNames = ArrayList<String>()
        val services = info.services
        if (services != null) {
            for (service in services) {
                val metaData = service.metaData
                if (metaData != null) {
                    val className = metaData.getString("androidx.credentials.CREDENTIAL_PROVIDER_KEY")
                    if (className != null) {
                        classNames.add(className)
                    }
                }
            }
        }
        // The names pass through T8.r_2.U0 before the loop, and an empty result returns null
        // without loading any class.
        val providerClassNames = T8.r_2.U0(classNames) as List<String>
        if (providerClassNames.isEmpty()) {
            return null
        }
        var provider: CredentialProvider? = null
        // A class that cannot be loaded or built, or reports itself unavailable, is skipped. The
        // first available one is kept, and a second available one logs a message and returns null,
        // so with A and B both available the result is null.
        for (credentialProviderEngineClassName in providerClassNames) {
            try {
                val engine = Class.forName(credentialProviderEngineClassName)
                    .getConstructor(Context::class.java)
                    .newInstance(context) as CredentialProvider
                if (!engine.isAvailableOnDevice()) {
                    continue
                }
                if (provider == null) {
                    provider = engine
                    continue
                }
                Log.i("CredProviderFactory", "Only one active OEM CredentialProvider allowed")
            } catch (e: Throwable) {
                continue
            }
            return null
        }
        return provider
    }

    /**
     * Replaces the current state with [newState] unless the current state is final or is data
     * with a version not lower than the new one.
     */
    fun updateState(newState: Z_2) {
        // Compare-and-set loop on the c0_2 in target. S_2 and a0_2.b are always replaced; a k2.d_2
        // is replaced only by a higher a, so a current a of 3 keeps its value against 3 and is
        // replaced by 4. A P_2 is never replaced, and any other state type throws.
        var stateFlow: c0_2
        var expected: Any?
        var update: Z_2
        do {
            stateFlow = target as c0_2
            expected = stateFlow.value
            update = expected as Z_2
            // continue in a do-while jumps to the condition, which swaps the current value for
            // itself: the loop ends if nothing changed meanwhile, and otherwise reads the state
            // again.
            if (update !is S_2 && update != a0_2.b) {
                when (update) {
                    is k2.d_2 -> if (newState.a <= update.a) continue
                    is P_2 -> continue
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Reached only when the current state may be replaced.
            update = newState
        } while (!stateFlow.i(expected, update))
    }

    override fun a(): s_2? = target as la.b_2?

    override fun accept(client: Any?, completionSource: Any?) {
        // Wraps the completion source in an o5.b_2 callback and sends it together with the params
        // kept by the kind 15 constructor.
        val gmsClient = client as zzp
        val source = completionSource as TaskCompletionSource<*>
        val callback = o5.b_2(source)
        (gmsClient.getService() as zzs).zzc(callback, target as p5.v_2?)
    }

    /**
     * A null result becomes an empty Optional.
     */
    override fun b(editor: Any?): Any? {
        return Optional.ofNullable((target as k_2).b(editor as ResponseBody?))
    }

    override fun c(list: List<*>?): r_2 = this

    /**
     * Keeps only supertypes whose classifier's a() is an e_2 that container.f maps to a non-null
     * value, in the order they are given.
     */
    override fun d(scope: Any?): Iterable<*> {
        val module = scope as e_2
        val container = target as t9.m
        val supertypes = module.p().i() as Iterable<ja.v_2>
        val result = ArrayList<j_2>()
        for (supertype in supertypes) {
            val classifier = supertype.s0().h()
            val original = classifier?.a()
            val superClass = original as? e_2
            val mapped: j_2? = if (superClass != null) container.f(superClass) else null
            if (mapped != null) {
                result.add(mapped)
            }
        }
        return result
    }

    override fun e(scope: Int): r_2 = this

    /**
     * pollFirst takes the oldest pending request; an empty queue or an unknown fragment only logs
     * a warning, and otherwise the fragment gets the request's b code with the result.
     */
    override fun f(event: Any?) {
        val result = event as j.a_2
        val fragmentManager = target as I_2
        val request = fragmentManager.G.pollFirst() as E_2?
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
        } else {
            val store = fragmentManager.c
            val who = request.a
            val fragment = store.f(who)
            if (fragment == null) {
                Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            } else {
                val resultCode = result.a
                fragment.v(request.b, resultCode, result.b)
            }
        }
    }

    override fun g(): Type? = target as Type?

    override fun get(): Any? {
        // Kinds 20, 21 and 22 read from their own providers, and every other kind returns the
        // ConnectivityManager from the context inside an I4.c_2 target; a null value under kind 22
        // throws.
        return when (this.kind) {
            20 -> ((target as d5.b_2).get() as o8.b_2).a
            21 -> (target as s8.e_2).a.a.a
            22 -> {
                val factory = (target as R8.a_2).get() as K8.e_2
                factory.a
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            else -> ((target as I4.c_2).b as Context)
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }
    }

    override fun h(): r_2 = this

    /**
     * Cancels only callbacks posted with menu as the token, which is the token n uses.
     */
    override fun i(menu: i?, item: o.j_2?) {
        (target as o.f_2).f.removeCallbacksAndMessages(menu)
    }

    override fun j(): r_2 = this

    override fun k(): r_2 = this

    override fun l(): r_2 = this

    override fun m(name: S9.f_2): r_2 = this

    /**
     * Schedules opening of the menu that follows [menu] among the shown menus, 200 ms from now.
     */
    override fun n(menu: i?, item: o.j_2?) {
        // Clears every pending callback, then finds the menu by identity among the shown menus. An
        // unknown menu schedules nothing; for the last of three menus the runnable is still
        // posted, with a null nextInfo.
        val popup = target as o.f_2
        val handler: Handler = popup.f
        handler.removeCallbacksAndMessages(null)
        val shownMenus = popup.Z
        val size = shownMenus.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (shownMenus[index] as o.e_2).b) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        index++
        val nextInfo = if (index < shownMenus.size) shownMenus[index] as o.e_2 else null
        val runnable = Z3.u_2(this, nextInfo, item, menu, 6)
        val uptimeMillis = SystemClock.uptimeMillis() + 200L
        popup.f.postAtTime(runnable, menu, uptimeMillis)
    }

    /**
     * The aa.b_2 wrapper is registered with modulesSet before the factory is returned.
     */
    override fun o(modulesSet: x_2): Any {
        val componentFactory = ob.h_2(modulesSet)
        modulesSet.j(aa.b_2(componentFactory, 16))
        return componentFactory
    }

    /**
     * Acts only when the renderer has a surface. The event is posted only if the dispatcher has a
     * handler, but c2 is set even without one.
     */
    override fun onFirstFrameRendered() {
        val renderer = this.target as e3.d_2
        val surface: Surface? = renderer.Z1
        if (surface != null) {
            val eventDispatcher = renderer.N1
            val handler: Handler? = eventDispatcher.a
            if (handler != null) {
                val renderTimeMs = SystemClock.elapsedRealtime()
                handler.post(d6.o_2(eventDispatcher, surface, renderTimeMs))
            }
            renderer.c2 = true
        }
    }

    /**
     * J0(0, 1) runs only while the renderer has a surface.
     */
    override fun p() {
        val renderer = this.target as e3.d_2
        if (renderer.Z1 != null) {
            renderer.J0(0, 1)
        }
    }

    /**
     * Needs the ReentrantLock target and a matching earlier s call on the same thread; otherwise
     * unlock throws IllegalMonitorStateException.
     */
    override fun q() = (target as ReentrantLock).unlock()

    override fun r(): r_2 = this

    /**
     * Each call must be balanced by one q call, because the lock is reentrant and counts every
     * hold.
     */
    override fun s() = (target as ReentrantLock).lock()

    override fun t(additionalAnnotations: v9.h_2): r_2 = this

    override fun u(): r_2 = this

    override fun v(owner: e_2): r_2 = this

    override fun w(value: x9.t_2?): r_2 = this

    override fun x(type: ja.v_2): r_2 = this

    override fun y(visibility: D9.o_2): r_2 = this

    override fun z(modality: Int): r_2 = this
}
