package com.briletia.car.driver.home.old;

import app.di2.OnlineDriverHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briletia.car.driver.home.heatmap.data.SupplyDemandMapData;
import com.briletia.car.driver.home.widget.DrawableTopCenterButton;
import com.briletia.driver.map.bean.T3LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import map.overlay.MyLocationController;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * An online driver's home screen shows the work-on page with the server's
 * statistics, reservations and tasks, and its heat-map button draws the server's heat cells on the
 * page's map. Saves the page as target/work_on.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorkOnPageTest {

    @Rule
    public final OnlineDriverHost host = new OnlineDriverHost();

    @Test
    public void onlinePageShowsServerData() throws Exception {
        host.answer("/api/driver/v3/indicator/onlineData", "{\"indicators\":[{\"indicatorTitle\":\"今日订单\",\"indicatorValue\":\"19\"},"
                + "{\"indicatorTitle\":\"今日流水\",\"indicatorValue\":\"533.11\"}]}");
        host.answer("/api/driver/v1/getDriverList", "{\"list\":[{\"routePlanUuid\":\"r-1\",\"originAddress\":\"南京南站\","
                + "\"destAddress\":\"禄口机场\",\"deparTime\":" + (System.currentTimeMillis() + 3_600_000L) + ",\"driverFlow\":88.5}]}");
        host.answer("/api/driverTask/v3/queryMyTasks", "{\"myTask\":[{\"taskName\":\"早高峰冲单奖\",\"styleType\":0,\"startTime\":0,"
                + "\"endTime\":0,\"isTaskTopLimit\":false,\"taskSceneStyle\":0,\"indexType\":1,\"taskType\":1}]}");
        host.answer("/api/driver/hot/v4/heatmap/diff/view", "{\"flag\":1,\"preList\":[],\"historyList\":[{\"demand\":12,\"supply\":3,"
                + "\"gap\":9,\"gridId\":\"g-1\",\"centerPoint\":{\"lat\":30.5,\"lng\":114.3}}],\"gridVertexes\":{\"g-1\":["
                + "{\"lat\":30.49,\"lng\":114.29},{\"lat\":30.49,\"lng\":114.31},{\"lat\":30.51,\"lng\":114.31},{\"lat\":30.51,\"lng\":114.29}]}}");
        HomeActivityNew home = host.openHome();
        WorkOnFragment[] page = new WorkOnFragment[1];
        OnlineDriverHost.idleUntil(() -> (page[0] = home.workPanelFragment.workPagerAdapter.findWorkOnFragment()) != null
                && page[0].binding != null && "19".contentEquals(page[0].binding.todayStatDarkView.firstValueView.getText())
                && page[0].preOrderLayout != null && page[0].myTasks != null);
        assertNotNull("work-on page not shown", page[0]);
        WorkOnFragment workOn = page[0];
        assertEquals("19", workOn.binding.todayStatDarkView.firstValueView.getText().toString());
        assertEquals("今日流水", workOn.binding.todayStatDarkView.secondTitleView.getText().toString());
        assertEquals(View.VISIBLE, workOn.preOrderLayout.getRoot().getVisibility());
        OnlineDriverHost.idleUntil(() -> findText(workOn.preOrderLayout.getRoot(), "南京南站"));
        assertTrue("reservation not shown", findText(workOn.preOrderLayout.getRoot(), "南京南站"));

        workOn.binding.rbPreviewDriverTask.performClick();
        DriverTaskListDialog[] tasks = new DriverTaskListDialog[1];
        OnlineDriverHost.idleUntil(() -> (tasks[0] = (DriverTaskListDialog) workOn.getChildFragmentManager()
                .findFragmentByTag("DriverTaskListDialog")) != null && tasks[0].getView() != null
                && findText(tasks[0].getView(), "早高峰冲单奖"));
        assertNotNull("task list not opened", tasks[0]);
        assertTrue("task not listed", findText(tasks[0].getView(), "早高峰冲单奖"));
        tasks[0].dismiss();

        workOn.binding.rbPreviewHeatmap.performClick();
        T3LatLng inCell = new T3LatLng(30.5, 114.3);
        OnlineDriverHost.idleUntil(() -> !workOn.mapScene.getHeatMapHelper().findDataAt(inCell).isEmpty());
        List<SupplyDemandMapData> cells = workOn.mapScene.getHeatMapHelper().findDataAt(inCell);
        assertEquals(1, cells.size());
        assertEquals("g-1", cells.get(0).getGridId());
        assertTrue(workOn.mapScene.getHeatMapHelper().findDataAt(new T3LatLng(30.6, 114.3)).isEmpty());

        View root = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(new File("target/work_on.png"))) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A moving phone's GPS fixes turn the car on the work-on page's map to their heading, the map following it. */
    @Test
    public void carFollowsTheMovingPhone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivityNew home = host.openHome();
        WorkOnFragment[] page = new WorkOnFragment[1];
        OnlineDriverHost.idleUntil(() -> (page[0] = home.workPanelFragment.workPagerAdapter.findWorkOnFragment()) != null
                && page[0].mapScene != null);
        MyLocationController car = page[0].mapScene.carLocator;
        // The phone stands heading north, then drives east at 10 m/s.
        for (int i = 0; i < 100 && car.getMarker() == null; i++) drive(0, 0);
        assertNotNull("no car on the map", car.getMarker());
        for (int i = 0; i < 100 && car.getMarker().getRotation() != 270; i++) drive(90, 10);
        assertEquals(270, car.getMarker().getRotation(), 0.01);
        assertEquals(car.getLocation().getLongitude(), page[0].mapScene.map.getCamera().getTarget().getLongitude(), 1e-9);
    }

    /** The heat-map button, given a picture for each state, shows its checked picture once tapped. */
    @Test
    public void tappedHeatMapButtonShowsItsCheckedPicture() throws Exception {
        HomeActivityNew home = host.openHome();
        WorkOnFragment[] page = new WorkOnFragment[1];
        OnlineDriverHost.idleUntil(() -> (page[0] = home.workPanelFragment.workPagerAdapter.findWorkOnFragment()) != null
                && page[0].binding != null);
        DrawableTopCenterButton button = page[0].binding.rbPreviewHeatmap;
        ColorDrawable checked = new ColorDrawable(Color.RED);
        StateListDrawable pictures = new StateListDrawable();
        pictures.addState(new int[]{android.R.attr.state_checked}, checked);
        pictures.addState(new int[0], new ColorDrawable(Color.GRAY));
        button.setButtonDrawable(pictures);
        button.performClick();
        assertTrue(button.isChecked());
        assertSame(checked, button.buttonDrawable.getCurrent());
    }

    /** The phone's GPS reports a fix with the given heading and speed while the clock runs 100 ms. */
    private static void drive(float bearing, float speed) throws InterruptedException {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.5);
        here.setLongitude(114.25 + SystemClock.elapsedRealtime() / 1000.0 * 0.0001 * speed / 10);
        here.setAccuracy(5);
        here.setBearing(bearing);
        here.setSpeed(speed);
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(100);
    }

    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
