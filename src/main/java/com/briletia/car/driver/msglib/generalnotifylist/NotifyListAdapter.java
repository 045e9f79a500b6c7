/*
 * Binds each notification entity to one list row and draws its type tag. For each row it shows or
 * hides the banner (loaded with Glide), subtitle, link indicator, top tag, type tag, "new" badge
 * and read-status label from the entity's fields, and sets the title and the date formatted from
 * upTimeNum. The selectMode flag is shared with the owning fragment through setSelectMode, and
 * each entity's isSelect flag, set by the fragment, picks the selection icon. Every view's
 * visibility is set on both branches because row views are recycled and would otherwise keep the
 * previous item's state.
 */
package com.briletia.car.driver.msglib.generalnotifylist;

import app.common.TimeFormatter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.car.driver.msglib.R;
import com.briletia.lib.data.entity.NotifyEntity;
import com.briletia.lib.view.roundview.RoundedImageView;

import java.util.List;

public class NotifyListAdapter extends BaseQuickAdapter<NotifyEntity, BaseViewHolder> {
    /**
     * When false, every row hides its selection icon whatever its entity's isSelect flag holds;
     * change it through setSelectMode so the rows are redrawn.
     */
    public boolean selectMode = false;

    public NotifyListAdapter(
            int layoutResId
            , @Nullable List<NotifyEntity> data
    ) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NotifyEntity item) {
        //notice_img
        RoundedImageView iv = helper.getView(R.id.img_notify_img);

        // A null or empty banner URL hides the image with GONE so the row collapses instead of
        // leaving an empty slot.
        if (!TextUtils.isEmpty(item.noticeBanner)) {
            iv.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.noticeBanner).into(iv);
        } else {
            iv.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_title, item.noticeTitle);

        // upTimeNum is also the paging cursor the fragment sends for load-more, so the date shown
        // is the same value the list is ordered by.
        helper.setText(R.id.tv_date, TimeFormatter.formatDate(item.upTimeNum));
        if (TextUtils.isEmpty(item.noticeSubTitle)) {
            helper.getView(R.id.tv_sum).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_sum, item.noticeSubTitle);
            helper.getView(R.id.tv_sum).setVisibility(View.VISIBLE);
        }

        // The icon is set even while hidden, so when select mode turns on the rows already show
        // each entity's isSelect state.
        helper.getView(R.id.img_isselect).setVisibility(selectMode ? View.VISIBLE : View.GONE);
        ((ImageView) helper.getView(R.id.img_isselect)).setImageResource(item.isSelect ? R.drawable.ic_notice_selected : R.drawable.ic_notice_notselected);


        // The split line and detail label show only when noticeLink is non-empty, the same test
        // the fragment uses before routing a click to the link.
        if (TextUtils.isEmpty(item.noticeLink)) {
            helper.getView(R.id.v_split_line).setVisibility(View.GONE);
            helper.getView(R.id.tx_detail).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.v_split_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.tx_detail).setVisibility(View.VISIBLE);
        }

        // The top tag shows only when topAttr is exactly 1. In the lines below, type 1000 rows
        // show the new badge when isNew is 1 and never show the read-status label; rows of any
        // other type show the read-status label only when readStatus is 2.
        helper.getView(R.id.tv_top_tag).setVisibility(
            item.topAttr == 1 ? View.VISIBLE : View.GONE);

        // 设置通知类型标识
        setTypeTag(helper.getView(R.id.tv_type), item.noticeType, item.noticeDesc);

        // 设置new
        helper.getView(R.id.iv_new).setVisibility(
            (item.noticeType == 1000 && item.isNew == 1) ? View.VISIBLE : View.GONE);

        // 设置文本已读未读
        helper.getView(R.id.tv_read_status).setVisibility(
            (item.noticeType != 1000 && item.readStatus == 2) ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置类型标签样式
     * @param tagView 标签View
     * @param type 通知类型：1政策通知，2培训通知，1000协议通知，其余为其他
     * @param desc 默认类型描述
     */

    public final void setTypeTag(TextView tagView, int type, String desc) {
        // The four branches differ only in background drawable and text color; each shows desc
        // when it is non-empty and hides the tag otherwise, so an empty desc hides the tag for any
        // type. Example: type 2 with desc "培训" shows that text on bg_train_tag with color_0092fd.
        Context context = tagView.getContext();
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(desc)) {
                    tagView.setText(desc);
                    tagView.setBackgroundResource(R.drawable.bg_policy_tag);
                    tagView.setTextColor(ContextCompat.getColor(context, R.color.color_fd8f45));
                    tagView.setVisibility(View.VISIBLE);
                } else {
                    tagView.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(desc)) {
                    tagView.setText(desc);
                    tagView.setBackgroundResource(R.drawable.bg_train_tag);
                    tagView.setTextColor(ContextCompat.getColor(context, R.color.color_0092fd));
                    tagView.setVisibility(View.VISIBLE);
                } else {
                    tagView.setVisibility(View.GONE);
                }
                break;
            case 1000:
                if (!TextUtils.isEmpty(desc)) {
                    tagView.setText(desc);
                    tagView.setBackgroundResource(R.drawable.bg_protocol_tag);
                    tagView.setTextColor(ContextCompat.getColor(context, R.color.color_39bd91));
                    tagView.setVisibility(View.VISIBLE);
                } else {
                    tagView.setVisibility(View.GONE);
                }
                break;
            // Any type other than 1, 2 or 1000 lands here, e.g. type 5 gets bg_other_tag with
            // color_4d5575.
            default:
                if (!TextUtils.isEmpty(desc)) {
                    tagView.setText(desc);
                    tagView.setBackgroundResource(R.drawable.bg_other_tag);
                    tagView.setTextColor(ContextCompat.getColor(context, R.color.color_4d5575));
                    tagView.setVisibility(View.VISIBLE);
                } else {
                    tagView.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // A full data-set refresh rebinds every visible row so all selection icons appear or
        // disappear together.
        notifyDataSetChanged();
    }
}
