/*
 * Gives typed access to the views of the view_advance_duty_fare layout: a LinearLayout root
 * holding a RecyclerView, a Space and four TextViews. Both inflate methods end in bind. bind looks
 * up every child by id before it calls the constructor, so any binding it returns has all fields
 * set. If a child is missing, bind throws and returns no binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.orderlib.R;

public final class AdvanceDutyFareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleFareList;

  @NonNull
  public final Space spaceRealInputTitleRight;

  @NonNull
  public final TextView titleExceedValuationFare;

  @NonNull
  public final TextView titleFareType;

  @NonNull
  public final TextView titleRealInput;

  @NonNull
  public final TextView titleSystemEvaluate;

  public AdvanceDutyFareBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleFareList, @NonNull Space spaceRealInputTitleRight,
      @NonNull TextView titleExceedValuationFare, @NonNull TextView titleFareType,
      @NonNull TextView titleRealInput, @NonNull TextView titleSystemEvaluate) {
    this.rootView = rootView;
    this.recycleFareList = recycleFareList;
    this.spaceRealInputTitleRight = spaceRealInputTitleRight;
    this.titleExceedValuationFare = titleExceedValuationFare;
    this.titleFareType = titleFareType;
    this.titleRealInput = titleRealInput;
    this.titleSystemEvaluate = titleSystemEvaluate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceDutyFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent so it can build layout params from it, but false keeps it from
    // attaching, so it returns the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.view_advance_duty_fare, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return AdvanceDutyFareBinding.bind(root);
  }

  @NonNull
  public static AdvanceDutyFareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceDutyFareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.recycle_fare_list;
      RecyclerView recycleFareList = ViewBindings.findChildViewById(rootView, id);
      if (recycleFareList == null) {
        break missingId;
      }

      id = R.id.space_real_input_title__right;
      Space spaceRealInputTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (spaceRealInputTitleRight == null) {
        break missingId;
      }

      id = R.id.title_exceed_valuation_fare;
      TextView titleExceedValuationFare = ViewBindings.findChildViewById(rootView, id);
      if (titleExceedValuationFare == null) {
        break missingId;
      }

      id = R.id.title_fare_type;
      TextView titleFareType = ViewBindings.findChildViewById(rootView, id);
      if (titleFareType == null) {
        break missingId;
      }

      id = R.id.title_real_input;
      TextView titleRealInput = ViewBindings.findChildViewById(rootView, id);
      if (titleRealInput == null) {
        break missingId;
      }

      id = R.id.title_system_evaluate;
      TextView titleSystemEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (titleSystemEvaluate == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the root itself to be a
      // LinearLayout.
      return new AdvanceDutyFareBinding((LinearLayout) rootView, recycleFareList,
          spaceRealInputTitleRight, titleExceedValuationFare, titleFareType, titleRealInput,
          titleSystemEvaluate);
    }
    // id still holds the lookup that failed. If recycle_fare_list is found but
    // space_real_input_title__right is not, the second break leaves id at that Space's id, and
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
