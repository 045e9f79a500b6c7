package c.t.m.location;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The step detector of the location SDK's pedestrian dead reckoning, fed a walk's height samples. */
public class PedestrianTrackerTest {

    /** Step reports for a walk of 50 samples a second, a stride every 20 samples (0.4 s), 200 samples long. */
    private static int stepReports(int spikeAt) {
        PedestrianTracker tracker = new PedestrianTracker(50, 0.3d);
        List<StateVector> reports = new ArrayList<>();
        StateListener listener = reports::add;
        tracker.setListener(listener);
        for (int i = 0; i < 200; i++) {
            double height = 10 + 5 * Math.sin(2 * Math.PI * i / 20);
            if (i == spikeAt || i == spikeAt + 1) {
                height = 15;
            }
            tracker.onSample(new double[]{0, 0, height, 0, 0, 0, 0, 1}, i * 20L);
        }
        return reports.size();
    }

    @Test
    public void aShortSpikeBetweenStridesDropsNoStep() {
        assertEquals(9, stepReports(-1));
        // A spike in one stride's trough is a peak too early to count; the stride after it still counts.
        assertEquals(9, stepReports(95));
    }
}
