/*
 * Scores an input vector with a set of logistic models. computeProbs feeds 22 fixed subsets of the
 * input through logisticProb, each with its own weight row. If enough models succeed, it fills the
 * failures with a median and appends two ratios and a constant, giving 25 values, which matches
 * the 25 weights scoreWeighted combines into one probability. Double.MAX_VALUE marks a missing or
 * failed value throughout, and any marked input makes logisticProb return the marker.
 */
package c.t.m.location;

import java.util.Arrays;

public class FeatureScorer {

    /**
     * Returns the sigmoid of the dot product of xs and weights; a dot product of 0 gives 0.5, and
     * one of 2 gives about 0.881.
     */
    public static double logisticProb(double[] xs, double[] weights) {
        double result = Double.MAX_VALUE;

        // Null arrays or unequal lengths return the marker instead of throwing.
        if (xs == null || weights == null || xs.length != weights.length) {
            return result;
        }

        double sum = 0.0;
        for (int i = 0; i < xs.length; i++) {
            // One marked feature ends the sum at once, so it marks the whole result even where its
            // weight is 0.0.
            if (xs[i] == Double.MAX_VALUE) {
                return Double.MAX_VALUE;
            }
            sum += xs[i] * weights[i];
        }

        result = 1 / (Math.exp(-sum) + 1.0);

        return result;
    }

    public static double scoreWeighted(double[] features) {
        double result = Double.MAX_VALUE;

        // Each weight pairs with one slot of computeProbs' output. The weight at index 24 meets
        // the constant 1.0 stored there, and the 0.0 weights cancel their slots.
        double[] weights = new double[]{0.0, 4.46942237834, -0.141143308379, -1.78516690656, 14.9930081194, 0.0, -7.56929552023, -12.2476922607, 5.93971377386, 5.54771776159, -3.58116214389, 0.0, -4.06138175694, -2.27290230629, 4.35468154697, 0.0, 1.23933079298, -2.17777150703, 10.8984612875, 2.87148778962, -5.13893102538, 0.0, -0.393609040066, -1.27710926597, -4.67090801023};
        // Any length other than 25 is logged and returns the marker; a null array throws
        // NullPointerException here.
        if (weights.length != features.length) {
            Logger.log("InOutMathUtils", "get prob err");
            return result;
        }

        return logisticProb(features, weights);
    }

    /**
     * Returns the median of the entries that are not the marker, working on a sorted copy so the
     * caller's order is kept.
     */
    public static double median(double[] features) {
        double[] sortedFeatures = features.clone();
        Arrays.sort(sortedFeatures);
        // Markers sort to the end, so the first non-marker found from the back sits at index i and
        // there are i + 1 valid values. With four valid values (i = 3), indices 1 and 2 are
        // averaged; with three (i = 2), index 1 is returned. An empty or all-marker array returns
        // the marker.
        for (int i = sortedFeatures.length - 1; i >= 0; i--) {
            if (sortedFeatures[i] != Double.MAX_VALUE) {
                if ((i + 1) % 2 == 0) {
                    return (sortedFeatures[i - (i + 1) / 2] + sortedFeatures[i - (i + 1) / 2 + 1]) / 2.0;
                }
                double median = sortedFeatures[i - (i + 1) / 2];
                return median;
            }
        }

        return Double.MAX_VALUE;
    }

    /**
     * Replaces markers in place with the median. Slot 22 receives the share of the 22 models that
     * produced a value, and slot 23 the share of those values above 0.5.
     */
    private static void fillMissingAndStats(double[] allProbs) {
        final int numProbs = 22;
        int invalids = 0;
        // The median spans all 25 slots, and slots 22 to 24 are still 0.0 when computeProbs calls
        // this, so they take part in it.
        final double median = median(allProbs);
        int greaterThan05Count = 0;

        for (int i = 0; i < allProbs.length; i++) {
            if (allProbs[i] == Double.MAX_VALUE) {
                invalids++;
                allProbs[i] = median;
            } else {
                if (allProbs[i] > 0.5) {
                    greaterThan05Count++;
                }
            }
        }

        // For example, 2 markers and 15 values above 0.5 give 20/22 ≈ 0.909 and 15/20 = 0.75. The
        // caller allows at most 12 markers, so total is at least 10.
        double total = numProbs - invalids;
        allProbs[22] = total / numProbs;
        allProbs[23] = greaterThan05Count / total;
    }

    /**
     * p needs at least 16 entries, or building the rows throws ArrayIndexOutOfBoundsException.
     * Each weight row has one entry per element of its input row, and the last entry pairs with
     * the trailing 1.0.
     */
    public static double[] computeProbs(double[] p) {
        double[] allProbs = new double[25];
        double[][] w = new double[22][];

        w[0] = new double[]{-9.17207697252, 0.636685487737, 4.67151737515, -3.4163739772};
        w[1] = new double[]{-8.28499433305, 0.437547053737, 4.9551474744, 5.48380211155, 0.571805551082};
        w[2] = new double[]{-10.8820075579, 0.190566752167, 3.57610301472, 0.486164782966, -3.08111621919};
        w[3] = new double[]{-8.97748658899, -0.000815278986647, 4.08452776612, 5.17970822687, 0.455014193476, 0.575793426578};
        w[4] = new double[]{23.770676448, 0.0924863409986, -3.70386534974};
        w[5] = new double[]{-7.75345227083, 0.243770833981, -4.67884819274, 4.76246898644, -2.54669734382};
        w[6] = new double[]{-0.721056501388, 0.241969597297, -4.85802774201, 3.83006178781, -2.66192727849};
        w[7] = new double[]{15.3531328816, 0.0851027342191, 0.0402955261533, -3.77802353101};
        w[8] = new double[]{-9.90021646075, 0.252272473134, -5.17071821746, 3.08010097006, 0.0585785535793, -2.68022605019};
        w[9] = new double[]{-3.71496466963, 0.26738418509, -5.72971733889, 2.20143585378, 0.0682075762409, -2.8381830223};
        w[10] = new double[]{-3.21772340775, 0.372448630111, 2.65218761799, 23.346710229, 0.0908584124778, -5.59769263222};
        w[11] = new double[]{-2.71881005596, 0.389543207023, 3.55810084943, -7.96943387098, 0.243611867487, -4.75602550917, 4.7328527671, -5.04915710444};
        w[12] = new double[]{-3.90455706863, 0.817927320561, 3.7048990082, -0.640182034354, 0.243834431495, -5.00565964901, 3.77722752894, -5.46010255198};
        w[13] = new double[]{-1.78736679283, 0.209787623389, 3.53116494676, 4.45486536783, 22.902738828, 0.0872156787669, -2.62956000373};
        w[14] = new double[]{-1.52568916133, 0.290092566535, 4.0465869741, 4.58243854677, -7.80884355523, 0.241907157765, -4.59058653311, 4.49616133773, -1.87257856088};
        w[15] = new double[]{-2.54823099734, 0.669338944964, 4.13419497773, 4.82901729177, -1.06355405688, 0.242078341171, -4.79820732728, 3.64352061656, -2.03782259501};
        w[16] = new double[]{-1.10442958221, 0.168678200298, 2.29342355969, 0.288005238084, 21.6386891902, 0.115435944973, -6.05634486898};
        w[17] = new double[]{-1.74551239604, 0.213979296648, 2.79675092629, 0.375819566997, -3.23728003874, 0.262923127862, -5.13163670848, 3.77723745582, -5.07971503352};
        w[18] = new double[]{-3.13051621645, 0.347400229548, 2.90639590066, 0.366058709238, 3.6190915444, 0.286515431041, -6.24260016919, 2.89981207919, -5.08517193926};
        w[19] = new double[]{-0.54676125194, 0.034706736218, 3.13616043588, 4.13704296797, 0.188230322999, 21.6836134357, 0.107222328785, -3.15080050586};
        w[20] = new double[]{-0.600886182336, 0.135923557898, 3.38549789117, 4.35518791278, 0.309602439102, -3.13636610913, 0.257379256577, -4.93642878761, 3.6449031973, -2.06386407472};
        w[21] = new double[]{-1.80321394332, 0.287061895687, 3.38501166698, 3.95911174303, 0.300180386329, 3.18158269101, 0.278286014972, -5.94236577552, 2.86037067771, -2.30418869134};

        double[][] inputs = new double[22][];
        // Rows 0 to 3 use the base group p[10..12] with or without p[13] and p[14]; rows 4 to 6
        // use the groups p[0..1], p[2..5] and p[6..9] alone.
        inputs[0] = new double[]{p[10], p[11], p[12], 1.0};
        inputs[1] = new double[]{p[10], p[11], p[12], p[13], 1.0};
        inputs[2] = new double[]{p[10], p[11], p[12], p[14], 1.0};
        inputs[3] = new double[]{p[10], p[11], p[12], p[13], p[14], 1.0};
        inputs[4] = new double[]{p[0], p[1], 1.0};
        inputs[5] = new double[]{p[2], p[3], p[4], p[5], 1.0};
        inputs[6] = new double[]{p[6], p[7], p[8], p[9], 1.0};

        //两两组合
        inputs[7] = new double[]{p[0], p[1], p[15], 1.0};
        // Rows 7 to 9 add p[15] to each of those groups. Rows 10 to 21 pair each of the four base
        // variants with each of the three groups.
        inputs[8] = new double[]{p[2], p[3], p[4], p[5], p[15], 1.0};
        inputs[9] = new double[]{p[6], p[7], p[8], p[9], p[15], 1.0};

        inputs[10] = new double[]{p[10], p[11], p[12], p[0], p[1], 1.0};
        inputs[11] = new double[]{p[10], p[11], p[12], p[2], p[3], p[4], p[5], 1.0};
        inputs[12] = new double[]{p[10], p[11], p[12], p[6], p[7], p[8], p[9], 1.0};

        inputs[13] = new double[]{p[10], p[11], p[12], p[13], p[0], p[1], 1.0};
        inputs[14] = new double[]{p[10], p[11], p[12], p[13], p[2], p[3], p[4], p[5], 1.0};
        inputs[15] = new double[]{p[10], p[11], p[12], p[13], p[6], p[7], p[8], p[9], 1.0};

        inputs[16] = new double[]{p[10], p[11], p[12], p[14], p[0], p[1], 1.0};
        inputs[17] = new double[]{p[10], p[11], p[12], p[14], p[2], p[3], p[4], p[5], 1.0};
        inputs[18] = new double[]{p[10], p[11], p[12], p[14], p[6], p[7], p[8], p[9], 1.0};

        inputs[19] = new double[]{p[10], p[11], p[12], p[13], p[14], p[0], p[1], 1.0};
        inputs[20] = new double[]{p[10], p[11], p[12], p[13], p[14], p[2], p[3], p[4], p[5], 1.0};
        inputs[21] = new double[]{p[10], p[11], p[12], p[13], p[14], p[6], p[7], p[8], p[9], 1.0};

        int invalids = 0;
        for (int i = 0; i < allProbs.length - 3; i++) {
            allProbs[i] = logisticProb(inputs[i], w[i]);
            if (allProbs[i] == Double.MAX_VALUE) {
                invalids++;
            }
        }

        if (Logger.isEnabled()) {
            Logger.log("InOutMathUtils", "allProbs:" + Arrays.toString(allProbs));
        }

        // Past 12 markers, the array keeps its markers and zero tail, so scoreWeighted on it
        // returns the marker.
        if (invalids > 12) {
            return allProbs;
        }

        fillMissingAndStats(allProbs);
        // Makes the matching weight in scoreWeighted act as an intercept.
        allProbs[24] = 1.0;

        return allProbs;
    }

}
