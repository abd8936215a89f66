// Stand-in for the measurement library's FirebaseAnalytics, which no registry here serves: it is
// made over a measurement client and hands it back.
package com.google.firebase.analytics;

import com.google.android.gms.internal.measurement.zzdy;

public final class FirebaseAnalytics {
     private final zzdy measurement;

     public FirebaseAnalytics(final zzdy measurement) {
          this.measurement = measurement;
     }

     public static zzdy k(final FirebaseAnalytics analytics) {
          return analytics.measurement;
     }
}
