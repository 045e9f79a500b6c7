package com.briletia.adriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.BaseApplication;
import com.briletia.adriver.common.T3Application;
import com.briletia.adriver.module.web.common.WebActivity;
import com.briletia.car.driver.home.index.work.BottomWorkOnFunctionViewHolder;
import com.briletia.car.driver.home.old.HomeActivityNew;
import com.briletia.car.driver.home.old.WorkOnFragment;
import com.briletia.car.driver.login.v2.T3LoginActivity;
import com.briletia.lib.router.RouterTransferActivity;
import com.briletia.lib.view.VerifyEditText;
import com.t3.adriver.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import login.verify.LoginVerifyMobileFragment;
import login.verify.VerifyInfoFragment;
import login.verify.VerifySmsCodeFragment;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start as a new driver meets it, through the manifest's Application and launcher:
 * the privacy agreement, the phone login (the carrier's one-key sign-in refused at its set-up; the
 * native pages chosen by the dictionary from this machine's gateway) with a wrong SMS code, then the
 * right one, the home screen with its work page, online and offline by tapping its controls; then the
 * server signs the driver out and he confirms his number on the verify-info step; last, a link from
 * outside opens its page. Also the README's start command: it prints what the first screen shows and
 * saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
// Native graphics draw target/start.png. They also give this test a sandbox of its own (no other
// test draws natively): the agreement given here is kept by the app for the whole process, and in a
// shared sandbox it would start the start-up chain in every later test's Application.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static final String MOBILE = "13800000000";

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private volatile boolean signedInElsewhere;

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                if (path.endsWith("/config/getAllDicEncryption")) {
                    return ok("{\"dictionaryList\":{\"driverApp\":\"{\\\"useFlutterLogin\\\":{\\\"default\\\":\\\"false\\\"}}\"}}");
                } else if (path.endsWith("/check/phone")) {
                    return ok("false");
                } else if (path.endsWith("/login/newlogin")) {
                    return request.getBody().readUtf8().contains("\"code\":\"2580\"")
                            ? ok("{\"accessToken\":\"tk\",\"refreshToken\":\"rt\",\"uuid\":\"d1\",\"mobile\":\"" + MOBILE + "\",\"driverStatus\":1}")
                            : new MockResponse().setBody("{\"code\":4003,\"msg\":\"验证码错误\"}");
                } else if (path.endsWith("/basic/info")) {
                    return ok("{\"uuid\":\"d1\",\"mobile\":\"" + MOBILE + "\"}");
                } else if (path.endsWith("/work/verify")) {
                    return signedInElsewhere ? new MockResponse().setBody("{\"code\":4018,\"msg\":\"账号在其它设备上登录\"}")
                            : ok("{\"isJumpFaceVerify\":true}");
                } else if (path.endsWith("/work/on")) {
                    return ok("{\"vin\":\"V1\"}");
                } else if (path.endsWith("/work/off")) {
                    return ok("\"off-1\"");
                }
                return ok("null");
            }
        });
        server.start(8080);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void newDriverAgreesLogsInGoesOnlineAndOfflineAndOpensAnOutsideLink() throws Exception {
        T3Application app = (T3Application) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        // The launcher shows the privacy agreement first.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup();
        idle(10);
        Dialog agreement = ShadowDialog.getLatestDialog();
        saveFirstScreen(launcher, agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.agree).performClick();

        // One-key sign-in is on, but the carrier refused its set-up: the phone login opens.
        T3LoginActivity login = start(T3LoginActivity.class);
        LoginVerifyMobileFragment phoneStep = (LoginVerifyMobileFragment) step(login);
        phoneStep.phoneEditText.setText(MOBILE);
        phoneStep.agreementCheckBox.setChecked(true);
        phoneStep.nextButton.performClick();
        idle(50);
        VerifySmsCodeFragment smsStep = (VerifySmsCodeFragment) step(login);
        assertTrue(paths.contains("/api/common/v4/identifyCode/send"));
        type(smsStep.codeInput, "1111");
        idle(50);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", smsStep.codeInput.getContent());
        type(smsStep.codeInput, "2580");

        // Home, laid out as on a device: the work panel creates its work page (the map).
        HomeActivityNew home = start(HomeActivityNew.class);
        assertTrue(paths.contains("/api/driver/v4/work/queryWorkStatus"));
        BottomWorkOnFunctionViewHolder bottom = home.workPanelFragment.bottomFunctionViewHolder;
        tap(bottom.workOnAnimLayout);
        idle(100);
        assertTrue(BaseApplication.isOnline());
        assertEquals(View.VISIBLE, bottom.workOnStateLayout.getVisibility());
        assertTrue(home.workPanelFragment.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WorkOnFragment && f.isResumed()));
        tap(bottom.workOffLayout);
        tap(bottom.rootView.findViewById(com.briletia.car.driver.home.R.id.tv_work_off_confirm_navigate));
        idle(100);
        assertTrue(paths.contains("/api/driver/v4/work/off"));
        assertFalse(BaseApplication.isOnline());
        assertEquals(View.VISIBLE, bottom.workOnAnimLayout.getVisibility());

        // Going online again, the server says the account signed in elsewhere: the login opens on
        // the verify-info step for the driver's number, and its code login brings him home.
        signedInElsewhere = true;
        tap(bottom.workOnAnimLayout);
        login = start(T3LoginActivity.class);
        VerifyInfoFragment verifyStep = (VerifyInfoFragment) step(login);
        assertEquals("138****0000", ((TextView) verifyStep.getView().findViewById(com.briletia.car.driver.R.id.user_mobile)).getText().toString());
        verifyStep.getView().findViewById(com.briletia.car.driver.R.id.login_with_verify_code).performClick();
        idle(50);
        type(((VerifySmsCodeFragment) step(login)).codeInput, "2580");
        start(HomeActivityNew.class);

        // A link from outside reaches the app's link page, which opens the linked web page.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "fleetdriver://web/main?url=https%3A%2F%2Fh5.example%2Fnotice%3Fid%3D7&title=Notice"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(RouterTransferActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(RouterTransferActivity.class, link).setup();
        next(HomeActivityNew.class);
        // The link page opens the link a second after the home screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent web = next(WebActivity.class);
        assertEquals("https://h5.example/notice?id=7", web.getStringExtra(WebActivity.KEY_URL));
        assertEquals("Notice", web.getStringExtra(WebActivity.KEY_TITLE));
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
    }

    /** Starts, as the system does, the next screen of the given type the app asked for. */
    private static <T extends Activity> T start(Class<T> type) throws InterruptedException {
        T activity = Robolectric.buildActivity(type, next(type)).setup().visible().get();
        idle(100);
        return activity;
    }

    /** The driver taps the control where the screen shows it. */
    private static void tap(View control) throws InterruptedException {
        idle(2);
        assertTrue(control + " not shown", control.isShown() && control.getWidth() > 0 && control.getHeight() > 0);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        control.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        control.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(2);
    }

    private static Intent next(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null) {
                idle(1);
            } else if (started.getComponent() != null && started.getComponent().getClassName().equals(type.getName())) {
                return started;
            }
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    private static Fragment step(T3LoginActivity login) {
        Fragment step = login.getSupportFragmentManager().findFragmentById(com.briletia.car.driver.R.id.fl_login_container);
        assertNotNull(step);
        return step;
    }

    /** Types the code into the code boxes, one digit a box. */
    private static void type(VerifyEditText input, String code) {
        for (int i = 0; i < input.getChildCount(); i++) {
            ((EditText) ((ViewGroup) input.getChildAt(i)).getChildAt(0)).setText(code.substring(i, i + 1));
        }
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void saveFirstScreen(String launcher, View root) throws Exception {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("First screen (" + launcher + "): " + texts);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
