/*
 * Binds fragment_msg_center_new, exposing a SlidingTabLayout and a ViewPager under a
 * ConstraintLayout root so callers need no findViewById calls of their own. inflate delegates to
 * bind, which checks that both views exist before it builds the holder.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.briletia.car.driver.msglib.R;
import com.briletia.lib.view.SlidingTabLayout;

public final class MsgCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by the id msg_center_tab, not by a name matching this field.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  /**
   * Found by the id msg_center_view_pager.
   */
  @NonNull
  public final ViewPager viewPager;

  public MsgCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlidingTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches with addView after inflation so bind gets the inflated root and not the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_msg_center_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msg_center_tab;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.msg_center_view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MsgCenterBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    // If msg_center_tab is missing, the pager is never searched and the message names only
    // msg_center_tab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
