/*
 * Builds an integer whose bits flag missing radio and location capabilities, using one shared
 * scorer instance. The public getLocationScore checks the SIM, then the private overload adds wifi
 * flags from wifiScore, GPS flags from LocationManager and a location mode weight from
 * scoreForLevel. A capability query that throws leaves its flag set instead of failing the whole
 * score.
 */
package c.t.m.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.List;

public class DeviceStatusScorer {
   private static DeviceStatusScorer instance = new DeviceStatusScorer();
   private int wifiState = -1;
   private int locationState = -1;
   @SuppressWarnings("unused")
   private int sensorFlags = 1;

   /**
    * Maps location_mode 0 to 3 onto the bits 64 to 512, and any other value to nothing. A failed
    * lookup leaves the mode at 0 and so adds 64.
    */
   private int scoreForLevel(int level) {
      switch(level) {
      case 0:
         return 64;
      case 1:
         return 128;
      case 2:
         return 256;
      case 3:
         return 512;
      default:
         return 0;
      }
   }

   // Each missing wifi capability adds its own flag to the score.
   private int wifiScore(Context context) {
      boolean enabled = false;
      boolean scanEnabled = false;
      boolean scanQueried = false;
      int score = 0;

      try {
         WifiManager wifiManager = (WifiManager)context.getSystemService("wifi");
         if(wifiManager != null) {
            enabled = wifiManager.isWifiEnabled();
            // If either call throws, or there is no WifiManager, scanQueried stays false; with
            // wifi also off the score is 2 + 8 + 32 = 42.
            scanEnabled = wifiManager.isScanAlwaysAvailable();
            scanQueried = true;
         }
      } catch (Throwable ignored) {
      }

      if(!enabled) {
         score += 2;
      }

      if(!scanQueried) {
         score += 8;
      }

      if(!scanEnabled) {
         score += 32;
      }

      return score;
   }

   public boolean hasSimCard(Context applicationContext) {
      try {
         TelephonyManager telephonyManager = (TelephonyManager)applicationContext.getSystemService("phone");
         if(telephonyManager == null) {
            return false;
         }

         // Only SIM state 5 counts as present; an absent service or any exception reports no SIM.
         if(telephonyManager.getSimState() == 5) {
            return true;
         }
      } catch (Exception ignored) {
      }

      return false;
   }

   public static DeviceStatusScorer getInstance() {
      return instance;
   }

   @SuppressLint({"NewApi"})
   public int getLocationScore(Context context) {
      // A null context yields -1, which no sum of these non-negative flags can produce.
      return context == null?-1:this.getLocationScore(context, this.hasSimCard(context));
   }

   // Combines the wifi, SIM and GPS flags with the score of the location mode.
   private int getLocationScore(Context context, boolean hasSim) {
      boolean gpsEnabled = false;
      boolean gpsInProviders = false;
      int locMode = 0;
      int newScore = this.wifiScore(context);
      if(!hasSim) {
         ++newScore;
      }

      try {
         LocationManager locationManager = (LocationManager)context.getSystemService("location");
         if(locationManager != null) {
            try {
               locMode = Settings.Secure.getInt(context.getContentResolver(), "location_mode");
            } catch (Throwable ignored) {
            }

            boolean providerEnabled = locationManager.isProviderEnabled("gps");
            List<String> providers = locationManager.getAllProviders();
            if(providers != null) {
               gpsInProviders = providers.contains("gps");
            }
            // Assigned after getAllProviders, so an exception there leaves gpsEnabled false even
            // when the provider is on.
            gpsEnabled = providerEnabled;
         }
      } catch (Exception ignored) {
      }

      if(!gpsEnabled) {
         newScore += 4;
      }

      if(!gpsInProviders) {
         newScore += 16;
      }

      // Example: no SIM, wifi off, scanning always available, GPS enabled and listed, mode 3 gives
      // 1 + 2 + 512 = 515.
      return newScore + this.scoreForLevel(locMode);
   }
}
