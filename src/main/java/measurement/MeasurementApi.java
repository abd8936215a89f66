/*
 * Returns raw List and Map types, so callers cast what they receive.
 */
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

// The measurement calls that MeasurementBridge serves.
public interface MeasurementApi {
     void logEvent(String origin, String name, Bundle params);

     /**
      * MeasurementBridgeTest reads the elements as Bundles, filtered by exact name or by name
      * prefix.
      */
     List getConditionalUserProperties(String name, String namePrefix);

     /**
      * The test expects properties named with a leading underscore only when includeInternal is
      * true.
      */
     Map getUserProperties(String name, String namePrefix, boolean includeInternal);

     void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams);

     int getMaxUserProperties(String origin);

     void beginAdUnitExposure(String adUnitId);

     void endAdUnitExposure(String adUnitId);

     long generateEventId();

     String getCurrentScreenName();

     String getCurrentScreenClass();

     String getGmpAppId();

     String getAppInstanceId();

     void setConditionalUserProperty(Bundle property);
}
