/*
 * Fetches paged performance statistics for the local driver through UserRepository.statList and
 * hands the results to AchievementsFragment. The fragment sets the stat type and year, then calls
 * loadFirstPage. loadFirstPage sends the selected year, while loadPage sends lastBusinessDate, the
 * businessDate of the last row received, as its cursor. Both callbacks drop the result if the view
 * is gone and route failures to the fragment and to ExceptionUtil.
 */
package com.briletia.taxidriver.home.achievements;

import androidx.annotation.Nullable;

import com.briletia.base.mvp.BasePresenter;
import com.briletia.lib.data.entity.AchievementsEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.network.PageResponse;
import com.briletia.lib.network.RequestErrorException;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.ExceptionUtil;

import javax.inject.Inject;

public class AchievementsPresenter extends BasePresenter<AchievementsFragment> {

    private String selectedYear;
    private int statType;
    /**
     * Cursor for the next page. It holds the businessDate of the last row of the latest non-empty
     * page, or the selected year after a first page with no rows.
     */
    private String lastBusinessDate;

    private final UserRepository userRepository;

    @Inject
    public AchievementsPresenter(AchievementsFragment view, UserRepository userRepository) {
        super(view);
        this.userRepository = userRepository;
    }

    /**
     * 加载指定页数据
     *
     * @param currPage 页码
     */
    public void loadPage(int currPage) {
        userRepository.statList(userRepository.getLocalDriverUuid(), lastBusinessDate, statType, currPage, getNetGroup(),
                new NetCallback<PageResponse<AchievementsEntity>>() {
            @Override
            public void onSuccess(String reqId, int errCode, @Nullable PageResponse<AchievementsEntity> data, String message) {
                if (getView() == null) {
                    return;
                }
                if (data != null && errCode == 200) {
                    // An empty page leaves the cursor unchanged, so the next loadPage sends the
                    // same cursor again.
                    lastBusinessDate = !EmptyUtil.isEmptyCollection(data.list) ? data.list.get(data.list.size() - 1).businessDate : lastBusinessDate;
                    getView().onMoreDataLoaded(data);
                } else {
                    // A non-200 code or null data goes through onError, which stops the fragment's
                    // loading indicators and shows the error overlay.
                    onError(reqId, errCode, message);
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().onLoadError();
                    // 统一异常处理
                    ExceptionUtil.dispatchException(new RequestErrorException(errCode, errMsg), userRepository, getView().getActivity());
                }
            }
        });
    }

    public void loadFirstPage() {
        userRepository.statList(userRepository.getLocalDriverUuid(), selectedYear, statType, 1, getNetGroup(),
                new NetCallback<PageResponse<AchievementsEntity>>() {
            @Override
            public void onSuccess(String reqId, int errCode, @Nullable PageResponse<AchievementsEntity> data, String message) {
                if (getView() == null) {
                    return;
                }
                // Unlike in loadPage, a 200 with null data is passed on to onRefreshDataLoaded
                // instead of being treated as an error.
                if (errCode == 200) {
                    lastBusinessDate = data != null && !EmptyUtil.isEmptyCollection(data.list) ? data.list.get(data.list.size() - 1).businessDate : selectedYear;
                    getView().onRefreshDataLoaded(data);
                } else {
                    onError(reqId, errCode, message);
                }
            }

            @Override
            public void onError(String reqId, int errCode, @Nullable String errMsg) {
                if (getView() != null) {
                    getView().onLoadError();
                    // 统一异常处理
                    ExceptionUtil.dispatchException(new RequestErrorException(errCode, errMsg), userRepository, getView().getActivity());
                }
            }
        });
    }

    /**
     * Takes effect on the next loadFirstPage. The fragment calls it before requesting a refresh.
     */
    public void setSelectedYear(String selectedYear) {
        this.selectedYear = selectedYear;
    }

    public void setStatType(int statType) {
        this.statType = statType;
    }
}
