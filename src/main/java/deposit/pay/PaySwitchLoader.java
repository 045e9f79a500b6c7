/*
 * Asks the deposit repository which pay ways are enabled and passes the answer to the owning
 * PayWayPopup through showPayWays. The popup creates this loader and calls loadPaySwitch. A
 * success with code 200 and data shows the enabled ways, any other success hides both, and an
 * error goes to NetworkErrorHandler and leaves the popup unchanged.
 */
package deposit.pay;

import app.api.BaseApplication;

import app.common.NetworkErrorHandler;

import androidx.annotation.Nullable;

import com.briletia.lib.data.deposit.PayDepositRepository;
import com.briletia.lib.data.entity.PaySwitchEntity;
import com.briletia.lib.network.NetCallback;

/**
 * 是否开通微信、支付宝支付
 */
public class PaySwitchLoader {
    public PayDepositRepository repository;
    /**
     * The tag comes from the class object's hash, so every loader in the process sends the same
     * tag.
     */
    public final String requestTag = String.valueOf(PaySwitchLoader.class.hashCode());
    public PayWayPopup popup;

    public PaySwitchLoader(PayWayPopup popup) {
        this.popup = popup;
        this.repository = BaseApplication.getBaseApp().getAppComponent().payDepositRepository();
    }

    public void loadPaySwitch() {
        repository.paySwitch(requestTag, new NetCallback<PaySwitchEntity>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable PaySwitchEntity data, String message) {
                if (popup != null) {
                    if (data != null && code == 200) {
                        popup.showPayWays(data);
                    } else {
                        popup.showPayWays(null);
                    }
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                NetworkErrorHandler.handleErrorCode(code, message);
            }
        });
    }
}
