/*
 * Shows a centred dialog with an optional title, body text, network image and up to two buttons,
 * hiding each part whose value is missing. createInstance puts the values into the fragment
 * arguments, while the content gravity and the listeners are held in fields that the builder sets
 * before showing. onCreateView finds the views, wires the buttons and calls bindData; onStart
 * reapplies the window settings; and a button tap passes that button's text to its listener and
 * then dismisses.
 */
package com.briletia.lib.common.dialog;

import app.common.ImageLoadUtil;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.base.BaseDialogFragment;

/**
 * 通用弹框，左右按钮，带图片
 */
public class CommonImageDialog extends BaseDialogFragment  implements View.OnClickListener {

    /**
     * Argument keys written by createInstance and read in bindData and
     * onDialogConfigurationChanged.
     */
    public static final String KEY_TITLE = "title";

    public static final String KEY_CONTENT = "content";
    public static final String KEY_CONTENT_URL ="content_url" ;

    public static final String KEY_LEFT_BUTTON_TEXT = "leftBtnText";

    public static final String KEY_RIGHT_BUTTON_TEXT = "rightBtnText";

    public static final String KEY_IS_CANCEL_ABLE = "isCancel";

    public static final String TAG = "CommonImageDialog";
     public static final String KEY_IS_CONTENT_BOLD ="isContentBold";
    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 正文内容
     */
    public TextView contentView;

    /**
     * 图片
     */
    public ImageView imageView;
    /**
     * 左边按钮
     */
    public AppCompatButton leftButton;

    /**
     * 右边按钮
     */
    public AppCompatButton rightButton;
    /**
     * 底部按钮栏
     */
    public LinearLayout buttonLayout;
    /**
     * 取消
     */
    public  LeftClickListener leftListener;

    /**
     * 确定
     */
    public RightClickListener rightListener;

    /**
     * Applied to the body text only when the content is non-empty; it is kept in a field, not in
     * the arguments.
     */
    public int gravity = Gravity.CENTER_HORIZONTAL;


    /**
     * 创建一个新的实例
     * @param title 标题
     * @param content 内容
     * @param isContentBold 正文是否加粗
     * @param leftBtnText 左按钮文字
     * @param rightBtnText 右按钮文字
     * @param contentUrl 图片
     * @param isCancelAble 是否可以取消
     */
    public static CommonImageDialog newInstance(String title, String content, boolean isContentBold, String leftBtnText, String rightBtnText, String contentUrl,boolean isCancelAble) {
        return createInstance(title, content, isContentBold, leftBtnText, rightBtnText,contentUrl, isCancelAble);
    }

    /**
     * Every value is stored even when null; bindData hides the title, content and image for null
     * or empty values, and hides a button only for null text.
     */
    public static CommonImageDialog createInstance(String title, String content, boolean isContentBold, String leftBtnText, String rightBtnText, String contentUrl, boolean isCancelAble) {
        CommonImageDialog dialog = new CommonImageDialog();

        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_CONTENT, content);
        bundle.putString(KEY_LEFT_BUTTON_TEXT, leftBtnText);
        bundle.putString(KEY_RIGHT_BUTTON_TEXT, rightBtnText);
        bundle.putBoolean(KEY_IS_CANCEL_ABLE, isCancelAble);
        bundle.putBoolean(KEY_IS_CONTENT_BOLD, isContentBold);
        bundle.putString(KEY_CONTENT_URL,contentUrl);


        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * Called from onStart. The width is 80% of the screen: a 1080 px wide display gives (int)
     * 864.0 = 864 px, while the height keeps the window's current attribute height.
     */
    @Override
    public void onDialogConfigurationChanged() {
        //设置触摸dialog外和返回键是否取消dialog
        getDialog().setCancelable(getArguments().getBoolean(KEY_IS_CANCEL_ABLE));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics metrics=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout((int) ((metrics.widthPixels) * 0.8), getDialog().getWindow().getAttributes().height);
    }

    public void setContentGravity(int gravity){
        this.gravity=gravity;
    }

    /**
     * Reads the arguments each time it runs and needs initView to have found all the views first.
     */
    public final void bindData() {
        try {
            String title = getArguments().getString(KEY_TITLE);
            // TextUtils.isEmpty treats both null and "" as missing, so either hides the title.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Gravity and bold styling are applied only to non-empty content.
        String content = getArguments().getString(KEY_CONTENT);
        if (TextUtils.isEmpty(content)) {
            contentView.setText(contentView.getText().toString());
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setGravity(gravity);
            contentView.setText(content);
            // Bold defaults to false; when set, the text also takes the color_000000 resource
            // colour.
            if(getArguments().getBoolean(KEY_IS_CONTENT_BOLD,false)){
                contentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                contentView.setTextColor(getResources().getColor(R.color.color_000000));
            }
        }

        String contentUrl = getArguments().getString(KEY_CONTENT_URL);
        if(TextUtils.isEmpty(contentUrl)){
            imageView.setVisibility(View.GONE);
        }else {
            ImageLoadUtil.loadUrlImage(getActivity(),contentUrl,imageView);
        }

        // Only null hides a button; an empty string keeps a visible button with blank text, unlike
        // the title and content checks above.
        if (getArguments().getString(KEY_LEFT_BUTTON_TEXT) == null) {
            leftButton.setVisibility(View.GONE);
        } else {
            leftButton.setText(getArguments().getString(KEY_LEFT_BUTTON_TEXT));
        }

        if (getArguments().getString(KEY_RIGHT_BUTTON_TEXT) == null) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setText(getArguments().getString(KEY_RIGHT_BUTTON_TEXT));
        }

        // The button bar is hidden only when both buttons are gone; when one or both are visible
        // it is left as the layout has it.
        if ((leftButton.getVisibility() == View.GONE && rightButton.getVisibility() == View.VISIBLE)
                || (leftButton.getVisibility() == View.VISIBLE && rightButton.getVisibility() == View.GONE)) {

        } else if (leftButton.getVisibility() == View.GONE && rightButton.getVisibility() == View.GONE) {
            buttonLayout.setVisibility(View.GONE);
        }
    }

    public  void setLeftListener(LeftClickListener onLeftClickListener){
        this.leftListener=onLeftClickListener;
    }
    /**
     * Both buttons report to this fragment's onClick, which tells them apart by view id.
     */
    public final void bindClickListeners() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    public void setRightListener(RightClickListener onRightClickListener) {
        this.rightListener=onRightClickListener;
    }

    /**
     * Must run before bindClickListeners and bindData, which both use these fields.
     */
    public final void initView(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        imageView=view.findViewById(R.id.iv_content);
        leftButton = (AppCompatButton) view.findViewById(R.id.btn_cancel);
        rightButton = (AppCompatButton) view.findViewById(R.id.btn_confirm);
        buttonLayout = (LinearLayout) view.findViewById(R.id.rl_operator);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null) {
            setShowsDialog(false);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeat click is still reported to the click tracker but returns early, so a
        // double tap cannot run a listener twice.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        //判断点击哪个按钮放到哪个listener方法里
        int id = v.getId();
        // btn_cancel is the left button. Its listener gets the button's current text, and dismiss
        // runs only while a dialog exists.
        if (id == R.id.btn_cancel) {
            if (leftListener != null) {
                leftListener.onLeftClick(leftButton.getText().toString());
            }
            if (getDialog() != null) {
                dismiss();
            }

        } else if (id == R.id.btn_confirm) {
            if (rightListener != null) {
                rightListener.onRightClick(rightButton.getText().toString());
            }
            if (getDialog() != null) {
                dismiss();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public interface RightClickListener {
        void onRightClick(String text);
    }

    public interface LeftClickListener {
        void onLeftClick(String text);
    }

    /**
     * Adds no members, so any RightClickCallBack is used exactly as a RightClickListener.
     */
    public interface RightClickCallBack extends RightClickListener {
    }

    /**
     * Set directly by the builder; it is called after the base class has handled the dismissal.
     */
    public DialogInterface.OnDismissListener onDismissListener;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature is requested before the layout is inflated and returned as the
        // dialog content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_common_image, container, false);
        initView(view);
        bindClickListeners();
        bindData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        onDialogConfigurationChanged();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
         showSafely(manager,tag);
    }

    /**
     * Defaults are not cancelable, plain text and CENTER_HORIZONTAL gravity; button texts start as
     * null, so a button is hidden unless its text is set.
     */
    public static class CommonImageDialogBuilder{
        public FragmentActivity activity;
        public String title;
        public String imageUrl;
        public String content;
        public String leftText;
        public String rightText;
        public LeftClickListener leftListener;
        public RightClickListener rightListener;
        public boolean cancelable;
        public boolean boldContent;
        public int gravity= Gravity.CENTER_HORIZONTAL;

        public CommonImageDialogBuilder(FragmentActivity activity){
            this.activity = activity;
        }

        /**
         * 是否可以取消
         */
        public CommonImageDialogBuilder setCancelable(boolean cancelable){
            this.cancelable = cancelable;
            return this;
        }
        public CommonImageDialogBuilder setTitle(String title){
            this.title = title;
            return this;
        }
        public CommonImageDialogBuilder setImageUrl(String imageUrl){
            this.imageUrl = imageUrl;
            return this;
        }
        public CommonImageDialogBuilder setContent(String content){
            this.content = content;
            return this;
        }
        /**
         * 设置正文文本字体，加粗或正常
         * @param isBold 是否加粗
         */
        public CommonImageDialogBuilder setBoldContent(boolean isBold){
            this.boldContent = isBold;
            return this;
        }
        /**
         * 正文文本的对齐样式
         */
        public CommonImageDialogBuilder setContentGravity(int gravity){
            this.gravity = gravity;
            return this;
        }

        /**
         * 设置左边button文本
         */
        public CommonImageDialogBuilder setLeftText(String leftText){
            this.leftText = leftText;
            return this;
        }

        public CommonImageDialogBuilder setLeftListener(LeftClickListener leftListener){
            this.leftListener = leftListener;
            return this;
        }

        /**
         * 设置右边button文本
         */
        public CommonImageDialogBuilder setRightText(String rightText){
            this.rightText = rightText;
            return this;
        }

        public CommonImageDialogBuilder setRightListener(RightClickListener rightListener){
            this.rightListener = rightListener;
            return this;
        }

        public DialogInterface.OnDismissListener onDismissListener;

        public CommonImageDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * Stored as the right listener.
         */
        public CommonImageDialogBuilder setRightClickCallBack(RightClickCallBack callBack){
            return setRightListener(callBack);
        }

        /**
         * Same as build, which already shows the dialog.
         */
        public CommonImageDialog show(){
            return build();
        }

        /**
         * The gravity and listeners are set before show, so they are in place when bindData and
         * onClick run.
         */
        public CommonImageDialog build(){
            CommonImageDialog dialog = CommonImageDialog.newInstance(title, content, boldContent, leftText, rightText,imageUrl, cancelable);
            dialog.onDismissListener = onDismissListener;
            dialog.setContentGravity(gravity);
            dialog.setLeftListener(leftListener);
            dialog.setRightListener(rightListener);
            dialog.show(activity.getSupportFragmentManager(), TAG);
            return dialog;
        }


    }

    /**
     * Adds nothing to CommonImageDialogBuilder.
     */
    public static class Builder extends CommonImageDialogBuilder {
        public Builder(FragmentActivity activity) {
            super(activity);
        }
    }
}
