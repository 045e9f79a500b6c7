/*
 * Binds the app-upgrade dialog layout, whose root is a LinearLayout, to fourteen typed child
 * views. These are four text buttons, a header image, three LinearLayout sections, a progress bar
 * and five text views. Callers create it with one of two inflate overloads, which share one path
 * ending in bind. bind resolves every child by ID in a fixed order and builds the binding only
 * when all are present. If any is absent it throws with that view's resource name, so code holding
 * a binding can use every field without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.car.driver.base.lib.R;

public final class UpgradeAppDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView backgroundDownloadButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final TextView installButton;

  @NonNull
  public final ImageView headImage;

  /**
   * This section and the two LinearLayout fields after it are separate containers in the layout,
   * each reached by its own ID.
   */
  @NonNull
  public final LinearLayout downloadLayout;

  @NonNull
  public final LinearLayout downloadingLayout;

  @NonNull
  public final LinearLayout installLayout;

  /**
   * Typed as ProgressBar, so callers can set progress on it directly.
   */
  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final TextView contentTips;

  @NonNull
  public final TextView progressTips;

  @NonNull
  public final TextView upgradeContent;

  @NonNull
  public final TextView upgradeTitle;

  @NonNull
  public final TextView versionName;

  /**
   * Stores each view exactly as passed and performs no checks. bind is the path that guarantees
   * every argument was found and is non-null.
   */
  public UpgradeAppDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView backgroundDownloadButton, @NonNull TextView cancelButton,
      @NonNull TextView downloadButton, @NonNull TextView installButton,
      @NonNull ImageView headImage, @NonNull LinearLayout downloadLayout,
      @NonNull LinearLayout downloadingLayout, @NonNull LinearLayout installLayout,
      @NonNull ProgressBar downloadProgress, @NonNull TextView contentTips,
      @NonNull TextView progressTips, @NonNull TextView upgradeContent,
      @NonNull TextView upgradeTitle, @NonNull TextView versionName) {
    this.rootLayout = rootLayout;
    this.backgroundDownloadButton = backgroundDownloadButton;
    this.cancelButton = cancelButton;
    this.downloadButton = downloadButton;
    this.installButton = installButton;
    this.headImage = headImage;
    this.downloadLayout = downloadLayout;
    this.downloadingLayout = downloadingLayout;
    this.installLayout = installLayout;
    this.downloadProgress = downloadProgress;
    this.contentTips = contentTips;
    this.progressTips = progressTips;
    this.upgradeContent = upgradeContent;
    this.upgradeTitle = upgradeTitle;
    this.versionName = versionName;
  }

  @NonNull
  public static UpgradeAppDialogBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups follow, each setting id first, so a break from any of them leaves id on the
    // view that failed. For example, if only the install section is missing, the first seven
    // lookups pass and id is left at R.id.ll_install.
    missingId: {
      id = R.id.btn_background_download;
      TextView backgroundDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDownloadButton == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_download;
      TextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.btn_install;
      TextView installButton = ViewBindings.findChildViewById(rootView, id);
      if (installButton == null) {
        break missingId;
      }

      id = R.id.iv_head_view;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.ll_downloading;
      LinearLayout downloadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadingLayout == null) {
        break missingId;
      }

      id = R.id.ll_install;
      LinearLayout installLayout = ViewBindings.findChildViewById(rootView, id);
      if (installLayout == null) {
        break missingId;
      }

      id = R.id.progress_downloading;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.tv_content_tips;
      TextView contentTips = ViewBindings.findChildViewById(rootView, id);
      if (contentTips == null) {
        break missingId;
      }

      id = R.id.tv_progress_tips;
      TextView progressTips = ViewBindings.findChildViewById(rootView, id);
      if (progressTips == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_content;
      TextView upgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (upgradeContent == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_title;
      TextView upgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (upgradeTitle == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups returned a view. The root cast requires the
      // layout's top element to be a LinearLayout.
      return new UpgradeAppDialogBinding((LinearLayout) rootView, backgroundDownloadButton,
          cancelButton, downloadButton, installButton, headImage, downloadLayout, downloadingLayout,
          installLayout, downloadProgress, contentTips, progressTips, upgradeContent, upgradeTitle,
          versionName);
    }
    // The numeric ID becomes its resource name so the exception message is readable. A layout
    // missing several views still reports only the earliest one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UpgradeAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the new root, which is what
    // bind expects. The parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.dialog_upgrade_app, parent, false);
    // The root is added only on request, after inflation. The one-argument overload never takes
    // this branch because it passes false with a null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, producing a detached root.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
