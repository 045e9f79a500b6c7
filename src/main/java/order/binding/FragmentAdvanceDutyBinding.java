/*
 * Binds the fragment_advance_duty layout, whose ConstraintLayout root holds title texts, several
 * app-specific custom views and a ViewStub. inflate creates the tree and hands it to bind. bind
 * casts the root first, then looks up each child id in turn, and either returns a fully filled
 * holder or throws a NullPointerException naming the first missing id.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.order.bill.confirm.AdvanceDutyRouteView;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.AdvanceDutyButtonView;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.NewAdvanceDutyFareTypeView;
import com.briletia.car.driver.order.bill.confirm.newadvanceduty.NewAdvanceDutyTipView;
import com.briletia.car.driver.orderlib.R;

public final class FragmentAdvanceDutyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The same object as rootView, cast once at the start of bind, so the two fields are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView subtitleDutyType;

  @NonNull
  public final TextView titleDutyType;

  @NonNull
  public final AdvanceDutyButtonView viewButton;

  @NonNull
  public final NewAdvanceDutyFareTypeView viewFareType;

  @NonNull
  public final AdvanceDutyRouteView viewRoute;

  @NonNull
  public final NewAdvanceDutyTipView viewTip;

  /**
   * Holds the stub as it was at bind time. A ViewStub removes itself from its parent when
   * inflated, so bind has to run on a tree whose stub has not been inflated yet, or this lookup
   * can fail.
   */
  @NonNull
  public final ViewStub vsShowCastTips;

  /**
   * Assigns the references with no checks, so the no-null promise holds only for bindings made by
   * bind.
   */
  public FragmentAdvanceDutyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView subtitleDutyType,
      @NonNull TextView titleDutyType, @NonNull AdvanceDutyButtonView viewButton,
      @NonNull NewAdvanceDutyFareTypeView viewFareType, @NonNull AdvanceDutyRouteView viewRoute,
      @NonNull NewAdvanceDutyTipView viewTip, @NonNull ViewStub vsShowCastTips) {
    this.rootView = rootView;
    this.layout = layout;
    this.subtitleDutyType = subtitleDutyType;
    this.titleDutyType = titleDutyType;
    this.viewButton = viewButton;
    this.viewFareType = viewFareType;
    this.viewRoute = viewRoute;
    this.viewTip = viewTip;
    this.vsShowCastTips = vsShowCastTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdvanceDutyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdvanceDutyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater does not attach, while parent still shapes the layout params.
    // Attaching happens by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_advance_duty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdvanceDutyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException before a missing child can be reported.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.subtitle_duty_type;
      TextView subtitleDutyType = ViewBindings.findChildViewById(rootView, id);
      if (subtitleDutyType == null) {
        break missingId;
      }

      id = R.id.title_duty_type;
      TextView titleDutyType = ViewBindings.findChildViewById(rootView, id);
      if (titleDutyType == null) {
        break missingId;
      }

      // The lookups are generic, so each found view must be of the declared custom type. A view of
      // another class under these ids makes the assignment fail with ClassCastException instead of
      // a missing-view error.
      id = R.id.view_button;
      AdvanceDutyButtonView viewButton = ViewBindings.findChildViewById(rootView, id);
      if (viewButton == null) {
        break missingId;
      }

      id = R.id.view_fare_type;
      NewAdvanceDutyFareTypeView viewFareType = ViewBindings.findChildViewById(rootView, id);
      if (viewFareType == null) {
        break missingId;
      }

      id = R.id.view_route;
      AdvanceDutyRouteView viewRoute = ViewBindings.findChildViewById(rootView, id);
      if (viewRoute == null) {
        break missingId;
      }

      id = R.id.view_tip;
      NewAdvanceDutyTipView viewTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTip == null) {
        break missingId;
      }

      // Binding fails here if the stub has already been inflated and so replaced in its parent.
      id = R.id.vs_show_cast_tips;
      ViewStub vsShowCastTips = ViewBindings.findChildViewById(rootView, id);
      if (vsShowCastTips == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layout, both pointing at the same
      // ConstraintLayout.
      return new FragmentAdvanceDutyBinding((ConstraintLayout) rootView, layout, subtitleDutyType,
          titleDutyType, viewButton, viewFareType, viewRoute, viewTip, vsShowCastTips);
    }
    // id still holds the last id tried, which is the one whose lookup returned null. For example,
    // if view_tip is absent, the message names view_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
