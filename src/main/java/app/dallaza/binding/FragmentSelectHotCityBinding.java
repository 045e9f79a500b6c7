/*
 * Holds the views of the fragment_select_hot_city layout. inflate builds the layout, attaches it
 * to a parent only on request and passes the root to bind. bind finds ten required children by ID
 * in a fixed order and keeps them with the root cast to RelativeLayout. Compared with
 * FragmentSelectCompanyBinding there is no ll_input_company view, and the index bar is an
 * AZIndexBar. The first missing child ends binding with a NullPointerException naming it.
 */
package app.dallaza.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.dallaza.R;
import com.briletia.taxiNewDriver.driver.module.register.AZIndexBar;

public final class FragmentSelectHotCityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RecyclerView allCityRecyclerView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView currentCity;

  /**
   * The view found under indexBar must be an AZIndexBar; otherwise the assignment from the generic
   * lookup throws ClassCastException.
   */
  @NonNull
  public final AZIndexBar indexBar;

  @NonNull
  public final EditText inputCityName;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvSideBarHint;

  @NonNull
  public final FrameLayout viewGroupAllCity;

  /**
   * Bound from view_group_serach_city, spelled the same way in field and ID.
   */
  @NonNull
  public final FrameLayout viewGroupSerachCity;

  public FragmentSelectHotCityBinding(@NonNull RelativeLayout root,
      @NonNull RecyclerView allCityRecyclerView, @NonNull TextView cancelButton,
      @NonNull TextView currentCity, @NonNull AZIndexBar indexBar,
      @NonNull EditText inputCityName, @NonNull RecyclerView searchRecyclerView,
      @NonNull LinearLayout topLayout, @NonNull TextView tvSideBarHint,
      @NonNull FrameLayout viewGroupAllCity, @NonNull FrameLayout viewGroupSerachCity) {
    this.root = root;
    this.allCityRecyclerView = allCityRecyclerView;
    this.cancelButton = cancelButton;
    this.currentCity = currentCity;
    this.indexBar = indexBar;
    this.inputCityName = inputCityName;
    this.searchRecyclerView = searchRecyclerView;
    this.topLayout = topLayout;
    this.tvSideBarHint = tvSideBarHint;
    this.viewGroupAllCity = viewGroupAllCity;
    this.viewGroupSerachCity = viewGroupSerachCity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSelectHotCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no container to be resolved
    // against until the caller adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectHotCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching, so addView below places it and bind receives this
    // root, not the parent; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_select_hot_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectHotCityBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup, so on a break id still names the missing view and no
    // later lookup runs; for example, a layout missing search_recycler_view passes five lookups
    // and fails on the sixth.
    missingId: {
      id = R.id.all_city_recycler_view;
      RecyclerView allCityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (allCityRecyclerView == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.current_city;
      TextView currentCity = ViewBindings.findChildViewById(rootView, id);
      if (currentCity == null) {
        break missingId;
      }

      id = R.id.indexBar;
      AZIndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.input_city_name;
      EditText inputCityName = ViewBindings.findChildViewById(rootView, id);
      if (inputCityName == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvSideBarHint;
      TextView tvSideBarHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSideBarHint == null) {
        break missingId;
      }

      id = R.id.view_group_all_city;
      FrameLayout viewGroupAllCity = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupAllCity == null) {
        break missingId;
      }

      id = R.id.view_group_serach_city;
      FrameLayout viewGroupSerachCity = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupSerachCity == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentSelectHotCityBinding((RelativeLayout) rootView, allCityRecyclerView,
          cancelButton, currentCity, indexBar, inputCityName, searchRecyclerView, topLayout,
          tvSideBarHint, viewGroupAllCity, viewGroupSerachCity);
    }
    // Turns the int ID into its package:type/name string for the message; an ID unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
