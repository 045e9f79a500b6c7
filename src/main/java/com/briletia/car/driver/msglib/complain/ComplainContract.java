package com.briletia.car.driver.msglib.complain;

/**
 * Contract between the complaint page and ComplainPresenter.
 */
public interface ComplainContract {

    interface View {

        void showSubmitFail(String error);

        void showSubmitSuccess();

        void showErrorDialog(String errorMessage);

        void onUploadSuccess(Object object);
    }
}
