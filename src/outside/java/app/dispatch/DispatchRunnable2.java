/*
 * Packs an opcode and three untyped objects into one Runnable so that many unrelated deferred
 * actions can share a single class, with the opcode choosing the action when run() is called.
 * run() casts the target and the two arguments to whatever types the chosen case needs and then
 * calls into camera, surface, media-player, crash-reporting, HTTP, emoji-font, listener and
 * sync-store code. A mismatch between the opcode and the objects given to the constructor surfaces
 * only later, as a ClassCastException thrown from run(). Apart from reading its four final fields,
 * the runnable keeps no state of its own; every effect lands on the objects it was given.
 */
package app.dispatch;

import camera.Callback;
import camera.ListenerRegistry;
import camera.Result;
import camera.SurfaceRequest;

import cameraimpl.CaptureListener;
import cameraimpl.DataSource;

import capture.Request;

import checks.Preconditions;

import collect.Query;
import collect.ResultList;
import collect.Snapshot;

import common.ParcelReader;

import core.CameraConfig;
import core.CaptureFlags;
import core.ComponentContainer;
import core.PendingRequest;

import crash.CrashReporter;
import crash.ReporterHolder;
import crash.Session;

import crashevents.Event;

import crashstore.Recorder;

import app.ally.UserBioDao;

import emoji.LoadCallback;

import events.StateListener;

import flags.Flag;

import fonts.FontLoadListener;
import fonts.FontRequestWorker;
import fonts.FontResult;

import futures.Completer;

import http.Call;
import http.Response;
import http.ResponseCallback;

import imaging.FlashCallback;

import media.Item;

import monitor.RequestMonitor;

import mutation.Mutation;

import net.CallHolder;

import playback.Context;

import player.Builder;
import player.Config;

import preview.Holder;

import requests.RequestListener;

import session.SurfaceCallback;

import settings.Options;

import state.Meta;
import state.ViewState;

import support.Counter;

import surface.ListenerSet;
import surface.SurfaceController;
import surface.SurfaceView;

import sync.ClientCore;
import sync.Listener;
import sync.QueryTarget;
import sync.SyncCoordinator;

import text.EmojiLoader;

import time.Timestamp;

import android.hardware.camera2.CameraCaptureSession;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestoreException;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import livekit.org.webrtc.CameraXSession;
import livekit.org.webrtc.EglRenderer;
import livekit.org.webrtc.VideoFileRenderer;
import livekit.org.webrtc.VideoFrame;

/**
 * Each instance is built for one action and holds no mutable state, so it can be handed to any
 * executor or handler as is.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Values 0 to 20 pick a specific case; any other value falls through to the default case.
     */
    public final int opcode;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The opcode comes last here, while the three objects are stored in order as target, first
     * argument and second argument.
     */
    public DispatchRunnable2(Object object, Object object2, Object object3, int n) {
        this.opcode = n;
        this.target = object;
        this.firstArg = object2;
        this.secondArg = object3;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0 -> {
                // The counter advances by 2 on each call, so ids handed out here keep the parity
                // of the starting value. For example, a value of 4 yields target id 4 and leaves 6
                // for the next call.
                TransactionState targetrequest = (TransactionState)this.target;
                Counter atomiclong = targetrequest.targetIdGenerator;
                int i = atomiclong.value;
                atomiclong.value = i + 2;
                CodeSentState targetdata = (CodeSentState)this.firstArg;
                targetdata.targetId = i;
                // This is the reference delegate's current sequence number, not a snapshot
                // version, despite the local name.
                long snapshotversion = targetrequest.persistence.referenceDelegate().currentSequenceNumber();
                CodeTimeoutState queryPurpose = CodeTimeoutState.LISTEN;
                QueryTarget queryTarget = (QueryTarget)this.secondArg;
                TargetData targetData = new TargetData(queryTarget, i, snapshotversion, queryPurpose);
                targetdata.targetData = targetData;
                // Registers the target and then raises the tracker's high-water marks. For
                // example, if highestTargetId is 3 and the new id is 4, it becomes 4; if the new
                // id were 2, it would stay 3.
                TargetTracker targetMetadataProvider = targetrequest.targetTracker;
                targetMetadataProvider.addTarget(targetData);
                int n3 = targetMetadataProvider.highestTargetId;
                int n4 = targetData.targetId;
                if (n4 > n3) {
                    targetMetadataProvider.highestTargetId = n4;
                }
                long l3 = targetMetadataProvider.highestSequenceNumber;
                long l4 = targetData.sequenceNumber;
                if (l4 > l3) {
                    targetMetadataProvider.highestSequenceNumber = l4;
                }
                // The count grows on every call, whatever the id, and persist() runs only after
                // all three values have been updated.
                targetMetadataProvider.targetCount = 1L + targetMetadataProvider.targetCount;
                targetMetadataProvider.persist();
            }
            case 1 -> ((ListenerRegistry)this.target).addListener((Executor)this.firstArg, (StateListener)this.secondArg);
            case 2 -> {
                // The LiveData held by the holder is cast to an androidx lifecycle class, and both
                // DataSource arguments go through it.
                androidx.lifecycle.A_2 playerendpointobj = (androidx.lifecycle.C_2)((Holder)this.target).liveData;
                DataSource person;
                // A null first argument is skipped, but the second argument is always passed on
                // after it, so the order of the two calls holds whenever both are present.
                if ((person = (DataSource)this.firstArg) != null) {
                    playerendpointobj.i(person);
                }
                playerendpointobj.f((DataSource) this.secondArg);
            }
            case 3 -> {
                // The same cast and run pattern appears in case 5; exactly one of the two
                // runnables runs, depending on the flag at the time run() is called.
                if (((ViewState)this.target).isReady) {
                    ((Runnable)this.firstArg).run();
                } else {
                    ((Runnable)this.secondArg).run();
                }
            }
            // Hands a single map entry, together with its metadata, to the DAO.
            case 4 -> ((UserBioDao)this.target).applyEntry((Meta)this.firstArg, (Map.Entry)this.secondArg);
            case 5 -> {
                if (((Flag)this.target).enabled) {
                    ((Runnable)this.firstArg).run();
                } else {
                    ((Runnable)this.secondArg).run();
                }
            }
            case 6 -> {
                // The getClass() calls in this case act only as null checks and throw if their
                // receiver is null.
                Builder a3Builder = (Builder)this.target;
                a3Builder.getClass();
                ResultList playerEndpoints = ((Query)this.firstArg).build();
                Context p2Context = a3Builder.context;
                Config config = p2Context.player;
                config.getClass();
                ComponentContainer auxData = p2Context.queueTracker;
                auxData.getClass();
                // The queue is replaced with a snapshot of the built list even when that list is
                // empty.
                auxData.queue = Snapshot.of(playerEndpoints);

                // Playing and reading items change only for a non-empty list; with an empty list
                // they keep their previous values.
                if (!playerEndpoints.isEmpty()) {
                    auxData.playingItem = (Item)playerEndpoints.get(0);
                    Item itempc = (Item)this.secondArg;
                    itempc.getClass();
                    auxData.readingItem = itempc;
                }

                // The current item is created only once, from the queue, the playing item and the
                // options, and is never replaced here if it already exists.
                if ((Item)auxData.currentItem == null) {
                    auxData.currentItem = ComponentContainer.create(config, (Snapshot)auxData.queue, (Item)auxData.playingItem, (Options)auxData.options);
                }

                // The timeline is refreshed from the player config on every call, including calls
                // with an empty list.
                auxData.updateTimeline(config.currentTimeline());
            }
            case 7 -> {
                SurfaceController surfaceController = ((SurfaceView)this.target).controller;
                // Any earlier request is cancelled before the new one is looked at, so at most one
                // request stays pending.
                surfaceController.cancelPrevious();
                // A released controller takes no new request. The flag is cleared, and the
                // incoming request is cancelled and completed with null so that anyone waiting on
                // it is released.
                if (surfaceController.released) {
                    surfaceController.released = false;
                    SurfaceRequest surfaceRequest = (SurfaceRequest)this.firstArg;
                    surfaceRequest.cancel();
                    surfaceRequest.completer.set(null);
                } else {
                    surfaceController.request = (SurfaceRequest)this.firstArg;
                    surfaceController.releaseListener = (SurfaceReleaseListener)this.secondArg;
                    // The request's resolution becomes the target size, and surfaceSet is reset so
                    // that tryToComplete() cannot reuse a surface of the old size.
                    Size size = surfaceController.request.resolution;
                    surfaceController.targetSize = size;
                    surfaceController.surfaceSet = false;
                    // If no matching surface is ready, fixing the holder's size triggers creation
                    // of a surface at the requested resolution, and completion waits for it.
                    if (!surfaceController.tryToComplete()) {
                        ParcelReader.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                        surfaceController.owner.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    }
                }
            }
            case 8 -> {
                CrashReporter crashlyticscontroller2 = ((ReporterHolder)this.target).controller;
                Thread thread2 = Thread.currentThread();
                crashlyticscontroller2.getClass();
                // The timestamp is taken before any checks, so the event time reflects when this
                // task ran.
                long l4 = System.currentTimeMillis();
                Session crashlyticscontroller4 = crashlyticscontroller2.crashHandler;
                // skip while a crash is already being handled
                if (crashlyticscontroller4 != null && crashlyticscontroller4.handling.get()) {
                    return;
                }
                // Milliseconds are cut down to whole seconds by integer division; for example,
                // 12,345 ms becomes 12.
                long l5 = l4 / 1000L;
                String string18 = crashlyticscontroller2.currentSessionId();
                // Without an open session the event has nowhere to be stored, so it is dropped
                // with a warning.
                if (string18 == null) {
                    Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    return;
                }
                Map map3 = (Map)this.secondArg;
                Event crlysereventdata = new Event(string18, l5, map3);
                Recorder sessionPersistenceManager = crashlyticscontroller2.recorder;
                sessionPersistenceManager.getClass();
                String string23 = "Persisting non-fatal event for session ".concat(string18);
                // Priority 2 is Log.VERBOSE, so this message appears only when verbose logging is
                // enabled for the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", string23, null);
                }
                // The throwable from the first argument is saved with the current thread, the
                // event type "error" and the session event data built above.
                sessionPersistenceManager.persistEvent((Throwable)this.firstArg, thread2, "error", crlysereventdata, false);
            }
            case 9 -> {
                Request request = (Request)this.firstArg;
                livekit.org.webrtc.c_2 captureParams = (livekit.org.webrtc.c_2)this.secondArg;
                // The capture request and the parameters are passed straight to a static method on
                // the session.
                CameraXSession.j((CameraXSession)this.target, request, captureParams);
            }
            case 10 -> {
                Result result = (Result)this.firstArg;
                // Hands the result and the callback to a static method on the session.
                CameraXSession.i((CameraXSession)this.target, result, (Callback)this.secondArg);
            }
            case 11 -> {
                CountDownLatch countdownlatch = (CountDownLatch)this.firstArg;
                // The latch and the frame listener are passed to a static renderer method.
                EglRenderer.c((EglRenderer)this.target, countdownlatch, (EglRenderer.FrameListener)this.secondArg);
            }
            case 12 -> {
                VideoFrame.I420Buffer i420Buffer = (VideoFrame.I420Buffer)this.firstArg;
                VideoFrame videoFrame = (VideoFrame)this.secondArg;
                // The I420 buffer and the frame it belongs to are passed to a static method on the
                // file renderer.
                VideoFileRenderer.c((VideoFileRenderer)this.target, i420Buffer, videoFrame);
            }
            case 13 -> {
                Call actualCall = (Call)((CallHolder)this.target).call;
                // A call cancelled after its response arrived still reports failure with an
                // IOException("Canceled"), so the callback never sees the response.
                if (actualCall.transmitter.isCanceled()) {
                    ((ResponseCallback)this.firstArg).onFailure(actualCall, new IOException("Canceled"));
                } else {
                    ((ResponseCallback)this.firstArg).onResponse(actualCall, (Response)this.secondArg);
                }
            }
            case 14 -> {
                // Delivers the stored throwable to the callback as a failure for the same call.
                Call actualCall = (Call)((CallHolder)this.target).call;
                ((ResponseCallback)this.firstArg).onFailure(actualCall, (Throwable)this.secondArg);
            }
            case 15 -> {
                EmojiLoader emojiLoader = (EmojiLoader)this.target;
                LoadCallback callback = (LoadCallback)this.firstArg;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor)this.secondArg;
                emojiLoader.getClass();
                try {
                    // A missing provider is thrown inside the try block, so it ends up in the same
                    // catch as any other error.
                    FontResult fontProviderHelper3 = Preconditions.fontProviderFor(emojiLoader.context);
                    if (fontProviderHelper3 == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontRequestWorker fontRequestEmojiCompatConfig3FontProviderHelper3CallSelfFontRequestWorker = (FontRequestWorker)fontProviderHelper3.worker;
                    // The executor is assigned under the worker's lock, before load() is called,
                    // so the loader can see it once loading starts.
                    synchronized (fontRequestEmojiCompatConfig3FontProviderHelper3CallSelfFontRequestWorker.lock) {
                        fontRequestEmojiCompatConfig3FontProviderHelper3CallSelfFontRequestWorker.executor = threadPoolExecutor;
                    }
                    fontProviderHelper3.worker.load(new FontLoadListener(callback, threadPoolExecutor));
                }
                catch (Throwable failedThread3) {
                    // Every failure, including a missing provider, is reported to the callback,
                    // and the pool is shut down because no load will use it.
                    callback.onFailed(failedThread3);
                    threadPoolExecutor.shutdown();
                }
            }
            case 16 -> {
                // The listener goes into the set and its executor into the map keyed by that
                // listener. Adding the same listener again leaves the set unchanged but replaces
                // its executor.
                ListenerSet hashFunction = ((CameraConfig)this.target).listenerSet;
                ((HashSet)hashFunction.listeners).add((CaptureListener)this.secondArg);
                ((ArrayMap)hashFunction.executors).put((CaptureListener)this.secondArg, (Executor)this.firstArg);
            }
            case 17 -> {
                CaptureFlags capturePipeline = (CaptureFlags)this.target;
                capturePipeline.getClass();
                ParcelReader.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: invoking applyScreenFlashUi");
                // The deadline is the current time plus three seconds; for example, a start at
                // 10,000 ms gives a deadline of 13,000 ms.
                long l2 = System.currentTimeMillis();
                // the flash UI gets three seconds from now
                long deadline = TimeUnit.SECONDS.toMillis(3L) + l2;
                // Whatever flash callback the reference holds at run time is used, which may be
                // null.
                FlashCallback flashCallback = (FlashCallback)((AtomicReference)this.firstArg).get();
                // The completer is set only after apply() returns; an exception thrown there would
                // leave it unset.
                capturePipeline.screenFlash.apply(deadline, flashCallback);
                ((Completer)this.secondArg).set(null);
            }
            // Forwards the session and surface to the stored state callback.
            case 18 -> ((SurfaceCallback)this.target).stateCallback.onSurfacePrepared((CameraCaptureSession)this.firstArg, (Surface)this.secondArg);
            case 19 -> {
                Listener listener = (Listener)this.target;
                Object object5 = this.firstArg;
                FirebaseFirestoreException firebaseFirestoreException = (FirebaseFirestoreException)this.secondArg;
                // A muted listener drops the value and the error together, and nothing is queued
                // for later.
                if (!listener.muted) {
                    listener.delegate.onEvent(object5, firebaseFirestoreException);
                }
            }
            case 20 -> {
                SyncCoordinator localstoreimpl3 = ((ClientCore)this.target).syncCoordinator;
                // Checks the coordinator's callback before any write starts.
                localstoreimpl3.checkCallback("writeMutations");
                TransactionState localstore3 = localstoreimpl3.localStore;
                Date date = new Date();
                Timestamp timestamp = new Timestamp(date);
                // The set removes duplicate keys, so several mutations to the same document count
                // once.
                HashSet set = new HashSet();
                List list3 = (List)this.firstArg;
                Iterator iterator = list3.iterator();
                while (iterator.hasNext()) {
                    set.add(((Mutation)iterator.next()).key);
                }
                LocalWriteOp localstoreimpl$10 = new LocalWriteOp(localstore3, set, list3, timestamp);
                // All mutations are written inside one named persistence transaction, which
                // returns the batch id and the resulting changes.
                BatchResult batchresult = (BatchResult)localstore3.persistence.runTransaction("Locally write mutations", localstoreimpl$10);
                int n = batchresult.batchId;
                HashMap hashMap = localstoreimpl3.userCallbacks;
                // Callbacks are grouped by current user, and each user's map is created the first
                // time it is needed.
                Map map = (Map)hashMap.get(localstoreimpl3.currentUser);
                if (map == null) {
                    map = new HashMap();
                    hashMap.put(localstoreimpl3.currentUser, map);
                }
                // The completion source is stored under its batch id before snapshots are emitted
                // and before the write pipeline is filled, so it can be found once the batch is
                // acknowledged.
                map.put(n, (TaskCompletionSource)this.secondArg);
                localstoreimpl3.emitSnapshots(batchresult.changes, null);
                localstoreimpl3.remoteStore.fillWritePipeline();
            }
            default -> {
                // Handles every opcode outside 0 to 20. It logs before removing the listener, so
                // the log still shows the monitor as it was.
                RequestMonitor requestTracker2 = (RequestMonitor)this.target;
                requestTracker2.getClass();
                Log.d("RequestMonitor", "RequestListener " + (PendingRequest)this.firstArg + " done " + requestTracker2);
                requestTracker2.listeners.remove((RequestListener)this.secondArg);
            }
        }
    }
}
