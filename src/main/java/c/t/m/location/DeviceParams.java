/*
 * Classifies the device into a performance level from total memory read out of /proc/meminfo and
 * from the presence of three sensors, keeping results in static fields. getPerformanceLevel calls
 * getMemTotal and, for small-memory devices, hasRequiredFeatures. Each of the three methods keeps
 * only a usable answer, so zero or failed results are worked out again on later calls.
 */
package c.t.m.location;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceParams {
   private static String defaultLabel = "UNKNOWN";
   private static boolean featuresCached = false;
   /**
    * 0 means not yet decided; it stays 0 for devices between the two thresholds, so those are
    * evaluated again on every call.
    */
   private static int level = 0;
   private static int totalMemoryKb = -1;

   public static int getPerformanceLevel() {
      if(level != 0) {
         return level;
      } else {
         // getMemTotal is in kB, so 4194304 is 4 GiB and 5242880 is 5 GiB: a 3 GiB device lacking
         // any of the sensors gets level 1, a 6 GiB device gets 3. A failed memory read returns 0
         // and so counts as small.
         if(getMemTotal() < 4194304 && !hasRequiredFeatures()) {
            level = 1;
         } else if(getMemTotal() > 5242880) {
            level = 3;
         }

         return level;
      }
   }

   public static int getMemTotal() {
      if(totalMemoryKb != -1) {
         return totalMemoryKb;
      } else {
         try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
            // Holds the failure from the read loop so that an error from close is attached to it
            // as suppressed instead of replacing it.
            Throwable primary = null;

            try {
               while(true) {
                  String t;
                  String[] fields;
                  do {
                     if((t = reader.readLine()) == null) {
                        return 0;
                     }

                     fields = t.split(":");
                  } while(fields.length <= 1 || !fields[0].trim().replace(" ", "_").equals("MemTotal"));

                  // A line "MemTotal:  3882348 kB" splits into "MemTotal" and "  3882348 kB",
                  // which becomes "3882348".
                  t = fields[1].trim().replace(" kB", "");
                  if(t.isEmpty()) {
                     return 0;
                  }

                  try {
                     totalMemoryKb = Integer.parseInt(t);
                     return totalMemoryKb;
                  } catch (Exception parseError) {
                     // An unparsable value is logged and scanning goes on with the following
                     // lines; reaching end of file returns 0 without caching it.
                     Logger.warn("DeviceParam", parseError.toString());
                  }
               }
            } catch (Throwable failure) {
               primary = failure;
               throw failure;
            } finally {
               if(reader != null) {
                  if(primary != null) {
                     try {
                        reader.close();
                     } catch (Throwable closeError) {
                        primary.addSuppressed(closeError);
                     }
                  } else {
                     reader.close();
                  }
               }

            }
         } catch (IOException ioError) {
            Logger.warn("DeviceParam", ioError.toString());
            return 0;
         }
      }
   }

   public static boolean hasRequiredFeatures() {
      if(featuresCached) {
         return true;
      } else {
         boolean defaultValue = true;
         boolean accelerometer = FeatureChecker.isSensorAvailable(1);
         boolean gyro = FeatureChecker.isSensorAvailable(4);
         boolean magnetometer = FeatureChecker.isSensorAvailable(11);
         if(!accelerometer || !gyro || !magnetometer) {
            defaultValue = false;
         }

         // Only a true result sticks, since the early return checks this flag; while a sensor is
         // missing, all three checks repeat on each call.
         featuresCached = defaultValue;
         return featuresCached;
      }
   }
}
