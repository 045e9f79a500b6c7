/*
 * Provides a bottom-sheet dialog base for MVP screens. On attach it injects the presenter and the
 * Android injector and keeps the host activity; on create it registers the presenter as a
 * lifecycle observer. It then inflates the subclass layout and calls initView, and on start
 * stretches the sheet to full height and opens it fully expanded. Subclasses supply getLayoutId
 * and initView. Loading indicators are forwarded to the host activity when it is a BaseActivity,
 * and show and dismiss tolerate being called after state is saved.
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
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.t3.car.driver.base.lib.R;
import com.melberen.common.utils.LogExtKt;
import com.briletia.base.BaseActivity;
import com.briletia.base.mvp.BasePresenter;
import com.briletia.base.mvp.IBaseView;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import javax.inject.Inject;

/**
 * P must be a presenter whose view type extends this fragment, so presenter and dialog are typed
 * against each other.
 */
public abstract class BaseMvpBottomSheetDialogFragment<P extends BasePresenter<? extends BaseMvpBottomSheetDialogFragment<P>>>
        extends BottomSheetDialogFragment
        implements IBaseView<P>, HasAndroidInjector {

    /**
     * Set during onAttach and returned by androidInjector(), so fragments nested under this dialog
     * can be injected through it.
     */
    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;
    /**
     * Null until injection in onAttach; onCreate registers it as a lifecycle observer and needs it
     * set by then.
     */
    @Inject
    public P presenter;
    public View rootView;
    public Activity activity;

    @LayoutRes
    public abstract int getLayoutId();

    public P getPresenter() {
        return this.presenter;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before anything else so presenter is already set when onCreate adds it as
        // an observer.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        LogExtKt.log(this.getClass().getName(), "onAttach");
        // The cast requires the host context to be an Activity; the reference is kept until
        // onDetach.
        this.activity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogExtKt.log(this.getClass().getName(), "onCreateView");
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initView runs after rootView is assigned, so subclasses can look up their views in it.
        initView();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogExtKt.log(this.getClass().getName(), "onDetach");
        // Clearing the reference stops the loading helpers from reaching a host that is gone,
        // since the instanceof checks then fail.
        if (activity!=null){
            activity = null;
        }
    }

    /**
     * Left empty so subclasses only override it when they handle network errors.
     */
    @Override
    public void onNetException(int code, @Nullable String message) {

    }

    @Override
    public void onStart() {
        super.onStart();
        LogExtKt.log(this.getClass().getName(), "onStart");
        Dialog dialog = getDialog();

        if (dialog != null) {
            // design_bottom_sheet is the sheet container of the bottom-sheet dialog; MATCH_PARENT
            // makes it fill the window height.
            View bottomSheetInternal = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheetInternal.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setDimAmount(0.7f);
        }
        // 将 peekHeight 设为内容高度，使其在用户不手动拉动的情况下初始状态就完全展开
        View view = getView();
        // Posting waits until layout has run, so getMeasuredHeight is real; for example, content
        // measured at 800 px gets a peek height of 800 and shows whole when opened.
        view.post(() -> {
            View parent = (View) view.getParent();
            // The content's parent sits in a CoordinatorLayout, and its layout params carry the
            // BottomSheetBehavior that controls peek height.
            BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
            behavior.setPeekHeight(view.getMeasuredHeight());
            // Clearing the container background leaves only the content's own background visible.
            parent.setBackgroundColor(Color.TRANSPARENT);
        });
    }

    @Override
    public void dismiss() {
        // Routing through the state-loss variant avoids an exception when dismiss is called after
        // the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            Class c = Class.forName("androidx.fragment.app.DialogFragment");
            Constructor con = c.getConstructor();
            Object obj = con.newInstance();
            Field dismissed = c.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(obj, false);
            Field shownByMe = c.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(obj, true);
        } catch (Exception e) {
            // Reflection failures are only printed, so the transaction below still runs.
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Committing with state loss lets the dialog be shown after onSaveInstanceState without
        // throwing; the add is applied asynchronously.
        ft.commitAllowingStateLoss();
    }

    public final void showDialogLoading() {
        // Does nothing while the fragment is not attached to a host.
        if (!this.isAdded()) {
            return;
        }
        // Only a BaseActivity host can show the loading dialog; other hosts are ignored.
        if (this.activity instanceof BaseActivity) {
            ((BaseActivity) this.activity).showDialogLoading(false);
        }

    }

    public final void showDialogLoading(@Nullable String msg) {
        if (!this.isAdded()) {
            return;
        }
        if (this.activity instanceof BaseActivity) {
            ((BaseActivity) this.activity).showDialogLoading(false);
        }

    }

    public final void dismissDialogLoading() {
        // After onDetach activity is null, so this becomes a no-op.
        if (this.activity instanceof BaseActivity) {
            ((BaseActivity) this.activity).dismissDialogLoading();
        }
    }

    /**
     * Called from onCreateView right after rootView is inflated.
     */
    public abstract void initView();
}
