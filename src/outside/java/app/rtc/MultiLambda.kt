/*
 * Bundles many unrelated one-argument callbacks into a single class. The integer kind chooses
 * which body invoke runs, and the three slots first, second and third hold that body's captured
 * state. The general constructor takes the three slots and a kind. Five typed constructors fix the
 * kind to 18, 7, 1, 5 or 21 and put their arguments into slots, sometimes not in argument order.
 * Each branch casts `it` and the slots to the types it expects, so a slot holding the wrong type
 * fails with a ClassCastException only when the lambda is invoked. Depending on kind, a branch
 * returns Unit, a traversal decision, a Boolean, a transform origin, a sheet state or a disposal
 * handle.
 */
package app.rtc

import actions.ClickAction
import alignment.HorizontalAlignment
import anchored.AnchoredDraggableNode
import anchored.PlaceAtOffset
import animation.Animatable
import animation.AnimationHelpers
import animation.AnimationScope
import animation.AnimationState
import animation.ObservedValue
import backpress.CallbackDispatcher
import backpress.EventObserver
import collections.StateList
import coroutines.CoroutineBuilders
import coroutines.Job
import coroutines.JobImpl
import cursor.CursorPositions
import db.DragAndDropHelpers
import disposables.CallbackHolder
import draganddrop.DragAndDropEvent
import draganddrop.DragAndDropNode
import draganddrop.DragAndDropTarget
import drawcontext.DrawContext
import drawer.AnimateToLambda
import drawer.DrawerDefaults
import drawer.SheetCompletionHandler
import drawer.SheetState
import drawer.SheetValue
import drawscope.ContentDrawScope
import effects.DisposableEffectResult
import effects.EntryState
import errors.ErrorUtils
import flow.CollectLambda
import focus.FocusTarget
import geometry.Offset
import geometry.Size
import gestures.Orientation
import gestures.ScrollScopeImpl
import gestures.ScrollableNode
import gestures.ScrollingLogic
import graphics.CanvasUtils
import graphics.Color
import graphics.GraphicsLayerScope
import graphics.TransformOrigin
import handlers.BackEventCallback
import handlers.BackHandlerCallback
import input.OffsetMapping
import input.TextFieldValue
import input.TextInputSession
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layout.MeasureScope
import layout.Placeable
import layout.PlacementScope
import livekit.LivekitRtc
import mathutil.MathUtils
import model.ModelHolder
import node.LayoutNode
import node.LayoutNodeDrawScope
import node.NodeUtils
import node.TraversableNode
import node.TraversalAction
import observers.ObserverHost
import offsets.OffsetUtils
import padding.OffsetDpNode
import padding.OffsetNode
import padding.PaddingNode
import padding.PaddingValues
import painter.TextPainter
import placement.PlacementChild
import platform.DragAndDropManager
import platform.OwnerView
import proto.AddTrackRequestBuilder
import proto.TrackSource
import ranges.RangeUtils
import runtime.MutableState
import saveable.DisposeAction
import saveable.RegistryHolder
import saveable.SaveableStateHolderImpl
import scope.CoroutineScope
import selection.HandleState
import selection.SelectionManager
import text.TextRange
import textfield.Handle
import textfield.TextFieldState
import textfield.ValueChangeCallback
import textinput.EditProcessor
import textinput.FocusAction
import textrange.TextRangeHelper
import track.LocalVideoTrack
import transform.DrawTransform
import viewinterop.AndroidViewHolder
import widgets.DrawHelpers
import widgets.OffStyle
import widgets.OnStyle
import widgets.ToggleState
import widgets.TrackedItem

// One shared lambda class; `kind` selects which body runs on invoke.
class MultiLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 through 28 each have their own branch, and any other
     * value falls to the else branch, which places an anchored-draggable child.
     */
    @JvmField
    val kind: Int
    /**
     * The three captured values. Their type and meaning differ by kind, and only the branch for
     * that kind gives them a type, by casting.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : super(1) {
        // super(1) declares an arity of one, which matches Function1. The caller must supply slot
        // values whose types fit the casts of the chosen kind.
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes kind 18: the children are placed in list order, the excluded child is placed last, and
     * state is read after placement.
     */
    constructor(
        children: ArrayList<*>,
        excluded: PlacementChild?,
        flag: Boolean,
        state: MutableState<*>
    ) : super(1) {
        this.kind = 18
        this.first = children
        this.second = excluded
        this.third = state
    }

    /**
     * Fixes kind 7 for a focus-search visitor, with the starting target, the focus owner and the
     * callback that decides whether a visited target is accepted.
     */
    constructor(target: FocusTarget, focusOwner: androidx.compose.ui.focus.b_2, onFound: Function1<*, *>) : super(1) {
        this.kind = 7
        this.first = target
        this.second = focusOwner
        this.third = onFound
    }

    /**
     * Fixes kind 1. jobRef goes into second and scope into first, the reverse of the argument
     * order, and this is the layout branch 1 casts against.
     */
    constructor(jobRef: Ref.ObjectRef<*>, scope: CoroutineScope, block: Function2<*, *, *>) : super(1) {
        this.kind = 1
        this.second = jobRef
        this.first = scope
        this.third = block
    }

    /**
     * Fixes kind 5. The result ref goes into second and the node into first, which matches the
     * casts in branch 5.
     */
    constructor(result: Ref.ObjectRef<*>, node: DragAndDropNode, event: DragAndDropEvent) : super(1) {
        this.kind = 5
        this.second = result
        this.first = node
        this.third = event
    }

    /**
     * Fixes kind 21. sessionRef goes into second and the callback into third, so the argument
     * order again differs from the slot order.
     */
    constructor(processor: EditProcessor, callback: ValueChangeCallback, sessionRef: Ref.ObjectRef<*>) : super(1) {
        this.kind = 21
        this.first = processor
        this.third = callback
        this.second = sessionRef
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            // Fills an AddTrackRequest builder for a local video track. Width and height come from
            // the track's dimensions, the layers come from third, and one simulcast codec entry is
            // added for the primary codec.
            0 -> {
                val builder = it as AddTrackRequestBuilder
                val track = first as LocalVideoTrack
                val dimensions = track.dimensions()
                builder.f()
                (builder.b as LivekitRtc.AddTrackRequest).setWidth(dimensions.width)
                val dimensions2 = track.dimensions()
                builder.f()
                (builder.b as LivekitRtc.AddTrackRequest).setHeight(dimensions2.height)
                val optionsRef = second as Ref.ObjectRef<*>
                // The source is SCREEN_SHARE only when the capture options report screen share,
                // and CAMERA in every other case.
                val source = if (track.captureOptions().isScreenShare) TrackSource.SCREEN_SHARE else TrackSource.CAMERA
                builder.f()
                (builder.b as LivekitRtc.AddTrackRequest).setSource(source)
                val layers = third as List<Nothing>
                builder.f()
                (builder.b as LivekitRtc.AddTrackRequest).addAllLayers(layers)
                // The primary codec entry takes its codec name from the publish options held in
                // the ObjectRef in second, and its cid from the id of the underlying rtc track.
                val codecBuilder = LivekitRtc.SimulcastCodec.newBuilder()
                val videoCodec = (optionsRef.element as VideoTrackPublishOptions).videoCodec
                codecBuilder.f()
                (codecBuilder.b as LivekitRtc.SimulcastCodec).setCodec(videoCodec)
                val cid = track.rtcTrack.id()
                codecBuilder.f()
                (codecBuilder.b as LivekitRtc.SimulcastCodec).setCid(cid)
                val codec = codecBuilder.c() as LivekitRtc.SimulcastCodec
                builder.f()
                (builder.b as LivekitRtc.AddTrackRequest).addSimulcastCodecs(codec)
                val options = optionsRef.element as VideoTrackPublishOptions
                val backupCodec = options.backupCodec
                // A second codec entry is added only when a backup codec with a non-null name
                // exists and that name differs from the primary. For example, a primary of A with
                // a backup of A adds nothing, while a primary of A with a backup of B adds B.
                if (backupCodec?.codec != null) {
                    if (options.videoCodec != backupCodec.codec) {
                        val backupBuilder = LivekitRtc.SimulcastCodec.newBuilder()
                        val backup = (optionsRef.element as VideoTrackPublishOptions).backupCodec!!
                        val backupName = backup.codec
                        backupBuilder.f()
                        (backupBuilder.b as LivekitRtc.SimulcastCodec).setCodec(backupName)
                        backupBuilder.f()
                        (backupBuilder.b as LivekitRtc.SimulcastCodec).setCid("")
                        val backupSimulcast = backupBuilder.c() as LivekitRtc.SimulcastCodec
                        builder.f()
                        (builder.b as LivekitRtc.AddTrackRequest).addSimulcastCodecs(backupSimulcast)
                    }
                }
                Unit
            }

            // Restarts collection. Any job stored in jobRef is cancelled with a null cause, then a
            // new coroutine that runs the block on the received value is launched in scope and
            // stored back, so the ref always holds the newest job.
            1 -> {
                val jobRef = second as Ref.ObjectRef<Any?>
                val job: Job? = jobRef.element as JobImpl?
                job?.cancel(null)
                val collect = CollectLambda(third as Function2<*, *, *>, it, null)
                jobRef.element = CoroutineBuilders.launch(first as CoroutineScope, null, collect, 3)
                Unit
            }

            // Registers a registry under a key in the saveable state holder. A key that is already
            // present in registries throws IllegalArgumentException, so each key can be registered
            // only once at a time.
            2 -> {
                val holder = first as SaveableStateHolderImpl
                val key = second
                if (holder.registries.containsKey(key)) {
                    throw IllegalArgumentException("Key $key was used multiple times ")
                }
                // Removes the key's entry from savedStates before the registry is stored under
                // that key.
                holder.savedStates.remove(key)
                val registry = third as RegistryHolder
                holder.registries[key] = registry
                // The returned DisposeAction, tagged 0, captures the registry, holder and key for
                // the caller's disposal step.
                DisposeAction(registry, holder, key, 0)
            }

            // Draws a hosted view into the Compose canvas. The visibility check and the isDrawing
            // flag use the holder in first, but the view actually drawn is the one in third.
            3 -> {
                val canvas = (it as ContentDrawScope).drawContext().canvas()
                val holder = first as AndroidViewHolder
                // A view whose visibility equals 8 is skipped entirely, and isDrawing is not
                // touched for it.
                if (holder.view.visibility != 8) {
                    holder.isDrawing = true
                    val owner = (second as LayoutNode).owner
                    if (owner != null) {
                        val nativeCanvas = CanvasUtils.nativeCanvas(canvas)
                        owner.androidViewsHandler
                        (third as AndroidViewHolder).draw(nativeCanvas)
                    }
                    // isDrawing is cleared even when the layout node had no owner and nothing was
                    // drawn.
                    holder.isDrawing = false
                }
                Unit
            }

            // Visitor run over DragAndDropNodes when a drag-and-drop session starts. It asks each
            // attached node whether it wants this drag.
            4 -> {
                val node = it as DragAndDropNode
                val action: TraversalAction
                // A detached node returns SkipSubtreeAndContinueTraversal, so its children are not
                // visited either.
                if (!node.isAttached) {
                    action = TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    // A target left over from an earlier session is an error. The target must
                    // start null so that the assignment below reflects only this session.
                    if (node.thisDragAndDropTarget != null) {
                        ErrorUtils.throwIllegalState("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                        throw NullPointerException()
                    }
                    val event = first as DragAndDropEvent
                    // onDragAndDropStart decides acceptance. A non-null target adds the node to
                    // the manager's interestedTargets, and that manager is reached through the
                    // owner of the node in second, not the visited node.
                    val target = (node.onDragAndDropStart as (Any?) -> Any?).invoke(event) as DragAndDropTarget?
                    node.thisDragAndDropTarget = target
                    val accepted = target != null
                    if (accepted) {
                        ((NodeUtils.requireOwner(second as DragAndDropNode) as OwnerView).dragAndDropManager as DragAndDropManager)
                            .interestedTargets.add(node)
                    }
                    val anyAccepted = third as Ref.BooleanRef
                    // The shared BooleanRef is OR-ed, so a single accepting node keeps it true for
                    // the rest of the traversal.
                    anyAccepted.element = anyAccepted.element || accepted
                    action = TraversalAction.ContinueTraversal
                }
                action
            }

            // Finds the drop target under the pointer. A node counts only when it is in
            // interestedTargets and contains the drag event's x and y position.
            5 -> {
                val candidate = it as TraversableNode
                val node = candidate as DragAndDropNode
                if (((NodeUtils.requireOwner(first as DragAndDropNode) as OwnerView).dragAndDropManager as DragAndDropManager)
                        .interestedTargets.contains(node)
                ) {
                    val dragEvent = (third as DragAndDropEvent).dragEvent
                    if (DragAndDropHelpers.containsPosition(node, OffsetUtils.offset(dragEvent.x, dragEvent.y))) {
                        (second as Ref.ObjectRef<Any?>).element = candidate
                        // The first match is stored in the ObjectRef in second, and returning
                        // CancelTraversal here stops the search, so later matches are never
                        // considered.
                        return TraversalAction.CancelTraversal
                    }
                }
                TraversalAction.ContinueTraversal
            }

            6 -> {
                val model = second as ModelHolder
                val list = first as StateList
                list.add(model)
                DisposeAction(third as EntryState, model, list, 1)
            }

            // Focus-search visitor. The starting target yields false, so it is never chosen. A
            // target equal to the focus owner's f throws. Any other target is passed to the
            // callback in third, and that callback's Boolean is returned.
            7 -> {
                val target = it as FocusTarget
                val found: Boolean
                if (target == first as FocusTarget?) {
                    found = false
                } else {
                    if (target == (second as androidx.compose.ui.focus.b_2).f) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    found = (third as (Any?) -> Any?).invoke(target) as Boolean
                }
                found
            }

            // Ignores `it` and builds a DisposeAction from the list, the key and the tracked item.
            8 -> {
                DisposeAction(first as StateList, second, third as TrackedItem)
            }

            // Applies animated layer values: alpha from first, one scale value from second used
            // for both X and Y, and the transform origin from third.
            9 -> {
                val layerScope = it as GraphicsLayerScope
                val alpha = first as ObservedValue?
                layerScope.setAlpha(if (alpha != null) (alpha.value as Number).toFloat() else 1.0f)
                val scale = second as ObservedValue?
                layerScope.setScaleX(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                layerScope.setScaleY(if (scale != null) (scale.value as Number).toFloat() else 1.0f)
                val origin = third as ObservedValue?
                layerScope.setTransformOrigin(
                    if (origin != null) (origin.value as TransformOrigin).packedValue else TransformOrigin.DEFAULT
                )
                Unit
            }

            // Chooses a transform origin from a toggle state's ordinal. Ordinal 0 prefers the
            // on-style origin and then the off-style one, ordinal 2 prefers off and then on,
            // ordinal 1 uses the origin in first, and any other ordinal throws.
            10 -> {
                val ordinal = (it as ToggleState).ordinal
                var origin: TransformOrigin? = null
                val onStyle = second as OnStyle
                val offStyle = third as OffStyle
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val offSpec = offStyle.spec.origin
                        if (offSpec != null) {
                            origin = TransformOrigin(offSpec.value)
                        } else {
                            val onSpec = onStyle.spec.origin
                            if (onSpec != null) {
                                origin = TransformOrigin(onSpec.value)
                            }
                        }
                    } else {
                        origin = first as TransformOrigin?
                    }
                } else {
                    val onSpec = onStyle.spec.origin
                    if (onSpec != null) {
                        origin = TransformOrigin(onSpec.value)
                    } else {
                        val offSpec = offStyle.spec.origin
                        if (offSpec != null) {
                            origin = TransformOrigin(offSpec.value)
                        }
                    }
                }
                // When no origin was found, the result wraps TransformOrigin.DEFAULT. For example,
                // ordinal 0 with both style specs null returns TransformOrigin(DEFAULT).
                val packed = if (origin != null) origin.packedValue else TransformOrigin.DEFAULT
                TransformOrigin(packed)
            }

            // Runs once per animation frame. It first copies the scope's state into the
            // Animatable, then clamps the current value to the animatable's bounds.
            11 -> {
                val scope = it as AnimationScope
                val animatable = first as Animatable
                AnimationHelpers.updateState(scope, animatable.internalState)
                val valueState = scope.valueState
                // When clamping changes the value, the clamped value is written to both the
                // internal state and the AnimationState in second. The animation is then
                // cancelled, and the BooleanRef in third records that it stopped on a bound.
                val clamped = Animatable.clampToBounds(animatable, valueState.value)
                if (clamped != valueState.value) {
                    animatable.internalState.valueState.value = clamped
                    (second as AnimationState).valueState.value = clamped
                    scope.cancelAnimation()
                    (third as Ref.BooleanRef).element = true
                }
                Unit
            }

            // One step of an animated scroll. The delta is signed by positiveDirection, reversed
            // if needed, turned into an offset and dispatched through the scope's scrolling logic.
            // The consumed amount comes back through the inverse steps and the same sign.
            12 -> {
                val delta = (it as Number).toFloat()
                val node = first as ScrollableNode
                val sign = if (node.positiveDirection) 1.0f else -1.0f
                val scaledDelta = sign * delta
                val logic = node.scrollingLogic
                val offset = logic.toOffset(logic.reverseIfNeeded(scaledDelta))
                val scopeLogic = (third as ScrollScopeImpl).scrollingLogic
                val consumed = logic.toDelta(
                    logic.reverseOffsetIfNeeded(ScrollingLogic.dispatchScroll(scopeLogic, scopeLogic.outerScope, offset, 1))
                ) * sign
                // Comparing magnitudes works in both directions. A request of 10 with 4 consumed
                // cancels, and so does a request of -10 with -4 consumed. In either case the job
                // in second is cancelled with a message naming both values.
                if (Math.abs(consumed) < Math.abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    val job = second as Job
                    val exception = CancellationException(message)
                    exception.initCause(null)
                    job.cancel(exception)
                }
                Unit
            }

            // Places the child at the node's x and y, rounded to pixels. When rtlAware is true,
            // placeRelative is used, which mirrors the position for right-to-left layouts.
            // Otherwise place is used, which does not mirror.
            13 -> {
                val placementScope = it as PlacementScope
                val node = first as OffsetNode
                val rtlAware = node.rtlAware
                val measureScope = third as MeasureScope
                val placeable = second as Placeable
                if (rtlAware) {
                    PlacementScope.placeRelative(placementScope, placeable, measureScope.roundToPx(node.x), measureScope.roundToPx(node.y))
                } else {
                    PlacementScope.place(placementScope, placeable, measureScope.roundToPx(node.x), measureScope.roundToPx(node.y))
                }
                Unit
            }

            // Same placement as kind 13, but for OffsetDpNode. Its x and y also pass through
            // roundToPx before placing.
            14 -> {
                val placementScope = it as PlacementScope
                val node = first as OffsetDpNode
                val rtlAware = node.rtlAware
                val measureScope = third as MeasureScope
                val placeable = second as Placeable
                if (rtlAware) {
                    PlacementScope.placeRelative(placementScope, placeable, measureScope.roundToPx(node.x), measureScope.roundToPx(node.y))
                } else {
                    PlacementScope.place(placementScope, placeable, measureScope.roundToPx(node.x), measureScope.roundToPx(node.y))
                }
                Unit
            }

            // Places the child at the padding's left inset for the current layout direction and
            // its top inset, both rounded to pixels. Here the placeable is in first and the node
            // is in third.
            15 -> {
                val placementScope = it as PlacementScope
                val node = third as PaddingNode
                val paddingValues = node.paddingValues
                val measureScope = second as MeasureScope
                val x = measureScope.roundToPx(paddingValues.left(measureScope.layoutDirection))
                val y = measureScope.roundToPx(node.paddingValues.top())
                PlacementScope.place(placementScope, first as Placeable, x, y)
                Unit
            }

            // Registers the callback with the dispatcher for the given owner and returns a
            // CallbackHolder tagged 3 that wraps it.
            16 -> {
                val dispatcher = first as CallbackDispatcher
                val owner = second as androidx.lifecycle.t_2
                val callback = third as BackHandlerCallback
                dispatcher.addCallback(owner, callback)
                CallbackHolder(callback, 3)
            }

            // Same registration as kind 16, but for a BackEventCallback, and the returned
            // CallbackHolder is tagged 4.
            17 -> {
                val dispatcher = first as CallbackDispatcher
                val owner = second as androidx.lifecycle.t_2
                val callback = third as BackEventCallback
                dispatcher.addCallback(owner, callback)
                CallbackHolder(callback, 4)
            }

            // Places every child except the excluded one in list order, then places the excluded
            // one last. A null excluded means every child is placed exactly once by the loop.
            18 -> {
                val placementScope = it as PlacementScope
                val children = first as ArrayList<*>
                val size = children.size
                val excluded = second as PlacementChild?
                var index = 0
                while (index < size) {
                    val child = children[index] as PlacementChild
                    if (child !== excluded) {
                        child.place(placementScope)
                    }
                    index++
                }
                excluded?.place(placementScope)
                (third as MutableState<*>).value
                Unit
            }

            // Stores the full value in second and its plain text in third. The callback in first
            // is called with the text only when the text changed, so a change to the selection
            // alone does not call it.
            19 -> {
                val value = it as TextFieldValue
                (second as MutableState<Any?>).value = value
                val textState = third as MutableState<String?>
                val unchanged = textState.value == value.annotatedString.text
                val annotated = value.annotatedString
                textState.value = annotated.text
                if (!unchanged) {
                    (first as (Any?) -> Any?).invoke(annotated.text)
                }
                Unit
            }

            // Draws a text field's highlight and then its text, and draws nothing until a layout
            // result exists.
            20 -> {
                val drawScope = it as ContentDrawScope
                val state = first as TextFieldState
                val layoutResult = state.layoutResult()
                if (layoutResult != null) {
                    val canvas = drawScope.drawContext().canvas()
                    val selection = (state.highlightRange.value as TextRange).packedValue
                    val composition = (state.compositionRange.value as TextRange).packedValue
                    val selectionColor = state.selectionColor
                    // Highlight priority: a non-collapsed highlight range in the selection color;
                    // otherwise a non-collapsed composition range; otherwise the selection of the
                    // TextFieldValue in second.
                    val collapsed = TextRange.collapsed(selection)
                    val offsetMapping = third as OffsetMapping
                    val textLayout = layoutResult.value
                    val paint = state.highlightPaint
                    if (!collapsed) {
                        paint.setColor(selectionColor)
                        val start = offsetMapping.originalToTransformed(TextRange.min(selection))
                        val end = offsetMapping.originalToTransformed(TextRange.max(selection))
                        // Ranges are mapped through the offset mapping first, and a range that
                        // maps to equal start and end draws no path.
                        if (start != end) {
                            canvas.drawPath(textLayout.getPathForRange(start, end), paint)
                        }
                    } else if (!TextRange.collapsed(composition)) {
                        val textColor = textLayout.layoutInput.style.color()
                        var color: Color? = Color(textColor)
                        if (textColor == 16L) {
                            color = null
                        }
                        val baseColor = if (color != null) color.value else Color.DEFAULT
                        // The composition highlight uses the text color at one fifth of its alpha.
                        // For example, a text color with alpha 1.0 gives a highlight with alpha
                        // 0.2.
                        paint.setColor(Color.withAlpha(Color.alpha(baseColor) * 0.2f, baseColor))
                        val start = offsetMapping.originalToTransformed(TextRange.min(composition))
                        val end = offsetMapping.originalToTransformed(TextRange.max(composition))
                        if (start != end) {
                            canvas.drawPath(textLayout.getPathForRange(start, end), paint)
                        }
                    } else {
                        val valueSelection = (second as TextFieldValue).selection
                        if (!TextRange.collapsed(valueSelection)) {
                            paint.setColor(selectionColor)
                            val start = offsetMapping.originalToTransformed(TextRange.min(valueSelection))
                            val end = offsetMapping.originalToTransformed(TextRange.max(valueSelection))
                            if (start != end) {
                                canvas.drawPath(textLayout.getPathForRange(start, end), paint)
                            }
                        }
                    }
                    // The text is painted after the highlight, so it appears over it.
                    TextPainter.paint(canvas, textLayout)
                }
                Unit
            }

            // Applies a batch of edit commands. The processor turns them into a new value, the
            // current session, if there is one, receives updateState with null and that value, and
            // then the callback receives the same value.
            21 -> {
                val processor = first as EditProcessor
                val callback = third as ValueChangeCallback
                val currentHandler = second as Ref.ObjectRef<*>

                val commands = it as List<*>
                val session = currentHandler.element as TextInputSession?

                val output = processor.applyCommands(commands)
                session?.updateState(null, output)
                callback.invoke(output)
                Unit
            }

            // Starts dragging the cursor handle. The cursor offset is recorded as the drag start
            // in first, the LongRef in third is reset to 0, and the handle is marked as dragging.
            22 -> {
                val manager = second as SelectionManager
                val startPosition = CursorPositions.cursorOffset(manager.currentValue().selectionRange())
                val dragStart = first as Ref.LongRef
                dragStart.element = startPosition
                (third as Ref.LongRef).element = 0L
                manager.handleDragging.value = true
                val coordinates = manager.layoutCoordinates()
                // Without layout coordinates, a fixed fallback value is stored as the drag start
                // position instead of a root position.
                val rootOffset = coordinates?.localToRoot(0L) ?: 9205357640488583168L
                manager.dragStartPosition.value = Offset(rootOffset)
                manager.startHandleDrag(Handle.Cursor, dragStart.element)
                Unit
            }

            // Tap handler. The click action always runs, while focusing, handle changes and the
            // selection update happen only for a field that is both enabled and editable.
            23 -> {
                val position = (it as Offset).packedValue
                (first as ClickAction).invoke()
                val manager = second as SelectionManager
                if (manager.enabled && manager.editable) {
                    (third as FocusAction).invoke()
                    // The cursor handle is shown only when there is text. The tapped position then
                    // becomes a text offset, and the selection is set to the range at that offset.
                    if (manager.textHolder.snapshot().text.length > 0) {
                        manager.showCursorHandle(true)
                    }
                    manager.setHandleState(HandleState.None)
                    val layoutState = manager.layoutState
                    SelectionManager.updateSelection(
                        manager,
                        TextRangeHelper.rangeAt(layoutState, layoutState.offsetForPosition(position))
                    )
                }
                Unit
            }

            // Ignores `it` and returns a DisposeAction, tagged 3, over the observer host and the
            // two states.
            24 -> {
                DisposeAction(first as ObserverHost, second as MutableState<*>, third as MutableState<*>, 3)
            }

            // Animates the sheet toward the target float. The animation runs in a coroutine
            // started with async in scope.
            25 -> {
                val target = (it as Number).toFloat()
                val sheetState = second as SheetState
                val animate = AnimateToLambda(sheetState, target, null)
                val job = CoroutineBuilders.async(first as CoroutineScope, null, animate, 3)
                // When the job completes, the sheet state and the callback in third are handed to
                // SheetCompletionHandler, tagged 1.
                job.invokeOnCompletion(SheetCompletionHandler(sheetState, third as Function0<*>, 1))
                Unit
            }

            // Draws the content with a gap left for a label. A label width of 0 or less simply
            // draws the content with no clip.
            26 -> {
                val drawScope = it as LayoutNodeDrawScope
                val size = ((first as SizeProvider).invoke() as Size).packedValue
                val labelWidth = Size.width(size)
                if (labelWidth > 0.0f) {
                    val padding = drawScope.toPx(DrawerDefaults.spacing)
                    val layoutDirection = drawScope.layoutDirection
                    val paddingValues = second as PaddingValues
                    val startPadding = drawScope.toPx(paddingValues.start(layoutDirection))
                    val endPadding = drawScope.toPx(paddingValues.end(drawScope.layoutDirection))
                    val roundedWidth = MathUtils.roundToInt(labelWidth)
                    val canvasScope = drawScope.canvasScope
                    val availableWidth = MathUtils.roundToInt(Size.width(canvasScope.size()) - startPadding - endPadding)
                    val layoutDirection2 = drawScope.layoutDirection
                    // The label's start is its alignment within the width left after the start and
                    // end padding, plus the start padding.
                    val labelStart = (third as HorizontalAlignment).align(roundedWidth, availableWidth, layoutDirection2) + startPadding
                    val two = 2f
                    val halfWidth = labelWidth / two
                    val labelCenter = labelStart + halfWidth
                    // Example: a canvas 300 wide, paddings of 10 and 10, a label 50 wide aligned
                    // to offset 0 and a spacing of 4 give labelStart 10, center 35, left 6 and
                    // right 64. Left is clamped at 0 and right at the canvas width.
                    val left = RangeUtils.coerceAtLeast(labelCenter - halfWidth - padding, 0.0f)
                    val right = RangeUtils.coerceAtMost(labelCenter + halfWidth + padding, Size.width(canvasScope.size()))
                    val labelHeight = Size.height(size)
                    // Vertically the clip spans from minus half to plus half of the label height,
                    // centred on the top edge at y = 0.
                    val top = -labelHeight / two
                    val bottom = labelHeight / two
                    val drawContext = canvasScope.drawContext
                    val previousSize = drawContext.size()
                    drawContext.canvas().save()
                    try {
                        // Cut the label's area out of the content before drawing it.
                        ((drawContext.transform as DrawTransform).context as DrawContext).canvas()
                            .clipRect(left, top, right, bottom, 0)
                        drawScope.drawContent()
                    } finally {
                        // The previous size goes back through DrawHelpers.restoreCanvas in
                        // finally, so this runs even when drawContent throws.
                        DrawHelpers.restoreCanvas(drawContext, previousSize)
                    }
                } else {
                    drawScope.drawContent()
                }
                Unit
            }

            // Factory that builds a SheetState with the given initial value and the three captured
            // functions.
            27 -> {
                val initialValue = it as SheetValue
                SheetState(first as Function0<*>, second as Function0<*>, initialValue, third as Function1<*, *>)
            }

            // Builds an EventObserver from the event and the state, adds it through owner.i().a,
            // and returns a DisposableEffectResult, tagged 11, that holds the owner and the
            // observer.
            28 -> {
                val state = third as MutableState<*>
                val event = second as androidx.lifecycle.n_2
                val observer = EventObserver(1, event, state)
                val owner = first as androidx.lifecycle.t_2
                owner.i().a(observer)
                DisposableEffectResult(11, owner, observer)
            }

            else -> {
                // Any kind without its own branch places the anchored-draggable child, with the
                // measure scope in first, the node in second and the placeable in third.
                val placementScope = it as PlacementScope
                val lookingAhead = (first as MeasureScope).isLookingAhead
                val node = second as AnchoredDraggableNode
                val offset: Float
                if (lookingAhead) {
                    // During lookahead the offset is the anchor position of the target value, so
                    // lookahead sees the target anchor's position. Otherwise the current offset is
                    // used, which requireOffset needs to be set.
                    offset = node.state.anchors().positionOf(node.state.targetValue.value)
                } else {
                    offset = node.state.requireOffset()
                }
                // The offset goes on x for Horizontal and on y for Vertical, and the other axis is
                // 0.
                val orientation = node.orientation
                val x = if (orientation == Orientation.Horizontal) offset else 0.0f
                val y = if (orientation != Orientation.Vertical) 0.0f else offset
                val placeBlock = PlaceAtOffset(third as Placeable, x, y)
                // isWrappedPlacement is true only while the placement block runs and is set back
                // to false right after it.
                placementScope.isWrappedPlacement = true
                placeBlock.invoke(placementScope)
                placementScope.isWrappedPlacement = false
                Unit
            }
        }
    }
}
