/*
 * Collects many unrelated callback and helper roles in one object, and the integer kind picks
 * which role a given instance plays. The object target holds the one collaborator each role works
 * on. Each constructor fixes kind and builds or stores that target, and each method then casts
 * target to the type its role needs. A method called on an instance built for a different role
 * fails with a ClassCastException. Roles covered include task and report hand-off, memory-cache
 * key building and lookup, descriptor-to-reflection mapping, menu and permission callbacks, grid
 * offsets, text selection drags, and suspended-request queues.
 */
package app.delegate

import adapters.MenuHostAdapter
import aliases.TypeAliasDescriptor
import android.app.Service
import android.content.res.Configuration
import android.graphics.Bitmap
import android.gov.nist.javax.sip.header.a_2
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import camera.SessionState
import camera.StateUtils
import client.ClientConfig
import client.ClientSettings
import clock.ListenerRegistry
import collection.RequestQueue
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.v_2
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import coroutines.Cancellation
import crash.ReportHolder
import defaults.DefaultSettingsTransform
import descriptorimpl.ClassDescriptor
import descriptorimpl.ConstructorDescriptor
import descriptorimpl.ModuleDescriptor
import descriptorimpl.PackageViewDescriptor
import descriptorimpl.PropertyDescriptor
import descriptorimpl.PropertyGetterDescriptor
import descriptorimpl.PropertySetterDescriptor
import descriptorimpl.ReceiverParameterDescriptor
import descriptorimpl.ScriptDescriptor
import descriptorimpl.TypeParameterDescriptor
import descriptorimpl.ValueParameterDescriptor
import descriptors.DescriptorVisitor
import descriptors.FunctionDescriptor
import descriptors.ModuleHolder
import descriptors.ModuleUtils
import deserialization.ClassDataFinder
import deserialization.ClassRef
import deserialized.PackageFragment
import dispatch.DispatcherHolder
import fragment.FragmentHolder
import fragment.PermissionRequest
import futures.FutureCallback
import graphics.DimensionUtils
import handles.SelectionType
import holders.MemoryHolder
import http.Call
import http.Response
import http.ResponseCallback
import http.ResponseFuture
import images.BitmapHolder
import images.EventListener
import images.Image
import images.ImageLoader
import images.ImageUtils
import images.ResourceHolder
import inject.Factory
import input.MouseSelectionObserver
import input.VerificationSuccess
import java.io.InputStream
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import json.JsonReader
import keys.KeyerHolder
import lazy.GridItemInfo
import lazy.GridState
import lists.IndexedLists
import livekit.org.webrtc.EglBase
import logging.ParcelReader
import measurement.AppHolder
import measurement.EventLogger
import measurement.MeasurementLogger
import measurement.MeasurementRuntime
import app.cache2.CacheKey
import memory.CacheService
import app.cache2.CacheValue
import memory.RealMemoryCache
import memory.WeakEntry
import menu.MenuCallback
import menu.ViewHolder
import menu.ViewHolderImpl
import modules.RtcModule
import names.ClassIdHolder
import network.ConnectivityHolder
import org.json.JSONException
import paths.PathParser
import providers.Supplier
import reflection.KClassRef
import reflectimpl.Container
import reflectimpl.FunctionHolder
import reflectimpl.MutablePropertyNoReceiver
import reflectimpl.MutablePropertyOneReceiver
import reflectimpl.MutablePropertyTwoReceivers
import reflectimpl.PropertyNoReceiver
import reflectimpl.PropertyOneReceiver
import reflectimpl.PropertyTwoReceivers
import reflectimpl.UnsupportedPropertyException
import relocation.RequestHolder
import request.Options
import request.RequestOptions
import request.ScaleOption
import request.SizeOption
import resources.MemoryManager
import result.ResultCallback
import app.audio.ConfigHolder
import rtc.EglCleanup
import runtime.IntState
import app.firebase.TaskCallbackAdapter
import settings.SettingsData
import settings.SettingsSource
import size.Dimension
import size.Precision
import size.Scale
import size.Size
import tasks.EventRunnable
import text.IndexedValueSource
import text.SessionHelper
import textrange.PlayerHelper
import transforms.SettingsV3Transform
import util.InstanceProvider
import util.PatternCache
import widget.MenuHost
import widget.PageChangeListener
import widget.ViewRegistry

class TypedDelegate : RemoteCall<Any?, Any?>, SuccessContinuation<Any?, Any?>, ClassDataFinder, MouseSelectionObserver,
    DescriptorVisitor<Any?, Any?>, ResponseCallback, MenuCallback, PageChangeListener, Factory<Any?>,
    IndexedValueSource, ResultCallback<Any?>, EventLogger, FutureCallback<Any?> {

    // Selects which of the merged behaviours this instance carries out.
    val kind: Int
    /**
     * Role-specific collaborator; its type depends on kind, and takeStream sets it to null after
     * handing it over.
     */
    var target: Any? = null

    /**
     * General form: the caller picks both the role number and the object that role will cast
     * target to.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Role 14 is the descriptor visitor, so the Container given here becomes the owner of every
     * function and property wrapper it builds.
     */
    constructor(b1: Container) {
        this.kind = 14
        this.target = b1
    }

    /**
     * Role 25 is memory-cache work; newCacheKey and getCacheValue read keyers, options and the
     * memory cache through this loader.
     */
    constructor(b1: ImageLoader, f: CacheService) {
        this.kind = 25
        this.target = b1
    }

    /**
     * Role 22 is served by get(), which creates an EglBase from whatever this Supplier returns.
     */
    constructor(e: RtcModule, b1: Supplier<*>) {
        this.kind = 22
        this.target = b1
    }

    /**
     * The Byte argument only tells this overload apart from the Int one. Kind 6 leaves target
     * null; any other kind starts with an empty RequestQueue whose backing array holds 16 slots,
     * as used by cancelAll and resumeAll.
     */
    constructor(i1: Int, b1: Byte) {
        this.kind = i1
        if (i1 == 6) {
            return
        }
        this.target = RequestQueue(arrayOfNulls<RequestHolder>(16))
    }

    /**
     * Role 2 is the pattern cache: b1 is stored as the holder's capacity and is also passed, with
     * fixed arguments, to size the PatternCache that getPattern reads and fills.
     */
    constructor(b1: Int) {
        this.kind = 2
        val m1 = MemoryHolder('\u0000', 9)
        m1.capacity = b1
        m1.entries = PatternCache(a_2.e(b1, 4, 3, 1), m1)
        this.target = m1
    }

    /**
     * Role 19 wraps the MenuHost in a MenuHostAdapter instead of keeping the host itself.
     */
    constructor(b1: MenuHost) {
        this.kind = 19
        this.target = MenuHostAdapter(b1)
    }

    /**
     * Remote-call body: takes a value from the client's service binder, applies the v_2 held in
     * target to it, passes it back to the service, then completes the task with a null result.
     */
    override fun accept(o1: Any?, o2: TaskCompletionSource<Any?>) {
        val f = o1 as ServiceClient
        val taskCompletionSource = o2
        val service = f.service as ServiceBinder
        val h = service.zaa()
        zac.zac(h, this.target as v_2)
        service.zad(1, h)
        // The task is completed only after both service calls return; an exception from either
        // leaves it incomplete.
        taskCompletionSource.setResult(null)
    }

    /**
     * The successful value is only cast and then dropped; nothing else happens.
     */
    override fun onSuccess(o1: Any?) {
        val v2 = o1 as Void?
    }

    /**
     * Factory entry point whose product depends on kind: 20, 21 and 22 have their own branches,
     * and every other kind returns a ConnectivityHolder around the provided ConnectivityManager.
     */
    override fun get(): Any? {
        when (this.kind) {
            20 -> {
                return (this.target as InstanceProvider<*>).get() as ClientConfig
            }
            21 -> {
                val a1: ClientSettings? = (target as ConfigHolder).state.settings
                // Yields null when the holder's state has no settings.
                return a1?.config
            }
            22 -> {
                val a = (target as Supplier<*>).get() as MemoryManager
                val base = EglBase.create()
                // The cleanup is registered with the memory manager before the new base is
                // returned, so its release is tied to that manager.
                a.register(EglCleanup(base, 2))
                return base
            }
            else -> {
                val manager = (target as InstanceProvider<*>).get() as ConnectivityManager
                return ConnectivityHolder(manager)
            }
        }
    }

    /**
     * An empty or null id never posts anything. With a runtime present it logs an error through
     * that runtime's logger and stops; without a runtime the event is dropped silently.
     */
    override fun logEvent(id: String?, event: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(id)
        val holder = this.target as AppHolder
        if (empty) {
            val runtime = holder.runtime
            if (runtime != null) {
                val r01 = runtime.logger
                MeasurementRuntime.checkInitialized(r01)
                r01.errors.log("AppId not known when logging event", event)
                return
            }
        } else {
            // A non-empty id posts an EventRunnable that carries this delegate, the id, the event
            // and the bundle.
            holder.zzl().post(EventRunnable(this, id, event, bundle, 14))
        }
    }

    /**
     * Continuation run once settings are loaded. Both branches return a task already completed
     * with null, so the next step never waits on the report sending started here.
     */
    override fun then(o1: Any?): Task<Any?> {
        val task: Task<Any?>
        if (o1 as SettingsData? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = Tasks.forResult(null)
        } else {
            val holder = this.target as DispatcherHolder
            // The report holder is prepared before its coordinator sends reports on the worker's
            // executor.
            ReportHolder.prepare(holder.value as ReportHolder)
            val h = holder.value as ReportHolder
            h.reportingCoordinator.sendReports(h.worker.executor, null)
            // trySetResult does not throw if reportsHandled was already completed.
            h.reportsHandled.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    /**
     * Only the upper end is clamped: for a list with lastIndex 4, index 7 reads element 4, while
     * index 2 reads element 2.
     */
    override fun primaryAt(i1: Int): Int {
        val b1 = (this.target as IndexedLists).primary
        return (b1[i1.coerceAtMost(b1.lastIndex)] as Number).toInt()
    }

    override fun secondaryAt(i1: Int): Int {
        val c1 = (this.target as IndexedLists).secondary
        return (c1[i1.coerceAtMost(c1.lastIndex)] as Number).toInt()
    }

    override fun onPageSelected(i1: Int) {}
    override fun onPageScrollStateChanged(i1: Int) {}
    override fun onPageScrolled(i1: Int, f1: Float) {}

    /**
     * Runs under the session lock, so stopping the opener and the state check cannot interleave
     * with other code that holds that lock.
     */
    override fun onFailure(e1: Throwable) {
        synchronized((this.target as SessionState).lock) {
            (this.target as SessionState).opener.stop()
            val i1 = StateUtils.ordinalOf((this.target as SessionState).state)
            // Only the state ordinals 3, 5 and 6 lead to finishClose, and a CancellationException
            // never does; in any other state the opener is stopped and nothing more happens.
            if ((i1 == 3 || i1 == 5 || i1 == 6) && e1 !is CancellationException) {
                ParcelReader.logError("CaptureSession", "Opening session with fail " + StateUtils.nameOf((this.target as SessionState).state), e1)
                (this.target as SessionState).finishClose()
            }
        }
    }

    override fun onDragDone() {
    }

    /**
     * When a ViewHolderImpl is closing, the whole menu tree is closed from its root, and the
     * registry's callback is told in every case.
     */
    override fun onCloseMenu(i1: ViewHolder, z: Boolean) {
        if (i1 is ViewHolderImpl) {
            i1.parentMenu.rootMenu().close(false)
        }
        (this.target as ViewRegistry).callback?.onCloseMenu(i1, z)
    }

    /**
     * Returns false for the registry's own menu without asking the callback; otherwise the
     * callback's answer is used, or false if there is no callback.
     */
    override fun onOpenSubMenu(i1: ViewHolder): Boolean {
        val b1 = this.target as ViewRegistry
        if (i1 === b1.menu) {
            return false
        }
        (i1 as ViewHolderImpl).item.javaClass
        val e1 = b1.callback
        return e1?.onOpenSubMenu(i1) ?: false
    }

    /**
     * Index of the first visible grid item, read from the scroll position's state holder.
     */
    fun firstVisibleIndex(): Int =
        ((this.target as GridState).scrollPosition.index as IntState).intValue

    /**
     * Offset of item i1 along the main axis. A visible item returns its own offset. Any other item
     * is estimated from the average visible size plus spacing. Example: sizes 100 and 120 with
     * spacing 10 give 110+10=120 per item; with i1=5, first visible 2 and scroll offset 30, the
     * result is 3*120-30=330.
     */
    fun itemOffset(i1: Int): Float {
        val b1 = this.target as GridState
        val m1 = b1.layoutInfo()
        val items = m1.visibleItems as List<GridItemInfo>
        if (items.isEmpty()) {
            // With nothing laid out there is no size to average, so 0 is returned.
            return 0.0f
        }
        val n = items.firstOrNull { it.index == i1 }
        val f: Float
        if (n == null) {
            val i4 = items.sumOf { it.mainAxisSize }
            // Integer division: sizes 100 and 101 average to 100, not 100.5.
            val i5 = i4 / items.size + m1.itemSpacing
            f = ((i1 - firstVisibleIndex()) * i5).toFloat() - (b1.scrollPosition.scrollOffset as IntState).intValue
        } else
            f = n.offset.toFloat()
        return f
    }

    /**
     * Every function-like descriptor, including getters, setters and constructors through the
     * overrides below, becomes a FunctionHolder owned by the target Container.
     */
    override fun visitFunctionDescriptor(s: FunctionDescriptor, o1: Any?): Any? =
        FunctionHolder(this.target as Container, s)

    /**
     * Kinds this visitor does not map to a callable yield null.
     */
    override fun visitPackageViewDescriptor(t: PackageViewDescriptor, o1: Any?): Any? {
        return null
    }

    override fun visitPropertySetterDescriptor(i: PropertySetterDescriptor, o1: Any?): Any? =
        this.visitFunctionDescriptor(i, o1)

    override fun visitTypeAliasDescriptor(s: TypeAliasDescriptor, o1: Any?): Any? {
        return null
    }

    override fun visitReceiverParameterDescriptor(x: ReceiverParameterDescriptor, o1: Any?): Any? {
        return null
    }

    override fun visitValueParameterDescriptor(p: ValueParameterDescriptor, o1: Any?): Any? {
        return null
    }

    override fun visitConstructorDescriptor(h: ConstructorDescriptor, o1: Any?): Any? {
        return visitFunctionDescriptor(h, o1)
    }

    override fun visitModuleDeclaration(a: ModuleDescriptor, o1: Any?): Any? {
        return null
    }

    override fun visitClassDescriptor(g: ClassDescriptor, o1: Any?): Any? {
        return null
    }

    override fun visitPropertyGetterDescriptor(h: PropertyGetterDescriptor, o1: Any?): Any? {
        return visitFunctionDescriptor(h, o1)
    }

    override fun visitTypeParameterDescriptor(o1: Any?, y: TypeParameterDescriptor): Any? {
        return null
    }

    /**
     * The wrapper type comes from the receiver count: 0, 1 or 2 of dispatch and extension
     * receivers. For example, a var with only an extension receiver counts 1 and becomes
     * MutablePropertyOneReceiver. The else branch cannot be reached, because the sum is always
     * between 0 and 2.
     */
    override fun visitPropertyDescriptor(g: PropertyDescriptor, o1: Any?): Any =
        when ((if (g.dispatchReceiver != null) 1 else 0) + (if (g.extensionReceiver != null) 1 else 0)) {
            0 -> if (g.isVar) MutablePropertyNoReceiver(target as Container, g) else PropertyNoReceiver(target as Container, g)
            1 -> if (g.isVar) MutablePropertyOneReceiver(target as Container, g) else PropertyOneReceiver(target as Container, g)
            2 -> if (g.isVar) MutablePropertyTwoReceivers(target as Container, g) else PropertyTwoReceivers(target as Container, g)
            else -> throw UnsupportedPropertyException("Unsupported property: $g")
        }

    /**
     * Bridges the HTTP callback into the future: a response completes it normally and a failure
     * completes it exceptionally.
     */
    override fun onResponse(d: Call, o: Response) {
        (this.target as ResponseFuture).complete(o)
    }

    override fun onCallFailure(d: Call, e1: Throwable) {
        (this.target as ResponseFuture).completeExceptionally(e1)
    }

    /**
     * Turns a permission-name-to-granted map into the parallel arrays the fragment callback
     * expects. Granted becomes 0 and denied becomes -1; names and codes come from one map, so
     * their orders match.
     */
    override fun onResult(o1: Any?) {
        val map = o1 as Map<String, Boolean>
        val ss = map.keys.toTypedArray()
        val list = ArrayList(map.values)
        val ints = IntArray(list.size)
        for (i1 in list.indices) {
            ints[i1] = if (list[i1]) 0 else -1
        }
        val b1 = this.target as FragmentHolder
        // Requests are matched in FIFO order: the oldest pending request receives this result,
        // whatever permissions it asked for.
        val e = b1.pendingRequests.pollFirst() as PermissionRequest?
        if (e == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
        } else {
            val c = b1.store
            val str = e.who
            // The fragment is looked up by the saved who string, because the request stores that
            // string rather than the fragment itself.
            val fragment = c.findFragment(str)
            if (fragment == null) {
                Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $str")
            } else {
                fragment.onRequestPermissionsResult(e.requestCode, ss, ints)
            }
        }
    }

    /**
     * Builds the memory-cache key for request data o1, or returns null when no keyer can describe
     * it.
     */
    fun newCacheKey(g: RequestOptions, o1: Any?, m1: Options, f: EventListener): CacheKey? {
        val d1 = g.memoryCacheKey
        val e1 = g.memoryCacheKeyExtras
        // An explicit key in the request wins, with its extras used unchanged and no size entry
        // added.
        if (d1 != null) {
            return CacheKey(e1, d1)
        }
        val c1 = (this.target as ImageLoader).components.keyers
        var s: String? = null
        val list: List<*> = c1
        val size = list.size
        loop@
        // Keyers are tried in registration order and only those whose class accepts o1 run. The
        // first non-null key ends the loop, while a matching keyer that returns null lets later
        // keyers try.
        for (i1 in 0 until size) {
            val any = list[i1] as Pair<*, *>
            val c = any.first as KeyerHolder
            if ((any.second as KClassRef).isInstance(o1)) {
                s = when (c.type) {
                    0 -> {
                        val u = o1 as ResourceHolder
                        // Resource keys append the uiMode bits selected by mask 48, so
                        // configurations that differ in those bits get separate cache entries.
                        if (u.scheme == "android.resource") {
                            val s1 = u.toString()
                            val configuration: Configuration = m1.context.resources.configuration
                            "$s1:${configuration.uiMode and 48}"
                        } else {
                            null
                        }
                    }
                    1 -> {
                        val u = o1 as ResourceHolder
                        val c2 = u.scheme
                        // Keyer type 1 handles only scheme-less or file data that has a path;
                        // anything else gets no key from it.
                        if (c2 != null && c2 != "file" || u.path == null) {
                            null
                        } else if (u.scheme == "file" && ImageUtils.pathSegments(u).firstOrNull() == "android_asset"
                            || !(ImageUtils.optionsExtra(m1, SizeOption.addLastModifiedToFileCacheKey) as Boolean)
                        ) {
                            null
                        } else {
                            val s1 = ImageUtils.filePath(u)
                            if (s1 != null) {
                                val path = PathParser.parsePath(s1, false)
                                val q = m1.fileSystem.metadata(path)
                                "$u-${q.lastModifiedAtMillis}"
                            } else {
                                null
                            }
                        }
                    }
                    else -> {
                        (o1 as ResourceHolder).data
                    }
                }

                // A matching keyer that returns null does not stop the search.
                if (s != null) {
                    break@loop
                }
            }
        }
        if (s == null) {
            return null
        }
        val toMutableMap = e1.toMutableMap()
        // With transformations present, the output depends on the target size, so the size is
        // recorded in the extras; getCacheValue later demands an exact size match for such keys.
        if ((ImageUtils.requestExtra(g, ScaleOption.transformations) as List<*>).isNotEmpty()) {
            toMutableMap["coil#size"] = m1.size.toString()
        }
        return CacheKey(toMutableMap, s)
    }

    override fun visitScriptDescriptor(v: ScriptDescriptor, o1: Any?): Any? {
        return null
    }

    /**
     * Returns a cached image only if it can stand in for a fresh decode at size h and scale g1;
     * otherwise returns null and the caller loads the image normally.
     */
    fun getCacheValue(g: RequestOptions, key: CacheKey, h: Size, g1: Scale): CacheValue? {
        if (!(g.memoryCachePolicy.readEnabled)) {
            return null
        }
        val value = (this.target as ImageLoader).options.memoryCacheLazy.value as RealMemoryCache?
        var c1: CacheValue? = null
        if (value != null) {
            // The strong cache is checked first. The weak cache is consulted only on a miss, and
            // its first live entry is taken.
            synchronized(value.lock) {
                c1 = value.strongMemoryCache.get(key)
                if (c1 == null) {
                    val weak = value.weakMemoryCache
                    val list = (weak.entries as LinkedHashMap<Any?, Any?>)[key] as ArrayList<*>?
                    if (list != null) {
                        for (i1 in 0 until list.size) {
                            val entry = list[i1] as WeakEntry
                            // Entries whose image was already collected are skipped; cleanUp then
                            // runs once the search stops.
                            val image = entry.image.get() as Image?
                            val c3 = if (image != null) CacheValue(image, entry.extras) else null
                            if (c3 != null) {
                                c1 = c3
                                break
                            }
                        }
                        weak.cleanUp()
                    }
                }
                val found = c1
                // A non-shareable image is removed from both caches as it is handed out, so no
                // later lookup returns the same instance. Taking the same lock again inside is
                // allowed because JVM monitors are reentrant.
                if (found != null && !found.image.isShareable()) {
                    synchronized(value.lock) {
                        value.strongMemoryCache.remove(key)
                        (value.weakMemoryCache.entries as LinkedHashMap<Any?, Any?>).remove(key)
                    }
                }
            }
        }
        if (c1 == null) {
            return null
        }
        val c2: CacheValue = c1!!
        val a2 = c2.image
        val bitmapHolder = a2 as? BitmapHolder
        if (bitmapHolder != null) {
            val config: Bitmap.Config? = bitmapHolder.bitmap.config
            // A bitmap with no config counts as ARGB_8888. Hardware bitmaps are refused when the
            // request disallows them.
            if (DimensionUtils.isHardware(config ?: Bitmap.Config.ARGB_8888)
                && !(ImageUtils.requestExtra(g, ScaleOption.allowHardware) as Boolean)
            ) {
                return null
            }
        }
        val s: String? = key.extras["coil#size"] as String?
        if (s != null) {
            if (s != h.toString()) {
                return null
            }
        } else {
            val sampled = c2.extras["coil#is_sampled"]
            val z: Boolean = (sampled as? Boolean) ?: false
            val s1: Precision = g.precision
            // Sampled images are always checked. An unsampled one is checked only when a concrete
            // size is requested with non-INEXACT precision.
            if (z || h != Size.ORIGINAL && s1 != Precision.INEXACT) {
                val width2 = a2.width
                val height2 = a2.height
                val size: Size = if (a2 is BitmapHolder) ImageUtils.requestExtra(g, SizeOption.maxBitmapSize) as Size else Size.ORIGINAL
                val a3 = h.width
                // An undefined dimension counts as Int.MAX_VALUE, so the maxBitmapSize limit, or
                // no limit at all, decides that side.
                val a3int = if (a3 is Dimension) a3.px else Int.MAX_VALUE
                val a = size.width
                val i1 = Math.min(a3int, if (a is Dimension) a.px else Int.MAX_VALUE)
                val b2 = h.height
                val b2int = if (b2 is Dimension) b2.px else Int.MAX_VALUE
                val b = size.height
                val i2 = Math.min(b2int, if (b is Dimension) b.px else Int.MAX_VALUE)
                var min: Double = i1.toDouble() / width2
                val min2: Double = i2.toDouble() / height2
                val ordinal: Int =
                    (if (i1 != Int.MAX_VALUE && i2 != Int.MAX_VALUE) g1 else Scale.FIT).ordinal
                val abs: Int
                // Ordinal 0 keeps the larger target-to-image ratio and ordinal 1 the smaller. For
                // target 200x100 and image 400x400 the ratios are 0.5 and 0.25, so ordinal 0 gives
                // 0.5 with a gap of 200, and ordinal 1 gives 0.25 with a gap of 300.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    if (min < min2) {
                        abs = Math.abs(i1 - width2)
                    } else {
                        abs = Math.abs(i2 - height2)
                        min = min2
                    }
                } else if (min > min2) {
                    abs = Math.abs(i1 - width2)
                } else {
                    abs = Math.abs(i2 - height2)
                    min = min2
                }
                // A gap of at most 1 pixel is accepted as is. Otherwise precision ordinal 0 needs
                // a ratio of exactly 1.0, and ordinal 1 needs a ratio of 1.0 or less, meaning the
                // cached image is at least as large as needed.
                if (abs > 1) {
                    val ordinal2: Int = s1.ordinal
                    if (ordinal2 != 0) {
                        if (ordinal2 != 1) {
                            throw NoWhenBranchMatchedException()
                        }
                        if (!(min <= 1.0)) {
                            return null
                        }
                    } else if (min != 1.0) {
                        return null
                    }
                }
            }
        }
        return c2
    }

    /**
     * Asks each package fragment of the class's package in turn and returns the first class data
     * found. Fragments of other types are skipped, and null means no fragment knew the class.
     */
    override fun findClassData(classId: ClassIdHolder): ClassRef? {
        for (f in ModuleUtils.packageFragments(this.target as ModuleHolder, classId.packageFqName) as ArrayList<*>) {
            if (f is PackageFragment) {
                val descriptor = f.classDataFinder.findClassData(classId)
                if (descriptor != null) {
                    return descriptor
                }
            }
        }
        return null
    }

    fun serviceLogger(): MeasurementLogger {
        // The logger comes from the shared runtime instance for this service and must pass the
        // initialization check before it is returned.
        val r01: MeasurementLogger = MeasurementRuntime.getInstance(this.target as Service, null, null).logger
        MeasurementRuntime.checkInitialized(r01)
        return r01
    }

    /**
     * The lookup and the insertion take the holder's lock separately. Two threads that miss at the
     * same time may each compile the pattern, and the later put replaces the earlier one.
     */
    fun getPattern(s: String): Pattern {
        val pattern2 = synchronized((this.target as MemoryHolder)) {
            ((this.target as MemoryHolder).entries as PatternCache).get(s)
        } as Pattern?
        if (pattern2 == null) {
            val compile = Pattern.compile(s)
            synchronized((target as MemoryHolder)) {
                ((target as MemoryHolder).entries as PatternCache).put(s, compile)
            }
            return compile
        }
        return pattern2
    }

    /**
     * All continuations are copied out before any is cancelled, so the loop never reads the queue
     * while cancellations run. Once every cancel returns, the queue must be empty or an
     * IllegalStateException is thrown.
     */
    fun cancelAll(e1: CancellationException) {
        val b1 = this.target as RequestQueue<*>
        val c1: Int = b1.size
        val lS: Array<Cancellation?> = arrayOfNulls<Cancellation>(c1)
        var i1 = 0
        var i2 = 0
        while (i2 < c1) {
            lS[i2] = (b1.content[i2] as RequestHolder).continuation
            i2++
        }
        while (i1 < c1) {
            lS[i1]!!.cancel(e1)
            i1++
        }
        if (!b1.isEmpty()) {
            throw IllegalStateException("uncancelled requests present")
        }
    }

    /**
     * Drag updates go through only when the field is enabled, has text and has a layout; returning
     * false leaves the gesture unhandled.
     */
    override fun onDrag(l: Long, c: TaskCallbackAdapter): Boolean {
        val helper = target as SessionHelper
        if (helper.isEnabled() && helper.value().annotatedString.text.length != 0) {
            val state = helper.state
            if (state != null && state.layoutResult() != null) {
                updateSelection(helper.value(), l, false, c)
                return true
            }
        }
        return false
    }

    /**
     * Starting a drag requests focus and records the start position, with -1 as the begin offset.
     * It enters selection mode before the first selection update, which uses the recorded position
     * with the start flag set.
     */
    override fun onStart(l: Long, c: TaskCallbackAdapter): Boolean {
        val g = target as SessionHelper
        if (g.isEnabled() && g.value().annotatedString.text.length != 0) {
            val state = g.state
            if (state != null && state.layoutResult() != null) {
                g.focusRequester?.requestFocus()
                g.dragBeginPosition = l
                g.dragBeginOffset = -1
                g.enterSelectionMode(true)
                updateSelection(g.value(), g.dragBeginPosition, true, c)
                return true
            }
        }
        return false
    }

    /**
     * Computes the new selection for position l, then shows a cursor handle when the selection is
     * collapsed and selection handles otherwise.
     */
    fun updateSelection(a: VerificationSuccess, l: Long, z: Boolean, c: TaskCallbackAdapter) {
        val selectionType: SelectionType = if (PlayerHelper.isCollapsed(
                SessionHelper.computeSelection(
                    (target as SessionHelper),
                    a,
                    l,
                    z,
                    false,
                    c, false
                )
            )
        ) SelectionType.Cursor
        else
            SelectionType.Selection
        (target as SessionHelper).setHandleState(selectionType)
    }

    fun resumeAll() {
        val b1 = this.target as RequestQueue<*>
        // The last index is size-1, which is -1 for an empty queue, so the resume loop is skipped;
        // the queue is cleared either way.
        val b2 = IntRange(0, b1.size - 1).last
        if (b2 >= 0) {
            var i1 = 0
            while (true) {
                (b1.content[i1] as RequestHolder).continuation.resumeWith(Result.success(Unit))
                if (i1 == b2) {
                    break
                }
                i1++
            }
        }
        b1.clear()
    }

    // Hands the stream over once; later calls get null.
    fun takeStream(): InputStream? {
        val b1 = target as InputStream?
        this.target = null
        return b1
    }

    /**
     * Only settings version 3 gets the V3 transform. Any other version, including a missing key if
     * getInt returns a value for it, is logged as an error and built with default values.
     */
    @Throws(JSONException::class)
    fun parseSettings(b: JsonReader): SettingsData {
        val d1: Int = b.getInt("settings_version")
        val settingsSource: SettingsSource
        if (d1 != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $d1. Using default settings values.",
                null
            )
            settingsSource = DefaultSettingsTransform(1)
        } else {
            settingsSource = SettingsV3Transform(1)
        }
        return settingsSource.build(target as ListenerRegistry, b)
    }

}
