/*
 * Binds the conversation fragment layout, whose root is a KPSwitchRootLinearLayout, to thirteen
 * typed child views, among them a ListView, a RecyclerView, an EditText, a ConstraintLayout Group
 * and a KPSwitchPanelRelativeLayout. inflate builds the tree from R.layout.fragment_conversation
 * and calls bind. bind resolves every child by ID before constructing the binding, so a binding
 * either has all fields set or is never created.
 */
package app.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briletia.car.driver.msglib.R;
import com.briletia.car.driver.msglib.kpswitch.widget.KPSwitchPanelRelativeLayout;
import com.briletia.car.driver.msglib.kpswitch.widget.KPSwitchRootLinearLayout;

public final class FragmentConversationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, the same object getRoot returns.
   */
  @NonNull
  public final KPSwitchRootLinearLayout rootView;

  @NonNull
  public final ImageView imageNimbleIv;

  @NonNull
  public final ListView lvList;

  @NonNull
  public final ConstraintLayout messageInputCl;

  @NonNull
  public final EditText messageInputEt;

  @NonNull
  public final ImageView messageNimbleIv;

  @NonNull
  public final RecyclerView messageNimbleRv;

  @NonNull
  public final TextView messageNoConnectTv;

  /**
   * A ConstraintLayout Group: visibility set on it applies to the views it references in the
   * layout, not to a container of its own.
   */
  @NonNull
  public final Group messageReplyGroup;

  @NonNull
  public final ImageView noDataIv;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final KPSwitchPanelRelativeLayout panelRoot;

  @NonNull
  public final SmartRefreshLayout idRefreshLayout;

  @NonNull
  public final TextView tvQuickReply;

  /**
   * Parameter order follows bind's lookup order, not field order: idRefreshLayout comes right
   * after rootView, though it is declared near the end. A new view must be added to the fields,
   * this signature and bind's constructor call together.
   */
  public FragmentConversationBinding(@NonNull KPSwitchRootLinearLayout rootView,
      @NonNull SmartRefreshLayout idRefreshLayout,
      @NonNull ImageView imageNimbleIv, @NonNull ListView lvList,
      @NonNull ConstraintLayout messageInputCl, @NonNull EditText messageInputEt,
      @NonNull ImageView messageNimbleIv, @NonNull RecyclerView messageNimbleRv,
      @NonNull TextView messageNoConnectTv, @NonNull Group messageReplyGroup,
      @NonNull ImageView noDataIv, @NonNull TextView noDataTv,
      @NonNull KPSwitchPanelRelativeLayout panelRoot,
      @NonNull TextView tvQuickReply) {
    this.rootView = rootView;
    this.imageNimbleIv = imageNimbleIv;
    this.lvList = lvList;
    this.messageInputCl = messageInputCl;
    this.messageInputEt = messageInputEt;
    this.messageNimbleIv = messageNimbleIv;
    this.messageNimbleRv = messageNimbleRv;
    this.messageNoConnectTv = messageNoConnectTv;
    this.messageReplyGroup = messageReplyGroup;
    this.noDataIv = noDataIv;
    this.noDataTv = noDataTv;
    this.panelRoot = panelRoot;
    this.idRefreshLayout = idRefreshLayout;
    this.tvQuickReply = tvQuickReply;
  }

  @Override
  @NonNull
  public KPSwitchRootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching, when requested, happens
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookups run in the same order as the constructor's parameters. The first null exits this
    // block with id naming that view, so later views are not searched.
    missingId: {
      id = R.id.id_refresh_layout;
      SmartRefreshLayout idRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (idRefreshLayout == null) {
        break missingId;
      }

      id = R.id.image_nimble_iv;
      ImageView imageNimbleIv = ViewBindings.findChildViewById(rootView, id);
      if (imageNimbleIv == null) {
        break missingId;
      }

      id = R.id.lv_list;
      ListView lvList = ViewBindings.findChildViewById(rootView, id);
      if (lvList == null) {
        break missingId;
      }

      id = R.id.message_input_cl;
      ConstraintLayout messageInputCl = ViewBindings.findChildViewById(rootView, id);
      if (messageInputCl == null) {
        break missingId;
      }

      id = R.id.message_input_et;
      EditText messageInputEt = ViewBindings.findChildViewById(rootView, id);
      if (messageInputEt == null) {
        break missingId;
      }

      id = R.id.message_nimble_iv;
      ImageView messageNimbleIv = ViewBindings.findChildViewById(rootView, id);
      if (messageNimbleIv == null) {
        break missingId;
      }

      id = R.id.message_nimble_rv;
      RecyclerView messageNimbleRv = ViewBindings.findChildViewById(rootView, id);
      if (messageNimbleRv == null) {
        break missingId;
      }

      id = R.id.message_no_connect_tv;
      TextView messageNoConnectTv = ViewBindings.findChildViewById(rootView, id);
      if (messageNoConnectTv == null) {
        break missingId;
      }

      id = R.id.message_reply_group;
      Group messageReplyGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageReplyGroup == null) {
        break missingId;
      }

      id = R.id.no_data_iv;
      ImageView noDataIv = ViewBindings.findChildViewById(rootView, id);
      if (noDataIv == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.panel_root;
      KPSwitchPanelRelativeLayout panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }

      id = R.id.tv_quick_reply;
      TextView tvQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickReply == null) {
        break missingId;
      }

      // rootView is cast to KPSwitchRootLinearLayout, so bind only succeeds when that view is the
      // layout's root; otherwise the cast throws ClassCastException.
      return new FragmentConversationBinding((KPSwitchRootLinearLayout) rootView, idRefreshLayout,
          imageNimbleIv, lvList, messageInputCl, messageInputEt, messageNimbleIv, messageNimbleRv,
          messageNoConnectTv, messageReplyGroup, noDataIv, noDataTv, panelRoot,
          tvQuickReply);
    }
    // getResourceName turns the failing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
