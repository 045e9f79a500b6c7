/*
 * Shows a paged list of accident report records through a RefreshHelper, which forwards refresh
 * and load-more requests, with page index and size, to the presenter. Tapping a row opens that
 * report's detail screen by its order number. Tapping a child view first checks that the record
 * has videos; for the check button it then asks for confirmation in a dialog before opening the
 * video player with the record's video list. The list is loaded when the view is created and again
 * on every resume.
 */
package adriver.accident;

import app.common.RefreshHelper;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.t3.adriver.R;
import com.briletia.adriver.module.maintenance.accident.AccidentReportDetailActivity;
import com.briletia.adriver.module.maintenance.ahistory.AccidentAdapter;
import com.briletia.adriver.module.maintenance.ahistory.AccidentHistoryPresenter;
import com.briletia.adriver.module.maintenance.video.VideoPlayerActivity;
import com.briletia.lib.common.dialog.CommonDialog;
import com.briletia.lib.data.entity.ReportAccidentEntity;

import app.mvp.injection.MvpFragment;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Deprecated
public class AccidentHistoryFragment extends MvpFragment<AccidentHistoryPresenter> {


    public AccidentAdapter adapter;
    public RefreshHelper listHelper;
    /**
     * The click handlers read rows from this list by the clicked position, so it must be the same
     * list the adapter was built with.
     */
    public List<ReportAccidentEntity> accidentList = new ArrayList<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_accident_list;
    }

    @Override
    public void afterViewCreate(@NotNull View view, @Nullable Bundle savedState) {
        // Without a context the string and color lookups below cannot run, so the whole setup is
        // skipped.
        if (getContext() == null) {
            return;
        }
        // The adapter has to exist before bind(), which takes it as an argument.
        initAdapter();

        // The paging listener only relays each page request, with its index and size, to the
        // presenter, which does the loading.
        listHelper = new RefreshHelper().bind(view,adapter, new RefreshHelper.PagingListener() {
            @Override
            public void onRefreshRequested(int pageIndex, int pageSize) {
                presenter.refreshRecords(pageIndex,pageSize);
            }

            @Override
            public void onLoadMoreRequested(int pageIndex, int pageSize) {
                presenter.loadMoreRecords(pageIndex,pageSize);
            }
        });

        // The first load is requested at once; the empty-state text and background color are
        // applied right after.
        listHelper.reload();

        listHelper.setEmptyText(getContext().getString(R.string.driver_empty_text));
        listHelper.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_f0f0f0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment resumes, so the records are fetched again each time the
        // screen comes back into view.
        listHelper.reload();
    }

    public RefreshHelper getListHelper(){
        return listHelper;
    }

    public final void initAdapter() {
        adapter = new AccidentAdapter( R.layout.item_accident_report_history, accidentList);
        adapter.setOnItemClickListener(this::openAccidentDetail);
        adapter.setOnItemChildClickListener(this::handleChildClick);
    }

    private void openAccidentDetail(BaseQuickAdapter adapter, View view, int position) {
        ReportAccidentEntity reportAccidentEntity = accidentList.get(position);
        // The detail screen is opened with only the record's order number, not the whole entity.
        AccidentReportDetailActivity.start(getActivity(), reportAccidentEntity.getOrderNum());
    }

    private void handleChildClick(BaseQuickAdapter adapter, View view, int position) {
        ReportAccidentEntity reportAccidentEntity = accidentList.get(position);
        // This check runs before the clicked view's id is looked at, so any child click on a
        // record with no videos just shows the toast.
        if (reportAccidentEntity.getAccidentVideoList().size() < 1) {
            ToastUtils.show(R.string.accident_no_video);
            return;
        }
        if (view.getId() == R.id.tv_accident_check) {
            CommonDialog.Builder builder = new CommonDialog.Builder(getActivity());
            builder.setContent(getString(R.string.accident_check_video_hint));
            builder.setBold(true);
            builder.setLeftButtonText(getString(R.string.accident_cancel_check));
            builder.setRightButtonText(getString(R.string.accident_video_check));
            // Only the right button starts playback; the left button gets a label but no listener
            // here.
            builder.setRightClickListener(text -> playAccidentVideo(reportAccidentEntity, text));
            builder.build();
        }
    }


    private void playAccidentVideo(ReportAccidentEntity entity, String text) {
        VideoPlayerActivity.start(getActivity(), entity.getAccidentVideoList());
    }

    public  static  AccidentHistoryFragment newInstance(){
        return new AccidentHistoryFragment();
    }
}
