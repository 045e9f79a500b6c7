package shared;

import android.content.Context;

import com.briletia.lib.base.app.dagger.BaseAppComponent;
import com.briletia.lib.base.app.dagger.DaggerBaseAppComponent;
import com.briletia.lib.data.amap.AMapManager;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.deposit.PayDepositRepository;
import com.briletia.lib.data.deposit.PayDepositRepository_Factory;
import com.briletia.lib.data.file.FileRepository;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.picture.PictureRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.utils.SP;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Builds the one AppSharedComponent of the process, over the library's BaseAppComponent.
 */
public final class SharedComponentProvider {

    private static volatile AppSharedComponent component;

    private SharedComponentProvider() {
    }

    public static AppSharedComponent getComponent() {
        if (component == null) {
            synchronized (SharedComponentProvider.class) {
                if (component == null) {
                    component = new SharedComponent(DaggerBaseAppComponent.create());
                }
            }
        }
        return component;
    }

    private static final class SharedComponent implements AppSharedComponent {
        private final BaseAppComponent base;

        private final Provider<PayDepositRepository> payDepositRepositoryProvider =
                DoubleCheck.provider(PayDepositRepository_Factory.create());

        SharedComponent(BaseAppComponent base) {
            this.base = base;
        }

        @Override
        public Context getContext() {
            return base.getContext();
        }

        @Override
        public UserRepository getUserRepository() {
            return base.getUserRepository();
        }

        @Override
        public OrderRepository getOrderRepository() {
            return base.getOrderRepository();
        }

        @Override
        public ConfigRepository getConfigRepository() {
            return base.getConfigRepository();
        }

        @Override
        public AMapManager getAMapManager() {
            return base.getAMapManager();
        }

        @Override
        public PictureRepository getPictureRepository() {
            return base.getPictureRepository();
        }

        @Override
        public FileRepository getFileRepository() {
            return base.getFileRepository();
        }

        @Override
        public SP getSP() {
            return base.getSP();
        }

        @Override
        public PayDepositRepository payDepositRepository() {
            return payDepositRepositoryProvider.get();
        }
    }
}
