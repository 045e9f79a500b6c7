/*
 * Binds the view_cruise_navi_card layout, a LinearLayout root holding thirteen required children:
 * four LinearLayouts, eight TextViews and one ImageView. inflate creates the tree detached,
 * optionally adds it to parent, and hands it to bind. bind resolves each child in the order the
 * fields are declared and throws with the resource name of the first one absent, so a binding that
 * bind returns has no null fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class ViewCruiseNaviCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Declared as TextView, so a TextView or any subclass under btn_regeo_navi matches; a view of an
   * unrelated type under that id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnRegeoNavi;

  @NonNull
  public final ImageView ivNaviClose;

  @NonNull
  public final LinearLayout llLeftContent;

  @NonNull
  public final LinearLayout llMidContent;

  @NonNull
  public final LinearLayout naviAddrLayout;

  @NonNull
  public final LinearLayout naviButtonLayout;

  @NonNull
  public final TextView tvLeftCount;

  @NonNull
  public final TextView tvLeftTitle;

  @NonNull
  public final TextView tvMidCount;

  @NonNull
  public final TextView tvMidTitle;

  @NonNull
  public final TextView tvRegeoAddress;

  @NonNull
  public final TextView tvRegeoDistance;

  /**
   * Bound from tv_regeo_distance2, a view distinct from the one behind tvRegeoDistance; both are
   * required.
   */
  @NonNull
  public final TextView tvRegeoDistance2;

  /**
   * Takes the root first and then the thirteen children in field declaration order, storing each
   * reference without checks; only bind verifies that they exist.
   */
  public ViewCruiseNaviCardBinding(@NonNull LinearLayout root, @NonNull TextView btnRegeoNavi,
      @NonNull ImageView ivNaviClose, @NonNull LinearLayout llLeftContent,
      @NonNull LinearLayout llMidContent, @NonNull LinearLayout naviAddrLayout,
      @NonNull LinearLayout naviButtonLayout, @NonNull TextView tvLeftCount,
      @NonNull TextView tvLeftTitle, @NonNull TextView tvMidCount, @NonNull TextView tvMidTitle,
      @NonNull TextView tvRegeoAddress, @NonNull TextView tvRegeoDistance,
      @NonNull TextView tvRegeoDistance2) {
    this.root = root;
    this.btnRegeoNavi = btnRegeoNavi;
    this.ivNaviClose = ivNaviClose;
    this.llLeftContent = llLeftContent;
    this.llMidContent = llMidContent;
    this.naviAddrLayout = naviAddrLayout;
    this.naviButtonLayout = naviButtonLayout;
    this.tvLeftCount = tvLeftCount;
    this.tvLeftTitle = tvLeftTitle;
    this.tvMidCount = tvMidCount;
    this.tvMidTitle = tvMidTitle;
    this.tvRegeoAddress = tvRegeoAddress;
    this.tvRegeoDistance = tvRegeoDistance;
    this.tvRegeoDistance2 = tvRegeoDistance2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewCruiseNaviCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCruiseNaviCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root only when not attaching, so attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_cruise_navi_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCruiseNaviCardBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // With thirteen checks in sequence, a layout missing only tv_regeo_distance2 passes twelve
    // lookups and breaks at the last, leaving id at R.id.tv_regeo_distance2; if several are
    // missing, the earliest in this order is the one reported.
    missingId: {
      id = R.id.btn_regeo_navi;
      TextView btnRegeoNavi = ViewBindings.findChildViewById(rootView, id);
      if (btnRegeoNavi == null) {
        break missingId;
      }

      id = R.id.iv_navi_close;
      ImageView ivNaviClose = ViewBindings.findChildViewById(rootView, id);
      if (ivNaviClose == null) {
        break missingId;
      }

      id = R.id.ll_left_content;
      LinearLayout llLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (llLeftContent == null) {
        break missingId;
      }

      id = R.id.ll_mid_content;
      LinearLayout llMidContent = ViewBindings.findChildViewById(rootView, id);
      if (llMidContent == null) {
        break missingId;
      }

      id = R.id.navi_addr_layout;
      LinearLayout naviAddrLayout = ViewBindings.findChildViewById(rootView, id);
      if (naviAddrLayout == null) {
        break missingId;
      }

      id = R.id.navi_button_layout;
      LinearLayout naviButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (naviButtonLayout == null) {
        break missingId;
      }

      id = R.id.tv_left_count;
      TextView tvLeftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCount == null) {
        break missingId;
      }

      id = R.id.tv_left_title;
      TextView tvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTitle == null) {
        break missingId;
      }

      id = R.id.tv_mid_count;
      TextView tvMidCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMidCount == null) {
        break missingId;
      }

      id = R.id.tv_mid_title;
      TextView tvMidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMidTitle == null) {
        break missingId;
      }

      id = R.id.tv_regeo_address;
      TextView tvRegeoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvRegeoAddress == null) {
        break missingId;
      }

      id = R.id.tv_regeo_distance;
      TextView tvRegeoDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvRegeoDistance == null) {
        break missingId;
      }

      id = R.id.tv_regeo_distance2;
      TextView tvRegeoDistance2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRegeoDistance2 == null) {
        break missingId;
      }

      // Argument order here must follow the constructor's parameter order, since eight arguments
      // are TextViews and five are LinearLayouts, and swapping two of the same type would still
      // compile.
      return new ViewCruiseNaviCardBinding((LinearLayout) rootView, btnRegeoNavi, ivNaviClose,
          llLeftContent, llMidContent, naviAddrLayout, naviButtonLayout, tvLeftCount, tvLeftTitle,
          tvMidCount, tvMidTitle, tvRegeoAddress, tvRegeoDistance, tvRegeoDistance2);
    }
    // Runs only after a break; getResourceName maps the stored id to its resource name so the
    // exception identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
