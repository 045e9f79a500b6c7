/*
 * Contract between the launch screen and its presenter: the presenter runs the agreement, login
 * and ad queries, and reports each outcome through the matching success or failure callback on
 * View.
 */
package com.briletia.taxiNewDriver.driver.module.launch;

import com.briletia.lib.data.entity.CheckEntity;
import com.briletia.lib.data.entity.OpenAdEntity;

public interface LaunchContact {

    interface Presenter {
        void queryDriverAgreements();

        void queryLoginInfo(String phone);

        void queryGuideAd(String adcode);
    }


    interface View {
        void getAdFail();

        void getAdSuc(OpenAdEntity entity);

        void getCheckFail();

        void getCheckSuc(CheckEntity checkEntity);

        void queryDriverAgreementsFailed();

        void queryDriverAgreementsSuccess();
    }
}
