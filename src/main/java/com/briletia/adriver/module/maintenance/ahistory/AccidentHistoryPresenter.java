package com.briletia.adriver.module.maintenance.ahistory;

import androidx.annotation.Nullable;

import adriver.accident.AccidentHistoryFragment;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.ReportAccidentEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import toast.ToastUtils;

/**
 * Loads the driver's accident reports page by page into AccidentHistoryFragment's list.
 */
public class AccidentHistoryPresenter extends BasePresenter<AccidentHistoryFragment> {

    private final UserRepository userRepository;

    public AccidentHistoryPresenter(AccidentHistoryFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    /**
     * Loads the first page and replaces the list with it.
     */
    public void refreshRecords(int page, int size) {
        query(page, size, false);
    }

    /**
     * Loads the next page and adds it to the list.
     */
    public void loadMoreRecords(int page, int size) {
        query(page, size, true);
    }

    private void query(int page, int size, boolean append) {
        userRepository.queryRecordByDriver(page, size, getNetGroup(), new NetCallback<PageResponse<ReportAccidentEntity>>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable PageResponse<ReportAccidentEntity> data, String msg) {
                if (getView() == null || getView().getListHelper() == null) {
                    return;
                }
                boolean noMore = data == null || !data.hasMore;
                if (append) {
                    getView().getListHelper().appendData(PageResponse.getPageData(data), noMore);
                } else {
                    getView().getListHelper().setData(PageResponse.getPageData(data), noMore);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                ToastUtils.showToast(msg);
                if (getView() != null && getView().getListHelper() != null) {
                    getView().getListHelper().showError();
                }
            }
        });
    }
}
