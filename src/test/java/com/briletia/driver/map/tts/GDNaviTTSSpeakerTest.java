package com.briletia.driver.map.tts;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The AMap navigator's voice reports the end of each text it speaks to the speaker's callback. */
@RunWith(RobolectricTestRunner.class)
public class GDNaviTTSSpeakerTest {

    @Test
    public void everySpokenTextReportsItsCompletion() {
        Application app = RuntimeEnvironment.getApplication();
        GDNaviTTSSpeaker speaker = new GDNaviTTSSpeaker(app);
        List<Integer> codes = new ArrayList<>();
        speaker.setCallback(codes::add);

        speaker.speak("前方路口右转");
        speaker.speak("您已到达目的地附近");

        assertEquals(Arrays.asList(0, 0), codes);
        speaker.destroy();
    }
}
