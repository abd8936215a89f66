/*
 * Deferred lookup: running this Callable passes the stored analytics instance to
 * FirebaseAnalytics.k and returns the zzc result as an untyped Object.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AppInstanceIdTask implements Callable {
     public final FirebaseAnalytics analytics;
     public AppInstanceIdTask(final FirebaseAnalytics firebaseAnalytics) {
          this.analytics = firebaseAnalytics;
     }
    
     @Override
     public final Object call() {
          return FirebaseAnalytics.k(analytics).zzc();
     }
}
