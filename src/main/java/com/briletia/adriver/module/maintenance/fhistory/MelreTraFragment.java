package com.briletia.adriver.module.maintenance.fhistory;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.common.RefreshHelper;
import app.mvp.injection.MvpFragment;

import com.t3.adriver.R;
import com.briletia.adriver.module.maintenance.fix.FixDetailActivity;
import com.briletia.adriver.module.maintenance.video.VideoPlayerActivity;
import com.briletia.lib.data.entity.FixDetailEntity;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils;

/**
 * Paged list of the driver's repair orders. Tapping an item opens its detail; the check button
 * plays the order's videos.
 */
public class MelreTraFragment extends MvpFragment<MelreTraPresenter> {

    public RefreshHelper panel;
    public MelreTraAdapter adapter;
    public List<FixDetailEntity> entities = new ArrayList<>();

    public static MelreTraFragment newInstance() {
        return new MelreTraFragment();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_accident_list;
    }

    @Override
    public void afterViewCreate(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (getContext() == null) {
            return;
        }
        adapter = new MelreTraAdapter(R.layout.item_fix_history, entities);
        adapter.setOnItemClickListener((adapter, v, position) ->
                FixDetailActivity.start(requireContext(), entities.get(position).getOrderNum()));
        adapter.setOnItemChildClickListener((adapter, v, position) -> {
            List<String> videos = entities.get(position).getAccidentVideoList();
            if (videos == null || videos.isEmpty()) {
                ToastUtils.show(R.string.accident_no_video);
                return;
            }
            VideoPlayerActivity.start(requireContext(), videos);
        });
        panel = new RefreshHelper().bind(view, adapter, new RefreshHelper.PagingListener() {
            @Override
            public void onRefreshRequested(int page, int pageSize) {
                presenter.refresh(page, pageSize);
            }

            @Override
            public void onLoadMoreRequested(int page, int pageSize) {
                presenter.loadMore(page, pageSize);
            }
        });
        panel.setEmptyText(getContext().getString(R.string.driver_empty_text));
        panel.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_f0f0f0));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (panel != null) {
            panel.reload();
        }
    }

    public RefreshHelper getPanel() {
        return panel;
    }
}
