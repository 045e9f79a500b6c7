package com.tencent.map.geolocation.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The location SDK's NMEA reading, fed the sentences of a receiver that sees GPS, GLONASS and Galileo. */
public class NmeaAnalysisTest {

    @Test
    public void galileoSentencesFillTheGalileoSlotAndCombinedOnesCountNothingTwice() {
        NmeaAnalysis nmea = NmeaAnalysis.getInstance();
        assertTrue(nmea.processNmeaData("$GPGSV,3,1,10,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45*75"));
        assertTrue(nmea.processNmeaData("$GLGSV,2,1,06,65,64,037,41,66,37,291,40,72,21,063,37,74,11,211,35*6B"));
        assertTrue(nmea.processNmeaData("$GAGSV,1,1,04,02,35,120,38,11,62,300,41,12,18,045,33,24,50,210,40*6F"));
        // A combined sentence lists the satellites of the systems above once more.
        assertFalse(nmea.processNmeaData("$GNGSV,5,1,20,01,40,083,46,02,17,308,41,12,07,344,39,14,22,228,45*7A"));

        assertEquals(4, nmea.getSatelliteSystem(NmeaAnalysis.SYSTEM_GALILEO).getVisibleNum());
        assertEquals(10 + 6 + 4, nmea.getTotalVisibleSatelliteNum());

        assertTrue(nmea.processNmeaData("$GAGSA,A,3,02,11,12,24,,,,,,,,,2.1,1.2,1.7*1A"));
        assertFalse(nmea.processNmeaData("$GNGSA,A,3,01,02,12,14,65,66,,,,,,,1.5,0.8,1.2*2E"));
        assertEquals(1.2f, nmea.getSatelliteSystem(NmeaAnalysis.SYSTEM_GALILEO).getHdop(), 0f);
        assertEquals(4, nmea.getSatelliteSystem(NmeaAnalysis.SYSTEM_GALILEO).getUsedNum());
    }
}
