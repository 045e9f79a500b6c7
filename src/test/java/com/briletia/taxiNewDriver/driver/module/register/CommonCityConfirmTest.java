package com.briletia.taxiNewDriver.driver.module.register;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.config.AppConfig;
import com.briletia.taxiNewDriver.R;
import com.briletia.taxiNewDriver.driver.module.register.selectCompany.SelectCompanyActivity;
import com.briletia.taxiNewDriver.driver.module.register.selectCompany.SelectCompanyFragment;
import com.melberen.common.ApplicationKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** In common-city mode a tap on the located city asks to confirm it; confirming goes on with that city. */
@RunWith(RobolectricTestRunner.class)
public class CommonCityConfirmTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
            }
        });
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
    public void locatedCityConfirmedSwitchesToIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectHotCityActivity.class)
                .putExtra("isSetCommonCity", true);
        SelectHotCityActivity activity = Robolectric.buildActivity(SelectHotCityActivity.class, intent).setup().get();
        SelectHotCityFragment fragment = (SelectHotCityFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        fragment.onLocationReceived(location());

        Dialog dialog = tapLocatedCity(activity);
        assertEquals("确认选择武汉市吗？", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());

        dialog.findViewById(R.id.dialog_confirm_button).performClick();
        assertTrue(!dialog.isShowing());
        for (int i = 0; i < 250 && request(SelectHotCityPresenter.AREA_LIST_PATH).isEmpty(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue(requests.toString(), request(SelectHotCityPresenter.AREA_LIST_PATH).contains("420100"));
    }

    @Test
    public void locatedCityConfirmedIsReturnedAsTheCompany() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCompanyActivity.class)
                .putExtra("isSetCommonCity", true);
        SelectCompanyActivity activity = Robolectric.buildActivity(SelectCompanyActivity.class, intent).setup().get();
        SelectCompanyFragment fragment = (SelectCompanyFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        fragment.onLocationSuccess(location());

        Dialog dialog = tapLocatedCity(activity);
        assertEquals("确认选择武汉市吗？", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());

        dialog.findViewById(R.id.dialog_confirm_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("420100", shadowOf(activity).getResultIntent().getStringExtra("agentUuid"));
        assertEquals("武汉市", shadowOf(activity).getResultIntent().getStringExtra("agentName"));
    }

    private static AMapLocation location() {
        AMapLocation location = new AMapLocation("gps");
        location.setCity("武汉市");
        location.setCityCode("420100");
        return location;
    }

    /** Lays the list out so the header shows the located city, then taps it. */
    private static Dialog tapLocatedCity(FragmentActivity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        View city = null;
        for (int i = 0; i < 50 && (city == null || city.getVisibility() != View.VISIBLE); i++) {
            layOut(root);
            city = root.findViewById(R.id.location_city);
        }
        assertNotNull(city);
        assertEquals("武汉市", ((TextView) city).getText().toString());
        Thread.sleep(900); // taps within 800 ms of the last one are ignored
        city.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no confirm dialog", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** The first request sent to the path with its body, or "" while none is. */
    private String request(String path) {
        synchronized (requests) {
            for (String request : requests) {
                if (request.startsWith(path)) {
                    return request;
                }
            }
        }
        return "";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layOut(View view) {
        idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        idle();
    }
}
