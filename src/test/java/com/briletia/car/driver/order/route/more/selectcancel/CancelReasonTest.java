package com.briletia.car.driver.order.route.more.selectcancel;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;
import com.t3.adriver.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Error path of the cancel: a cancel reason that needs a note is not submitted without one (the cancel itself: OrderServingTest). */
@RunWith(RobolectricTestRunner.class)
public class CancelReasonTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        server.start(8080);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationKt.install(app, false);
        AppConfig.initConfig(app, BaseApplication.getBaseApp().getAppName());
        ARouter.init(app);
        new NetworkInitializer().run();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void reasonThatNeedsANoteIsNotSubmittedWithoutOne() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":["
                + "{\"type\":2,\"title\":\"道路禁行\",\"detailDesc\":\"\",\"uploadImgFlag\":0,\"describeFlag\":2,"
                + "\"descPlaceholder\":\"\",\"warningTips\":\"\",\"uploadImgTips\":\"\"}]}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCancelActivity.class)
                .putExtra("orderId", "order-9").putExtra("mapType", "2");
        SelectCancelActivity activity = Robolectric.buildActivity(SelectCancelActivity.class, intent).setup().get();

        server.takeRequest(5, TimeUnit.SECONDS);
        RecyclerView list = activity.findViewById(R.id.select_cancel_recycle_view);
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        View sure = activity.findViewById(R.id.tv_cancel_reason_sure);
        sure.performClick();
        Thread.sleep(900);
        sure.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse("cancel submitted without the required note", activity.isFinishing());
        assertEquals("请输入5个汉字以上", ShadowToast.getTextOfLatestToast());
    }
}
