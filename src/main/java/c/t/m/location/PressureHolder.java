/*
 * Holds one static pressure value shared process-wide, starting at -9999; each set also records
 * the current wall-clock time in updatedAt.
 */
package c.t.m.location;

public class PressureHolder {
   private static boolean flag = false;
   private static double pressure = -9999.0D;
   private static double unset = -1.0D;
   private static long updatedAt;

   static {
      updatedAt = System.currentTimeMillis();
   }

   public static void setPressure(double value) {
      updatedAt = System.currentTimeMillis();
      pressure = value;
   }

   public static double getPressure() {
      return pressure;
   }
}
