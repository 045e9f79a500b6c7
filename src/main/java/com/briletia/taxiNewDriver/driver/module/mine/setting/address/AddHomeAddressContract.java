package com.briletia.taxiNewDriver.driver.module.mine.setting.address;

import com.amap.api.services.help.Tip;

/**
 * Home address screen: the presenter saves the picked search result as the home address (new or
 * changed) or as an order's place; the view closes after each success.
 */
public interface AddHomeAddressContract {

    interface View {
        void addAddressSuccess(String message);

        void editAddressSuccess(String message);

        void editPlaceSuccess();
    }

    interface Presenter {
        void addAddress(Tip tip);

        void editAddress(Tip tip);

        void editPlace(String orderUuid, Tip tip);
    }
}
