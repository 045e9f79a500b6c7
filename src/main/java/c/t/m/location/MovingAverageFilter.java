/*
 * Keeps a per-channel ring buffer of the last windowSize samples with running sums, so each push
 * updates the averages in constant time; each sample's sum of squares is stored per slot as well.
 */
package c.t.m.location;

import java.lang.reflect.Array;
import java.util.Arrays;

public class MovingAverageFilter {
   private double[] averages;
   private double[] energy;
   private int fillCount;
   private int cursor;
   private boolean filled;
   private double[] runningSums;
   private double[][] window;

   public MovingAverageFilter(int windowSize, int channels) {
      this.window = (double[][])Array.newInstance(Double.TYPE, new int[]{channels, windowSize});
      this.energy = new double[windowSize];
      this.averages = new double[channels];
      this.runningSums = new double[channels];
      this.fillCount = 0;
      this.cursor = 0;
      this.filled = false;
   }

   public void push(float[] sample) {
      double sampleEnergy = 0.0D;

      for(int index = 0; index < sample.length; ++index) {
         sampleEnergy += (double)(sample[index] * sample[index]);
      }

      int channel;
      // The first push fills every slot with that sample, so averages equal it at once: window 4,
      // first push 2 gives sum 8 and average 2; a second push of 6 replaces one slot, making sum
      // 12 and average 3.
      if (!this.filled) {
         for(channel = 0; channel < this.window.length; ++channel) {
            Arrays.fill(this.window[channel], (double)sample[channel]);
            this.runningSums[channel] = (double)((float)this.window[channel].length * sample[channel]);
            this.averages[channel] = (double)sample[channel];
         }

         Arrays.fill(this.energy, sampleEnergy);
         this.filled = true;
      } else {
         // Samples must match the channel count: the first push reads one value per channel and
         // later pushes write one channel per value.
         for(channel = 0; channel < sample.length; ++channel) {
            this.runningSums[channel] -= this.window[channel][this.cursor];
            this.window[channel][this.cursor] = (double)sample[channel];
            this.runningSums[channel] += this.window[channel][this.cursor];
            this.averages[channel] = this.runningSums[channel] / (double)this.window[channel].length;
         }

         this.energy[this.cursor] = sampleEnergy;
      }

      this.cursor = ++this.cursor % this.window[0].length;
   }

   public double[] getAverages() {
      return this.averages;
   }
}
