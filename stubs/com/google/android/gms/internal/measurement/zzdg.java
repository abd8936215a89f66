// Stand-in for the measurement library's runnable wrapper, which no registry here serves: the
// wrapped runnable runs the task.
package com.google.android.gms.internal.measurement;

public final class zzdg {
     private static final zzdg INSTANCE = new zzdg();

     public static zzdg zza() {
          return INSTANCE;
     }

     public Runnable zza(final Runnable runnable) {
          return () -> runnable.run();
     }
}
