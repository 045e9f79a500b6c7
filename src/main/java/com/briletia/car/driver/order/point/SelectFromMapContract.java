package com.briletia.car.driver.order.point;

import com.briletia.lib.data.entity.AddressEntity;

import java.util.List;

/**
 * What SelectFromMapPresenter hands back to the select-from-map page.
 */
public interface SelectFromMapContract {

    interface SelectFromMapViewContract {

        /** Places around the map centre. */
        void showNearbyAddresses(List<AddressEntity> data);

        void showNearbyError(Throwable e);

        /** One page of keyword results; requestPage tells a first page from a further one. */
        void showSearchResults(List<AddressEntity> data, int requestPage);

        void showError(Throwable throwable);
    }
}
