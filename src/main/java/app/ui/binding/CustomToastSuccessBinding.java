/*
 * Binds the success toast layout, a RelativeLayout root with one text view, so the toast text can
 * be set through a field. inflate builds the layout detached unless asked to attach, and passes it
 * to bind, which finds the text view or throws naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

/**
 * 视图绑定类（View Binding Class）
 *
 * <p>可以通过 inflate() 方法创建并绑定布局。
 *
 */
public final class CustomToastSuccessBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView message;

  public CustomToastSuccessBinding(@NonNull RelativeLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. Attaching happens in the next step,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.custom_toast_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The text view is found by the platform id android.R.id.message rather than one of the
      // app's own ids, so the layout must declare it with that framework id for the lookup to
      // succeed.
      id = android.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast, so a root other than a RelativeLayout throws ClassCastException here.
      return new CustomToastSuccessBinding((RelativeLayout) rootView, message);
    }
    // With only one lookup, id is always android.R.id.message when this line runs, so the message
    // always names that framework resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
