/*
 * Bundles many unrelated zero-argument actions into one function-object class. The `kind` chosen
 * at construction picks the branch that `invoke` runs, and `state` and `label` hold the values
 * that branch casts and uses. The branches cover several areas: type-argument projections for a
 * reflected type, cursor-blink timing, focus requests, code-point text transforms with change
 * tracking, annotation strings, and magnifier placement during selection drags. Others build
 * built-in class descriptors, Java class models and type-alias constructors, handle WebRTC ICE
 * candidates, offers and data channels, and update sheet and anchor state. Each branch casts
 * `state` and `label` without checks, so if the values do not match their kind, `invoke` throws
 * `ClassCastException`.
 */
package app.dispatch2

import app.anchors.AnchoredState
import app.annotated.Annotated
import app.annotations.EntryFormatter
import app.builtins.BuiltInClassFactory
import app.builtins.BuiltInsCustomizer
import app.builtins.BuiltInsOwner
import app.builtins.CloneableScope
import app.convert.SdpConverter
import app.coroutines.Completion
import app.descriptors.ConstructorDescriptor
import app.descriptors.FunctionDescriptorImpl
import app.descriptors.SyntheticClass
import app.descriptors.TypeAliasConstructor
import app.focus.FocusRequests
import app.geometry.Point
import app.handles.HandleState
import app.holders.ResolveContext
import app.input.KeyboardKind
import app.javaclasses.JavaClassModel
import app.layout.Range
import app.logging.Logger
import app.logging.LoggingLevel
import app.lookups.MissingClasses
import app.model.ClassDeclaration
import app.model.ClassLookup
import app.model.DeclarationContainer
import app.nodes.CompositionLocals
import app.nodes.NodeLambda
import app.offsets.Offsets
import app.platform.Locals
import app.platform.WindowInfoImpl
import app.proto.PeerTarget
import app.reflection.ArgumentTypeLambda
import app.resolve.ParameterResolver
import app.resolve.ResolverComponents
import app.rtc.PeerConnectionTransport
import app.rtc.PublisherObserver
import app.rtc.SubscriberObserver
import app.runtime.ChangeList
import app.runtime.ValueState
import app.scopes.TaskScope
import app.selection.SelectionManager
import app.sheets.PartialExpandBlock
import app.sheets.SheetController
import app.sheets.SheetPosition
import app.snapshot.TextSnapshot
import app.storage.StorageManager
import app.tasks.Launcher
import app.text.CodepointTransform
import app.text.SelectionMapper
import app.text.TextFieldNode
import app.text.TextInputNode
import app.text.TransformedText
import app.text.TransformedTextState
import app.textinput.DragHandle
import app.textinput.KeyboardSettings
import app.trees.TreeLog
import app.types.TypeSubstitutor
import app.units.PackedSize
import app.util.Ordinals

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import livekit.LivekitRtc
import livekit.org.webrtc.DataChannel
import livekit.org.webrtc.IceCandidate
import livekit.org.webrtc.SessionDescription

/**
 * Function object whose [kind] selects which of the bundled actions [invoke] runs,
 * using [state] and [label] as that action's captured values.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val state: Any?,
    @JvmField val label: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes kind 0. In that branch `computeJavaType` is only checked for null, which decides
     * whether argument types get a Java-type supplier.
     */
    constructor(typeImpl: TypeImpl, computeJavaType: (() -> Any?)?) : this(0, typeImpl, computeJavaType)

    /**
     * Fixes kind 12, so `action` runs only while the transport is not closed.
     */
    constructor(transport: PeerConnectionTransport, action: (() -> Any?)?) : this(12, transport, action)

    /**
     * Returns the value of the selected branch. The `else` branch catches every kind above 18 and
     * any negative kind, so an out-of-range kind is treated as an anchor update.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            state as TypeImpl
            // An empty argument list returns an empty list at once, without creating the shared
            // lazy value.
            state.type.arguments().let { args ->
                if (args.isEmpty()) emptyList<KTypeProjection>()
                else {
                    // One lazy value is created per call and passed to every argument's
                    // `ArgumentTypeLambda`. `PUBLICATION` mode lets racing threads each run the
                    // initializer, but only the first published result is kept.
                    val labelAnchor = lazy(LazyThreadSafetyMode.PUBLICATION, TypeLambda(state, 0))
                    args.mapIndexed { index, argMap ->
                        if (argMap.isStarProjection()) KTypeProjection.STAR
                        else {
                            // When `label` is null, each argument type is built with no supplier.
                            // Otherwise the supplier gets this type, the argument index and the
                            // shared lazy value.
                            val argumentType = TypeImpl(
                                argMap.type,
                                if (label == null) null else ArgumentTypeLambda(state, index, labelAnchor)
                            )
                            // Maps projection ordinals 0, 1 and 2 to `INVARIANT`, `IN` and `OUT`.
                            // Any other ordinal throws. Star projections were already turned into
                            // `STAR` above.
                            when (Ordinals.of(argMap.projectionKind())) {
                                0 -> KTypeProjection(KVariance.INVARIANT, argumentType)
                                1 -> KTypeProjection(KVariance.IN, argumentType)
                                2 -> KTypeProjection(KVariance.OUT, argumentType)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                    }
                }
            }
        }
        1 -> {
            state as TextFieldNode
            // Restarts the blink before the step is computed, so every call begins a fresh cycle.
            state.cursorBlink.restart()
            // The multiplier is 1 only when the node and its window both have focus, and 2
            // otherwise.
            val multiplier = if (state.focused &&
                (CompositionLocals.currentValueOf(state, Locals.windowInfo) as WindowInfoImpl).isWindowFocused()
            ) 1 else 2
            label as Ref.IntRef
            // The step uses the current sign, then the stored value is negated, so successive
            // calls alternate. For example, with element 500 and focus, calls return 500, -500,
            // 500; without focus they return 1000, -1000.
            val step = multiplier * label.element
            label.element *= -1
            step
        }
        2 -> {
            state as HandleState
            // Requests focus for the input node only when the handle is not active. Returns `Unit`
            // either way.
            if (!state.active) FocusRequests.requestFocus(label as TextInputNode)

            Unit
        }
        3 -> {
            state as TextInputNode
            // Asks for focus only if the node lacks it, so repeated calls do not re-request.
            if (!state.isFocused()) FocusRequests.requestFocus(state)
            label as KeyboardSettings
            // Completes the pending request with `Unit` unless the keyboard kind matches 7 or 8.
            // The branch returns true in every case.
            if (!KeyboardKind.matches(label.keyboardKind, 7) && !KeyboardKind.matches(label.keyboardKind, 8)) {
                state.pendingRequest()?.let { (it as Completion).complete(Unit) }
            }
            true
        }
        4 -> {
            state as TransformedTextState
            val text = state.textState.current()
            val spanStyles = state.affinityState.value
            val builder = ChangeList()
            // Starts the change list with a 30-slot buffer.
            builder.values = IntArray(30)
            var hasReplacements = false
            val result = StringBuilder()
            var codePointIndex = 0
            var charIndex = 0
            while (charIndex < text.text.length) {
                val codePoint = Character.codePointAt(text, charIndex)
                // The transform receives the code-point index rather than the char index, so a
                // surrogate pair counts as one position.
                val replacement = (label as CodepointTransform).transform(codePointIndex, codePoint)
                val codePointCharCount = Character.charCount(codePoint)
                // A change is recorded only when the code point differs, with its span measured in
                // output coordinates. For "a😀b" with 😀→'x', the call is recordChange(1, 3, 1):
                // start 1, start plus the original 2 chars, and the replacement length 1.
                if (replacement != codePoint) {
                    val replacementCharCount = Character.charCount(replacement)
                    builder.recordChange(
                        result.length,
                        result.length + codePointCharCount,
                        replacementCharCount
                    )
                    hasReplacements = true
                }
                result.appendCodePoint(replacement)
                charIndex += codePointCharCount
                codePointIndex++
            }
            var shouldHaveTooltips: Any? = null
            val string = result.toString()
            // With no replacements the original text object is reused. The identity check below
            // then fails and the branch returns null.
            val annotatedString: CharSequence = if (hasReplacements) string else text
            if (annotatedString !== text) {
                // Selection and composition are mapped through the recorded changes into
                // coordinates of the transformed string.
                val spanStyleRanges = SelectionMapper.mapRange(text.selection, builder, spanStyles)
                val composition = text.composition?.let {
                    Range(SelectionMapper.mapRange(it.packed, builder, spanStyles))
                }
                shouldHaveTooltips = TransformedText(
                    TextSnapshot(annotatedString, spanStyleRanges, composition, 8),
                    builder
                )
            }
            // Null means the transform left the text unchanged. Otherwise it holds the new
            // snapshot plus its change list.
            shouldHaveTooltips
        }
        // Produces "@" plus the canonical class name, then the map entries formatted by
        // `EntryFormatter`, joined with ", " and wrapped in parentheses. An empty map still yields
        // "()".
        5 -> "@" + (state as Class<*>).canonicalName + (label as Map<*, *>).entries.joinToString(
            prefix = "(",
            postfix = ")",
            transform = EntryFormatter,
            separator = ", "
        )
        6 -> {
            val magnifierSize = ((label as ValueState).value as PackedSize).packed
            state as SelectionManager
            val dragPosition = state.currentDragPosition()
            // Both packed coordinates are NaN: no position.
            var shouldHaveTooltips = 9205357640488583168L
            // With no drag position, or with empty text or no dragged handle below, the result
            // stays at the no-position default.
            if (dragPosition != null) {
                val annotated = state.layoutState?.delegate?.text
                if (annotated != null && annotated.text.length != 0) {
                    val handle = state.draggingHandleState.value as DragHandle?
                    if (handle != null) {
                        // The cursor and start handles read the upper 32 bits of the packed
                        // selection, and the end handle reads the lower 32. For example, (3 shl
                        // 32) or 7 gives start 3 and end 7.
                        val position = when (handle) {
                            DragHandle.Cursor, DragHandle.SelectionStart ->
                                (state.textValue().selection shr 32).toInt()
                            DragHandle.SelectionEnd ->
                                (state.textValue().selection and 0xffffffffL).toInt()
                        }
                        val lineChartState = state.layoutState?.layoutResult()
                        if (lineChartState != null) {
                            val text = state.layoutState?.delegate?.text
                            if (text != null) {
                                // The handle offset is mapped into transformed text and clamped to
                                // [0, length], so `lineForOffset` never receives an out-of-range
                                // offset.
                                val lineOffset = state.offsetMapping.originalToTransformed(position)
                                    .coerceIn(0, text.text.length)
                                // Takes the x coordinate of the drag position after converting it
                                // into the layout's local space.
                                val touchPct = Point.xOf(lineChartState.toLocal(dragPosition.packed))
                                val layout = lineChartState.layout
                                val lineIndex = layout.lineForOffset(lineOffset)
                                // `top` and `bottom` hold the line's left and right edges. `min`
                                // and `max` let the clamp work whichever edge is smaller.
                                val top = layout.lineLeft(lineIndex)
                                val bottom = layout.lineRight(lineIndex)
                                val value = touchPct.coerceIn(min(top, bottom), max(top, bottom))
                                // A position is produced only when the magnifier size is zero or
                                // the touch lies within half the magnifier width of the clamped x.
                                // For example, with width 100, touch 180 and line span [0, 120],
                                // the distance is 60, which exceeds 50, so there is no position.
                                if (PackedSize.same(magnifierSize, 0L) ||
                                    !(abs(touchPct - value) > (magnifierSize shr 32).toInt() / 2)
                                ) {
                                    val dimens = layout.paragraphs
                                    val lineTopPct = dimens.lineTop(lineIndex)
                                    val lineBottomPct = dimens.lineBottom(lineIndex)
                                    // The x is the clamped touch x, and the y is the line's
                                    // vertical midpoint: (bottom − top)/2 + top.
                                    shouldHaveTooltips = Offsets.pack(value, (lineBottomPct - lineTopPct) / 2 + lineTopPct)
                                }
                            }
                        }
                    }
                }
            }
            Point(shouldHaveTooltips)
        }
        7 -> {
            state as BuiltInClassFactory
            val container = state.containerProvider.invoke(state.module) as DeclarationContainer
            val supertypes =
                android.support.v4.media.session.b_2.D(state.module.builtIns.anyType()) as Collection<*>
            label as StorageManager
            // The class is created first and initialized in `apply`, because its scope needs a
            // reference to the class itself.
            SyntheticClass(container, BuiltInClassFactory.className, 4, 2, supertypes, label)
                .apply {
                    initialize(CloneableScope(label, this), emptySet<Any>(), null)
                }
        }
        8 -> {
            state as BuiltInsOwner
            BuiltInsCustomizer(state.builtInsModule, label as StorageManager, NodeLambda(state, 20))
        }
        9 -> {
            state as BuiltInsCustomizer
            // Finds the built-in class by id in the settings' module, using `MissingClasses` as
            // the fallback source, and returns its default type.
            ClassLookup.findOrCreate(
                state.settings().module,
                BuiltInClassFactory.classId,
                MissingClasses(label as StorageManager, state.settings().module)
            ).defaultType()
        }
        10 -> {
            state as JavaClassModel
            val context = state.context
            val oldTp = context.components as ResolverComponents
            // Rebuilds the resolver components, passing all 22 values from the old set in the same
            // order. Any change to the constructor's parameter order must be mirrored here.
            val tp = ResolverComponents(
                oldTp.storage,
                oldTp.finder,
                oldTp.classFinder,
                oldTp.deserializedResolver,
                oldTp.signaturePropagator,
                oldTp.errorReporter,
                oldTp.propertyEvaluator,
                oldTp.samResolver,
                oldTp.sourceFactory,
                oldTp.moduleResolver,
                oldTp.packageParts,
                oldTp.loopChecker,
                oldTp.lookupTracker,
                oldTp.module,
                oldTp.reflectionTypes,
                oldTp.qualifierResolver,
                oldTp.signatureEnhancement,
                oldTp.classesTracker,
                oldTp.settings,
                oldTp.typeChecker,
                oldTp.enhancementState,
                oldTp.modulePackageParts
            )
            val deferred = context.deferred
            // Pairs the rebuilt components with the existing parameter resolver and deferred
            // value, then creates a model for the `label` declaration. It keeps the containing
            // declaration and source from `state`.
            val resolver = ResolveContext(tp, context.resolver as ParameterResolver, deferred as Lazy<*>)
            JavaClassModel(
                resolver,
                state.containingDeclaration,
                state.source,
                label as ClassDeclaration,
            )
        }
        11 -> {
            state as PeerConnectionTransport; label as IceCandidate
            // A candidate is applied at once only when a remote description exists and no ICE
            // restart is running. Otherwise it is queued in `pendingCandidates`. The branch
            // returns the Boolean from whichever call ran.
            if (state.peerConnection.remoteDescription != null && !state.restartingIce) {
                state.peerConnection.addIceCandidate(label)
            } else {
                state.pendingCandidates.add(label)
            }
        }
        12 -> {
            state as PeerConnectionTransport

            (!state.closed.get()).let { conditionalAction ->
                if (conditionalAction) (label as Function0<*>).invoke() else null
            }
        }
        13 -> {
            state as IceCandidate?
            if (state != null) {
                if (LoggingLevel.VERBOSE >= Logger.loggingLevel && TreeLog.treeCount() > 0) {
                    TreeLog.forest.verbose(null, "onIceCandidate: $state")
                }

                (label as PublisherObserver).client.sendCandidate(state, PeerTarget.PUBLISHER)
            }
            Unit
        }
        14 -> {
            state as PublisherObserver
            val client = state.client
            label as SessionDescription

            // Converts the session description to its proto form and sends it as an offer signal.
            client.sendRequest(
                LivekitRtc.SignalRequest.newBuilder().setOffer(SdpConverter.toProto(label)).build()
            )
            Unit
        }
        15 -> {
            state as SubscriberObserver

            // Returns `Unit` after notifying the listener, or null when no listener is set.
            state.dataChannelListener?.let {
                it.invoke(label as DataChannel)
                Unit
            }
        }
        16 -> {
            val verbose = LoggingLevel.VERBOSE >= Logger.loggingLevel
            // Unlike the publisher path, a null candidate is not filtered here and is passed on to
            // the subscriber send.
            label as IceCandidate?
            if (verbose && TreeLog.treeCount() > 0) {
                TreeLog.forest.verbose(null, "onIceCandidate: $label")
            }

            (state as SubscriberObserver).client.sendCandidate(label, PeerTarget.SUBSCRIBER)
            Unit
        }

        17 -> {
            state as TypeAliasConstructor
            val storageManager = state.storageManager
            val underlyingConstructor = label as ConstructorDescriptor
            val annotations = (underlyingConstructor as Annotated).annotations
            val underlyingDescriptor = label as FunctionDescriptorImpl
            val kind = underlyingDescriptor.kind
            val typeAlias = state.typeAliasDescriptor
            val source = typeAlias.source
            // Annotations and kind come from the underlying constructor, while the descriptor and
            // source come from the type alias.
            val constructor: FunctionDescriptorImpl = TypeAliasConstructor(
                storageManager,
                state.typeAliasDescriptor,
                underlyingConstructor,
                state,
                annotations,
                kind,
                source
            )
            // Without a target class there is no substitutor, and the branch returns null,
            // dropping the constructor built above.
            val substitutor =
                if (typeAlias.targetClass() == null) null else TypeSubstitutor.create(typeAlias.expandedType())
            if (substitutor != null) {
                // The dispatch and context receivers are rewritten through the alias's expanded
                // type before initialization.
                val dispatchReceiver = underlyingDescriptor.dispatchReceiverParameter?.substitute(substitutor)
                val contextReceivers =
                    underlyingDescriptor.contextReceiverParameters.map { it.substitute(substitutor) }
                // Type parameters and visibility come from the alias, and value parameters and
                // return type from `state`. The `!!` throws if `state` has no return type yet.
                constructor.initialize(
                    null,
                    dispatchReceiver,
                    contextReceivers,
                    typeAlias.declaredTypeParameters(),
                    state.valueParameters(),
                    state.returnType!!,
                    1,
                    typeAlias.visibility
                )
                constructor
            } else {
                null
            }
        }
        18 -> {
            state as SheetController
            // The partial-expand job is launched in the task scope only if the change to
            // `PartiallyExpanded` is confirmed. The branch returns true either way.
            if (state.anchoredState.confirmValueChange.invoke(SheetPosition.PartiallyExpanded) as Boolean) {
                val sheetAwaitJob = PartialExpandBlock(state, null)

                Launcher.start(label as TaskScope, null, sheetAwaitJob, 3)
            }

            true
        }

        else -> {
            state as AnchoredState
            val dragScope = state.dragScope
            val anchorPosition = state.anchors().positionOf(label)

            // A NaN position leaves offset and velocity untouched. Otherwise the offset jumps to
            // the anchor, velocity resets to 0 and the drag target is cleared.
            if (!anchorPosition.isNaN()) {
                val owner = dragScope.owner
                owner.offsetState.update(anchorPosition)
                owner.velocityState.update(0.0f)
                state.setDragTarget(null)
            }
            // The current value is set to `label` whether or not it had a position.
            state.setCurrentValue(label)
            Unit
        }
    }
}
