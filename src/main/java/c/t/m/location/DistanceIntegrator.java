/*
 * Integrates how far a signal sits from a fixed baseline over time, keeping the last three offsets
 * and adding a three-point term on every other sample.
 */
package c.t.m.location;

public class DistanceIntegrator {
   private double baseline;
   private boolean first = true;
   private double integral;
   private long lastTime = 0L;
   private double[] history = new double[]{0.0D, 0.0D, 0.0D};
   private boolean toggle = false;

   public DistanceIntegrator(double baseline) {
      this.integral = 0.0D;
      this.baseline = baseline;
   }

   public void accumulate(float value, long timestamp) {
      // The first call only records its timestamp; its value never enters the history.
      if (this.first) {
         this.lastTime = timestamp;
         this.first = false;
      } else {
         this.history[2] = this.history[1];
         this.history[1] = this.history[0];
         this.history[0] = (double)value - this.baseline;
         // Simpson's rule over every second interval
         if (this.toggle) {
            // Time differences are divided by 1e9, so timestamps are taken as nanoseconds and the
            // integral is in value-seconds.
            this.integral += (this.history[0] + 4.0D * this.history[1] + this.history[2]) * (double)(timestamp - this.lastTime) / 1.0E9D / 3.0D;
         }

         this.toggle = !this.toggle;
         this.lastTime = timestamp;
      }
   }

   public double getIntegral() {
      return this.integral;
   }
}
