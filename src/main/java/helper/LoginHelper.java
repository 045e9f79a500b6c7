package helper;

import android.app.Activity;
import android.content.Context;

import app.api.BaseApplication;

import com.melberen.common.utils.AppManager;
import com.briletia.car.driver.login.v2.LoginRouterServiceImpl;

/**
 * Opens the login flow for the login service: from the given activity, else from the top
 * activity, else from the application.
 */
public final class LoginHelper {

    private LoginHelper() {
    }

    public static boolean login(LoginRouterServiceImpl service) {
        return loginFromActivity(service, AppManager.INSTANCE.getTopActivity());
    }

    public static boolean loginFromActivity(LoginRouterServiceImpl service, Activity activity) {
        Context context = activity != null ? activity : BaseApplication.getBaseApp();
        return service.tryLoginNavigation(context, null);
    }
}
