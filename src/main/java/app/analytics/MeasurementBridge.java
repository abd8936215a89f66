/*
 * Adapts the measurement interface to a single zzdy object: each method passes its arguments, in
 * the same order and unconverted, to one zzdy call and returns that call's result.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdy;

import java.util.List;
import java.util.Map;

import measurement.MeasurementApi;

// Forwards every call of the measurement interface to the wrapped zzdy instance.
public final class MeasurementBridge implements MeasurementApi {
     /**
      * The only state; it is set once in the constructor and shared by every forwarded call.
      */
     public final zzdy measurement;
    
     public MeasurementBridge(final zzdy measurement) {
          this.measurement = measurement;
     }
    
     @Override
     public final void logEvent(final String origin, final String name, final Bundle bundle) {
          // zza is overloaded on zzdy, so the argument types alone pick which method runs; here
          // String, String, Bundle selects the event form.
          measurement.zza(origin, name, bundle);
     }
    
     @Override
     public final List getConditionalUserProperties(final String name, final String namePrefix) {
          return measurement.zza(name, namePrefix);
     }
    
     @Override
     public final Map getUserProperties(final String name, final String namePrefix, final boolean includeInternal) {
          return measurement.zza(name, namePrefix, includeInternal);
     }
    
     @Override
     public final void clearConditionalUserProperty(final String name, final String clearEventName, final Bundle bundle) {
          // Clearing a property and starting ad exposure both use zzb, told apart only by argument
          // count.
          measurement.zzb(name, clearEventName, bundle);
     }
    
     @Override
     public final int getMaxUserProperties(final String origin) {
          return measurement.zza(origin);
     }
    
     @Override
     public final void beginAdUnitExposure(final String adUnitId) {
          measurement.zzb(adUnitId);
     }
    
     @Override
     public final void endAdUnitExposure(final String adUnitId) {
          // Ending exposure goes to zzc, a different method from the zzb that begins it.
          measurement.zzc(adUnitId);
     }
    
     @Override
     public final long generateEventId() {
          // The zero-argument zza overload supplies the long id.
          return measurement.zza();
     }
    
     @Override
     public final String getCurrentScreenName() {
          return measurement.zzf();
     }
    
     @Override
     public final String getCurrentScreenClass() {
          return measurement.zzg();
     }
    
     @Override
     public final String getGmpAppId() {
          return measurement.zzh();
     }
    
     @Override
     public final String getAppInstanceId() {
          return measurement.zzi();
     }
    
     @Override
     public final void setConditionalUserProperty(final Bundle bundle) {
          // A lone Bundle selects yet another zza overload.
          measurement.zza(bundle);
     }
}
