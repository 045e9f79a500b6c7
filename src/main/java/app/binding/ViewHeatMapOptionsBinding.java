/*
 * Binds view_heat_map_options, a layout inflated straight into an existing parent, which then
 * serves as the binding's root. inflate adds the layout's views to parent and calls bind on
 * parent. bind finds seven required children: an arrow ImageView, a RadioGroup with three
 * RadioButtons, a label TextView and a plain touch-area View. There is no detached inflate
 * overload, so inflating always needs a non-null parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class ViewHeatMapOptionsBinding implements ViewBinding {
  /**
   * Typed as View because bind accepts any View as the root and casts nothing.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView expandCollapseArrow;

  @NonNull
  public final RadioGroup optionsGroup;

  @NonNull
  public final RadioButton option1Button;

  @NonNull
  public final RadioButton option2Button;

  @NonNull
  public final RadioButton option3Button;

  @NonNull
  public final TextView selectLabelText;

  @NonNull
  public final View touchArea;

  public ViewHeatMapOptionsBinding(@NonNull View rootView, @NonNull ImageView expandCollapseArrow,
      @NonNull RadioGroup optionsGroup, @NonNull RadioButton option1Button,
      @NonNull RadioButton option2Button, @NonNull RadioButton option3Button,
      @NonNull TextView selectLabelText, @NonNull View touchArea) {
    this.rootView = rootView;
    this.expandCollapseArrow = expandCollapseArrow;
    this.optionsGroup = optionsGroup;
    this.option1Button = option1Button;
    this.option2Button = option2Button;
    this.option3Button = option3Button;
    this.selectLabelText = selectLabelText;
    this.touchArea = touchArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeatMapOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the bind root, so it is checked explicitly; the
    // annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the new views become children of
    // parent, and its return value, which is parent, is not needed.
    inflater.inflate(R.layout.view_heat_map_options, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHeatMapOptionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups start from parent, so ids are resolved across everything under it. On a miss such as
    // rg_options_2, the break leaves id at that entry and the message names it.
    missingId: {
      id = R.id.iv_expand_collapse_arrow;
      ImageView expandCollapseArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseArrow == null) {
        break missingId;
      }

      id = R.id.rg_options;
      RadioGroup optionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      id = R.id.rg_options_1;
      RadioButton option1Button = ViewBindings.findChildViewById(rootView, id);
      if (option1Button == null) {
        break missingId;
      }

      id = R.id.rg_options_2;
      RadioButton option2Button = ViewBindings.findChildViewById(rootView, id);
      if (option2Button == null) {
        break missingId;
      }

      id = R.id.rg_options_3;
      RadioButton option3Button = ViewBindings.findChildViewById(rootView, id);
      if (option3Button == null) {
        break missingId;
      }

      id = R.id.tv_select_label;
      TextView selectLabelText = ViewBindings.findChildViewById(rootView, id);
      if (selectLabelText == null) {
        break missingId;
      }

      id = R.id.view_touch_area;
      View touchArea = ViewBindings.findChildViewById(rootView, id);
      if (touchArea == null) {
        break missingId;
      }

      // rootView is stored uncast, so any view type works as the root.
      return new ViewHeatMapOptionsBinding(rootView, expandCollapseArrow, optionsGroup,
          option1Button, option2Button, option3Button, selectLabelText, touchArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
