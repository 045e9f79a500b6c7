/*
 * Bridges the list fragment to the user and config repositories for loading, deleting and marking
 * notifications read. setNotifyType must run before any list request, since notifyType is sent
 * with each one. A refresh asks from time 0 with no uuid and replaces the list through the
 * fragment's RefreshHelper; a load-more asks from the given cursor and appends. Each callback
 * works only while a view is attached, and a success callback with a code other than 200 is passed
 * to its own onError.
 */
package com.briletia.car.driver.msglib.generalnotifylist;

import app.common.NetworkErrorHandler;

import androidx.annotation.Nullable;

import com.melberen.common.utils.LogExtKt;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.entity.NotifyEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import toast.ToastUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * 通知列表通用Presenter实现类
 */
public class NotifyListPresenter extends BasePresenter<NotifyListFragment> implements NotifyListContract.Presenter {

    public static final String TAG = "NotifyListPresenter";
    public final UserRepository userRepository;
    public final ConfigRepository configRepository;
    /**
     * Stays 0 until setNotifyType is called.
     */
    public int notifyType;
    @Inject
    public NotifyListPresenter(NotifyListFragment view, UserRepository userRepository, ConfigRepository configRepository) {
        super(view);
        this.userRepository = userRepository;
        this.configRepository = configRepository;

    }

    /**
     * 设置通知类型
     */
    public void setNotifyType(int notifyType){
        this.notifyType = notifyType;
    }

    /**
     * 把数据置为已读
     */
    @Override
    public void markAsRead(String msgTSonId, int noticeType) {
        // Sends status 1, the same value the fragment writes to readStatus when it marks a row
        // read locally.
        configRepository.updateNoticeUnreadStatus(getTag(),noticeType, msgTSonId, 1, new NetCallback<String>() {

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                LogExtKt.log(TAG, "更新通知为已读状态失败:" + msgTSonId + "," + msg);
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String msg, String data) {
                // Only code 200 refreshes the unread count; any other code goes to onError, which
                // only logs, using data as the message.
                if (code == 200) {
                    if(getView()!=null){
                        getView().onUnreadUpdated();
                    }
                } else {
                    onError(tag, code, data);
                }
            }

        });
    }

    @Override
    public void deleteNotifies(List<String> idList) {
        // A null or empty selection stops here with a toast, so no request goes out.
        if (idList == null || idList.size() == 0) {
            ToastUtils.show("未选中任何选项");
            return;
        }
        // Joins the ids with commas, e.g. ["a","b","c"] becomes "a,b,c".
        int len = idList.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            if (i != 0) sb.append(",");
            sb.append(idList.get(i));
        }
        userRepository.deleteNotifyByIds(sb.toString(), getTag(), new NetCallback<String>() {
            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                // Failure handling, including the network error handler, runs only while a view is
                // attached.
                if (getView() != null) {
                    getView().onDeleteError(idList);
                    NetworkErrorHandler.handleErrorCode(code, msg);
                }
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable String msg, String data) {
                if (getView() != null) {
                    if (code == 200) {
                        getView().onDeleteSuccess(idList);
                    } else {
                        onError(tag, code, data);
                    }
                }
            }
        });
    }

    /**
     * upTime and uuid come from the last loaded row and mark where the next page starts.
     */
    public void loadMoreNotifies(long upTime, String uuid) {
        userRepository.getNotifyList(getTag(), upTime,uuid, notifyType,new NetCallback<PageResponse<NotifyEntity>>() {
            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                if (getView() != null) {
                    getView().getRefreshHelper().showError();
                    NetworkErrorHandler.handleErrorCode(code, msg);
                }
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable PageResponse<NotifyEntity> response, String errorMsg) {
                if (getView() != null) {

                    if (response!=null && code == 200) {
                        // The second argument to appendData is true when the page held fewer than
                        // 10 items or none; e.g. 7 items gives true, 10 gives false.
                        boolean isAll = response.list != null && response.list.size() >= 10;
                        getView().getRefreshHelper().appendData(response.list, !isAll);
                    } else {
                        onError(tag, code, errorMsg);
                    }
                }
            }
        });
    }

    public void refreshNotifies() {
        // Time 0 with a null uuid asks for the list from its start.
        userRepository.getNotifyList(getTag(), 0,null, notifyType,new NetCallback<PageResponse<NotifyEntity>>() {

            @Override
            public void onError(String tag, int code, @Nullable String msg) {
                if (getView() != null) {
                    getView().getRefreshHelper().showError();
                    NetworkErrorHandler.handleErrorCode(code, msg);
                }
            }

            @Override
            public void onSuccess(String tag, int code, @Nullable PageResponse<NotifyEntity> response, String errorMsg) {
                if (getView() != null) {

                    // A 200 code with a null response is treated the same as an error code,
                    // showing the error state.
                    if (code == 200) {
                        if (response != null) {
                            boolean isAll = response.list != null && response.list.size() >= 10;
                            getView().getRefreshHelper().setData(response.list, !isAll);
                        } else {
                            onError(tag, code, errorMsg);
                        }
                    } else {
                        onError(tag, code, errorMsg);
                    }
                }
            }
        });
    }
}
