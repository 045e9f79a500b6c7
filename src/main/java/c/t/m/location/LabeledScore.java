/*
 * Holds a label, a score and a tag array; only the label and score have getters.
 */
package c.t.m.location;

public class LabeledScore {
    private String label;
    private double score;
    private String[] tags;

    public LabeledScore(String label, double score, String[] tags) {
        this.label = label;
        this.score = score;
        this.tags = tags;
    }

    public String getLabel() {
        return label;
    }

    public double getScore() {
        return score;
    }
}
