package com.briletia.lib.data.entity.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A station refreshed with new fees and counts is the same station, also in a hash set. */
@RunWith(RobolectricTestRunner.class)
public class ChargeStationEntityTest {

    @Test
    public void refreshedStationIsFoundInAHashSet() {
        ChargeStationEntity first = station(1.2, 3, 4);
        ChargeStationEntity refreshed = station(0.9, 1, 2);
        assertEquals(first, refreshed);

        Set<ChargeStationEntity> shown = new HashSet<>();
        shown.add(first);
        assertTrue(shown.contains(refreshed));
        shown.add(refreshed);
        assertEquals(1, shown.size());
    }

    private static ChargeStationEntity station(double t3Fee, int freeFast, int currPage) {
        return new ChargeStationEntity("S100", "星桥充电站", 1.5, t3Fee, 800, 10, freeFast, 4, 2,
                120.1, 30.2, "星桥路1号", null, null, null, currPage, true, 15, 40, "OP7", null,
                null, true, null, null, false, null, null);
    }
}
