package com.briletia.car.driver.home.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;

import app.deeplink.OuterLinkRouter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.module.web.common.WebActivity;
import com.melberen.common.ApplicationKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An overall-situation link shows its card; the card's button opens the card's page. */
@RunWith(RobolectricTestRunner.class)
public class OverallSituationCardTest {

    @Test
    public void overallLinkShowsCardAndOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        // ARouter keeps the application of the first test that started it; it is started again
        // with this test's application, so the pages it opens start from here.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);

        String page = "http://127.0.0.1:8080/h5/night_service?id=3";
        assertTrue(OuterLinkRouter.INSTANCE.routeUri(Uri.parse("fleetdriver://app/overall?title=" + Uri.encode("夜间服务")
                + "&msg=" + Uri.encode("今晚22点后接单有奖励") + "&url=" + Uri.encode(page) + "&invalid=true")));
        Intent card = nextStarted(app);
        assertEquals(OverallSituationActivity.class.getName(), card.getComponent().getClassName());

        OverallSituationActivity activity = Robolectric.buildActivity(OverallSituationActivity.class, card).setup().get();
        assertEquals("夜间服务", activity.binding.dialogTitle.getText().toString());
        assertEquals("今晚22点后接单有奖励", activity.binding.dialogContent.getText().toString());
        assertEquals("去查看", activity.binding.confirmButton.getText().toString());
        activity.binding.confirmButton.performClick();

        Intent web = nextStarted(app);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra(WebActivity.KEY_URL));
        assertTrue(activity.isFinishing());
    }

    private static Intent nextStarted(Application app) throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 150 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

}
