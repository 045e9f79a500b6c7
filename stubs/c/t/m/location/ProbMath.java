package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ProbMath), which no
 * published artifact serves. Written from the callers in c/t/m/location; probability helpers.
 */
public class ProbMath {
    /**
     * The indoor/outdoor model is not here (an engine): no probabilities come out, and
     * scoreWeighted then answers Double.MAX_VALUE, which callers read as "no model score".
     */
    public static double[] computeProbs(double[] features) {
        return new double[0];
    }

    public static double scoreWeighted(double[] probs) {
        if (probs == null || probs.length == 0) {
            return Double.MAX_VALUE;
        }
        double s = 0;
        for (double p : probs) {
            s += p;
        }
        return s / probs.length;
    }
}
