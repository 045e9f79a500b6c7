/*
 * Wraps a layout whose root view is itself a ChargeStationView and exposes that one view both as
 * the root and as chargeStation. inflate creates the view and passes it to bind, which does no
 * child lookups and only casts the root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.ChargeStationView;

public final class ChargeStationCardBinding implements ViewBinding {
  @NonNull
  public final ChargeStationView rootView;

  @NonNull
  public final ChargeStationView chargeStation;

  public ChargeStationCardBinding(@NonNull ChargeStationView rootView,
      @NonNull ChargeStationView chargeStation) {
    this.rootView = rootView;
    this.chargeStation = chargeStation;
  }

  @Override
  @NonNull
  public ChargeStationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeStationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeStationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_index_charge_station_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeStationCardBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView", before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ChargeStationView chargeStation = (ChargeStationView) rootView;

    // Both fields get the same object, so chargeStation == rootView. A root of any other type has
    // already failed at the cast above with ClassCastException.
    return new ChargeStationCardBinding(chargeStation, chargeStation);
  }
}
