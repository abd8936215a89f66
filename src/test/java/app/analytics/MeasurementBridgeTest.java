/*
 * Runs under Robolectric so Bundle works, and checks MeasurementBridge through its zzdy: recorded
 * events, the current screen, event ids, conditional and plain user properties, ad exposure and
 * the two ids.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdy;

import java.util.List;
import java.util.Map;

import measurement.MeasurementApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementBridgeTest {
     private final zzdy measurement = new zzdy("1:42:android:test");
     private final MeasurementApi api = new MeasurementBridge(measurement);

     /**
      * Turns alternating keys and values into a Bundle; an odd count reads past the array end and
      * throws.
      */
     private static Bundle bundle(final String... pairs) {
          final Bundle bundle = new Bundle();
          for (int i = 0; i < pairs.length; i += 2) {
               bundle.putString(pairs[i], pairs[i + 1]);
          }
          return bundle;
     }

     @Test
     public void eventsSetTheScreenAndGetIncreasingIds() {
          api.logEvent("app", "screen_view", bundle("screen_name", "Home", "screen_class", "HomeActivity"));
          // Though this event carries a screen_name, it is not a screen_view, so the screen stays
          // Home.
          api.logEvent("app", "tap", bundle("screen_name", "Other"));
          assertEquals(2, measurement.events.size());
          assertEquals("Home", api.getCurrentScreenName());
          assertEquals("HomeActivity", api.getCurrentScreenClass());
          assertTrue(api.generateEventId() < api.generateEventId());
     }

     @Test
     public void conditionalUserPropertiesAreSetListedAndCleared() {
          api.setConditionalUserProperty(bundle("name", "plan", "value", "gold"));
          api.setConditionalUserProperty(bundle("name", "plan_since", "value", "2026"));
          api.setConditionalUserProperty(bundle("name", "_internal", "value", "x"));
          // The prefix plan matches plan and plan_since but not _internal.
          assertEquals(2, api.getConditionalUserProperties(null, "plan").size());
          final List<Bundle> named = api.getConditionalUserProperties("plan", null);
          assertEquals("gold", named.get(0).getString("value"));
          api.clearConditionalUserProperty("plan_since", "cleared", new Bundle());
          assertEquals(1, api.getConditionalUserProperties(null, "plan").size());
          // Index 0 is the clear event, so setting the three properties logged nothing; the clear
          // is recorded under the origin app.
          assertTrue(measurement.events.get(0).startsWith("app:cleared"));
          assertEquals(Map.of("plan", "gold"), api.getUserProperties(null, null, false));
          // With internal names included, plan and _internal make two, since plan_since was
          // cleared.
          assertEquals(2, api.getUserProperties(null, null, true).size());
          assertEquals(25, api.getMaxUserProperties("app"));
     }

     @Test
     public void adUnitExposureIsLoggedFromBeginToEnd() {
          // Ending before any begin throws and logs nothing, as the first logged event is the
          // finished exposure.
          assertThrows(IllegalStateException.class, () -> api.endAdUnitExposure("banner"));
          api.beginAdUnitExposure("banner");
          api.endAdUnitExposure("banner");
          assertTrue(measurement.events.get(0).contains("ad_unit_id=banner"));
     }

     @Test
     public void gmpAppIdAndAppInstanceId() {
          assertEquals("1:42:android:test", api.getGmpAppId());
          assertEquals(measurement.zzc(), api.getAppInstanceId());
     }
}
