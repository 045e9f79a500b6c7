/*
 * Tracks a probability for every floor in a grid and picks the most likely one, as a discrete
 * Bayes filter. init must succeed before update can be called, because it builds the sample lists
 * and prior weights centred on a known floor. Each update then runs propagate, which spreads prior
 * weight into the posterior samples with a distance kernel, and reweight, which multiplies in how
 * well each floor's score matches the observation and writes the normalised result back into the
 * priors. Prior and posterior lists share indices, and floorWeights is scratch space reused by
 * each step.
 */
package c.t.m.location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class FloorFilter {
   private boolean initialized;
   private ArrayList<Sample> priorSamples = null;
   private ArrayList<Sample> posteriorSamples = null;
   /**
    * One entry per floor; init, propagate and reweight each overwrite it as a scratch row.
    */
   private double[] floorWeights;
   private LabeledScore currentFloor;
   private double lastBaroHeight;
   private boolean useBarometer;
   private long lastTimestamp;
   private long initTime;

   private void reweight(double observedScore, double deltaBaroHeight) {
      double weight;
      // The barometer term applies only when enabled and the height change is under 0.5; a larger
      // jump skips both this block and the later multiply.
      if (this.useBarometer && Math.abs(deltaBaroHeight) < 0.5D) {
         Arrays.fill(this.floorWeights, 0.0D);

         for(int prior = 0; prior < this.priorSamples.size(); ++prior) {
            for(int post = 0; post < this.posteriorSamples.size(); ++post) {
               // Each posterior floor collects how well its score gap from each prior floor
               // matches the barometer change, weighted by that prior's probability; propagate
               // leaves the prior weights untouched, so these are still the previous update's
               // values.
               double diff = this.posteriorSamples.get(post).getFloor().getScore() - this.priorSamples.get(prior).getFloor().getScore() - deltaBaroHeight;
               weight = this.floorWeights[post];
               double priorWeight = this.priorSamples.get(prior).getWeight();
               this.floorWeights[post] = weight + priorWeight * Math.exp(-Math.abs(diff) / 4.0D) / 4.0D;
            }
         }
      }

      double total = 0.0D;

      for(int post = 0; post < this.posteriorSamples.size(); ++post) {
         weight = this.posteriorSamples.get(post).getFloor().getScore();
         // Laplace likelihood with scale 8: a floor whose score is 8 away from the observed score
         // gets exp(-1) of an exact match's weight.
         weight = Math.exp(-Math.abs(weight - observedScore) / 8.0D) / 8.0D;
         weight = this.posteriorSamples.get(post).getWeight() * weight;
         if (this.useBarometer && Math.abs(deltaBaroHeight) < 0.5D) {
            weight *= this.floorWeights[post];
         }

         total += weight;
         this.posteriorSamples.get(post).setWeight(weight);
      }

      // Normalised weights go back into the prior list by index, so the next update starts from
      // them; posterior weights stay unnormalised.
      for(int index = 0; index < this.priorSamples.size(); ++index) {
         this.priorSamples.get(index).setWeight(this.posteriorSamples.get(index).getWeight() / total);
      }

   }

   private double selectBestFloor() {
      Sample best = this.priorSamples.get(0);
      double bestWeight = Sample.weightOf(this.priorSamples.get(0));

      for(int index = 1; index < this.priorSamples.size(); ++index) {
         // Strict comparison keeps the earliest sample on ties.
         if (this.priorSamples.get(index).getWeight() > best.getWeight()) {
            best = this.priorSamples.get(index);
            bestWeight = Sample.weightOf(this.priorSamples.get(index));
         }
      }

      this.currentFloor = Sample.floorOf(best);
      return bestWeight;
   }

   public boolean isInitialized() {
      return this.initialized;
   }

   public boolean init(FloorGrid grid, String floorId, double baroHeight, long timestamp) {
      if (grid == null) {
         return false;
      } else {
         ArrayList<LabeledScore> floors = grid.getEntries();
         if (ListUtils.isEmpty(floors)) {
            Logger.debug("#GRIND#FloorFilter","floor list is empty");
            return false;
         } else {
            // The given label must be in the grid's map; its value is the centre of the initial
            // kernel.
            Object centreScore = grid.toDoubleMap().get(floorId);
            if (centreScore == null) {
               Logger.debug("#GRIND#FloorFilter","Floor filter failed in initialization");
               return false;
            }

            this.priorSamples = new ArrayList<>();
            this.posteriorSamples = new ArrayList<>();
            this.floorWeights = new double[floors.size()];
            double total = 0.0D;

            for(int index = 0; index < floors.size(); ++index) {
               double distance = Math.abs(floors.get(index).getScore() - (Double) centreScore);
               // Kernel exp(-d/8)/8, normalised below: scores 0, 4 and 8 centred on 4 give weights
               // 0.274, 0.452 and 0.274.
               this.floorWeights[index] = Math.exp(-distance / 8.0D) / 8.0D;
               total += this.floorWeights[index];
               if (floors.get(index).getLabel().equals(floorId)) {
                  this.currentFloor = floors.get(index);
               }
            }

            for(int index = 0; index < floors.size(); ++index) {
               this.priorSamples.add(new Sample(floors.get(index), this.floorWeights[index] / total));
               // Posterior samples start at zero weight; propagate fills them.
               this.posteriorSamples.add(new Sample(floors.get(index), 0.0D));
            }

            this.lastTimestamp = timestamp;
            // Succeeds only if a floor in the list carries floorId's label; initTime starts the
            // barometer warm-up.
            if (this.currentFloor != null && this.currentFloor.getLabel().equals(floorId)) {
               Logger.debug("#GRIND#FloorFilter","Floor filter initialized, floorId: " + floorId + ", and baroHeight: " + baroHeight);
               this.initTime = System.currentTimeMillis();
               this.initialized = true;
               return true;
            } else {
               Logger.debug("#GRIND#FloorFilter","Floor filter failed in initialization");
               return false;
            }
         }
      }
   }

   public LabeledScore getCurrentFloor() {
      return this.currentFloor;
   }

   public void update(double observedScore, double baroHeight, long timestamp, boolean selectFloor) {
      Logger.debug("#GRIND#FloorFilter","Refresh floor filter info: " + observedScore + "," + baroHeight + "," + timestamp + "," + selectFloor);
      // Timestamps are in milliseconds; a repeated or older timestamp leaves all state, including
      // lastTimestamp and lastBaroHeight, unchanged.
      double deltaT = (double)(timestamp - this.lastTimestamp) / 1000.0D;
      if (deltaT <= 0.0D) {
         Logger.debug("#GRIND#FloorFilter","delta T is negative!");
      } else {
         // The barometer is ignored for the first 3000 ms after init and until
         // FloorFilterConfig.pressureReady is set.
         this.useBarometer = System.currentTimeMillis() - this.initTime > 3000L && FloorFilterConfig.pressureReady;
         Logger.debug("#GRIND#FloorFilter","Use barometer: " + this.useBarometer);
         this.lastTimestamp = timestamp;
         // A stored height of exactly zero counts as no earlier reading, so the change is taken as
         // zero.
         double deltaBaroHeight = this.lastBaroHeight != 0.0D ? baroHeight - this.lastBaroHeight : 0.0D;
         Logger.debug("#GRIND#FloorFilter","Delta Baro Height: " + deltaBaroHeight);
         this.propagate(deltaBaroHeight, deltaT);
         this.reweight(observedScore, deltaBaroHeight);
         // Without selectFloor the weights still move but currentFloor keeps its last value; the
         // best weight that selectBestFloor returns is ignored.
         if (selectFloor) {
            this.selectBestFloor();
            Logger.record("FLR", String.format(Locale.ENGLISH,"flr,%.3f,%.3f,%.3f,%s", observedScore, baroHeight, deltaBaroHeight, this.currentFloor.getLabel()));
         }

         this.lastBaroHeight = baroHeight;
      }
   }

   /**
    * Each source floor's weight is spread over all destinations through a row normalised to sum
    * one, so total weight is kept and the leading divisor cancels. The kernel scale is deltaT/4:
    * at deltaT 1 s a floor 1 unit away gets exp(-4) of the stay weight, and longer gaps allow
    * bigger moves. With the barometer, the expected shift is the height change and the scale
    * widens by |change|+0.5.
    */
   private void propagate(double deltaBaroHeight, double deltaT) {
      for (Sample sample : this.posteriorSamples) {
         sample.setWeight(0.0D);
      }

      int size = this.priorSamples.size();
      for(int from = 0; from < size; ++from) {
         Arrays.fill(this.floorWeights, 0.0D);
         double total = 0.0D;

         for(int to = 0; to < size; ++to) {
            if (!this.useBarometer) {
               double diff = this.priorSamples.get(to).getFloor().getScore() - this.priorSamples.get(from).getFloor().getScore();
               this.floorWeights[to] = Math.exp(-Math.abs(diff) / (deltaT / 4.0D)) / (deltaT / 4.0D);
            } else {
               double diff = this.priorSamples.get(to).getFloor().getScore() - this.priorSamples.get(from).getFloor().getScore() - deltaBaroHeight;
               this.floorWeights[to] = Math.exp(-Math.abs(diff) / (deltaT / 4.0D) / (Math.abs(deltaBaroHeight) + 0.5D)) / (deltaT / 4.0D) / (Math.abs(deltaBaroHeight) + 0.5D);
            }

            total += this.floorWeights[to];
         }

         for(int to = 0; to < size; ++to) {
            this.floorWeights[to] = this.floorWeights[to] / total;
            this.posteriorSamples.get(to).setWeight(this.posteriorSamples.get(to).getWeight() + this.priorSamples.get(from).getWeight() * this.floorWeights[to]);
         }
      }

   }

   /**
    * Pairs a floor entry with its current probability weight.
    */
   public static class Sample {
      private LabeledScore floor;
      private double weight;

      public Sample(LabeledScore floor, double weight) {
         this.floor = floor;
         this.weight = weight;
      }

      public static LabeledScore floorOf(Sample sample) {
         return sample.floor;
      }

      public static double weightOf(Sample sample) {
         return sample.weight;
      }

      public LabeledScore getFloor() {
         return this.floor;
      }

      public double getWeight() {
         return this.weight;
      }

      public void setWeight(double weight) {
         this.weight = weight;
      }
   }
}
