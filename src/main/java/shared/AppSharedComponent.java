package shared;

import com.briletia.lib.base.app.dagger.BaseAppComponent;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.deposit.PayDepositRepository;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.SP;

/**
 * The application-wide graph the app's components depend on: the library's repositories, under the
 * names the app's callers use for them.
 */
public interface AppSharedComponent extends BaseAppComponent {

    default UserRepository userRepository() {
        return getUserRepository();
    }

    default UserRepository getRepository() {
        return getUserRepository();
    }

    default UserRepository getAppInstance() {
        return getUserRepository();
    }

    default UserRepository getCommonConfig() {
        return getUserRepository();
    }

    default UserRepository driverInfo() {
        return getUserRepository();
    }

    default UserRepository userInfo() {
        return getUserRepository();
    }

    default UserRepository dataRepository() {
        return getUserRepository();
    }

    default UserRepository getDataManager() {
        return getUserRepository();
    }

    default SP getPreferences() {
        return getSP();
    }

    default UserRepository getCarSettings() {
        return getUserRepository();
    }

    default UserRepository getDriverRepository() {
        return getUserRepository();
    }

    default UserRepository getDriverApi() {
        return getUserRepository();
    }

    default UserRepository getCommonRepository() {
        return getUserRepository();
    }

    default UserRepository driverRepository() {
        return getUserRepository();
    }

    default UserRepository vehicleService() {
        return getUserRepository();
    }

    default UserRepository getSecurityRepository() {
        return getUserRepository();
    }

    default OrderRepository orderRepository() {
        return getOrderRepository();
    }

    default OrderRepository getNetApi() {
        return getOrderRepository();
    }

    default OrderRepository apiService() {
        return getOrderRepository();
    }

    default ConfigRepository appSettings() {
        return getConfigRepository();
    }

    default ConfigRepository getNaviConfig() {
        return getConfigRepository();
    }

    default SP preferences() {
        return getSP();
    }

    PayDepositRepository payDepositRepository();
}
