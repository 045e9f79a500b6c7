/*
 * Gives typed access to the views of the activity_fix_charge_list layout: a RelativeLayout root
 * holding a HeadView, a watermark ImageView and four TextViews. Callers either inflate the layout,
 * which hands the new root to bind, or call bind on a view inflated elsewhere. bind looks the
 * children up in a fixed order and throws on the first one absent, so a binding that bind returns
 * has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;
import com.briletia.lib.view.HeadView;

public final class ActivityFixChargeListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final HeadView headView;

  @NonNull
  public final ImageView ivWatermarkBg;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPayTime;

  @NonNull
  public final TextView tvPayType;

  @NonNull
  public final TextView tvPayYuan;

  public ActivityFixChargeListBinding(@NonNull RelativeLayout root, @NonNull HeadView headView,
      @NonNull ImageView ivWatermarkBg, @NonNull TextView tvPayAmount,
      @NonNull TextView tvPayTime, @NonNull TextView tvPayType, @NonNull TextView tvPayYuan) {
    this.root = root;
    this.headView = headView;
    this.ivWatermarkBg = ivWatermarkBg;
    this.tvPayAmount = tvPayAmount;
    this.tvPayTime = tvPayTime;
    this.tvPayType = tvPayType;
    this.tvPayYuan = tvPayYuan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFixChargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFixChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root instead of parent,
    // which is the view bind expects; parent still supplies layout params. Attaching by hand
    // afterwards means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fix_charge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFixChargeListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // id is reassigned before each lookup, so after a break it names the failing view; with
    // head_view found but iv_watermark_bg absent, id stays R.id.iv_watermark_bg and that resource
    // name goes into the message.
    missingId: {
      id = R.id.head_view;
      HeadView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.iv_watermark_bg;
      ImageView ivWatermarkBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermarkBg == null) {
        break missingId;
      }

      id = R.id.tv_pay_amount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_pay_time;
      TextView tvPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      id = R.id.tv_pay_yuan;
      TextView tvPayYuan = ViewBindings.findChildViewById(rootView, id);
      if (tvPayYuan == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityFixChargeListBinding((RelativeLayout) rootView, headView, ivWatermarkBg,
          tvPayAmount, tvPayTime, tvPayType, tvPayYuan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
