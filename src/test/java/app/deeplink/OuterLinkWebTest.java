package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.module.web.common.WebActivity;
import com.melberen.common.ApplicationKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J51: an outer link to a web page opens the common web page with the link's url. */
@RunWith(RobolectricTestRunner.class)
public class OuterLinkWebTest {

    @Test
    public void sharedCarDriverWebLinkOpensWebPageWithItsUrl() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        // ARouter keeps the application of the first test that started it; it is started again
        // with this test's application, so the pages it opens start from here.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);

        boolean matched = OuterLinkRouter.INSTANCE.routeUri(Uri.parse(
                " https://static.fleet.example/carDriver/web/main?url=https%3A%2F%2Fh5.example%2Fnotice%3Fid%3D7&title=Notice "));

        assertTrue(matched);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://h5.example/notice?id=7", started.getStringExtra(WebActivity.KEY_URL));
        assertEquals("Notice", started.getStringExtra(WebActivity.KEY_TITLE));
    }
}
