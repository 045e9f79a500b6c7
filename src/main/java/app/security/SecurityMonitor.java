/*
 * Reports security events to the server through UserRepository and listens for call broadcasts
 * with a PhoneReceiver. The constructor passes the object to AppExtKt.addPrivacyListener, and
 * onResult reports event A001 when it gets TRUE. start stores the repository that reportEvent
 * reads and registers the receiver. destroy unregisters the receiver and resets the flag so start
 * can run again.
 */
package app.security;

import app.api.BaseApplication;

import callback.Callback2;

import app.common.Logger2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.data.CommonDataCenter;
import com.briletia.car.driver.home.listener.PhoneReceiver;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.order.IOrderRouteService;
import com.briletia.lib.route.ILoginRouterService;

public class SecurityMonitor implements Callback2<Boolean> {

    /**
     * volatile, so a thread that sees a non-null value in the unsynchronized check also sees a
     * fully built object.
     */
    public static volatile SecurityMonitor instance = null;

    public PhoneReceiver phoneReceiver;

    /**
     * Guards start: it is true from start until destroy, so a repeated start call registers no
     * second receiver.
     */
    public boolean registered = false;

    /**
     * Static and assigned only in start. start must therefore have run before reportEvent passes
     * its checks, or the call on this field throws NullPointerException.
     */
    public static UserRepository userRepository;

    public static SecurityMonitor getInstance() {
        if (instance == null) {
            synchronized (SecurityMonitor.class) {
                if (instance == null) {
                    instance = new SecurityMonitor();
                }
            }
        }
        return instance;
    }


    public SecurityMonitor() {
        AppExtKt.addPrivacyListener(this);
    }

    @Override
    public void onResult(@Nullable Boolean state) {
        // Boolean.TRUE.equals tolerates null. A false or null state reports nothing, and a TRUE
        // state sends frequency 0.
        if (Boolean.TRUE.equals(state)) {
            SecurityMonitor.reportEvent("A001", "切换后台", 0);
        }
    }

    /**
     * 安全事件上报接口
     */
    public static void reportEvent(String eventCode, String eventDesc, int eventFrequency) {
        if (BaseApplication.isOnline() && ARouter.getInstance().navigation(ILoginRouterService.class).isLoggedIn()) {
            // The order service is found by route path. It supplies the current order uuid, which
            // is sent along with the speed of the last stored location.
            IOrderRouteService ios = (IOrderRouteService) ARouter.getInstance().build("/order/service").navigation();
            userRepository.reportSecurityEvent(
                    eventCode,
                    eventDesc,
                    ios.getCurrentOrderUuid(),
                    CommonDataCenter.INSTANCE.getLastLocation().getSpeed(),
                    eventFrequency,
                    String.valueOf(SecurityMonitor.class.hashCode()),
                    new NetCallback<String>() {
                        // Both callbacks are empty, so the outcome of the report is ignored and
                        // nothing is retried.
                        @Override
                        public void onSuccess(String tag, int httpCode, @Nullable String errorCode, String data) {

                        }

                        @Override
                        public void onError(String tag, int httpCode, @Nullable String errorCode) {
                        }
                    }
            );
        }
    }

    public void destroy() {
        Logger2.infoTagged("SecurityMonitor", "destroy");
        unregisterReceiver();
        registered = false;
    }

    public void start() {
        if (registered) return;
        userRepository = BaseApplication.getBaseApp().getAppComponent().userRepository();
        registerReceiver();
        registered = true;
    }

    public final void registerReceiver() {
        Logger2.infoTagged("SecurityMonitor", "register");
        Context context = BaseApplication.getAppInstance();
        if (context != null) {
            // Each call replaces the field with a new receiver. Only start's flag keeps this to
            // one registration per start and destroy cycle.
            phoneReceiver = new PhoneReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            context.registerReceiver(phoneReceiver, filter);
        }
    }

    public final void unregisterReceiver() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The field is not cleared afterwards, so a second destroy hits that case, and
        // the exception is logged here instead of propagating.
        try {
            Context context = BaseApplication.getAppInstance();
            if (phoneReceiver != null && context != null) {
                context.unregisterReceiver(phoneReceiver);
            }
        } catch (Exception e) {
            Logger2.errorThrowable("SecurityMonitor", e);
        }
    }
}
