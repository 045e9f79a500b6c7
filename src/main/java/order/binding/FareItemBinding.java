/*
 * Ties a fare row layout to a LinearLayout root, four TextViews and a Space, all kept in final
 * fields. Inflate builds the layout and forwards its root to bind. Bind finds the five children in
 * a fixed order and either returns a binding with all of them set or throws naming the first one
 * absent. A binding therefore always holds every view.
 */
package order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class FareItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fareType;

  /**
   * This is the Space from the legacy support widget package. The view with id space_second_right
   * must be that class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final Space spaceSecondRight;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvRedBold;

  @NonNull
  public final TextView tvSecond;

  public FareItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fareType,
      @NonNull Space spaceSecondRight, @NonNull TextView tvFirst, @NonNull TextView tvRedBold,
      @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.fareType = fareType;
    this.spaceSecondRight = spaceSecondRight;
    this.tvFirst = tvFirst;
    this.tvRedBold = tvRedBold;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. It gets the view through
    // addView below only when attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.item_advance_duty_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FareItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If tv_first and tv_second were both
    // absent, id would still be R.id.tv_first when the error is raised.
    missingId: {
      id = R.id.fare_type;
      TextView fareType = ViewBindings.findChildViewById(rootView, id);
      if (fareType == null) {
        break missingId;
      }

      id = R.id.space_second_right;
      Space spaceSecondRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceSecondRight == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_red_bold;
      TextView tvRedBold = ViewBindings.findChildViewById(rootView, id);
      if (tvRedBold == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. Any other root type throws a
      // ClassCastException here rather than the missing-view error.
      return new FareItemBinding((LinearLayout) rootView, fareType, spaceSecondRight, tvFirst,
          tvRedBold, tvSecond);
    }
    // Reached only through a break, so id always refers to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
