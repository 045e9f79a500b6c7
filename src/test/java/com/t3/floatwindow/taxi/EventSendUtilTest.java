package com.t3.floatwindow.taxi;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Once the service ends by a trip end or a logout, the float window reads that state, not serving. */
@RunWith(RobolectricTestRunner.class)
public class EventSendUtilTest {

    @Test
    public void tripEndAndLogoutEndTheServingState() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(Constants.Companion.getPreferenceName(), Context.MODE_PRIVATE).edit()
                .putString(Constants.Companion.getSwitchKey(), "open").commit();

        EventSendUtil.sendServing(app);
        assertEquals("service", EventSendUtil.getServiceKey(app));
        EventSendUtil.sendTripEnd(app);
        assertEquals("workOff", EventSendUtil.getServiceKey(app));

        EventSendUtil.sendServing(app);
        EventSendUtil.sendLogout(app);
        assertEquals("logout", EventSendUtil.getServiceKey(app));
    }
}
