/*
 * Binds the conversation list fragment layout from R.layout.fragment_conversation_list. bind
 * resolves five children by ID under a LinearLayout root, and the constructor stores them in final
 * fields. Field names differ from the IDs, so the lookups in bind are the place to check which
 * view each field holds.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.msglib.R;

public final class FragmentConversationListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView selectAllImage;

  /**
   * Bound from R.id.ll_selectall_or_delete.
   */
  @NonNull
  public final RelativeLayout deleteLayout;

  /**
   * Bound from R.id.tv_chat_read_all and typed as AppCompatTextView, not plain TextView.
   */
  @NonNull
  public final AppCompatTextView readAllText;

  @NonNull
  public final TextView selectAllText;

  /**
   * Bound from R.id.tx_delete.
   */
  @NonNull
  public final TextView deleteText;

  public FragmentConversationListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectAllImage, @NonNull RelativeLayout deleteLayout,
      @NonNull AppCompatTextView readAllText, @NonNull TextView selectAllText,
      @NonNull TextView deleteText) {
    this.rootView = rootView;
    this.selectAllImage = selectAllImage;
    this.deleteLayout = deleteLayout;
    this.readAllText = readAllText;
    this.selectAllText = selectAllText;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. addView attaches the view afterwards if
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The first missing view breaks out with id naming it, and no later lookups run.
    missingId: {
      id = R.id.img_select_all;
      ImageView selectAllImage = ViewBindings.findChildViewById(rootView, id);
      if (selectAllImage == null) {
        break missingId;
      }

      id = R.id.ll_selectall_or_delete;
      RelativeLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.tv_chat_read_all;
      AppCompatTextView readAllText = ViewBindings.findChildViewById(rootView, id);
      if (readAllText == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.tx_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentConversationListBinding((LinearLayout) rootView, selectAllImage,
          deleteLayout, readAllText, selectAllText, deleteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
