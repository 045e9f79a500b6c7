package tips;

import com.briletia.car.driver.home.R;
import com.briletia.lib.data.entity.DriverCommonConfigEntity;

/**
 * 出车听单提示文案
 */
public final class DriverTipsHelper {

    private DriverTipsHelper() {
    }

    /**
     * The tip shown while listening for orders: the go-home one while go-home orders are on,
     * otherwise the plain one. A missing config changes nothing.
     */
    public static int getWorkOnTipRes(DriverCommonConfigEntity config, boolean goHome) {
        return goHome ? R.string.home_listen_go_home_order : R.string.home_listen_order;
    }
}
