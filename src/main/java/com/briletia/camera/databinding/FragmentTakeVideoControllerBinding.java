/*
 * Gives typed access to the views of the fragment_take_video_controller layout: a commit button, a
 * CaptureButtom shoot control, back and play image views, a VideoView player and a tip text. The
 * static bind and inflate methods pass the view or inflater to ViewDataBinding together with that
 * layout id, then cast the result to this type. The overloads that take no component fill it in
 * with DataBindingUtil's default component. A concrete subclass looks up the views and hands them
 * to the constructor.
 */
package com.briletia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dueeeke.videoplayer.player.VideoView;
import com.briletia.camera.R;
import com.briletia.camera.video.CaptureButtom;

public abstract class FragmentTakeVideoControllerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCommit;

  @NonNull
  public final CaptureButtom btnShoot;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final VideoView player;

  @NonNull
  public final TextView tvTip;

  /**
   * Each view reference is stored in a final field, so a binding instance never switches to other
   * views. _localFieldCount goes to ViewDataBinding unchanged.
   */
  public FragmentTakeVideoControllerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnCommit, CaptureButtom btnShoot,
      AppCompatImageView ivBack, AppCompatImageView ivPlay, VideoView player, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.btnShoot = btnShoot;
    this.ivBack = ivBack;
    this.ivPlay = ivPlay;
    this.player = player;
    this.tvTip = tvTip;
  }

  public static FragmentTakeVideoControllerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a root lets the inflated layout's root take its layout params from that parent, even
   * when attachToRoot is false.
   */
  @NonNull
  public static FragmentTakeVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTakeVideoControllerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentTakeVideoControllerBinding)ViewDataBinding.bind(component, view, R.layout.fragment_take_video_controller);
  }

  @Deprecated
  @NonNull
  public static FragmentTakeVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentTakeVideoControllerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_take_video_controller, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and no attachment, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static FragmentTakeVideoControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTakeVideoControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentTakeVideoControllerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_take_video_controller, null, false, component);
  }
}
