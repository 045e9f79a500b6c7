/*
 * Base for bottom-sheet dialog fragments that use view binding. A subclass supplies the layout id,
 * which onCreateView inflates, and a createBinding that onViewCreated calls on the inflated view
 * before calling the subclass's initView. The binding is cleared in onDestroyView, so it is valid
 * only between those two callbacks. On each start the window dim is set and the sheet is expanded
 * once the view has been posted. The host activity is kept from onAttach to onDetach to drive its
 * loading indicator, and lifecycle and visibility callbacks forward to analytics tracking.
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
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.LogExtKt;
import com.briletia.base.BaseActivity;

import java.lang.reflect.Field;

public abstract class BaseBindingDialogFragment<V extends ViewBinding> extends BottomSheetDialogFragment {
    /**
     * Non-null only between onViewCreated and onDestroyView, so read it from initView or later.
     */
    public V binding = null;
    public Activity activity;
    public View rootView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        LogExtKt.log(getClass().getName(), "onAttach");
        // Assumes the host context is an Activity; the field is cleared again in onDetach.
        activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogExtKt.log(getClass().getName(), "onCreateView");
        this.rootView = inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding is created before initView so that subclasses can use it there.
        binding = createBinding(view);
        initView();
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    public abstract V createBinding(@NonNull View view);

    public abstract int getLayoutResId();

    public abstract void initView();


    @Override
    public void onStart() {
        super.onStart();
        LogExtKt.log(getClass().getName(), "onStart");
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setDimAmount(getDimAmount()); // 设置背景遮罩
        }
        expandSheetWhenReady();          // 展开 bottomsheet
    }

    /**
     * Subclasses override this to change the background dim; 0.7 darkens the screen behind the
     * sheet by 70%.
     */
    public float getDimAmount() {
        return 0.7f;
    }


    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogExtKt.log(getClass().getName(), "onDetach");
        if (activity != null) {
            activity = null;
        }
    }
    @Override
    public void dismiss() {
        // Every dismiss allows state loss, so it does not throw after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    /* ----------------------流程开始------------------------ */
    public void showFromFragment(Fragment fragment){
        // Uses the fragment's child manager, so the dialog follows that fragment's lifecycle; the
        // tag is the simple class name.
        this.show(fragment.getChildFragmentManager(),this.getClass().getSimpleName());
    }
    public void showFromActivity(FragmentActivity activity){
        // Skips showing when the activity is missing, finishing or destroyed.
        if (activity == null || activity.isFinishing() ||activity.isDestroyed()) return;
        this.show(activity.getSupportFragmentManager(),this.getClass().getSimpleName());
    }
    @Override
    public void show(@Nullable FragmentManager fragmentManager, @Nullable String tag) {
        // Returns silently for a null or destroyed manager.
        if (fragmentManager == null || fragmentManager.isDestroyed()) return;
        try {
            DialogFragment newInstance = DialogFragment.class.getConstructor().newInstance();
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(newInstance, false);
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(newInstance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Adds this fragment and commits allowing state loss, so showing after the host saved its
        // state does not throw.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    public final void expandSheetWhenReady() {
        View v = getView();
        // Posted so it runs after the view is attached to the sheet container; with no view yet,
        // nothing happens.
        if (v != null) v.post(() -> expandBottomSheet(v));

    }

    public static void expandBottomSheet(View v) {
        View parent = (View) v.getParent();
        if (parent != null) {
            // The parent must carry a BottomSheetBehavior, as the bottom-sheet dialog's container
            // does; BottomSheetBehavior.from throws otherwise.
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            parent.setBackgroundColor(Color.TRANSPARENT);   // 去掉系统白色衬底
        }
    }
    /* ----------------------流程结束------------------------ */


    public V getBinding() {
        return binding;
    }


    public final void showLoading() {
        // Ignored while the fragment is not added, and only hosts that are a BaseActivity show a
        // loader.
        if (!isAdded()) return;
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showLoading();
        }
    }

    public final void hideLoading() {
        // Has no isAdded check, but after onDetach the activity field is null, so the instanceof
        // test fails and nothing is called.
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.hideLoading();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }
}
