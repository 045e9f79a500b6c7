package com.briletia.adriver.module.maintenance.mhistory;

import androidx.annotation.Nullable;

import app.maintenance.MaintenanceListFragment;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.MaintenanceEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import toast.ToastUtils;

/**
 * Loads the driver's maintenance orders page by page into MaintenanceListFragment's panel.
 */
public class MaintenanceHistoryPresenter extends BasePresenter<MaintenanceListFragment> {

    private final UserRepository userRepository;

    public MaintenanceHistoryPresenter(MaintenanceListFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    /**
     * Loads the first page and replaces the list with it.
     */
    public void refresh(int page, int size) {
        query(page, size, false);
    }

    /**
     * Loads the next page and adds it to the list.
     */
    public void loadMore(int page, int size) {
        query(page, size, true);
    }

    private void query(int page, int size, boolean append) {
        userRepository.queryMaintenaceList(page, size, getNetGroup(), new NetCallback<PageResponse<MaintenanceEntity>>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable PageResponse<MaintenanceEntity> data, String msg) {
                if (getView() == null || getView().getPanel() == null) {
                    return;
                }
                boolean noMore = data == null || !data.hasMore;
                if (append) {
                    getView().getPanel().appendData(PageResponse.getPageData(data), noMore);
                } else {
                    getView().getPanel().setData(PageResponse.getPageData(data), noMore);
                }
            }

            @Override
            public void onError(String method, int code, @Nullable String msg) {
                ToastUtils.showToast(msg);
                if (getView() != null && getView().getPanel() != null) {
                    getView().getPanel().showError();
                }
            }
        });
    }
}
