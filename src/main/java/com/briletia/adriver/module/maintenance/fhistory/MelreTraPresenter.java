package com.briletia.adriver.module.maintenance.fhistory;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.FixDetailEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import toast.ToastUtils;

/**
 * Loads the driver's repair orders page by page into MelreTraFragment's list.
 */
public class MelreTraPresenter extends BasePresenter<MelreTraFragment> {

    private final UserRepository userRepository;

    public MelreTraPresenter(MelreTraFragment view, UserRepository userRepository) {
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
        userRepository.queryOrderByDriver(page, size, getNetGroup(), new NetCallback<PageResponse<FixDetailEntity>>() {
            @Override
            public void onSuccess(String method, int retCode, @Nullable PageResponse<FixDetailEntity> data, String msg) {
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
