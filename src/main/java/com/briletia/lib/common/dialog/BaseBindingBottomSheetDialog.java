/*
 * Provides a base bottom-sheet dialog fragment that combines Dagger injection, a
 * lifecycle-observing presenter and view binding. On attach the fragment is injected and keeps its
 * host activity, and onCreate registers the presenter as a lifecycle observer. onCreateView
 * inflates getLayoutId(), then onViewCreated builds the binding before calling the subclass's
 * initView. Each start dims the window and posts a step that fully expands the sheet; detach hides
 * any host loading indicator and drops the activity reference.
 */
package com.briletia.lib.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.LogExtKt;
import com.briletia.base.BaseActivity;
import com.briletia.base.mvp.BasePresenter;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.mvp.injection.NetworkView;
import injectable.AndroidInjectable;
import dagger.android.support.AndroidSupportInjection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import javax.inject.Inject;

public abstract class BaseBindingBottomSheetDialog<P extends BasePresenter<? extends BaseBindingBottomSheetDialog<P, V>>, V extends ViewBinding>
		extends BottomSheetDialogFragment
		implements NetworkView<P>, AndroidInjectable {

	/**
	 * Inflated in onCreateView and, unlike binding, not cleared in onDestroyView.
	 */
	public View rootView;
	/**
	 * Null until onViewCreated and again after onDestroyView, so getBinding returns null outside
	 * that window.
	 */
	public V binding = null;

	@Inject
	public DispatchingAndroidInjector<Object> dispatchingInjector;
	@Inject
	public P presenter;

	public Activity hostActivity;
	public abstract int getLayoutId();

	public abstract void initView();

	public abstract V createBinding(@NonNull View view);

	/**
	 * BottomSheetBehavior.from throws IllegalArgumentException unless the parent has
	 * CoordinatorLayout params carrying a BottomSheetBehavior; a view with no parent is left
	 * alone.
	 */
	public static void expandSheet(View view) {
		View parent = (View) view.getParent();
		if (parent != null) {
			BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
			behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
			parent.setBackgroundColor(Color.TRANSPARENT);
		}
	}

	/**
	 * Posting defers expansion until the view is attached to its sheet container; with no view
	 * yet, nothing is posted.
	 */
	private void postExpandSheet() {
		View view = getView();
		if (view != null) {
			view.post(() -> expandSheet(view));
		}
	}

	@Override
	public AndroidInjector<Object> androidInjector() {
		return dispatchingInjector;
	}

	public V getBinding() {
		return binding;
	}

	/**
	 * Always dismisses allowing state loss, so a call after the host saved its state does not
	 * throw.
	 */
	@Override
	public void dismiss() {
		this.dismissAllowingStateLoss();
	}

	public P getPresenter() {
		return presenter;
	}

	/**
	 * Shows the host's loader only while the fragment is added and only for a BaseActivity host;
	 * hideActivityLoading below has no isAdded check, so it also runs when the fragment is not
	 * added.
	 */
	public final void showActivityLoading() {
		if (isAdded()) {
			if (hostActivity instanceof BaseActivity) {
				((BaseActivity) hostActivity).showLoading();
			}
		}
	}

	public final void hideActivityLoading() {
		if (hostActivity instanceof BaseActivity) {
			((BaseActivity) hostActivity).hideLoading();
		}
	}

	@Override
	public void onAttach(Context context) {
		// Injection runs before super.onAttach so presenter and the injector are set before
		// onCreate registers the presenter.
		AndroidSupportInjection.inject(this);
		super.onAttach(context);
		LogExtKt.log(getClass().getName(), "onAttach");
		// Assumes the context is an Activity; any other context makes this cast throw
		// ClassCastException.
		hostActivity = (Activity) context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Relies on presenter having been injected in onAttach; from here the presenter receives
		// this fragment's lifecycle events.
		getLifecycle().addObserver(presenter);
	}

	@Nullable
	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		LogExtKt.log(getClass().getName(), "onCreateView");
		rootView = inflater.inflate(getLayoutId(), container, false);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		binding = null;
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		LogExtKt.log(getClass().getName(), "onDetach");
		// Hides the host's loader in case it was left showing, then clears the reference so the
		// activity is not held after detach.
		if (hostActivity != null) {
			if (hostActivity instanceof BaseActivity) {
				(((BaseActivity) hostActivity)).hideLoading();
			}
			hostActivity = null;
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
	}

	@Override
	public void onNetException(int code, @org.jetbrains.annotations.Nullable String msg) {

	}

	@Override
	@SensorsDataInstrumented
	public void onPause() {
		super.onPause();
		FragmentTrackHelper.trackFragmentPause(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onResume() {
		super.onResume();
		FragmentTrackHelper.trackFragmentResume(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		LogExtKt.log(getClass().getName(), "onStart");
		Dialog dialog = getDialog();
		if (dialog != null) {
			//设置灰色透明背景层
			dialog.getWindow().setDimAmount(0.7f);
		}
		postExpandSheet();
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The binding is built before initView so subclasses can use it there.
		binding = createBinding(view);
		initView();
		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
	}

	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	}

	@Override
	public void show(FragmentManager fragmentManager, String tag) {
		if (fragmentManager != null) {
			if (!fragmentManager.isDestroyed()) {
				try {
					Constructor<?> constructor = DialogFragment.class.getConstructor();
					Object object = constructor.newInstance();
					Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
					dismissed.setAccessible(true);
					dismissed.set(object, false);
					Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
					shownByMe.setAccessible(true);
					shownByMe.set(object, true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.add(this, tag);
				// Committing with state loss allowed avoids the exception a normal commit throws
				// after state is saved, at the cost that the add can be lost on restore.
				transaction.commitAllowingStateLoss();
			}
		}
	}
}
