/*
 * Gives typed access to a single CardTopView from the view_type_default_driver_task layout. Unlike
 * bindings with their own root, inflate here adds the layout's content straight into a required
 * parent and then binds that parent. As a result, getRoot returns the caller's container. bind
 * throws a NullPointerException naming key_task_top_view if that child is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.home.R;
import com.briletia.car.driver.home.widget.task.CardTopView;

public final class ViewTypeDefaultDriverTaskBinding implements ViewBinding {
  /**
   * The container passed to inflate, or whatever view was given to bind. No cast is made, so any
   * View type is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final CardTopView taskTopView;

  public ViewTypeDefaultDriverTaskBinding(@NonNull View rootView,
      @NonNull CardTopView taskTopView) {
    this.rootView = rootView;
    this.taskTopView = taskTopView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeDefaultDriverTaskBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflation, because the layout's content has to be added to an existing
    // container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent right
    // away. There is no option to leave it detached.
    inflater.inflate(R.layout.view_type_default_driver_task, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTypeDefaultDriverTaskBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup runs against parent's children. If parent already holds another view with
    // ID key_task_top_view, the lookup may find that one instead of the newly added view.
    missingId: {
      id = R.id.key_task_top_view;
      CardTopView taskTopView = ViewBindings.findChildViewById(rootView, id);
      if (taskTopView == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, matching the plain View type of the field.
      return new ViewTypeDefaultDriverTaskBinding(rootView, taskTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
