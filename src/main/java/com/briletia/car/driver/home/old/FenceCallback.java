package com.briletia.car.driver.home.old;

import com.briletia.lib.data.entity.FenceEntity;

import java.util.List;

/**
 * Page that displays fences. FenceHelper.isCurrentPage only recognises implementations that are
 * Fragments.
 */
public interface FenceCallback {

    Boolean isShowing();

    void onDetach();

    void onReset();

    void onClear();

    List<FenceEntity> getFences();

    void onRefresh();

    void onFenceSelected(FenceEntity fence);

    void onFenceAdded(FenceEntity fence);

}
