/*
 * Checks that AnalyticsExecutor, though given 4 and 4 as sizes, runs its tasks one at a time on a
 * single worker and queues them inside a wrapper, and that the two tasks return zzdy's zzc and zze
 * values.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.google.android.gms.internal.measurement.zzdy;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class AnalyticsExecutorTest {
     private final zzdy measurement = new zzdy("1:42:android:test");
     private final FirebaseAnalytics analytics = new FirebaseAnalytics(measurement);
     private final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
     private final AnalyticsExecutor executor = new AnalyticsExecutor(analytics, 4, 4, 1, TimeUnit.SECONDS, queue);

     @Test
     public void tasksRunOneAtATimeOnOneWorkerThroughTheWrapper() throws Exception {
          final CountDownLatch release = new CountDownLatch(1);
          final AtomicInteger running = new AtomicInteger();
          final AtomicInteger mostRunning = new AtomicInteger();
          final Runnable task = () -> {
               // Records the peak number of tasks running together; any overlap would push it
               // above 1.
               mostRunning.accumulateAndGet(running.incrementAndGet(), Math::max);
               running.decrementAndGet();
          };
          // Blocks the worker on the latch so the five tasks after it pile up in the queue.
          executor.execute(() -> {
               try {
                    release.await();
               } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
               }
          });
          for (int i = 0; i < 5; i++) {
               executor.execute(task);
          }
          // The queued element is not the task itself, so execute wraps each task before queueing
          // it.
          assertNotSame(task, queue.peek());
          release.countDown();
          executor.shutdown();
          executor.awaitTermination(5, TimeUnit.SECONDS);
          assertEquals(1, mostRunning.get());
          // Only one worker thread was ever started, even though the executor was given four.
          assertEquals(1, executor.getLargestPoolSize());
     }

     @Test
     public void tasksReadTheAppInstanceIdAndSessionId() throws Exception {
          assertEquals(measurement.zzc(), executor.submit(new AppInstanceIdTask(analytics)).get());
          assertEquals(measurement.zze(), executor.submit(new SessionIdTask(analytics)).get());
          executor.shutdown();
     }
}
