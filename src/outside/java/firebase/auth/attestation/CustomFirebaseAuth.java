/*
 * Subclass of FirebaseAuth that adds no behaviour of its own. Its constructor passes the app host,
 * two dependency providers and four executors to the superclass unchanged and in the same order.
 */
package firebase.auth.attestation;

import com.google.firebase.auth.FirebaseAuth;

import app.AppComponentHost;
import providers.DependencyProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class CustomFirebaseAuth extends FirebaseAuth {
    public CustomFirebaseAuth(AppComponentHost app, DependencyProvider usage, DependencyProvider other,
                              Executor executor, Executor executor2,
                              ScheduledExecutorService scheduledExecutor, Executor executor3) {
        super(app, usage, other, executor, executor2, scheduledExecutor, executor3);
    }
}
