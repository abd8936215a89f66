package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdy;

import java.util.List;
import java.util.Map;

import measurement.MeasurementApi;

// Forwards every call of the measurement interface to the wrapped zzdy instance.
public final class MeasurementBridge implements MeasurementApi {
     public final zzdy measurement;
    
     /**
      * Not checked for null here; a null instance fails with NullPointerException only when a
      * method is first called.
      */
     public MeasurementBridge(final zzdy measurement) {
          this.measurement = measurement;
     }
    
     @Override
     public final void logEvent(final String s, final String s2, final Bundle bundle) {
          // The same-named zza and zzb overloads are picked by argument types alone, so changing a
          // parameter type can silently route to another call.
          measurement.zza(s, s2, bundle);
     }
    
     @Override
     public final List getConditionalUserProperties(final String s, final String s2) {
          return measurement.zza(s, s2);
     }
    
     @Override
     public final Map getUserProperties(final String s, final String s2, final boolean b) {
          return measurement.zza(s, s2, b);
     }
    
     @Override
     public final void clearConditionalUserProperty(final String s, final String s2, final Bundle bundle) {
          // Clearing uses zzb with the same arguments that logging passes to zza; swapping the two
          // names changes behavior.
          measurement.zzb(s, s2, bundle);
     }
    
     @Override
     public final int getMaxUserProperties(final String s) {
          return measurement.zza(s);
     }
    
     @Override
     public final void beginAdUnitExposure(final String s) {
          measurement.zzb(s);
     }
    
     @Override
     public final void endAdUnitExposure(final String s) {
          measurement.zzc(s);
     }
    
     @Override
     public final long generateEventId() {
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
          measurement.zza(bundle);
     }
}
