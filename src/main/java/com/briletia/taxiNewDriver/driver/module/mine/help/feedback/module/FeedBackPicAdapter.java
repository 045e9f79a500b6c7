/*
 * Binds each PictureEntity to one picture slot in the feedback list. Its upload status picks the
 * label text and decides whether the label is visible and clickable. The picture is loaded with
 * Glide only once the upload has succeeded. Taps on cl_init and iv_pic_cancel are registered as
 * child clicks, so the screen that owns the adapter receives them through BaseQuickAdapter's
 * child-click callback rather than here.
 */
package com.briletia.taxiNewDriver.driver.module.mine.help.feedback.module;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.lib.data.entity.PictureEntity;
import com.briletia.lib.utils.GlideUtil;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.taxiNewDriver.R;

import java.util.List;

public class FeedBackPicAdapter extends BaseQuickAdapter<PictureEntity, BaseViewHolder> {

    public FeedBackPicAdapter(int layoutResId, @Nullable List<PictureEntity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PictureEntity item) {
        String path = item.getPath();
        PictureEntity.Statu load = item.getLoad();
        // The label is visible for NOT_EXIST, LOADING and LOAD_FAIL and hidden otherwise, while it
        // is clickable only for LOADING and LOAD_SUCCESS. So LOAD_FAIL shows a label that does not
        // take taps, and LOAD_SUCCESS makes it clickable but hidden.
        boolean visable = load == PictureEntity.Statu.NOT_EXIST
                || load == PictureEntity.Statu.LOADING
                || load == PictureEntity.Statu.LOAD_FAIL;
        boolean clickable = load == PictureEntity.Statu.LOADING
                || load == PictureEntity.Statu.LOAD_SUCCESS;

        // The init text remains for any status not matched below, including a null status.
        int resId = R.string.feedback_pic_upload_status_init;
        if (load == PictureEntity.Statu.NOT_EXIST) {
            resId = R.string.feedback_pic_upload_status_not_exist;
        } else if (load == PictureEntity.Statu.WAIT) {
            resId = R.string.feedback_pic_upload_status_wait;
        } else if (load == PictureEntity.Statu.LOADING) {
            resId = R.string.feedback_pic_upload_status_loading;
        } else if (load == PictureEntity.Statu.LOAD_FAIL) {
            resId = R.string.feedback_pic_upload_status_load_fail;
        } else if (load == PictureEntity.Statu.LOAD_SUCCESS) {
            resId = R.string.feedback_pic_upload_status_load_success;
        }

        ImageView ivShow = helper.getView(R.id.iv_show);
        TextView tv_loading = helper.getView(R.id.tv_loading);
        tv_loading.setClickable(clickable);

        // The path is logged and handed to Glide only in the LOAD_SUCCESS state; other states do
        // not reload the ImageView.
        if (load == PictureEntity.Statu.LOAD_SUCCESS) {
            TLogExtKt.log(path);
            GlideUtil.loadImage(mContext, path, ivShow);
        }

        // The picked-picture container depends only on whether a path is set, not on the status.
        helper.setVisible(R.id.cl_checked_pic, !TextUtils.isEmpty(path))
                .setVisible(R.id.tv_loading, visable)
                .setText(R.id.tv_loading, resId)
                .addOnClickListener(R.id.cl_init)
                .addOnClickListener(R.id.iv_pic_cancel);
    }
}
