/*
 * Binds the safety_notify layout: a RelativeLayout root with a single message TextView. bind
 * checks the one required id inline, without a labeled block, and inflate passes it a detached
 * root that it may attach to a parent first.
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

public final class SafetyNotifyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView messageText;

  public SafetyNotifyBinding(@NonNull RelativeLayout rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.safety_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyNotifyBinding bind(@NonNull View rootView) {
    // With a single id, the failure path is inline: if tv_msg is absent, the exception carries
    // that id's resource name.
    int id = R.id.tv_msg;
    TextView messageText = ViewBindings.findChildViewById(rootView, id);
    if (messageText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This is reached only when tv_msg was found. A root that is not a RelativeLayout throws
    // ClassCastException here.
    return new SafetyNotifyBinding((RelativeLayout) rootView, messageText);
  }
}
