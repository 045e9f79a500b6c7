/*
 * Keeps three height slots that construction and reset both fill with -10, alongside a 0.8 decay.
 */
package c.t.m.location;

import java.util.Arrays;

public class HeightBuffer {
   private float decay = 0.8F;
   private float[] heights = new float[]{-10.0F, -10.0F, -10.0F};

   public HeightBuffer() {
      this.reset();
   }

   public void reset() {
      Arrays.fill(this.heights, -10.0F);
   }
}
