/*
 * Backs the order notice list: it loads pages of notices, deletes chosen notices and marks notices
 * read through the config repository, then reports back to the fragment. Each callback that
 * touches the view first checks getView for null, so a reply that arrives after the view is gone
 * is ignored. Both page loads treat a page shorter than 10 items as the last one. They differ only
 * in whether the result replaces the list or extends it.
 */
package com.briletia.car.driver.msglib.ordernotifylist;

import app.common.Logger2;
import app.common.NetworkErrorHandler;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.config.ConfigRepository;
import com.briletia.lib.data.entity.OrderNotifyEntity;
import com.briletia.lib.data.order.OrderRepository;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;

import toast.ToastUtils;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

public class OrderNotifyListPresenter extends BasePresenter<OrderNotifyListFragment> implements OrderNotifyListContract.Presenter {
    public static final String TAG = "OrderNotifyListPresenter";
    public final UserRepository userRepository;
    public final ConfigRepository configRepository;
    public final OrderRepository orderRepository;


    @Inject
    public OrderNotifyListPresenter(OrderNotifyListFragment view, UserRepository userRepository,
                             ConfigRepository configRepository, OrderRepository orderRepository) {
        super(view);
        this.userRepository = userRepository;
        this.configRepository = configRepository;
        this.orderRepository = orderRepository;
    }

    @Override
    public void deleteNotices(final List<String> ids) {
        // Guards direct callers; the fragment already refuses an empty delete before reaching
        // here.
        if (ids == null || ids.size() == 0) {
            ToastUtils.show("未选中任何选项");
            return;
        }

        // Ids are joined with a trailing comma, so ["a","b"] is sent as "a,b,".
        StringBuilder builder = new StringBuilder();
        for (String s : ids) {
            builder.append(s).append(",");
        }

        configRepository.deleteOrderNotifyByIds(builder.toString(), getTag(), new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable String host, String body) {
                if (getView() == null) {
                    return;
                }
                // Any code other than 200 is routed to onError with the body as the message, so
                // the view receives onDeleteFailed.
                if (code == 200) {
                    getView().onDeleteSuccess(ids);
                } else {
                    onError(tag, code, body);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().onDeleteFailed(ids);
                    NetworkErrorHandler.handleErrorCode(code, message);
                }
            }
        });
    }

    @Override
    public void markNoticeRead(String uuid) {
        // A null uuid from the fragment's read-all menu is passed through unchanged.
        configRepository.updateNoticeUnreadStatus(getTag(), 0, uuid, 2, new NetCallback<String>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable String host, String body) {
                // On 200 the host string is logged and the view refreshes the unread count; a
                // non-200 reply falls into the log-only error path.
                if (code == 200) {
                    Logger2.debugTagged(TAG, host);
                    if (getView() != null) {
                        getView().updateUnreadNum();
                    }
                } else {
                    onError(tag, code, body);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                // Failures are only logged; the fragment is not told.
                Logger2.debugTagged(TAG, "updateNoticeReadStatus code:" + code + ",message:" + message);
            }
        });
    }


    /**
     * Called for load-more; a successful page is appended through appendData.
     */
    public void loadFirstPage(int pageIndex, int size) {
        configRepository.getOrderNotifyList(pageIndex, getTag(), new NetCallback<PageResponse<OrderNotifyEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable PageResponse<OrderNotifyEntity> host, String msg) {
                if (getView() == null) {
                    return;
                }
                if (host == null || code != 200) {
                    onError(tag, code, msg);
                } else {
                    boolean isNoMore = false;
                    // A null list or fewer than 10 items ends paging: 7 items gives isNoMore true,
                    // while exactly 10 leaves load-more open.
                    if (host.list == null || host.list.size() < 10) {
                        isNoMore = true;
                    }
                    getView().getListHelper().appendData(host.list, isNoMore);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() != null) {
                    // Errors put the list into its error state and pass the code and message to
                    // the shared error handler.
                    getView().getListHelper().showError();
                    NetworkErrorHandler.handleErrorCode(code, message);
                }
            }
        });
    }


    /**
     * Called for refresh; the returned page replaces the list through setData, using the same
     * 10-item end-of-data rule.
     */
    public void loadNextPage(int pageIndex, int size) {
        configRepository.getOrderNotifyList(pageIndex, getTag(), new NetCallback<PageResponse<OrderNotifyEntity>>() {
            @Override
            public void onSuccess(String tag, int code, @Nullable PageResponse<OrderNotifyEntity> host, String msg) {
                if (getView() == null) {
                    return;
                }
                if (host == null || code != 200) {
                    onError(tag, code, msg);
                } else {
                    boolean isNoMore = false;
                    if (host.list == null || host.list.size() < 10) {
                        isNoMore = true;
                    }
                    getView().getListHelper().setData(host.list, isNoMore);
                }
            }

            @Override
            public void onError(String tag, int code, @Nullable String message) {
                if (getView() != null) {
                    getView().getListHelper().showError();
                    NetworkErrorHandler.handleErrorCode(code, message);
                }
            }
        });
    }

}
