/*
 * Inflates or wraps item_conversation_msg_model and exposes its single tv_msg text view beside the
 * RelativeLayout root; both inflate overloads end in bind, the only place where the lookup and the
 * root cast happen.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.msglib.R;

public final class ConversationMsgModelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvMsg;

  public ConversationMsgModelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationMsgModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationMsgModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching and then adds the view itself; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_conversation_msg_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationMsgModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_msg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new ConversationMsgModelBinding((RelativeLayout) rootView, tvMsg);
    }
    // Reached only when tv_msg is absent. A root that does contain tv_msg but is not a
    // RelativeLayout throws ClassCastException at the return instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
