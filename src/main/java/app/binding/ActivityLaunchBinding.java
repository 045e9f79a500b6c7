/*
 * Binds the activity_launch layout. Either inflate overload builds the view tree, then bind looks
 * up five required children by id and stores them with the root in final fields. Because both
 * inflate overloads end in bind, a layout that lacks any of these children fails when the binding
 * is created, not later when a field is read. The root must be a FrameLayout, since bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.t3.adriver.R;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView adBgImage;

  @NonNull
  public final TextView adLinkText;

  @NonNull
  public final ImageView adLogoImage;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final TextView adSkipText;

  public ActivityLaunchBinding(@NonNull FrameLayout rootView, @NonNull ImageView adBgImage,
      @NonNull TextView adLinkText, @NonNull ImageView adLogoImage,
      @NonNull RelativeLayout adLayout, @NonNull TextView adSkipText) {
    this.rootView = rootView;
    this.adBgImage = adBgImage;
    this.adLinkText = adLinkText;
    this.adLogoImage = adLogoImage;
    this.adLayout = adLayout;
    this.adSkipText = adSkipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view, so bind receives the new root rather than parent.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a null parent with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call, and id
    // still holds the id that was being searched. For example, if app_ad_bg_iv is found but
    // app_ad_link_tv is not, id is left at app_ad_link_tv and the exception names that resource.
    missingId: {
      id = R.id.app_ad_bg_iv;
      ImageView adBgImage = ViewBindings.findChildViewById(rootView, id);
      if (adBgImage == null) {
        break missingId;
      }

      id = R.id.app_ad_link_tv;
      TextView adLinkText = ViewBindings.findChildViewById(rootView, id);
      if (adLinkText == null) {
        break missingId;
      }

      id = R.id.app_ad_logo_iv;
      ImageView adLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (adLogoImage == null) {
        break missingId;
      }

      id = R.id.app_ad_rl;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.app_ad_skip_tv;
      TextView adSkipText = ViewBindings.findChildViewById(rootView, id);
      if (adSkipText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityLaunchBinding((FrameLayout) rootView, adBgImage, adLinkText, adLogoImage,
          adLayout, adSkipText);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
