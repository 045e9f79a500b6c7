/*
 * Binds item_notify_list, a ConstraintLayout root with twelve child views looked up by id, ranging
 * from image and text views to a nested ConstraintLayout and a plain View. Both inflate overloads
 * route through bind, which resolves the ids in field order and builds nothing unless every one is
 * present. A layout that drops any of these views therefore fails in bind, not later when a field
 * is read.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.msglib.R;
import com.briletia.lib.view.roundview.RoundedImageView;

public final class NotifyItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The ids img_isselect, ll_content, tv_date, tv_sum and tv_title are also used by
   * ConversationItemBinding; each lookup searches only under its own root, so the two layouts do
   * not interfere.
   */
  @NonNull
  public final ImageView imgIsselect;

  @NonNull
  public final RoundedImageView imgNotifyImg;

  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvReadStatus;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopTag;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final AppCompatTextView txDetail;

  /**
   * Typed as plain View, so any view class carrying the id v_split_line satisfies bind.
   */
  @NonNull
  public final View vSplitLine;

  /**
   * Performs no checks, so a direct caller could pass views from different trees; bind keeps them
   * consistent by taking all of them from one root.
   */
  public NotifyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIsselect,
      @NonNull RoundedImageView imgNotifyImg, @NonNull AppCompatImageView ivNew,
      @NonNull ConstraintLayout llContent, @NonNull TextView tvDate,
      @NonNull TextView tvReadStatus, @NonNull TextView tvSum, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvTopTag, @NonNull AppCompatTextView tvType,
      @NonNull AppCompatTextView txDetail, @NonNull View vSplitLine) {
    this.rootView = rootView;
    this.imgIsselect = imgIsselect;
    this.imgNotifyImg = imgNotifyImg;
    this.ivNew = ivNew;
    this.llContent = llContent;
    this.tvDate = tvDate;
    this.tvReadStatus = tvReadStatus;
    this.tvSum = tvSum;
    this.tvTitle = tvTitle;
    this.tvTopTag = tvTopTag;
    this.tvType = tvType;
    this.txDetail = txDetail;
    this.vSplitLine = vSplitLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_notify_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each search, id takes that step's resource id, so when a search returns null the break
   * carries that id out of the block. Order matters only for which missing view is reported first,
   * since any absence ends the method with an exception.
   */
  @NonNull
  public static NotifyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_isselect;
      ImageView imgIsselect = ViewBindings.findChildViewById(rootView, id);
      if (imgIsselect == null) {
        break missingId;
      }

      id = R.id.img_notify_img;
      RoundedImageView imgNotifyImg = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifyImg == null) {
        break missingId;
      }

      id = R.id.iv_new;
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_read_status;
      TextView tvReadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReadStatus == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_tag;
      AppCompatTextView tvTopTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTag == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tx_detail;
      AppCompatTextView txDetail = ViewBindings.findChildViewById(rootView, id);
      if (txDetail == null) {
        break missingId;
      }

      id = R.id.v_split_line;
      View vSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (vSplitLine == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed; a non-ConstraintLayout root
      // throws ClassCastException here.
      return new NotifyItemBinding((ConstraintLayout) rootView, imgIsselect, imgNotifyImg, ivNew,
          llContent, tvDate, tvReadStatus, tvSum, tvTitle, tvTopTag, tvType, txDetail, vSplitLine);
    }
    // Example: if tv_top_tag is absent, the lookups for tv_type, tx_detail and v_split_line never
    // run, and the message ends in the package:id/tv_top_tag name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
