package com.briletia.car.driver.home.old;

import com.briletia.lib.data.entity.FenceEntity;

import java.util.List;

/**
 * Page that displays fences. FenceHelper.isCurrentPage only recognises implementations that are
 * Fragments. The work panel calls onRefresh on the page it switches to and onDeselected on the
 * page it leaves; they start and stop the page's work-status listening.
 */
public interface FenceCallback {

    default Boolean isShowing() {
        return FenceHelper.isCurrentPage(this);
    }

    /**
     * True while this page is the work panel's current work-status page.
     */
    default boolean isCurrentWorkStatusFragment() {
        return FenceHelper.isCurrentPage(this);
    }

    void onDetach();

    default void onReset() {
    }

    default void onClear() {
    }

    default List<FenceEntity> getFences() {
        return null;
    }

    default void onRefresh() {
        onWorkStatusStart();
    }

    default void onDeselected() {
        onWorkStatusStop();
    }

    void onWorkStatusStart();

    void onWorkStatusStop();

    default void onFenceSelected(FenceEntity fence) {
    }

    default void onFenceAdded(FenceEntity fence) {
    }

}
