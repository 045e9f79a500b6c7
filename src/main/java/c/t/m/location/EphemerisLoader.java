/*
 * Fetches ephemeris data on a background task and hands the decoded bytes to the native
 * route-match layer. A lazily created singleton builds request headers from the token and system
 * name, posts them through HttpClient, decodes the response with CompressUtils and stores it under
 * the "nav" key via RmJni. Failures are only logged.
 */
package c.t.m.location;

import com.tencent.map.geolocation.routematch.jni.RmJni;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class EphemerisLoader {
   private static volatile EphemerisLoader instance = null;
   private final byte[] lock = new byte[0];
   private static final String TAG = "kj";

   private EphemerisLoader() {
   }

   /**
    * Double-checked locking; the volatile field makes the finished instance visible to threads
    * that skip the synchronized block.
    */
   public static EphemerisLoader getInstance() {
      if(instance == null) {
         synchronized(EphemerisLoader.class) {
            if(instance == null) {
               instance = new EphemerisLoader();
            }
         }
      }

      return instance;
   }

   public void requestEphemeris(final String sToken, final String ephSystem) {
      // Null or empty parameters are only logged here; the request below is still built and sent
      // with them.
      if(sToken == null || ephSystem == null || sToken.isEmpty() || ephSystem.isEmpty()) {
         Logger.warn(TAG, "param not valid, auth empty:" + (sToken == null || sToken.isEmpty()) + ", ephSystem:" + ephSystem);
      }

      final HashMap headers = new HashMap();
      headers.put("Authorization", "Basic " + sToken);
      headers.put("encryptType", "3");
      headers.put("ephSystem", ephSystem);
      Logger.debug(TAG, "requestNav, ephSystem:" + ephSystem);
      TaskRunner.execute(new SafeRunnable() {
         @Override
         public void runInner() {
            HttpClient.request("https://eph-data.example/ephdata", new byte[0], headers, new HttpClient.HttpCallback() {
               @Override
               public void onSuccessed(byte[] response) {
                  // The response is decoded before use; the decoded length is what gets logged and
                  // the decoded bytes are what native code receives.
                  byte[] data = CompressUtils.decode(response);
                  Logger.debug(TAG, "requestNav succ, size:" + data.length);
                  RmJni.setGlobalConfigStringValue("nav".getBytes(StandardCharsets.UTF_8), data);
               }

               @Override
               public void onFailed(String errMsg) {
                  Logger.warn(TAG, "requestNav fail, " + errMsg);
               }
            });
         }
      });
   }
}
