/*
 * Runs one of many small jobs, picked by the integer kind, with target and argument cast to
 * whatever that branch expects, so a kind paired with the wrong objects fails with a
 * ClassCastException when run. The branches cover local view-reference and target bookkeeping,
 * saving a mutation-stream token, releasing image references, forwarding camera capture results,
 * logging remote stream headers and closes, restarting streams on reachability changes, completing
 * tasks and semaphores, and setting up GL input surfaces for effect processors. Kinds 6 and 8 do
 * not deliver results here: they build new DispatchRunnable instances of kinds 10 and 11 and post
 * them to the capture request's executor. Any kind without a branch of its own reaches the final
 * branch, which treats target as a DualProcessor.
 */
package app.dispatch

import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.LiveData
import applog.AppLog
import callbacks.IntListener
import camera.CameraViewModel
import camera.CaptureTarget
import camerautil.CameraUtils
import capture.CaptureState
import capture.CapturedImage
import capture.ImageReference
import capture.OutputEvent
import capture.OutputRequest
import capture.SurfaceProvider
import chat.ChatStore
import checks.Checks
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.protobuf.ByteString
import common.CaptureHandler
import common.PersistentSortedSet
import consumers.EventConsumer
import diagnostics.Assertions
import diagnostics.Logs
import dualsurface.DualProcessor
import dualsurface.SurfaceReleaseListener
import effects.EffectProcessor
import effects.SnapshotRequest
import effects.SurfaceOutput
import effects.SurfaceResultListener
import enums.UnboxedEnums
import futures.CancellableFuture
import futures.ResultCompleter
import gl.GlChecks
import ids.IdGenerator
import imagecapture.BitmapDelivery
import imagecapture.CaptureForwarder
import imagecapture.CaptureQueue
import imagecapture.CaptureRequestCallback
import imagecapture.PictureRequest
import images.ImageConverter
import listeners.DispatchConsumer
import media.ValueSource
import model.EntryKey
import navigation.Navigator
import navigation.RouteOptions
import pairs.MutablePair
import remote.HeaderFilter
import remote.NetworkStatus
import remote.OnlineStateTracker
import remote.RemoteStream
import remote.RemoteSync
import remote.StreamObserver
import remote.StreamState
import remote.StreamTask
import rpc.CallStatus
import rpc.HeaderKey
import rpc.Headers
import surface.DataObserver
import surface.ManagedSurface
import surface.ObservedResult
import surface.ObserverAdapter
import util.BlockingRunner
import util.DelayedTask
import util.SerialRunner
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several small tasks, chosen by [kind], on [target] with [argument]. Kinds 10 and 11
 * (the camera capture result and error) are in the build.
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        // Target and argument are cast without checks, so the caller must pair each kind with
        // matching types.
        when (kind) {
            0 -> {
                // Kind 0 applies per-target view changes to the local store: added keys gain a
                // reference, removed keys lose it, and targets not served from cache get a new
                // record built from their snapshot version.
                val localStore = target as LocalDocumentStore
                val changes = argument as ArrayList<ViewChanges>
                for (viewChanges in changes) {
                    val targetId = viewChanges.targetId
                    val added = viewChanges.added
                    // localViewReferences holds two persistent sorted sets; insert and remove
                    // return new sets, so each result is stored back into first and second, or the
                    // change would be lost.
                    val references = localStore.localViewReferences
                    for (key in added) {
                        val reference = TargetReference(key as EntryKey, targetId)
                        references.first = (references.first as PersistentSortedSet).insert(reference)
                        references.second = (references.second as PersistentSortedSet).insert(reference)
                    }
                    val removed = viewChanges.removed
                    // The reference delegate hears about every removed key in its own loop, before
                    // the reference sets drop those keys.
                    for (key in removed) {
                        localStore.persistence.getReferenceDelegate().removeReference(key as EntryKey)
                    }
                    for (key in removed) {
                        val reference = TargetReference(key as EntryKey, targetId)
                        references.first = (references.first as PersistentSortedSet).remove(reference)
                        references.second = (references.second as PersistentSortedSet).remove(reference)
                    }
                    // Changes that came from cache skip the record update, and the loop moves on
                    // to the next target.
                    if (viewChanges.fromCache) continue
                    val targetDataByTarget = localStore.targetDataByTarget
                    val targetData = targetDataByTarget.get(targetId) as TargetRecord?
                    Assertions.hardAssert(targetData != null, "Can't set limbo-free snapshot version for unknown target: %s", targetId)
                    val snapshotVersion = targetData!!.snapshotVersion
                    // The new record repeats every field of the old one, except that
                    // snapshotVersion fills two consecutive positions, so both of those fields end
                    // up equal to it.
                    val updatedTargetData = TargetRecord(
                        targetData.target,
                        targetData.targetId,
                        targetData.sequenceNumber,
                        targetData.purpose,
                        snapshotVersion,
                        snapshotVersion,
                        targetData.resumeToken,
                        targetData.expectedCount
                    )
                    // The in-memory map is updated on every pass, but the target cache is written
                    // only when shouldPersistTargetData, comparing the old and new records, says
                    // so.
                    targetDataByTarget.put(targetId, updatedTargetData)
                    if (!LocalDocumentStore.shouldPersistTargetData(targetData, updatedTargetData, null)) continue
                    localStore.targetCache.updateTargetData(updatedTargetData)
                }
            }

            // Kind 1 stores the latest stream token on the mutation queue before calling
            // writeMetadata, so the write sees the new token.
            1 -> {
                val mutationQueue = (target as LocalDocumentStore).mutationQueue
                val streamToken = argument as ByteString
                mutationQueue.lastStreamToken = streamToken
                mutationQueue.writeMetadata()
            }

            // Kinds 2 and 4 both hand a state object to a DataObserver and differ only in the cast
            // applied to target.
            2 -> (argument as DataObserver).onStateChanged(target as StateUpdate)
            3 -> {
                // Kind 3 releases target, and also argument when it is not null.
                val reference = target as ImageReference
                reference.release()
                val otherReference = argument as ImageReference?
                otherReference?.release()
            }

            4 -> (argument as DataObserver).onStateChanged(target as CaptureState)
            // Kind 5 passes the output request, which may be null, on to the surface provider.
            5 -> (target as SurfaceProvider).onSurfaceRequested(argument as OutputRequest?)
            // Kinds 6, 7 and 8 must run on the main thread and skip delivery for an aborted
            // request, except that kind 6 still closes the image it was given.
            6 -> {
                val requestCallback = (target as CaptureForwarder).requestCallback
                CameraUtils.checkMainThread()
                val aborted = requestCallback.aborted
                val image = argument as CapturedImage?
                if (aborted) {
                    // On this path the image is closed here and not delivered, and argument must
                    // not be null.
                    image!!.close()
                } else {
                    // The completion future must already be done; markComplete is then called
                    // before the delivery is posted.
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", requestCallback.completion.future.isDone())
                    requestCallback.markComplete()
                    val request = requestCallback.request
                    // Delivery is wrapped as a kind 10 DispatchRunnable, with the request as
                    // target and the image as argument, and runs on the request's own executor
                    // instead of this thread.
                    val delivery = DispatchRunnable(10, request, image)
                    request.executor.execute(delivery)
                }
            }

            7 -> {
                val requestCallback = (target as CaptureForwarder).requestCallback
                CameraUtils.checkMainThread()
                if (!requestCallback.aborted) {
                    val request = requestCallback.request
                    // Kind 7 forwards a bitmap through BitmapDelivery; unlike kinds 6 and 8 it
                    // neither checks the completion future nor calls markComplete.
                    val delivery = BitmapDelivery(request, argument as Bitmap?)
                    request.executor.execute(delivery)
                }
            }

            8 -> {
                val requestCallback = (target as CaptureForwarder).requestCallback
                CameraUtils.checkMainThread()
                if (!requestCallback.aborted) {
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", requestCallback.completion.future.isDone())
                    requestCallback.markComplete()
                    val exception = argument as ImageCaptureException?
                    CameraUtils.checkMainThread()
                    val request = requestCallback.request
                    // The error goes out as a kind 11 DispatchRunnable on the request's executor,
                    // with the exception, possibly null, as argument.
                    val delivery = DispatchRunnable(11, request, exception)
                    request.executor.execute(delivery)
                }
            }

            9 -> {
                // Kind 9 drops one callback from the queue's pending requests.
                val queue = target as CaptureQueue
                val requestCallback = argument as CaptureRequestCallback?
                queue.pendingRequests.remove(requestCallback)
            }

            // Kind 12 blocks on the surface's termination future; on normal completion it
            // decrements the global used count and logs both counts, while on any exception it
            // logs the stack trace it was given and throws.
            12 -> {
                val surface = target as ManagedSurface
                val stackTrace = argument as String?
                try {
                    surface.terminationFuture.get()
                    surface.printGlobalDebugCounts(ManagedSurface.usedCount.decrementAndGet(), ManagedSurface.totalCount.get(), "Surface terminated")
                } catch (e: Exception) {
                    CameraUtils.logWarning("DeferrableSurface", "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace")
                    // The message reads closed and useCount while holding the surface's lock, so
                    // both values come from the same moment.
                    synchronized(surface.lock) {
                        throw IllegalArgumentException(
                            String.format(
                                "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface,
                                surface.closed,
                                surface.useCount
                            ),
                            e
                        )
                    }
                }
            }

            13 -> {
                // Kind 13 detaches the adapter from the LiveData held in the pair's first slot.
                val holder = target as MutablePair
                val liveData = holder.first as LiveData<*>
                liveData.removeObserver(argument as ObserverAdapter)
            }

            14 -> {
                val adapter = target as ObserverAdapter
                // Kind 14 delivers a value only while the adapter is still active, so data that
                // arrives after deactivation is dropped.
                if (adapter.active.get()) {
                    val result = argument as ObservedResult
                    adapter.observer.onNewData(result.value)
                }
            }

            // Kind 15 logs only allow-listed headers, matched without regard to case, and logs
            // nothing when none match.
            15 -> {
                val streamObserver = target as StreamObserver
                val loggedHeaders: MutableMap<String, String?> = HashMap<String, String?>()
                val headers = argument as Headers
                val names: Set<String>
                // Header names are decoded from raw bytes as ISO-8859-1; with zero keys the shared
                // empty set is used instead of building one.
                if (headers.keyCount == 0) {
                    names = Collections.emptySet()
                } else {
                    val collected = HashSet<String>(headers.keyCount)
                    var i = 0
                    while (i < headers.keyCount) {
                        val nameBytes = headers.nameBytes(i)
                        collected.add(String(nameBytes, Charsets.ISO_8859_1))
                        i++
                    }
                    names = Collections.unmodifiableSet(collected)
                }
                for (name in names) {
                    // Lowercasing with Locale.ENGLISH keeps the match independent of the device
                    // locale, for instance of Turkish dotted and dotless i.
                    if (HeaderFilter.allowedHeaders.contains(name.lowercase(Locale.ENGLISH))) {
                        // Values are read with the ASCII marshaller, and the name keeps its
                        // original case as the map key.
                        val value = headers.get(HeaderKey(name, Headers.asciiMarshaller)) as String?
                        loggedHeaders[name] = value
                    }
                }
                if (loggedHeaders.isNotEmpty()) {
                    val stream = streamObserver.stream as RemoteStream
                    Logs.log(1, stream.javaClass.simpleName, "(%x) Stream received headers: %s", System.identityHashCode(stream), loggedHeaders)
                }
            }

            // Kind 16 logs the close at level 1 for an OK status and level 2 otherwise, then
            // requires a started stream and closes it in the Error state with the given status,
            // even when that status is OK.
            16 -> {
                val streamObserver = target as StreamObserver
                val status = argument as CallStatus
                val ok = status.isOk()
                val stream = streamObserver.stream as RemoteStream
                if (ok) {
                    Logs.log(1, stream.javaClass.simpleName, "(%x) Stream closed.", System.identityHashCode(stream))
                } else {
                    Logs.log(2, stream.javaClass.simpleName, "(%x) Stream closed with status: %s.", System.identityHashCode(stream), status)
                }
                Assertions.hardAssert(stream.isStarted(), "Can't handle server close on non-started stream!")
                stream.close(StreamState.Error, status)
            }

            17 -> {
                val remoteSync = target as RemoteSync
                val networkStatus = argument as NetworkStatus
                val reachable = networkStatus == NetworkStatus.REACHABLE
                val onlineTracker = remoteSync.onlineTracker as OnlineStateTracker
                // Streams restart only when networking is enabled and the report does not repeat
                // the tracker's state: REACHABLE is ignored while the tracker matches 2, and
                // UNREACHABLE while it matches 3; any other status passes both tests.
                if ((!reachable || !UnboxedEnums.matches(onlineTracker.state, 2)) &&
                    (networkStatus != NetworkStatus.UNREACHABLE || !UnboxedEnums.matches(onlineTracker.state, 3)) &&
                    remoteSync.networkEnabled
                ) {
                    Logs.log(1, "RemoteStore", "Restarting streams for network reachability change.")
                    remoteSync.restartNetwork()
                }
            }

            18 -> {
                // Kind 18 completes the task with the callable's result; on failure it both sets
                // the exception on the source and rethrows it wrapped in a RuntimeException, so
                // the running thread sees it too.
                val completionSource = target as TaskCompletionSource<Any?>
                val callable = argument as Callable<Any?>?
                try {
                    completionSource.setResult(callable!!.call())
                } catch (e: Exception) {
                    completionSource.setException(e)
                    throw RuntimeException(e)
                }
            }

            19 -> {
                // Kinds 19 and 21 run a non-null callback and then release one semaphore permit;
                // if the callback throws, the release is skipped.
                val runner = target as BlockingRunner
                val callback = argument as Runnable?
                callback!!.run()
                runner.semaphore.release()
            }

            20 -> {
                // Kind 20 records the wall-clock time in milliseconds before running the stream
                // task.
                val task = target as DelayedTask
                task.lastRunMs = Date().time
                (argument as StreamTask).run()
            }

            21 -> {
                val runner = target as SerialRunner
                val callback = argument as Runnable?
                callback!!.run()
                (runner.permits as Semaphore).release()
            }

            22 -> {
                // Kind 22 completes with null first and then cancels the future, allowing
                // interruption.
                val completer = target as ResultCompleter
                completer.set(null)
                (argument as CancellableFuture).cancel(true)
            }

            23 -> {
                // Kind 23 reads the current value and passes it to a listener that must not be
                // null.
                val value = (target as ValueSource).current()
                val listener = argument as IntListener?
                listener!!.onValue(value)
            }

            24 -> {
                // Kind 24 only appends the snapshot request, possibly null, to the processor's
                // pending list.
                val processor = target as EffectProcessor
                val snapshotRequest = argument as SnapshotRequest?
                processor.pendingSnapshots.add(snapshotRequest)
            }

            25 -> {
                // Kind 25 gets an output surface on the processor's GL executor, with a kind 1
                // DispatchConsumer bound to processor and output as the listener, registers it
                // with the renderer and records it under that output.
                val processor = target as EffectProcessor
                val executor = processor.glExecutor
                val output = argument as SurfaceOutput
                val outputSurface = output.getSurface(executor, DispatchConsumer(1, processor, output))
                processor.renderer.registerOutputSurface(outputSurface)
                processor.outputSurfaces.put(output, outputSurface)
            }

            // Kind 26 creates a SurfaceTexture on the renderer's texture, sized to the requested
            // resolution, and offers it to the request; the renderer must be initialized and this
            // must run on its GL thread.
            26 -> {
                val processor = target as EffectProcessor
                // The count rises before the checks, so it also counts calls where a check then
                // throws.
                processor.inputCount++
                val renderer = processor.renderer
                GlChecks.checkInitialized(renderer.initialized as AtomicBoolean, true)
                GlChecks.checkGlThread(renderer.glThread as Thread)
                val textureName = renderer.textureName
                val surfaceTexture = SurfaceTexture(textureName)
                val request = argument as OutputRequest
                val resolution = request.resolution
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                // A kind 10 DispatchTask is registered as the cancellation listener on the GL
                // executor before the surface is provided.
                val cancellationTask = DispatchTask(10, processor, request)
                val executor = processor.glExecutor
                request.addCancellationListener(executor, cancellationTask)
                request.provideSurface(surface, executor, SurfaceResultListener(processor, request, surfaceTexture, surface))
                // Frame-available callbacks go to the processor and run on its GL handler.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler)
            }

            27 -> {
                // Kind 27 wraps the output in an OutputEvent and sends it to whatever consumer the
                // reference holds at that moment.
                val output = target as SurfaceOutput
                val consumerRef = argument as AtomicReference<*>?
                (consumerRef!!.get() as EventConsumer).accept(OutputEvent(output))
            }

            28 -> {
                // Kind 28 reports the job as finished and passes false, so the scheduler is not
                // asked to reschedule it.
                val service = target as JobInfoSchedulerService
                val jobParameters = argument as JobParameters?
                service.jobFinished(jobParameters, false)
            }

            else -> {
                // The fallback branch repeats kind 26's surface setup for a two-input processor
                // and picks the primary or secondary texture by the request's primary flag.
                val processor = target as DualProcessor
                processor.inputCount++
                val request = argument as OutputRequest
                val renderer = processor.renderer
                GlChecks.checkInitialized(renderer.initialized as AtomicBoolean, true)
                GlChecks.checkGlThread(renderer.glThread as Thread)
                val primary = request.primary
                val textureName = if (primary) renderer.primaryTextureName else renderer.secondaryTextureName
                val surfaceTexture = SurfaceTexture(textureName)
                val resolution = request.resolution
                surfaceTexture.setDefaultBufferSize(resolution.width, resolution.height)
                val surface = Surface(surfaceTexture)
                val releaseListener = SurfaceReleaseListener(processor, surfaceTexture, surface)
                request.provideSurface(surface, processor.glExecutor, releaseListener)
                // Only the secondary texture gets a frame listener; the primary one is just stored
                // on the processor.
                if (primary) {
                    processor.primaryTexture = surfaceTexture
                } else {
                    processor.secondaryTexture = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler)
                }
            }
        }
    }
}
