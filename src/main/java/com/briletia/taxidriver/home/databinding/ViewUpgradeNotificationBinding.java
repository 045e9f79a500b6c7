/*
 * Binds the view_upgrade_notification layout, a RelativeLayout holding an icon, a progress bar, a
 * hint text and a title. inflate builds the tree and hands its root to bind. bind looks up the
 * four children by id and either returns a binding holding them or throws naming the first id it
 * could not find.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briletia.taxidriver.home.R;

public final class ViewUpgradeNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView iconImage;

  /**
   * Bound from pg_index; progressHint, unlike the others, keeps the name of its id, progress_hint.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressHint;

  @NonNull
  public final TextView titleText;

  private ViewUpgradeNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ProgressBar pgIndex, @NonNull TextView progressHint, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.iconImage = ivIcon;
    this.progressBar = pgIndex;
    this.progressHint = progressHint;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewUpgradeNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUpgradeNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind casts to RelativeLayout;
    // when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_upgrade_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUpgradeNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Checked in this order, so with iv_icon and tv_title both absent, the message names
      // iv_icon.
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.pg_index;
      ProgressBar pgIndex = (ProgressBar) rootView.findViewById(id);
      if (pgIndex == null) {
        break missingId;
      }

      id = R.id.progress_hint;
      TextView progressHint = (TextView) rootView.findViewById(id);
      if (progressHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewUpgradeNotificationBinding((RelativeLayout) rootView, ivIcon, pgIndex,
          progressHint, tvTitle);
    }
    // Reached only through a break, when id holds the first missing view's id; getResourceName
    // turns it into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
