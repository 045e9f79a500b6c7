package com.briletia.adriver.module.maintenance.ahistory;

import app.api.BaseApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adriver.accident.AccidentHistoryFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailActivity;
import com.briletia.adriver.startup.NetworkInitializer;
import com.briletia.lib.config.AppConfig;
import com.melberen.common.ApplicationKt;
import com.t3.adriver.R;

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

/** The accident report records ask the server for the first page, list it, and a row opens its report. */
@RunWith(RobolectricTestRunner.class)
public class AccidentHistoryListTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"hasMore\":false,\"list\":["
                        + "{\"orderNum\":\"A-1\",\"accidentTime\":\"2026-12-01 10:00\",\"accidentAddress\":\"光谷大道\",\"personInjured\":[\"无\"]}]}}");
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
    public void reportsAreQueriedListedAndOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccidentHistoryActivity activity = Robolectric.buildActivity(AccidentHistoryActivity.class,
                new Intent(app, AccidentHistoryActivity.class)).setup().get();
        AccidentHistoryFragment list = (AccidentHistoryFragment) activity.getSupportFragmentManager().getFragments().get(0);
        for (int i = 0; i < 150 && list.adapter.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/api/driver/app/v1/driver/accident/queryRecordByDriver ")
                && r.contains("\"pageNum\":1")));
        assertEquals(1, list.adapter.getData().size());

        RecyclerView recycler = findRecycler(list.getView());
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        View row = recycler.getChildAt(0);
        assertEquals("光谷大道", ((TextView) row.findViewById(R.id.tv_accident_address)).getText().toString());
        row.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AccidentReportDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("A-1", started.getStringExtra(AccidentReportDetailActivity.EXTRA_ORDER_NUM));
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
