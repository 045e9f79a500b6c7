/*
 * Binds image items to grid cells. convert loads each item's URL into the cell's image view with
 * Glide and disk caching off. If the URL is empty, it loads the local resource instead. The delete
 * button shows only for deletable items. A tap on it goes through onDeleteClicked, which drops
 * fast repeat taps and otherwise reports the item to the DelCallback, if one is set. Click
 * analytics are recorded either way.
 */
package com.briletia.car.driver.msglib.complain;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.utils.AppExtKt;
import com.briletia.car.driver.msglib.R;
import com.briletia.lib.utils.text.StringUtil;

import java.util.List;

public class GridImageAdapter extends BaseQuickAdapter<GridImageAdapter.LocalImageBean, BaseViewHolder> {
    /**
     * Stays null until setDelCallback is called; until then, delete taps do nothing beyond
     * analytics.
     */
    private DelCallback delCallback;

    public void setDelCallback(DelCallback delCallback) {
        this.delCallback = delCallback;
    }

    public interface DelCallback {
        void onDelete(LocalImageBean imageBean);
    }

    public GridImageAdapter(int layoutResId, @Nullable List<LocalImageBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final LocalImageBean imageBean) {
        if (imageBean == null) {
            return;
        }
        ImageView ivFiv = helper.getView(R.id.iv_fiv);
        // When both fields are set, the URL wins; localResId is used only when imageUrl is empty.
        if (StringUtil.isEmpty(imageBean.imageUrl)) {
            Glide
                    .with(mContext)
                    .load(imageBean.localResId)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivFiv);
        } else {
            Glide
                    .with(mContext)
                    .load(imageBean.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivFiv);
        }

        View rvDel = helper.getView(R.id.ll_image_del);
        // GONE also frees the button's space in the layout. The listener is still attached, but a
        // hidden view gets no taps.
        rvDel.setVisibility(imageBean.deletable ? View.VISIBLE : View.GONE);
        rvDel.setOnClickListener(v -> onDeleteClicked(imageBean, v));
    }

    @SensorsDataInstrumented
    private void onDeleteClicked(final LocalImageBean imageBean, View v) {
        // A tap that isFastDoubleClick flags is tracked but not delivered, so one quick double tap
        // cannot delete the same item twice.
        if (AppExtKt.isFastDoubleClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (delCallback != null) {
            delCallback.onDelete(imageBean);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }




    /**
     * 用于承载 图片资源 还是 url 的对象
     */
    public static class LocalImageBean {
        public int id;
        public String imageUrl;
        public int localResId;
        public boolean deletable;
    }
}
