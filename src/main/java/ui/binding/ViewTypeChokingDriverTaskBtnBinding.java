/*
 * Binds view_type_choking_driver_task_btn, a LinearLayout root with a button and a title text
 * view. inflate creates the view tree and calls bind. bind looks up both children in order and
 * either returns an instance with both fields set or throws with the resource name of the first
 * child id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;

public final class ViewTypeChokingDriverTaskBtnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton tipsButton;

  @NonNull
  public final TextView tipsButtonTitle;

  public ViewTypeChokingDriverTaskBtnBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton tipsButton, @NonNull TextView tipsButtonTitle) {
    this.rootView = rootView;
    this.tipsButton = tipsButton;
    this.tipsButtonTitle = tipsButtonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeChokingDriverTaskBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTypeChokingDriverTaskBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView attaches only when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_type_choking_driver_task_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTypeChokingDriverTaskBtnBinding bind(@NonNull View rootView) {
    // id is set before each of the two lookups, so a null result for the button is reported under
    // task_choking_tips_btn even if the title view is missing too.
    int id;
    missingId: {
      id = R.id.task_choking_tips_btn;
      AppCompatButton tipsButton = ViewBindings.findChildViewById(rootView, id);
      if (tipsButton == null) {
        break missingId;
      }

      id = R.id.task_choking_tips_btn_title;
      TextView tipsButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsButtonTitle == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root; a different root type throws ClassCastException
      // instead of the missing-view exception.
      return new ViewTypeChokingDriverTaskBtnBinding((LinearLayout) rootView, tipsButton, tipsButtonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
