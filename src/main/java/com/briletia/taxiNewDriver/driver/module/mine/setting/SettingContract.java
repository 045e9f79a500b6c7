package com.briletia.taxiNewDriver.driver.module.mine.setting;

/**
 * Settings screen: the presenter logs the driver out and hands the account details the H5 pages
 * need; the view finishes after a successful logout.
 */
public interface SettingContract {

    interface View {
        void logoutSuccess(String message);
    }

    interface Presenter {
        void logout();

        String getUuid();

        String getMobile();
    }
}
