/*
 * Counts walking steps and estimates heading from a stream of sensor samples. onSample keeps five
 * ring-buffered channels, smooths each with an exponential kernel, and flags samples where the
 * smoothed channel-2 value strays above or below its window mean by more than sensitivity times
 * its spread. Runs of high samples become peak candidates and runs of low samples valley
 * candidates; when the direction flips, the pending run is swapped in and the best peak and valley
 * are judged as a step. Each accepted step updates counters and heading, fills outputBuffer and
 * notifies a weakly held listener.
 */
package c.t.m.location;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;

public class PedestrianTracker {
   private boolean ready = false;
   private double crossXY;
   private double crossXZ;
   private double distance;
   private double heightVariance;
   private double meanAxisX;
   private double meanAxisY;
   private double meanHeight;
   private double prevAngle;
   private double prevDelta;
   private double prevDistance;
   private double prevStep;
   private double sensitivity;
   private double slopeX;
   private double slopeY;
   private double totalStepLength;
   /**
    * Index offset applied to the axis histories when correlating them with height; detectStep sets
    * it from the estimated period.
    */
   private int lag;
   /**
    * Ring-buffer slot of the peak at the last counted step.
    */
   private int lastStepIndex;
   private int stepCount;
   private int windowLength;
   /**
    * Slot the next sample goes to; it advances by one per sample and wraps at windowLength.
    */
   private int writeIndex;
   private double[][] axisHistory;
   private double[][] derivedHistory;
   private double[] heightHistory;
   private double[] kernelWeights;
   /**
    * Nine values reused for every notification: step count, peak velocityY, total step length,
    * peakScale, peak velocityX, heading, zVariance, gyroVariance and period score.
    */
   private double[] outputBuffer;
   private double lastPeakGap;
   private double lastValleyGap;
   /**
    * Smallest sample[7] seen since the last notification; starts at 1 and is reset to 1 after each
    * one.
    */
   private double peakScale;
   private AngleSmoother headingEstimator;
   private WeakReference<StateListener> listener;
   /**
    * peaks and valleys hold the last completed run while the pending lists collect the run in
    * progress; swapping and clearing reuses the same lists instead of allocating.
    */
   private ArrayList<Peak> peaks;
   private ArrayList<Peak> pendingPeaks;
   private ArrayList<Peak> pendingValleys;
   private ArrayList<Peak> valleys;

   public PedestrianTracker(int windowLength, double sensitivity) {
      this.writeIndex = 0;
      this.lag = 0;
      this.outputBuffer = new double[9];
      this.windowLength = windowLength;
      this.sensitivity = sensitivity;
      this.axisHistory = (double[][])Array.newInstance(Double.TYPE, new int[]{5, windowLength});
      this.derivedHistory = (double[][])Array.newInstance(Double.TYPE, new int[]{5, windowLength});
      this.heightHistory = new double[windowLength];
      this.kernelWeights = new double[windowLength];
      this.peaks = new ArrayList<>();
      this.valleys = new ArrayList<>();
      this.pendingPeaks = new ArrayList<>();
      this.pendingValleys = new ArrayList<>();
      this.lastStepIndex = 0;
      this.stepCount = 0;
      this.distance = 0.0D;
      this.totalStepLength = 0.0D;
      this.lastValleyGap = 0.0D;
      this.lastPeakGap = 0.0D;
      this.prevDelta = 0.0D;
      this.prevStep = 0.0D;
      this.prevAngle = 0.0D;
      this.prevDistance = 0.0D;
      this.peakScale = 1.0D;
      this.headingEstimator = new AngleSmoother(0.0D);
   }

   /**
    * Returns 0.5 for every variance, so the kernel rate is constant.
    */
   private double baseWeight(double variance) {
      return 0.5D;
   }

   public void onSample(double[] sample, long timestamp) {
      for(int axis = 0; axis < 5; ++axis) {
         // The first sample fills the whole window so means and spreads start flat rather than
         // mixing in zeros.
         if (!this.ready) {
            Arrays.fill(this.axisHistory[axis], sample[axis]);
         } else {
            this.axisHistory[axis][this.writeIndex] = sample[axis];
         }
      }

      double[] channel0 = this.axisHistory[0];
      double[] channel1 = this.axisHistory[1];
      double[] channel2 = this.axisHistory[2];
      double[] channel3 = this.axisHistory[3];
      double[] channel4 = this.axisHistory[4];
      double zVariance = GeoStats.variance(channel2);
      GeoStats.variance(channel0);
      GeoStats.variance(channel1);
      double gyroVariance = GeoStats.variance(channel3) + GeoStats.variance(channel4);
      // Weights are rebuilt each sample so the newest slot always gets the largest one.
      this.fillKernel(this.baseWeight(zVariance), this.kernelWeights, this.writeIndex);
      double height = GeoStats.dotProduct(channel2, this.kernelWeights);
      double axisX = GeoStats.dotProduct(channel0, this.kernelWeights);
      double axisY = GeoStats.dotProduct(channel1, this.kernelWeights);
      double angularX = GeoStats.dotProduct(channel3, this.kernelWeights);
      double angularY = GeoStats.dotProduct(channel4, this.kernelWeights);
      if (!this.ready) {
         Arrays.fill(this.heightHistory, height);
         this.meanHeight = height;
         this.heightVariance = 0.0D;
         Arrays.fill(this.derivedHistory[0], height);
         Arrays.fill(this.derivedHistory[1], axisX);
         Arrays.fill(this.derivedHistory[2], axisY);
         Arrays.fill(this.derivedHistory[3], angularX);
         Arrays.fill(this.derivedHistory[4], angularY);
         // Seeds both peak and valley lists with the first reading so the first direction change
         // has something to pair with.
         Peak first = new Peak(timestamp, this.writeIndex, axisX, axisY, height, sample[5], sample[6], sample[7], angularX, angularY);
         this.meanAxisX = axisX;
         this.slopeX = 0.0D;
         this.crossXY = 0.0D;
         this.meanAxisY = axisY;
         this.slopeY = 0.0D;
         this.crossXZ = 0.0D;
         this.peaks.add(first);
         this.valleys.add(first);
      } else {
         this.heightHistory[this.writeIndex] = height;
         this.derivedHistory[0][this.writeIndex] = height;
         this.derivedHistory[1][this.writeIndex] = axisX;
         this.derivedHistory[2][this.writeIndex] = axisY;
         this.derivedHistory[3][this.writeIndex] = angularX;
         this.derivedHistory[4][this.writeIndex] = angularY;
      }

      this.peakScale = sample[7] < this.peakScale ? sample[7] : this.peakScale;
      int direction;
      // Uses the mean and spread from before this sample. Example: mean 10, spread 1, sensitivity
      // 0.5 gives +1 for 10.6, -1 for 9.4 and 0 for 10.3.
      if (Math.abs(height - this.meanHeight) > this.sensitivity * this.heightVariance) {
         direction = height > this.meanHeight ? 1 : -1;
      } else {
         direction = 0;
      }

      this.meanHeight = GeoStats.mean(this.heightHistory);
      this.heightVariance = GeoStats.stdDevAround(this.heightHistory, this.meanHeight);
      this.meanAxisX = GeoStats.mean(this.derivedHistory[1]);
      this.slopeX = GeoStats.varianceAround(this.derivedHistory[1], this.meanAxisX);
      this.meanAxisY = GeoStats.mean(this.derivedHistory[2]);
      this.slopeY = GeoStats.varianceAround(this.derivedHistory[2], this.meanAxisY);
      // The oldest slot is the one after the current write; the axis series start lag slots later,
      // wrapping.
      int oldestIndex = (this.writeIndex + 1) % this.windowLength;
      int laggedIndex = (this.writeIndex + 1 + this.lag) % this.windowLength;
      this.crossXY = GeoStats.correlation(this.heightHistory, oldestIndex, this.derivedHistory[1], laggedIndex, this.windowLength);
      this.crossXZ = GeoStats.correlation(this.heightHistory, oldestIndex, this.derivedHistory[2], laggedIndex, this.windowLength);
      if (direction == 1) {
         this.detectStep(zVariance, gyroVariance);
         this.pendingPeaks.add(new Peak(timestamp, this.writeIndex, axisX, axisY, height, sample[5], sample[6], sample[7], angularX, angularY));
      } else if (direction == -1) {
         // Acts only on the first low sample after a run of highs: pendingPeaks is swapped into
         // peaks and the emptied old list becomes the pending one, so later lows in the same run
         // skip this block.
         if (!this.valleys.isEmpty() && !this.pendingPeaks.isEmpty()) {
            ArrayList<Peak> previousPeaks = this.peaks;
            this.peaks = this.pendingPeaks;
            this.pendingPeaks = previousPeaks;
            previousPeaks.clear();
            int peakIndex = this.findExtremum(this.peaks, 1);
            int valleyIndex = this.findExtremum(this.valleys, -1);
            double peakHeight = this.peaks.get(peakIndex).height;
            double valleyHeight = this.valleys.get(valleyIndex).height;
            long interval = Math.abs(this.peaks.get(peakIndex).timestamp - this.valleys.get(valleyIndex).timestamp);
            double gap = Math.abs(peakHeight - valleyHeight);
            // Same gate as in detectStep; passing it updates heading and lastValleyGap but counts
            // no step.
            if (this.heightVariance > 0.5D && Math.abs(this.meanHeight - 10.0D) < 50.0D && interval > 50L && interval < 1000L && gap > 1.5D) {
               // Each heading component is the cube of that axis's slope value, signed by the
               // axis's correlation with height.
               double headingX = Math.signum(this.crossXY) * this.slopeX * this.slopeX * this.slopeX;
               double headingY = Math.signum(this.crossXZ) * this.slopeY * this.slopeY * this.slopeY;
               if (headingX != 0.0D && headingY != 0.0D) {
                  this.headingEstimator.smoothAngle(Math.atan2(headingX, headingY), 0.0D);
               }

               this.lastValleyGap = gap;
            }

            this.valleys.clear();
         }

         this.pendingValleys.add(new Peak(timestamp, this.writeIndex, axisX, axisY, height, sample[5], sample[6], sample[7], angularX, angularY));
      }

      // Only the very first sample takes the fill branches above.
      this.ready = true;
      this.writeIndex = (this.writeIndex + 1) % this.windowLength;
   }

   private void detectStep(double zVariance, double gyroVariance) {
      // Runs only on the first high sample after a run of lows, when a completed peak run is
      // waiting; peaks is cleared at the end whether or not a step counts.
      if (!this.peaks.isEmpty() && !this.pendingValleys.isEmpty()) {
         ArrayList<Peak> previousValleys = this.valleys;
         this.valleys = this.pendingValleys;
         this.pendingValleys = previousValleys;
         previousValleys.clear();
         int peakIndex = this.findExtremum(this.peaks, 1);
         double peakHeight = this.peaks.get(peakIndex).height;
         int peakPosition = this.peaks.get(peakIndex).index;
         long peakTime = this.peaks.get(peakIndex).timestamp;
         int valleyIndex = this.findExtremum(this.valleys, -1);
         double valleyHeight = this.valleys.get(valleyIndex).height;
         int valleyPosition = this.valleys.get(valleyIndex).index;
         long interval = Math.abs(peakTime - this.valleys.get(valleyIndex).timestamp);
         this.lastPeakGap = Math.abs(peakHeight - valleyHeight);
         // Step gate: spread above 0.5, mean within 50 of 10, peak-to-valley time strictly between
         // 50 and 1000, and height gap above 1.5.
         if (this.heightVariance > 0.5D && Math.abs(this.meanHeight - 10.0D) < 50.0D && interval > 50L && interval < 1000L && this.lastPeakGap > 1.5D) {
            boolean stepDetected;
            double periodScore;

            // The first qualifying step is counted without any period check.
            if (this.stepCount == 0) {
               ++this.stepCount;
               this.totalStepLength += FloorParams.getScaleRatio();
               // Distance grows by 0.65 times the fourth root of the height spread: a spread of 16
               // adds 1.3 per step.
               this.distance += 0.65D * Math.sqrt(Math.sqrt(this.heightVariance));
               this.lastStepIndex = peakPosition;
               stepDetected = true;
               periodScore = 0.0D;
            } else {
               // Samples since the last counted peak, wrapped by the window: with window 50, last
               // slot 45 and new slot 10 this is 15.
               int elapsed = (peakPosition - this.lastStepIndex + this.windowLength) % this.windowLength;
               double[] periodEstimate = GeoStats.estimatePeriod(this.heightHistory, this.writeIndex);
               periodScore = periodEstimate[1];
               // With small slope values the correlation lag follows a quarter of the period:
               // period 20 sets lag to windowLength-5, which reads the axis series five slots
               // earlier; otherwise there is no lag.
               if (this.slopeX + this.slopeY < 3.0D) {
                  this.lag = this.windowLength - (int)Math.ceil(periodEstimate[0] / 4.0D);
               } else {
                  this.lag = 0;
               }

               // Number of steps the estimated period suggests since the last counted step
               double ratio = periodEstimate[0] / (double)elapsed;
               int steps;
               // Example with period 20: elapsed 20 gives ratio 1 and one step, elapsed 40 gives
               // 0.5 and two, elapsed 10 gives 2 and none. Elapsed 0 makes the ratio infinite or
               // NaN, which also yields none.
               if (ratio >= 0.625D && ratio <= 1.6D) {
                  steps = 1;
               } else if (ratio < 0.625D) {
                  steps = 2;
               } else {
                  steps = 0;
               }

               if (steps > 0) {
                  this.lastStepIndex = peakPosition;
                  this.stepCount += steps;
                  this.totalStepLength += FloorParams.getScaleRatio() * (double)steps;
                  this.distance += (double)steps * 0.65D * Math.sqrt(Math.sqrt(this.heightVariance));
                  stepDetected = true;
               } else {
                  stepDetected = false;
               }
            }

            if (stepDetected) {
               double headingX = Math.signum(this.crossXY) * this.slopeX * this.slopeX * this.slopeX;
               double headingY = Math.signum(this.crossXZ) * this.slopeY * this.slopeY * this.slopeY;
               if (headingX != 0.0D && headingY != 0.0D) {
                  this.headingEstimator.smoothAngle(Math.atan2(headingX, headingY), 0.0D);
               }

               // notifyListener copies these into a new StateVector, so the buffer can be
               // overwritten on the next step.
               this.outputBuffer[0] = (double)this.stepCount;
               this.outputBuffer[1] = this.peaks.get(peakIndex).velocityY;
               this.outputBuffer[2] = this.totalStepLength;
               this.outputBuffer[3] = this.peakScale;
               this.outputBuffer[4] = this.peaks.get(peakIndex).velocityX;
               this.outputBuffer[5] = this.headingEstimator.getAngle();
               this.outputBuffer[6] = zVariance;
               this.outputBuffer[7] = gyroVariance;
               this.outputBuffer[8] = periodScore;
               this.notifyListener(this.outputBuffer);
               this.peakScale = 1.0D;
            }
         }

         this.peaks.clear();
      }

   }

   /**
    * Position i gets rate*exp(-rate*(length-i)) and is stored at slot (i+offset+1) mod length, so
    * the slot at offset (newest) gets the largest weight and the slot after it (oldest) the
    * smallest. Normalising to sum one cancels the leading rate; at rate 0.5 each step back in time
    * scales the weight by about 0.61.
    */
   private void fillKernel(double rate, double[] weights, int offset) {
      int length = weights.length;
      double total = 0.0D;

      for(int index = 0; index < length; ++index) {
         double weight = Math.exp(-rate * (double)(length - index)) * rate;
         weights[(index + offset + 1) % length] = weight;
         total += weight;
      }

      for(int index = 0; index < length; ++index) {
         weights[index] /= total;
      }

   }

   /**
    * Mode 1 finds the highest height and -1 the lowest; ties keep the earlier entry. Returns -1
    * for other modes or a null list and 0 for an empty list, so callers check for emptiness first.
    */
   private int findExtremum(ArrayList<Peak> candidates, int mode) {
      if ((mode == 1 || mode == -1) && candidates != null) {
         byte firstIndex = 0;
         if (candidates.size() == 1) {
            return firstIndex;
         } else {
            int best = 0;

            for(int index = 1; index < candidates.size(); ++index) {
               if (mode == 1) {
                  if (candidates.get(index).height > candidates.get(best).height) {
                     best = index;
                  }
               } else if (mode == -1 && candidates.get(index).height < candidates.get(best).height) {
                  best = index;
               }
            }

            return best;
         }
      } else {
         return -1;
      }
   }

   /**
    * The listener is held through a WeakReference, so the caller must keep its own reference or
    * updates stop once it is collected; null detaches.
    */
   public void setListener(StateListener stateListener) {
      if (stateListener == null) {
         if (this.listener != null) {
            this.listener.clear();
         }

         this.listener = null;
      } else {
         this.listener = new WeakReference<>(stateListener);
      }

   }

   /**
    * Ignores null or empty arrays and drops the update when no listener is alive; needs at least
    * nine values.
    */
   public void notifyListener(double[] values) {
      if (values != null && values.length != 0) {
          StateListener target = this.listener == null ? null : this.listener.get();
          if (target == null) {
             return;
          } else {
             target.onStateUpdate(new StateVector(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8]));
          }
      }
   }

   /**
    * Snapshot of one flagged sample: time, ring slot, smoothed axes and height, raw sample[5..7]
    * as velocityX/Y/Z, and the smoothed angular channels.
    */
   public class Peak {
      public double height;
      public long timestamp;
      public double velocityX;
      public double velocityY;
      public double velocityZ;
      public double angularX;
      public double angularY;
      public double axis1;
      public double axis2;
      public int index;

      public Peak(long timestamp, int index, double axis1, double axis2, double height, double velocityX, double velocityY, double velocityZ, double angularX, double angularY) {
         this.timestamp = timestamp;
         this.index = index;
         this.axis1 = axis1;
         this.axis2 = axis2;
         this.height = height;
         this.velocityX = velocityX;
         this.velocityY = velocityY;
         this.velocityZ = velocityZ;
         this.angularX = angularX;
         this.angularY = angularY;
      }
   }
}
