/*
 * Fetches the wallet balance for the menu screen and drives the fragment's loading dialog and
 * balance display. The two repositories are field-injected after construction, so both are null
 * until injection runs. loadWalletBenefit asks MenuRepository for the balance of the locally
 * stored driver uuid, then turns the callback events into view calls. Only an errorCode of 200
 * counts as success, and every other outcome shows a null balance.
 */
package com.briletia.taxidriver.home.activity;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.taxidriver.home.data.entity.WalletBenefitEntity;

import javax.inject.Inject;

public class MenuPresenter extends BasePresenter<T3MenuFragment> {

    @Inject
    public UserRepository userRepository;
    @Inject
    public MenuRepository menuRepository;


    @Inject
    public MenuPresenter(T3MenuFragment view) {
        super(view);
    }

    /**
     * Reads the driver straight from the injected UserRepository, so calling this before field
     * injection throws a NullPointerException.
     */
    public DriverEntity getDriverEntity() {
        return userRepository.getDriverEntity();
    }

    public void loadWalletBenefit(final boolean loading) {

        // The account id is always passed as an empty string, and the uuid is read from local
        // storage at call time.
        menuRepository.getAccountBalance(userRepository.getLocalDriverUuid(), "", getNetGroup(), new NetCallback<WalletBenefitEntity>() {
            @Override
            public void onStart(String transactionId) {
                super.onStart(transactionId);
                // The dialog is shown only when the caller asks for it and the view is still
                // attached. Silent refreshes pass loading as false.
                if (getView() != null && loading) {
                    getView().showDialogLoading();

                }
            }

            @Override
            public void onSuccess(String transactionId, int errorCode, @Nullable WalletBenefitEntity result, String source) {
                if (getView() == null) {
                    return;
                }
                // Any code other than 200 is routed into this callback's own onError, so
                // server-side failures and transport failures both end with
                // showWalletBenefit(null).
                if (errorCode == 200) {
                    getView().showWalletBenefit(result);
                } else {
                    onError(transactionId, errorCode, source);
                }
            }

            @Override
            public void onError(String transactionId, int errorCode, @Nullable String source) {
                if (getView() != null) {
                    getView().showWalletBenefit(null);
                }
            }

            @Override
            public void onComplete(String transactionId) {
                super.onComplete(transactionId);
                // The dismiss runs whether or not loading was requested, so the view must tolerate
                // dismissing a dialog that was never shown.
                if (getView() != null) {
                    getView().dismissDialogLoading();
                }
            }


        });
    }


}
