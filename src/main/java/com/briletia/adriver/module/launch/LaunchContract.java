/*
 * Pairs the launch screen with its presenter: the view asks for agreement, location, recruiting
 * and stored-ad work, and the presenter answers through the two view callbacks.
 */
package com.briletia.adriver.module.launch;

import androidx.annotation.Nullable;

import com.briletia.lib.data.adresource.AdResourceEntity;

public interface LaunchContract {

    interface Presenter {
        void requestLocation();

        void queryAgreements();

        /**
         * 跳转到招募页面
         */
        void jumpToRecruitPage();

        @Nullable
        AdResourceEntity.ContentPic getLaunchAd();
    }

    interface View {
        void queryDriverAgreementsSuccess();

        void showLaunchAd();
    }
}
