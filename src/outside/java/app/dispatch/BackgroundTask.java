/*
 * Runs one of two jobs chosen by kind, using first, second and callback as that job's inputs, so
 * each must hold the type its branch casts to. Kind 0 reads a mutation batch from a LocalStore and
 * records it in a shared map keyed by batch id. Every other kind drives an Uploader: it submits a
 * ClassMetadata task to the serial queue, sends or queues the request, and then runs the callback.
 */
package app.dispatch;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import db.LocalStore;
import mutation.MutationResult;
import scheduling.Queue;
import store.Descriptor;
import store.SerialQueue;
import transport.Request;
import upload.SendTask;
import upload.Uploader;

import java.util.Map;
import java.util.Objects;

public final class BackgroundTask implements Runnable {

    public final int kind;
    public final Object callback;
    public final Object first;
    public final Object second;
    public final int position;

    /**
     * Arguments arrive as position, kind, first, second, callback, which is not the order the
     * fields are declared in.
     */
    public BackgroundTask(int position, int kind, Object first, Object second, Object callback) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LocalStore localStore = (LocalStore) first;
                byte[] bytes = (byte[]) second;
                int i = position;
                Map map = (Map) callback;
                MutationResult mutationResult = localStore.readMutationBatch(i, bytes);
                // Locking the map lets several tasks fill one map at once; a repeated batch id
                // replaces the earlier result.
                synchronized (map) {
                    map.put(mutationResult.batch.batchId, mutationResult);
                }
                break;
            default:
                Request request = (Request) second;
                int i2 = position;
                Runnable runnable = (Runnable) callback;
                Uploader uploader = (Uploader) first;
                Queue queue = uploader.executor;
                try {
                    Descriptor descriptor = uploader.descriptor;
                    Objects.requireNonNull(descriptor);
                    ((SerialQueue) queue).submit(new ClassMetadata(descriptor, 20));
                    // Send right away when a network is connected, otherwise queue the send.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        ((SerialQueue) queue).submit(new SendTask(i2, uploader, request));
                    } else {
                        uploader.send(request, i2);
                    }
                } catch (SynchronizationException unused) {
                    // A synchronization failure reports the request with position plus one and
                    // false, so position 2 is reported as 3.
                    uploader.listener.deliver(request, i2 + 1, false);
                } finally {
                    // Runs on every exit path, including exceptions this block does not catch,
                    // such as the requireNonNull failure.
                    runnable.run();
                }
                break;
        }
    }
}
