/*
 * Gives typed access to the views of the layout_work_tip layout under a FrameLayout root: a title
 * and content text, a right-hand image, a linear container, a small indicator view and a ViewStub.
 * inflate inflates the layout and passes its root to bind. bind requires all six children and
 * throws a NullPointerException naming the first ID it cannot find. Callers that use the stub must
 * keep the view it inflates, because this binding keeps only the stub.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class LayoutWorkTipBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting its argument, so the inflated root must be a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the ID iv_red_point, not an ID spelled like the field. Renaming either side
   * requires updating bind.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final ImageView ivTipRight;

  @NonNull
  public final LinearLayout layoutWorkTipNormal;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Points at the ViewStub itself. After the stub's inflate() runs, the stub replaces itself in
   * the hierarchy, so this field no longer refers to anything on screen. The view that inflate()
   * returns is the one to use.
   */
  @NonNull
  public final ViewStub actionStub;

  public LayoutWorkTipBinding(@NonNull FrameLayout rootView, @NonNull View redPoint,
      @NonNull ImageView ivTipRight, @NonNull LinearLayout layoutWorkTipNormal,
      @NonNull TextView tvTipContent, @NonNull TextView tvTipTitle,
      @NonNull ViewStub actionStub) {
    this.rootView = rootView;
    this.redPoint = redPoint;
    this.ivTipRight = ivTipRight;
    this.layoutWorkTipNormal = layoutWorkTipNormal;
    this.tvTipContent = tvTipContent;
    this.tvTipTitle = tvTipTitle;
    this.actionStub = actionStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides LayoutParams. addView below attaches
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_work_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkTipBinding bind(@NonNull View rootView) {
    // Looks up each child in order and stops at the first one missing.
    int id;
    // The lookup order sets which ID is reported when several children are missing. For example,
    // with both tv_tip_title and vs_home_tip_action absent, only tv_tip_title is named.
    missingId: {
      id = R.id.iv_red_point;
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.iv_tip_right;
      ImageView ivTipRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTipRight == null) {
        break missingId;
      }

      id = R.id.layout_work_tip_normal;
      LinearLayout layoutWorkTipNormal = ViewBindings.findChildViewById(rootView, id);
      if (layoutWorkTipNormal == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // The stub's ID is vs_home_tip_action while the field is called actionStub.
      id = R.id.vs_home_tip_action;
      ViewStub actionStub = ViewBindings.findChildViewById(rootView, id);
      if (actionStub == null) {
        break missingId;
      }

      // Built only after every lookup returned a view. The cast to FrameLayout throws if the
      // layout's root has another type.
      return new LayoutWorkTipBinding(((FrameLayout) rootView), redPoint, ivTipRight,
          layoutWorkTipNormal, tvTipContent, tvTipTitle, actionStub);
    }
    // id still holds the last ID tried, which is the one that was missing. Its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
