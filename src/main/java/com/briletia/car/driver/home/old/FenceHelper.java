/*
 * Tells whether a fence page is the one its parent home fragment currently holds as its work
 * fragment.
 */
package com.briletia.car.driver.home.old;

import androidx.fragment.app.Fragment;

import com.briletia.lib.data.entity.FenceEntity;

import java.util.List;

public final class FenceHelper {

    /**
     * Returns TRUE only when the page is a Fragment nested in a HomeOldFragmentTwo whose
     * getWorkFragment() is this same instance; every other case gives FALSE, never null.
     */
    public static Boolean isCurrentPage(FenceCallback page) {
        if (page instanceof Fragment) {
            Fragment parent = ((Fragment) page).getParentFragment();
            if (parent instanceof HomeOldFragmentTwo) {
                return ((HomeOldFragmentTwo) parent).getWorkFragment() == page ? Boolean.TRUE : Boolean.FALSE;
            }
        }

        return Boolean.FALSE;
    }

    public static void onStart(FenceCallback page) {

    }

    public static void onStop(FenceCallback page) {

    }

    public static void addFence(FenceCallback page, FenceEntity fence) {

    }

    public static void removeFence(FenceCallback page, FenceEntity fence) {

    }

    public static List getFences(FenceCallback page) {
        return null;
    }

}
