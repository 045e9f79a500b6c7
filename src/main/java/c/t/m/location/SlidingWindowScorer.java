/*
 * Keeps a per-channel ring buffer with running sums for the whole window and for its newer half,
 * giving each channel's full-window mean, older-half mean and newer-half mean after every push.
 * score combines how far the older-half mean vector points away from the full mean with the
 * channels' spread around the mean, and dominantAxis reports which of the first three channel
 * means is largest, with hysteresis.
 */
package c.t.m.location;

import java.lang.reflect.Array;
import java.util.Arrays;

public class SlidingWindowScorer {
   private int channels;
   private int cursor;
   private int lastAxis;
   private int windowSize;
   private boolean filled;
   private double[] energyHistory;
   private double[] fullSum;
   private double[] halfSum;
   private double[] mean;
   /**
    * Holds the older-half mean: (fullSum - halfSum) over the number of older-half slots.
    */
   private double[] slope;
   private double[] halfMean;
   private double[][] window;

   public SlidingWindowScorer(int windowSize, int channels) {
      this.channels = channels;
      this.windowSize = windowSize;
      this.window = (double[][])Array.newInstance(Double.TYPE, new int[]{channels, windowSize});
      this.energyHistory = new double[windowSize];
      this.mean = new double[channels];
      this.slope = new double[channels];
      this.halfMean = new double[channels];
      this.fullSum = new double[channels];
      this.halfSum = new double[channels];
      this.lastAxis = 0;
      this.cursor = 0;
      this.filled = false;
   }

   private double angleBetween() {
      double dot = GeoStats.dotProduct(this.slope, this.mean);
      double slopeNorm = GeoStats.euclideanNorm(this.slope);
      double meanNorm = GeoStats.euclideanNorm(this.mean);
      // Angle in radians between the older-half and full means; the cosine is clamped to [-1, 1]
      // against rounding, and 0 is returned when either vector or their dot product is zero.
      return dot != 0.0D && slopeNorm != 0.0D && meanNorm != 0.0D ? Math.acos(Math.max(-1.0D, Math.min(1.0D, dot / slopeNorm / meanNorm))) : 0.0D;
   }

   private double projection() {
      double total = 0.0D;

      for(int channel = 0; channel < this.channels; ++channel) {
         total += GeoStats.varianceAround(this.window[channel], this.mean[channel]);
      }

      return total;
   }

   public void push(float[] sample) {
      if (sample.length != this.channels) {
         throw new IllegalArgumentException("Dimensions must agree.");
      } else {
         double energy = 0.0D;

         int channel;
         for(channel = 0; channel < this.channels; ++channel) {
            energy += (double)(sample[channel] * sample[channel]);
         }

         if (!this.filled) {
            for(channel = 0; channel < this.channels; ++channel) {
               Arrays.fill(this.window[channel], (double)sample[channel]);
               this.fullSum[channel] = (double)(this.windowSize * sample[channel]);
               this.halfSum[channel] = (double)(this.windowSize * sample[channel] / 2.0F);
               this.mean[channel] = (double)sample[channel];
               this.slope[channel] = (double)sample[channel];
               this.halfMean[channel] = (double)sample[channel];
            }

            Arrays.fill(this.energyHistory, energy);
            this.filled = true;
         } else {
            for(channel = 0; channel < this.channels; ++channel) {
               this.fullSum[channel] -= this.window[channel][this.cursor];
               // With an even window, halfSum covers the newest windowSize/2 slots: the slot half
               // a window ahead of the cursor leaves that half as the new sample enters.
               this.halfSum[channel] -= this.window[channel][(this.cursor + this.windowSize / 2) % this.windowSize];
               this.window[channel][this.cursor] = (double)sample[channel];
               this.fullSum[channel] += this.window[channel][this.cursor];
               this.halfSum[channel] += this.window[channel][this.cursor];
               this.mean[channel] = this.fullSum[channel] / (double)this.windowSize;
               this.slope[channel] = (this.fullSum[channel] - this.halfSum[channel]) / (double)(this.windowSize - this.windowSize / 2);
               this.halfMean[channel] = this.halfSum[channel] / (double)(this.windowSize / 2);
            }

            this.energyHistory[this.cursor] = energy;
         }

         this.cursor = ++this.cursor % this.windowSize;
      }
   }

   public double score() {
      // Each factor is 2/(1+e^(-kx))-1, about 0 at x=0 and approaching 1 as x grows; an angle of 0
      // gives a score of about 1, and a large angle with a large spread drives it toward 0.
      double angleFactor = 2.0D / (1.0D + Math.exp(-5.0D * this.angleBetween() + -1.0E-15D)) - 1.0D;
      double spreadFactor = 2.0D / (1.0D + Math.exp(-0.075D * this.projection() + -1.0E-15D)) - 1.0D;
      return 1.0D - Math.pow(angleFactor, 0.8D) * Math.pow(spreadFactor, 0.2D);
   }

   public int dominantAxis() {
      double xSquared = this.mean[0] * this.mean[0];
      double ySquared = this.mean[1] * this.mean[1];
      double zSquared = this.mean[2] * this.mean[2];
      // Reads channels 0 to 2, so three or more are needed. Until an axis is chosen, one must
      // simply exceed the others; afterwards a switch needs its square above 1.2 times the other
      // two combined, e.g. means (6, 5, 0) switch to x only because 36 > 1.2*25 = 30. The result
      // is 1, 2 or 3 for x, y or z, signed by that mean.
      if (this.lastAxis == 0) {
         if (xSquared > ySquared && xSquared > zSquared) {
            this.lastAxis = (int)Math.signum(this.mean[0]) * 1;
         }

         if (ySquared > xSquared && ySquared > zSquared) {
            this.lastAxis = (int)Math.signum(this.mean[1]) * 2;
         }

         if (zSquared > xSquared && zSquared > ySquared) {
            this.lastAxis = (int)Math.signum(this.mean[2]) * 3;
         }
      } else {
         if (xSquared > (ySquared + zSquared) * 1.2D) {
            this.lastAxis = (int)Math.signum(this.mean[0]) * 1;
         }

         if (ySquared > (xSquared + zSquared) * 1.2D) {
            this.lastAxis = (int)Math.signum(this.mean[1]) * 2;
         }

         if (zSquared > (xSquared + ySquared) * 1.2D) {
            this.lastAxis = (int)Math.signum(this.mean[2]) * 3;
         }
      }

      return this.lastAxis;
   }
}
