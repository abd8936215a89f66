/*
 * Builds the in-memory zzdy client, wraps it in FirebaseAnalytics and runs the app-instance-id and
 * session-id tasks on an AnalyticsExecutor, blocking on each result. The same zzdy then backs a
 * MeasurementBridge, so what the bridge logs lands in the zzdy events list that is printed
 * afterwards.
 */
import android.os.Bundle;

import app.analytics.AnalyticsExecutor;
import app.analytics.AppInstanceIdTask;
import app.analytics.MeasurementBridge;
import app.analytics.SessionIdTask;
import com.google.android.gms.internal.measurement.zzdy;
import com.google.firebase.analytics.FirebaseAnalytics;
import measurement.MeasurementApi;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

// Calls the analytics library as an app would, over the in-memory measurement client.
public final class AnalyticsExample {
     public static void main(final String[] args) throws Exception {
          final zzdy measurement = new zzdy("1:1234567890:android:example");
          final FirebaseAnalytics analytics = new FirebaseAnalytics(measurement);
          final AnalyticsExecutor executor = new AnalyticsExecutor(analytics, 1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
          // get() blocks until the task has run on the executor, so the id prints before any
          // bridge call.
          System.out.println("app instance id (task): " + executor.submit(new AppInstanceIdTask(analytics)).get());
          System.out.println("session id (task): " + executor.submit(new SessionIdTask(analytics)).get());

          final MeasurementApi api = new MeasurementBridge(measurement);
          final Bundle screen = new Bundle();
          screen.putString("screen_name", "Checkout");
          screen.putString("screen_class", "CheckoutActivity");
          // MeasurementBridgeTest shows that only a screen_view event sets the current screen, so
          // the screen read below becomes Checkout / CheckoutActivity.
          api.logEvent("app", "screen_view", screen);
          api.logEvent("app", "add_to_cart", null);
          System.out.println("event ids: " + api.generateEventId() + ", " + api.generateEventId());
          System.out.println("current screen: " + api.getCurrentScreenName() + " / " + api.getCurrentScreenClass());

          api.setConditionalUserProperty(property("plan", "gold"));
          api.setConditionalUserProperty(property("plan_since", "2026"));
          // A null name with the prefix plan matches both plan and plan_since, so two properties
          // are listed.
          System.out.println("properties with prefix 'plan': " + api.getConditionalUserProperties(null, "plan"));
          // Afterwards only plan matches the prefix; MeasurementBridgeTest also shows the clear
          // being logged as an event under clearEventName.
          api.clearConditionalUserProperty("plan_since", "plan_since_cleared", new Bundle());
          System.out.println("after clearing 'plan_since': " + api.getConditionalUserProperties(null, "plan"));
          System.out.println("user properties: " + api.getUserProperties(null, null, false) + ", at most " + api.getMaxUserProperties("app"));

          api.beginAdUnitExposure("banner_1");
          api.endAdUnitExposure("banner_1");
          System.out.println("events logged: " + measurement.events);
          System.out.println("GMP app id: " + api.getGmpAppId() + ", app instance id: " + api.getAppInstanceId());
          // MeasurementBridgeTest expects an IllegalStateException when an exposure ends without a
          // matching begin, as banner_2 does here.
          try {
               api.endAdUnitExposure("banner_2");
          } catch (IllegalStateException e) {
               System.out.println("ending an exposure that never began: " + e.getMessage());
          }
          executor.shutdown();
     }

     private static Bundle property(final String name, final String value) {
          final Bundle property = new Bundle();
          property.putString("name", name);
          property.putString("value", value);
          return property;
     }
}
