// Stand-in for the measurement library's client, which no registry here serves: it keeps
// events, conditional user properties and ad unit exposures in memory.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class zzdy {
     public final List<String> events = new ArrayList<>();
     private final List<Bundle> conditionalUserProperties = new ArrayList<>();
     private final Map<String, Long> exposureStarts = new HashMap<>();
     private final String gmpAppId;
     private final String appInstanceId = UUID.randomUUID().toString();
     private final long sessionId = System.currentTimeMillis() / 1000;
     private long lastEventId;
     private String screenName;
     private String screenClass;

     public zzdy(final String gmpAppId) {
          this.gmpAppId = gmpAppId;
     }

     // Logs an event; a "screen_view" event also sets the current screen.
     public void zza(final String origin, final String name, final Bundle params) {
          events.add(origin + ":" + name + " " + params);
          if ("screen_view".equals(name) && params != null) {
               screenName = params.getString("screen_name");
               screenClass = params.getString("screen_class");
          }
     }

     // Conditional user properties with the given name, or whose name starts with the prefix.
     public List<Bundle> zza(final String name, final String namePrefix) {
          final List<Bundle> found = new ArrayList<>();
          for (final Bundle property : conditionalUserProperties) {
               final String n = property.getString("name");
               if ((name == null || name.equals(n)) && (namePrefix == null || n.startsWith(namePrefix))) {
                    found.add(new Bundle(property));
               }
          }
          return found;
     }

     // User properties, name to value, of the matching conditional ones; names starting with '_'
     // are internal.
     public Map<String, Object> zza(final String name, final String namePrefix, final boolean includeInternal) {
          final Map<String, Object> properties = new HashMap<>();
          for (final Bundle property : zza(name, namePrefix)) {
               final String n = property.getString("name");
               if (includeInternal || !n.startsWith("_")) {
                    properties.put(n, property.get("value"));
               }
          }
          return properties;
     }

     // Clears the named conditional user property and logs the clear event, when one is named.
     public void zzb(final String name, final String clearEventName, final Bundle clearEventParams) {
          conditionalUserProperties.removeIf(property -> name.equals(property.getString("name")));
          if (clearEventName != null) {
               zza("app", clearEventName, clearEventParams);
          }
     }

     public int zza(final String origin) {
          return 25;
     }

     public void zzb(final String adUnitId) {
          exposureStarts.put(adUnitId, System.currentTimeMillis());
     }

     public void zzc(final String adUnitId) {
          final Long start = exposureStarts.remove(adUnitId);
          if (start == null) {
               throw new IllegalStateException("No exposure began for ad unit " + adUnitId);
          }
          final Bundle params = new Bundle();
          params.putString("ad_unit_id", adUnitId);
          params.putLong("exposure_time", System.currentTimeMillis() - start);
          zza("app", "ad_exposure", params);
     }

     public long zza() {
          return ++lastEventId;
     }

     public String zzf() {
          return screenName;
     }

     public String zzg() {
          return screenClass;
     }

     public String zzh() {
          return gmpAppId;
     }

     public String zzi() {
          return appInstanceId;
     }

     public String zzc() {
          return appInstanceId;
     }

     public long zze() {
          return sessionId;
     }

     // Sets a conditional user property, replacing one of the same name.
     public void zza(final Bundle property) {
          zzb(property.getString("name"), null, null);
          conditionalUserProperties.add(new Bundle(property));
     }
}
