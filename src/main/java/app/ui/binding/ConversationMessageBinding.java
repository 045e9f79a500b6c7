/*
 * Binds the chat message row layout to fifteen typed fields: the LinearLayout root plus fourteen
 * children covering a receiver side, a sender side with its sending-state views, and a system
 * message line. inflate builds the row from its layout resource and hands it to bind, and bind can
 * also be called alone on a row view created elsewhere. Every child is required. bind looks them
 * up one by one in code order and stops at the first absent one, reporting its id, so a layout
 * missing any of them cannot produce a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;
import com.briletia.lib.view.roundview.RoundedImageView;

/**
 * 视图绑定类（View Binding Class）
 *
 * <p>可以通过 inflate() 方法创建并绑定布局。
 *
 */
public final class ConversationMessageBinding implements ViewBinding {

  /**
   * The row's outermost view; bind obtains it by casting the view it was given, so the row
   * layout's root has to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView haveRead;

  /**
   * Typed as RoundedImageView while rightAvatar is a plain ImageView, so code treating both
   * avatars alike can only rely on ImageView members.
   */
  @NonNull
  public final RoundedImageView leftAvatar;

  @NonNull
  public final RelativeLayout leftMessage;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final ImageView rightAvatar;

  @NonNull
  public final TextView rightDesc;

  @NonNull
  public final RelativeLayout rightMessage;

  /**
   * The only panel typed as ConstraintLayout, while leftPanel is a RelativeLayout. Layout params
   * set on children of the two panels are therefore not interchangeable.
   */
  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final RelativeLayout rightStatus;

  @NonNull
  public final ImageView sendError;

  @NonNull
  public final TextView sender;

  @NonNull
  public final ProgressBar sending;

  @NonNull
  public final TextView sensitiveWord;

  @NonNull
  public final TextView systemMessage;

  public ConversationMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView haveRead,
      @NonNull RoundedImageView leftAvatar, @NonNull RelativeLayout leftMessage,
      @NonNull RelativeLayout leftPanel, @NonNull ImageView rightAvatar,
      @NonNull TextView rightDesc, @NonNull RelativeLayout rightMessage,
      @NonNull ConstraintLayout rightPanel, @NonNull RelativeLayout rightStatus,
      @NonNull ImageView sendError, @NonNull TextView sender, @NonNull ProgressBar sending,
      @NonNull TextView sensitiveWord, @NonNull TextView systemMessage) {
    this.rootView = rootView;
    this.haveRead = haveRead;
    this.leftAvatar = leftAvatar;
    this.leftMessage = leftMessage;
    this.leftPanel = leftPanel;
    this.rightAvatar = rightAvatar;
    this.rightDesc = rightDesc;
    this.rightMessage = rightMessage;
    this.rightPanel = rightPanel;
    this.rightStatus = rightStatus;
    this.sendError = sendError;
    this.sender = sender;
    this.sending = sending;
    this.sensitiveWord = sensitiveWord;
    this.systemMessage = systemMessage;
  }

  /**
   * Returns the root as its concrete LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root carries no
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to derive layout params. Attaching is done separately
    // below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_conversation_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationMessageBinding bind(@NonNull View rootView) {
    // 消息接收方 - 已读回执
    int id;
    // A labeled block gives one shared failure path. Any failed lookup breaks out to the single
    // throw after the block, while a full pass returns from inside it, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.haveRead;
      TextView haveRead = ViewBindings.findChildViewById(rootView, id);
      if (haveRead == null) {
        break missingId;
      }

      // 消息接收方 - 头像显示
      id = R.id.leftAvatar;
      // Looked up as RoundedImageView; a different view type under leftAvatar would fail this
      // assignment with ClassCastException rather than the missing-view error.
      RoundedImageView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      // 消息接收方 - 消息框布局
      id = R.id.leftMessage;
      RelativeLayout leftMessage = ViewBindings.findChildViewById(rootView, id);
      if (leftMessage == null) {
        break missingId;
      }

      // 消息接收方 - 显示布局
      id = R.id.leftPanel;
      RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      // 消息发送方 - 头像显示
      id = R.id.rightAvatar;
      ImageView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      // 消息发送方 - 文字说明
      id = R.id.rightDesc;
      TextView rightDesc = ViewBindings.findChildViewById(rootView, id);
      if (rightDesc == null) {
        break missingId;
      }

      // 消息发送方 - 消息框布局
      id = R.id.rightMessage;
      RelativeLayout rightMessage = ViewBindings.findChildViewById(rootView, id);
      if (rightMessage == null) {
        break missingId;
      }

      // 消息发送方 - 显示布局
      id = R.id.rightPanel;
      ConstraintLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      // Lookups continue strictly in this order. If rightStatus and sendError were both absent,
      // the message would name only rightStatus, because the first null ends the search.
      id = R.id.rightStatus;
      RelativeLayout rightStatus = ViewBindings.findChildViewById(rootView, id);
      if (rightStatus == null) {
        break missingId;
      }

      id = R.id.sendError;
      ImageView sendError = ViewBindings.findChildViewById(rootView, id);
      if (sendError == null) {
        break missingId;
      }

      // 消息接收方 - 发送人
      id = R.id.sender;
      TextView sender = ViewBindings.findChildViewById(rootView, id);
      if (sender == null) {
        break missingId;
      }

      // 消息发送方 - 正在发送中 - loading 动画
      id = R.id.sending;
      ProgressBar sending = ViewBindings.findChildViewById(rootView, id);
      if (sending == null) {
        break missingId;
      }

      id = R.id.sensitiveWord;
      TextView sensitiveWord = ViewBindings.findChildViewById(rootView, id);
      if (sensitiveWord == null) {
        break missingId;
      }

      // 系统消息的提示文案
      id = R.id.systemMessage;
      TextView systemMessage = ViewBindings.findChildViewById(rootView, id);
      if (systemMessage == null) {
        break missingId;
      }

      // All fourteen children are non-null by this point. Only the root cast can still fail,
      // throwing ClassCastException if the given view is not a LinearLayout.
      return new ConversationMessageBinding((LinearLayout) rootView, haveRead, leftAvatar,
          leftMessage, leftPanel, rightAvatar, rightDesc, rightMessage, rightPanel, rightStatus,
          sendError, sender, sending, sensitiveWord, systemMessage);
    }
    // id still holds the value set just before the failing lookup, so the message names that
    // view's resource; for example, it names the entry for R.id.sender when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
