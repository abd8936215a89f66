package app.analytics;

import com.google.android.gms.internal.measurement.zzdg;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AnalyticsExecutor extends ThreadPoolExecutor {
     // Pool sizes and keep-alive are fixed; the size and time arguments are ignored.
     public AnalyticsExecutor(final FirebaseAnalytics firebaseAnalytics, final int corePoolSize, final int maximumPoolSize, final long keepAliveTime, final TimeUnit timeUnit, final BlockingQueue blockingQueue) {
          // At most one worker thread, so tasks run one at a time; it stops after 30 idle units of
          // the given timeUnit.
          super(0, 1, 30L, timeUnit, blockingQueue);
     }
    
     // Every task is wrapped by the measurement runnable wrapper before it runs.
     @Override
     public final void execute(final Runnable runnable) {
          super.execute(zzdg.zza().zza(runnable));
     }
}
