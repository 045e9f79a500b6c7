/*
 * Shows a dialog fragment built around a large main image, with optional left and right buttons, a
 * close icon, an optional center image and an optional caption. Each clickable part opens its jump
 * URL through OuterLinkRouter, or calls its listener when the URL is empty, and every handled
 * click then dismisses the dialog. Image and button URLs, titles, backgrounds and the cancel flag
 * travel in the arguments bundle. The background and center image resources, the caption and all
 * listeners are plain fields that must be set before the view is created, as
 * CommonDialogBuilder.build does. onCreateView finds the views, attaches clicks and binds content,
 * and onStart sizes the window.
 */
package com.briletia.lib.common.dialog;

import app.api.BaseApplication;
import app.common.DensityUtils;
import app.deeplink.OuterLinkRouter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.base.BaseDialogFragment;

public class CommonFunctionDialog2 extends BaseDialogFragment implements View.OnClickListener {

    /**
     * TAG is the tag build passes to show. The KEY_ constants name the bundle entries that
     * createWithArgs writes and that bindContent and onDialogConfigurationChanged read.
     */
    public static final String TAG = "CommonFunctionDialog";
    public static final String KEY_IS_CANCEL = "isCancel";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_JUMP_URL = "jumpUrl";
    public static final String KEY_LEFT_TITLE = "leftTitle";
    public static final String KEY_LEFT_BACKGROUND = "leftBackground";
    public static final String KEY_LEFT_JUMP_URL = "leftJumpUrl";
    public static final String KEY_RIGHT_TITLE = "rightTitle";
    public static final String KEY_RIGHT_BACKGROUND = "rightBackground";
    public static final String KEY_RIGHT_JUMP_URL = "rightJumpUrl";

    public ImageView functionImageView;
    public TextView leftButton;
    public TextView rightButton;
    public ImageView closeView;
    public ImageClickListener imageClickListener;
    public LeftClickListener leftClickListener;
    public RightClickListener rightClickListener;
    public CloseListener closeListener;
    /**
     * These string fields are copies of bundle values made in bindContent. onClick reads the three
     * jump URLs from them, so they hold values only after the view has been created.
     */
    public String imageUrl;
    public String jumpUrl;
    public String leftTitle;
    public String leftBackground;
    public String leftJumpUrl;
    public String rightTitle;
    public String rightBackground;
    public String rightJumpUrl;
    /**
     * A drawable resource drawn behind the main image; 0 means none is applied.
     */
    public int imageBackgroundRes;
    public ImageView centerImageView;
    public TextView jumpNameView;
    /**
     * The caption, center image URL and center image resource are not in the bundle, so they reach
     * the view only if set before onCreateView.
     */
    public CharSequence jumpName;
    public String centerImageUrl;
    /**
     * Used as a direct background when no center URL is given, and as the placeholder and error
     * drawable when a center URL is loaded.
     */
    public int centerImageRes;

    /**
     * Same as createWithArgs; CommonDialogBuilder.build uses this entry point.
     */
    public static CommonFunctionDialog2 create(String imageUrl, String jumpUrl, boolean isCancel, String leftTitle,
                                               String leftBackground, String leftJumpUrl, String rightTitle, String rightBackground,
                                               String rightJumpUrl) {
        return createWithArgs(imageUrl, jumpUrl, isCancel, leftTitle, leftBackground, leftJumpUrl, rightTitle, rightBackground,
                rightJumpUrl);
    }

    /**
     * A null or empty title hides the matching button, and a null or empty jump URL makes a click
     * fall back to the matching listener.
     */
    public static CommonFunctionDialog2 createWithArgs(String imageUrl, String jumpUrl, boolean isCancel, String leftTitle,
                                                       String leftBackground, String leftJumpUrl, String rightTitle, String rightBackground,
                                                       String rightJumpUrl) {
        CommonFunctionDialog2 commonDialog = new CommonFunctionDialog2();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_CANCEL, isCancel);
        bundle.putString(KEY_IMAGE_URL, imageUrl);
        bundle.putString(KEY_JUMP_URL, jumpUrl);
        bundle.putString(KEY_LEFT_TITLE, leftTitle);
        bundle.putString(KEY_LEFT_BACKGROUND, leftBackground);
        bundle.putString(KEY_LEFT_JUMP_URL, leftJumpUrl);
        bundle.putString(KEY_RIGHT_TITLE, rightTitle);
        bundle.putString(KEY_RIGHT_BACKGROUND, rightBackground);
        bundle.putString(KEY_RIGHT_JUMP_URL, rightJumpUrl);
        commonDialog.setArguments(bundle);
        return commonDialog;
    }


    /**
     * Called from onStart once the window exists. The width is 90% of the display width, truncated
     * to int, so a 1080-pixel display gives 972 pixels. The height keeps the window's current
     * value, and the area behind the dialog is dimmed at 0.7.
     */
    @Override
    public void onDialogConfigurationChanged() {
        getDialog().setCancelable(getArguments().getBoolean(KEY_IS_CANCEL));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setDimAmount(0.7f);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), getDialog().getWindow().getAttributes().height);
    }

    public void setJumpName(CharSequence jumpName) {
        this.jumpName = jumpName;
    }

    public void setCenterImageUrl(String centerImageUrl) {
        this.centerImageUrl = centerImageUrl;
    }

    public void setCenterImageRes(int centerImageRes) {
        this.centerImageRes = centerImageRes;
    }

    public void setImageBackgroundRes(@DrawableRes int imageBackgroundRes) {
        this.imageBackgroundRes = imageBackgroundRes;
    }

    /**
     * Must run after initView. When the arguments are null, the string fields keep their current
     * values; on a first run those are null, so both buttons are hidden.
     */
    public final void bindContent() {
        if (getArguments() != null) {
            //主页面图片
            imageUrl = getArguments().getString(KEY_IMAGE_URL);
            if (!TextUtils.isEmpty(imageUrl)) {
                // The default icon shows while loading and after a failed load. An empty URL skips
                // Glide and leaves the layout's image.
                Glide.with(getContext())
                        .load(imageUrl)
                        .placeholder(R.drawable.ic_default_icon)
                        .error(R.drawable.ic_default_icon)
                        .into(functionImageView);
            }
            //主页面跳转链接
            jumpUrl = getArguments().getString(KEY_JUMP_URL);
            //左按钮文字
            leftTitle = getArguments().getString(KEY_LEFT_TITLE);
            //左按钮背景
            leftBackground = getArguments().getString(KEY_LEFT_BACKGROUND);
            //左按钮跳转链接
            leftJumpUrl = getArguments().getString(KEY_LEFT_JUMP_URL);
            //右按钮文字
            rightTitle = getArguments().getString(KEY_RIGHT_TITLE);
            //右按钮背景
            rightBackground = getArguments().getString(KEY_RIGHT_BACKGROUND);
            //右按钮跳转链接
            rightJumpUrl = getArguments().getString(KEY_RIGHT_JUMP_URL);
        }
        //左按钮
        if (TextUtils.isEmpty(leftTitle)) {
            leftButton.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches, so the result does not depend on the layout
            // default.
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(leftTitle);
            // The background is replaced only when a drawable is delivered. onLoadCleared is
            // empty, so a cleared request leaves the current background in place.
            Glide.with(getContext())
                    .load(leftBackground)
                    .placeholder(R.drawable.bg_left_button)
                    .error(R.drawable.bg_left_button)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GlideDrawable resource, @Nullable GlideAnimation<? super GlideDrawable> transition) {
                            leftButton.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable drawable) {
                        }
                    });
        }
        //右按钮
        if (TextUtils.isEmpty(rightTitle)) {
            // The right button shows whenever its title is non-empty, with or without a jump URL.
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightTitle);
            Glide.with(getContext())
                    .load(rightBackground)
                    .placeholder(R.drawable.bg_right_button)
                    .error(R.drawable.bg_right_button)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GlideDrawable resource, @Nullable GlideAnimation<? super GlideDrawable> transition) {
                            rightButton.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable drawable) {
                        }
                    });
        }
        // When exactly one button is visible, it gets a fixed size of 180 by 44 dp. When both are
        // visible or both are hidden, the layout's own params stay.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(BaseApplication.getBaseApp(), 180.0f),
                DensityUtils.dpToPx(BaseApplication.getBaseApp(), 44.0f));
        if (leftButton.getVisibility() == View.VISIBLE && rightButton.getVisibility() == View.GONE) {
            leftButton.setLayoutParams(params);
        } else if (leftButton.getVisibility() == View.GONE && rightButton.getVisibility() == View.VISIBLE) {
            rightButton.setLayoutParams(params);
        }
        //主页面背景
        if (imageBackgroundRes != 0) {
            // 0 means no background was set, and the layout's background is left as is.
            functionImageView.setBackgroundResource(imageBackgroundRes);
        }
        // 中间图片
        if (!TextUtils.isEmpty(centerImageUrl)) {
            // A center URL takes priority over the resource; the resource then serves only as
            // placeholder and error drawable. With neither set, the center view keeps its layout
            // visibility.
            centerImageView.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(centerImageUrl)
                    .placeholder(centerImageRes)
                    .error(centerImageRes)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GlideDrawable resource, @Nullable GlideAnimation<? super GlideDrawable> transition) {
                            centerImageView.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable drawable) {
                        }
                    });
        } else if (centerImageRes != 0) {
            centerImageView.setVisibility(View.VISIBLE);
            centerImageView.setBackgroundResource(centerImageRes);
        }
        // 跳转文案
        if (!TextUtils.isEmpty(jumpName)) {
            // An empty or null caption leaves this view as the layout defines it.
            jumpNameView.setVisibility(View.VISIBLE);
            jumpNameView.setText(jumpName);
        }
    }

    /**
     * Looks up the six views in dialog_common_function; setClickListeners and bindContent depend
     * on these fields.
     */
    public final void initView(View view) {
        functionImageView = (ImageView) view.findViewById(R.id.iv_function_img);
        leftButton = (TextView) view.findViewById(R.id.tv_left_button);
        rightButton = (TextView) view.findViewById(R.id.tv_right_button);
        closeView = (ImageView) view.findViewById(R.id.iv_function_close);
        centerImageView = view.findViewById(R.id.iv_center_img);
        jumpNameView = view.findViewById(R.id.tv_jumpName);
    }

    /**
     * Only these four views send clicks to onClick; the center image and the caption get no
     * handler.
     */
    public final void setClickListeners() {
        functionImageView.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When no Dialog object exists, the fragment switches to showing its view inline instead
        // of as a dialog.
        super.onActivityCreated(savedInstanceState);
        //没有对话框时不以对话框方式显示
        if (getDialog() == null) {
            setShowsDialog(false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A click that isFastClick rejects is still tracked, but it routes nothing and does not
        // dismiss.
        if (AppExtKt.isFastClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int vId = view.getId();
        if (vId == R.id.iv_function_img) {
            // A non-empty jump URL takes priority, and in that case the listener is not called at
            // all.
            if (!TextUtils.isEmpty(jumpUrl)) {
                //跳转外链页面
                OuterLinkRouter.INSTANCE.routeUri(Uri.parse(jumpUrl));
            } else {
                if (imageClickListener != null) {
                    imageClickListener.onImageClick();
                }
            }
            // Every branch dismisses with state loss allowed: after the link is routed, after the
            // listener runs, or when neither is available.
            dismissAllowingStateLoss();
        } else if (vId == R.id.iv_function_close) {
            if (closeListener != null) {
                // The close listener runs before the dismissal.
                closeListener.onClose();
            }
            dismissAllowingStateLoss();
        } else if (vId == R.id.tv_left_button) {
            // Same rule as the main image: the left URL wins over leftClickListener.
            if (!TextUtils.isEmpty(leftJumpUrl)) {
                //跳转左边按钮
                OuterLinkRouter.INSTANCE.routeUri(Uri.parse(leftJumpUrl));
            } else {
                if (leftClickListener != null) {
                    leftClickListener.onLeftClick();
                }
            }
            dismissAllowingStateLoss();
        } else if (vId == R.id.tv_right_button) {
            // The right URL likewise wins over rightClickListener.
            if (!TextUtils.isEmpty(rightJumpUrl)) {
                //跳转右边按钮
                OuterLinkRouter.INSTANCE.routeUri(Uri.parse(rightJumpUrl));
            } else {
                if (rightClickListener != null) {
                    rightClickListener.onRightClick();
                }
            }
            dismissAllowingStateLoss();
        }
        // Each click that passes the fast-click check is tracked here, after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void setLeftClickListener(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setRightClickListener(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature must be requested before the window gets its content, so this call
        // comes first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_common_function, container, false);
        // Order matters: the views are found, then clicks are attached, then bundle values and
        // fields are bound into the views.
        initView(view);
        setClickListeners();
        bindContent();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Only defers to the base class; no extra cleanup happens here.
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reapplies window size, dim and cancelable on every start, after super has run.
        onDialogConfigurationChanged();
    }

    /**
     * These callbacks take no arguments, unlike CommonDialog's, which pass the button text.
     */
    public interface RightClickListener {
        void onRightClick();
    }

    public interface LeftClickListener {
        void onLeftClick();
    }

    public interface ImageClickListener {
        void onImageClick();
    }

    public interface CloseListener {
        void onClose();
    }

    /**
     * Gathers every option in public fields. In build, the values outside the bundle are copied
     * onto the fragment through its setters.
     */
    public static class CommonDialogBuilder {
        public String imageUrl;
        public String jumpUrl;
        public String leftTitle;
        public String leftBackground;
        public String leftJumpUrl;
        public String rightTitle;
        public String rightBackground;
        public String rightJumpUrl;
        public LeftClickListener leftClickListener;
        public RightClickListener rightClickListener;
        public CloseListener closeListener;
        public ImageClickListener imageClickListener;
        public FragmentActivity activity;
        public boolean cancelable;
        public CharSequence jumpName;
        public int imageBackgroundRes;
        public String centerImageUrl;
        public int centerImageRes;

        public CommonDialogBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        public CommonDialogBuilder setJumpName(CharSequence jumpName) {
            this.jumpName = jumpName;
            return this;
        }

        public CommonDialogBuilder setImageBackgroundRes(@DrawableRes int imageBackgroundRes) {
            this.imageBackgroundRes = imageBackgroundRes;
            return this;
        }

        public CommonDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialogBuilder setCenterImageUrl(String centerImageUrl) {
            this.centerImageUrl = centerImageUrl;
            return this;
        }

        public CommonDialogBuilder setCenterImageRes(int centerImageRes) {
            this.centerImageRes = centerImageRes;
            return this;
        }

        public CommonDialogBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public CommonDialogBuilder setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
            return this;
        }

        public CommonDialogBuilder setLeftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
            return this;
        }

        public CommonDialogBuilder setLeftBackground(String leftBackground) {
            this.leftBackground = leftBackground;
            return this;
        }

        public CommonDialogBuilder setLeftJumpUrl(String leftJumpUrl) {
            this.leftJumpUrl = leftJumpUrl;
            return this;
        }

        public CommonDialogBuilder setRightTitle(String rightTitle) {
            this.rightTitle = rightTitle;
            return this;
        }

        public CommonDialogBuilder setRightBackground(String rightBackground) {
            this.rightBackground = rightBackground;
            return this;
        }

        public CommonDialogBuilder setRightJumpUrl(String rightJumpUrl) {
            this.rightJumpUrl = rightJumpUrl;
            return this;
        }

        public CommonDialogBuilder setLeftClickListener(LeftClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public CommonDialogBuilder setImageClickListener(ImageClickListener imageClickListener) {
            this.imageClickListener = imageClickListener;
            return this;
        }

        public CommonDialogBuilder setRightClickListener(RightClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        public CommonDialogBuilder setCloseListener(CloseListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        /**
         * Creates the fragment with the bundle values, copies the resources, caption and all four
         * listeners, then shows it at once under TAG on the activity's support fragment manager.
         * The caller gets back a fragment that is already shown.
         */
        public CommonFunctionDialog2 build() {
            CommonFunctionDialog2 dialog = CommonFunctionDialog2.create(imageUrl, jumpUrl, cancelable, leftTitle, leftBackground, leftJumpUrl,
                    rightTitle, rightBackground, rightJumpUrl);
            dialog.setImageBackgroundRes(imageBackgroundRes);
            dialog.setCenterImageRes(centerImageRes);
            dialog.setCenterImageUrl(centerImageUrl);
            dialog.setJumpName(jumpName);
            dialog.setImageClickListener(imageClickListener);
            dialog.setLeftClickListener(leftClickListener);
            dialog.setRightClickListener(rightClickListener);
            dialog.setCloseListener(closeListener);
            dialog.show(activity.getSupportFragmentManager(), TAG);
            return dialog;
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Routes every show through the base class's showSafely.
        showSafely(manager, tag);
    }
}
