/*
 * Binds menu entries to item_apply_list rows, starting from an empty list. Each row takes one of
 * two layouts, chosen by whether the entry has an app name.
 */
package com.briletia.car.driver.home.index.apply;

import app.common.ImageLoadUtil;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briletia.car.driver.home.R;
import com.briletia.lib.data.entity.MenuAppDtoEntity;

import java.util.ArrayList;

public class ApplyAdapter extends BaseQuickAdapter<MenuAppDtoEntity, BaseViewHolder> {

  public ApplyAdapter() {
    super(R.layout.item_apply_list, new ArrayList<>());
  }

  @SuppressLint("ResourceType")
  @Override
  public void convert(BaseViewHolder helper, MenuAppDtoEntity item) {
    // An entry with a null or empty app name becomes a heading that shows its menu name. The title
    // view and the content/picture views always get opposite flags, because recycled rows must
    // undo the other layout.
    if (TextUtils.isEmpty(item.getAppName())) {
      helper.setGone(R.id.tv_title,true);
      helper.setGone(R.id.tv_content,false);
      helper.setGone(R.id.iv_pic,false);
      helper.setText(R.id.tv_title,item.getMenuName());
    } else {
      helper.setGone(R.id.tv_title,false);
      helper.setGone(R.id.tv_content,true);
      helper.setGone(R.id.iv_pic,true);

      helper.setText(R.id.tv_content, item.getAppName());

      ImageView imageView = helper.itemView.findViewById(R.id.iv_pic);
      ImageLoadUtil.loadUrlImage(mContext, item.getImageUrl(), imageView);
    }
  }
}
