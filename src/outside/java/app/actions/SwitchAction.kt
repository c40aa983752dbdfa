/*
 * Runs one of many small actions, picked by an integer opcode, in a single call with no arguments.
 * Each action casts the stored target to the type it needs, then either performs a side effect or
 * builds a value. The side-effect branches return Unit, the two node-clearing branches return
 * true, and the rest return the object they compute. Because every branch casts, pairing an opcode
 * with a target of the wrong type throws ClassCastException when the action is invoked. Any opcode
 * outside 0 to 27 falls through to reading a ThemeSlot's content.
 */
package app.actions

import android.content.Context
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import animation.Curves
import builtins.ModuleBuilder
import call.CallHandle
import call.RoomTask
import concurrency.CoroutineScopeHolder
import descriptors.LazyScopeHolder
import draw.DrawNode
import app.media.PlatformAdapter
import geometry.PackedOffset
import graphics.ColorUtils
import graphics.ColorValues
import input.VoiceInputComponent
import io.livekit.android.room.a_2
import java.io.File
import livekit.org.webrtc.PeerConnectionFactory
import lookup.LookupTask
import metadata.DeserializedDescriptor
import modifier.HoverTrackingNode
import modifier.PressTrackingNode
import platform.InputRequest
import platform.InputSession
import reflect.ExtensionPropertyGetter
import reflect.ExtensionPropertyReference
import reflect.MutablePropertyReference
import reflect.PropertyGetter
import reflect.PropertyReference
import reflect.PropertySetter
import reflect.ReflectedElement
import reflect.ReflectionSupport
import reflect.TypeImpl
import reflect.TypeParameterImpl
import scopes.MemberScope
import selection.HandleNode
import selection.InteractionMode
import state.ValueHolder
import text.ConnectionSource
import text.InputMethodSource
import text.LazyInput
import theme.ColorPair
import theme.ThemeSlot
import types.TypeRefiner
import units.PackedSize

/**
 * Runs one of several small actions, chosen by [opcode], against [target].
 */
class SwitchAction(val target: Any,
                   val opcode: Int
) : () -> Any? {
    /**
     * The casts to generic function types and to Map<String, Any> cannot be checked at runtime, so
     * the unchecked warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (opcode){
            0-> {
                (target as Session).owner().submit((target as Session).pendingTask)
                Unit
            }
            1-> {
                (target as Screen).parent?.invalidate()
                Unit
            }
            2 -> {
                // The scope is shared through Screen, so the target lambda changes it in place.
                // The outline is computed only after that call, so it uses the shape, size,
                // direction and density the lambda has just set.
                val scope = Screen.sharedLayerScope
                (target as (Any?) -> Any?).invoke(scope)
                scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
                Unit
            }
            3 -> {
                CoroutineScopeHolder.cancel((target as InputSession).job, null)
                Unit
            }
            4  -> {
                (target as InputRequest).pending = null
                Unit
            }
            5-> {
                val file = (target as () -> File).invoke()
                // Only the text after the last dot is compared, so "user.preferences_pb" passes
                // and "user.pb" fails. A name with no dot gives no extension and also fails. A
                // failed check throws IllegalStateException before any path is built.
                check("preferences_pb" == file.name.substringAfterLast ('.', missingDelimiterValue = "")) {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                PlatformAdapter.fileToPath(file.absoluteFile)
            }
            6 ->ReflectionSupport.wrap((target as ReflectedElement).descriptor())
            7-> PropertyGetter(target as PropertyReference)
            8-> PropertySetter(target as MutablePropertyReference)
            9-> ExtensionPropertyGetter(target as ExtensionPropertyReference)
            10 ->(target as TypeParameterImpl).descriptor.upperBounds.map { TypeImpl(it, null) }
            11 -> (target as LazyInput).compute()
            12 -> ((target as InputMethodSource).view as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The false flag creates the connection as a non-full editor.
            13 -> BaseInputConnection((target as ConnectionSource).view, false)
            14 -> {
                val m = target as Map<String, Any>
                // Each entry adds its value hash xor 127 times its key hash, and the sum does not
                // depend on iteration order. For a key hash of 1 and an IntArray of [1], the
                // content hash is 32, and 32 xor 127 gives 95.
                var result = 0
                // Array values are hashed by content
                for (entry in m) {
                    result += (
                            when (entry.value) {
                                is BooleanArray -> (entry.value as BooleanArray).contentHashCode()
                                is CharArray -> (entry.value as CharArray).contentHashCode()
                                is ByteArray -> (entry.value as ByteArray).contentHashCode()
                                is ShortArray -> (entry.value as ShortArray).contentHashCode()
                                is IntArray -> (entry.value as IntArray).contentHashCode()
                                is FloatArray -> (entry.value as FloatArray).contentHashCode()
                                is LongArray -> (entry.value as LongArray).contentHashCode()
                                is DoubleArray -> (entry.value as DoubleArray).contentHashCode()
                                is Array<*> -> (entry.value as Array<*>).contentHashCode()
                                else -> entry.value.hashCode()
                            }
                            ) xor entry.key.hashCode().times(127)
                }
                result
            }
            15 -> {
                val pointer = target as HandleNode
                PackedOffset(
                    if (pointer.forceVisible || pointer.selectionState.mode.value as InteractionMode == InteractionMode.Touch) {
                        VoiceInputComponent.handlePosition(
                            pointer.textState,
                            pointer.selectionState,
                            pointer.layoutState,
                            (pointer.sizeState.value as PackedSize).packedValue,
                        )
                    } else 9205357640488583168L, // both coordinates packed as NaN
                )
            }
            16 -> {
                (target as HoverTrackingNode).apply {
                    // The callback is cleared first, so the semantics, layout and draw
                    // invalidations that follow see the node without it.
                    hoverCallback = null
                    Registry.invalidateSemantics(this)
                    Registry.invalidateLayout(this)
                    Registry.invalidateDraw(this)
                }
                true
            }
            17 -> {
                (target as PressTrackingNode).apply {
                    pressCallback = null
                    Registry.invalidateSemantics(this)
                    Registry.invalidateLayout(this)
                    Registry.invalidateDraw(this)
                }
                true
            }
            18-> {
                (target as PeerConnectionFactory).dispose()
                Unit
            }
            19 -> PackedOffset(((target as ValueHolder).value as PackedOffset).packedValue)
            20 ->{
                val instance = target as ModuleBuilder
                val factory = instance.settingsFactory
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                factory.invoke()
                    .apply {
                        // The factory can be used only once. It is cleared only after it returns,
                        // so a second invocation reaches the AssertionError above. A factory that
                        // throws stays set.
                        instance.settingsFactory = null
                    }
            }
            // The stored factory is invoked with the default refiner to produce the member scope.
            21-> (TypeRefiner.DEFAULT.let { ((target as LazyScopeHolder).scopeFactory as (TypeRefiner) -> MemberScope).invoke(it) } as MemberScope)
            // The stored key is resolved through the task's own resolver, and the result of that
            // lookup is returned.
            22-> ((target as LookupTask).resolver).resolve((target as LookupTask).key).result()
            23-> {
                Registry.invalidateDraw(target as DrawNode)
                Unit
            }
            24-> {
                (target as CallHandle).peer.close()
                Unit
            }
            25-> {
                CoroutineScopeHolder.runBlocking(RoomTask(target as a_2, null))
                Unit
            }
            26-> (target as DeserializedDescriptor).lazyEntries.value as List<*>
            27-> {
                val value = (target as ColorPair)
                // Passing 0f takes the curve's value at the very start of the transition, and that
                // value weights the blend between start and end.
                ColorValues(
                    ColorUtils.blend(
                        Curves.STANDARD.transform(0f),
                        value.start,
                        value.end,
                    )
                )
            }
            else -> {
                (target as ThemeSlot).content
            }
        }
    }
}
