package security;

import app.di2.OnlineDriverHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;

import com.briletia.adriver.startup.MonitorInitializer;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.lib.common.dialog.CounterBaseDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A safety warning pushed over the socket shows the driver its warning dialog. */
@RunWith(RobolectricTestRunner.class)
public class SafetyAlertPushTest {

    @Rule
    public final OnlineDriverHost host = new OnlineDriverHost();

    @Before
    public void start() throws Exception {
        new MonitorInitializer().run();
    }

    @Test
    public void safetyWarningShowsItsDialog() throws Exception {
        HomeActivityNew home = host.openHome();
        host.send("m-4", "PUSH", "{\"opCode\":7007,\"title\":\"Slow down\",\"content\":\"You are over the limit\",\"report\":\"Slow down\"}");
        Fragment[] shown = new Fragment[1];
        OnlineDriverHost.idleUntil(() -> (shown[0] = home.getSupportFragmentManager().findFragmentByTag(CounterBaseDialog.TAG)) != null);
        assertNotNull("no safety warning", shown[0]);
        assertEquals("Slow down", shown[0].getArguments().getString(CounterBaseDialog.KEY_TITLE));
    }
}
