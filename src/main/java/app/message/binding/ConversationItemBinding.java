/*
 * Inflates or wraps the item_conversation_list layout and keeps eleven view fields so callers skip
 * repeated lookups. Both inflate overloads end in bind, which looks up each child by id in a fixed
 * order and stops at the first one that is absent. The holder is built only after every lookup
 * succeeds. The root must be a SwipeLayout, and it is stored twice, as rootView and as
 * swipeLayout, so both fields point at one object.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briletia.car.driver.msglib.R;
import com.briletia.lib.view.roundview.RoundedImageView;
import com.briletia.lib.view.swipe.SwipeLayout;

public final class ConversationItemBinding implements ViewBinding {
  @NonNull
  public final SwipeLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final ConstraintLayout clConversationItem;

  @NonNull
  public final ImageView imgIsselect;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final RoundedImageView rivHeader;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it is the same object as
   * rootView rather than a nested SwipeLayout.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnReadNum;

  /**
   * Stores the references without checking them; bind is the path that makes each one non-null and
   * drawn from one inflated tree.
   */
  public ConversationItemBinding(@NonNull SwipeLayout rootView, @NonNull TextView btnDelete,
      @NonNull ConstraintLayout clConversationItem, @NonNull ImageView imgIsselect,
      @NonNull ConstraintLayout llContent, @NonNull RoundedImageView rivHeader,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView tvDate, @NonNull TextView tvSum,
      @NonNull TextView tvTitle, @NonNull AppCompatTextView tvUnReadNum) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.clConversationItem = clConversationItem;
    this.imgIsselect = imgIsselect;
    this.llContent = llContent;
    this.rivHeader = rivHeader;
    this.swipeLayout = swipeLayout;
    this.tvDate = tvDate;
    this.tvSum = tvSum;
    this.tvTitle = tvTitle;
    this.tvUnReadNum = tvUnReadNum;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and attaches by hand afterwards, so bind gets the inflated
   * root rather than the parent; parent must be non-null when attachToParent is true, because
   * addView is called on it.
   */
  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_conversation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its id into id before searching, so a break leaves id naming exactly the view
   * that was missing.
   */
  @NonNull
  public static ConversationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl_conversation_item;
      ConstraintLayout clConversationItem = ViewBindings.findChildViewById(rootView, id);
      if (clConversationItem == null) {
        break missingId;
      }

      id = R.id.img_isselect;
      ImageView imgIsselect = ViewBindings.findChildViewById(rootView, id);
      if (imgIsselect == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.riv_header;
      RoundedImageView rivHeader = ViewBindings.findChildViewById(rootView, id);
      if (rivHeader == null) {
        break missingId;
      }

      // This cast runs after the first five lookups, so a root that is not a SwipeLayout throws
      // ClassCastException instead of the missing-view error.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_sum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_un_read_num;
      AppCompatTextView tvUnReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadNum == null) {
        break missingId;
      }

      return new ConversationItemBinding((SwipeLayout) rootView, btnDelete, clConversationItem,
          imgIsselect, llContent, rivHeader, swipeLayout, tvDate, tvSum, tvTitle, tvUnReadNum);
    }
    // Reached only through a break. Example: if the layout lacks tv_sum, id still holds
    // R.id.tv_sum, and the message ends with its name in package:id/tv_sum form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
