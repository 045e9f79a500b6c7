/*
 * Abstract data-binding class for the dialog_upload_video layout: it holds the layout's views as
 * final public fields and keeps the UploadVideoViewModel that drives them in mViewModel. The
 * static inflate overloads inflate that layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view that was already inflated from it. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts.
 * setViewModel is abstract; DialogUploadVideoBindingImpl implements it and performs the view
 * updates.
 */
package com.briletia.taxidriver.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.briletia.lib.view.CustomRoundAngleImageView;
import com.briletia.taxidriver.home.R;
import com.briletia.taxidriver.home.taxivideo.UploadVideoViewModel;

public abstract class DialogUploadVideoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnUpload;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivReupload;

  @NonNull
  public final TextView tvDemo;

  @NonNull
  public final TextView tvReupload;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBgReshoot;

  @NonNull
  public final CustomRoundAngleImageView viewBgShoot;

  /**
   * Written by the subclass's setViewModel and returned as-is by getViewModel, so it is null until
   * a model has been set.
   */
  @Bindable
  public UploadVideoViewModel mViewModel;

  /**
   * _localFieldCount sizes the observable-listener slots kept by ViewDataBinding; each view
   * argument is stored in the public field of the same name, so callers must pass them in this
   * order.
   */
  public DialogUploadVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnUpload, AppCompatImageView ivPlay, AppCompatImageView ivReupload,
      TextView tvDemo, TextView tvReupload, TextView tvSubtitle, TextView tvTitle,
      View viewBgReshoot, CustomRoundAngleImageView viewBgShoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpload = btnUpload;
    this.ivPlay = ivPlay;
    this.ivReupload = ivReupload;
    this.tvDemo = tvDemo;
    this.tvReupload = tvReupload;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewBgReshoot = viewBgReshoot;
    this.viewBgShoot = viewBgShoot;
  }

  public abstract void setViewModel(@Nullable UploadVideoViewModel viewModel);

  @Nullable
  public UploadVideoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so a single path makes
    // the inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated root is added to root; the cast assumes the binding
    // created for R.layout.dialog_upload_video is a DialogUploadVideoBinding.
    return (DialogUploadVideoBinding)inflateInternal(inflater, R.layout.dialog_upload_video, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attaching, so the caller must add the root view to a
    // hierarchy itself.
    return (DialogUploadVideoBinding)inflateInternal(inflater, R.layout.dialog_upload_video, null, false, bindingComponent);
  }

  public static DialogUploadVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUploadVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout ID is passed with the view so ViewDataBinding.bind can pick the binding for that
    // layout; the view must have been inflated from dialog_upload_video.
    return (DialogUploadVideoBinding)bind(bindingComponent, view, R.layout.dialog_upload_video);
  }
}
