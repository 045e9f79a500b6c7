/*
 * Shows a driver's level-change popup as a `DialogFragment`, with one look for a level upgrade and
 * another for a downgrade. `Builder` or `newInstance` put the score entity and a cancel flag into
 * the fragment arguments. `onCreateView` then inflates the layout, `bindViews` fills the view
 * fields, and `bindEntity` picks the upgrade or downgrade state and the per-level colors. In
 * `onStart`, `adjustWindow` sizes the window to 90% of the screen width and applies the cancel
 * flag. Every view field is set only by `bindViews`, so it must run before any state or color
 * method.
 */
package com.briletia.taxidriver.home.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.t3.common.utils.AppExtKt;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.common.dialog.AlertCommonDialog;
import com.briletia.lib.data.h5.AppH5UrlConstants;
import com.briletia.lib.utils.EmptyUtil;
import com.briletia.lib.utils.GlideUtil;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.taxidriver.home.R;
import com.briletia.taxidriver.home.data.entity.ScoreChangeEntity;

import java.util.List;

public final class NewScoreDialog extends DialogFragment {

    /**
     * Argument keys; `newInstance` writes both, `onCreateView` reads the entity and `adjustWindow`
     * reads the cancel flag.
     */
    private static final String KEY_NEW_SCORE       = "key_new_score";
    private static final String KEY_IS_CANCEL       = "isCancel";
    /**
     * Level codes matched against `getLevel()` in `bindEntity`; `LEVEL_NONE` and any unknown code
     * apply no level-specific text or colors.
     */
    private static final int    LEVEL_VANGUARD      = 1;
    private static final int    LEVEL_DIAMOND       = 2;
    private static final int    LEVEL_GOLD          = 3;
    private static final int    LEVEL_NONE          = 0;
    /**
     * The `ICON_COUNT_*` values are matched against the size of the rights list, and the `GROUP_*`
     * values are indices into that list.
     */
    private static final int    ICON_COUNT_1        = 1;
    private static final int    ICON_COUNT_2        = 2;
    private static final int    LEVEL_SILVER        = 4;
    private static final int    ICON_COUNT_3        = 3;
    private static final int    GROUP_TWO           = 2;
    private static final int    GROUP_ONE           = 1;
    private static final int    GROUP_ZERO          = 0;
    /**
     * Fraction of the real screen width used for the dialog; for example, a 1080 px wide screen
     * gives (int)(1080 * 0.9) = 972 px.
     */
    private static final float  DIALOG_WIDTH_RATIO  = 0.9f;
    /**
     * `setMarginStart` takes pixels, so this is 82 px whatever the screen density.
     */
    private static final int    EXCLUSIVE_MARGIN_START = 82;

    private static final String TAG = NewScoreDialog.class.getSimpleName();

    /**
     * dialogRoot
     */
    private RelativeLayout root;
    /**
     * title
     */
    private TextView       titleView;
    /**
     * 升级布局
     */
    private LinearLayout   upgradeLayout;
    /**
     * 升级标题
     */
    private TextView       upgradeTitle;

    /**
     * 升级奖励布局
     */
    private LinearLayout rewardLayout;
    /**
     * 升级奖励icon
     */
    private ImageView    rewardIcon;
    /**
     * 升级奖励文字
     */
    private TextView     rewardContent;
    /**
     * 升级独家权益布局
     */
    private LinearLayout exclusiveLayout;
    /**
     * 升级权益icon
     */
    private ImageView    exclusiveIcon;
    /**
     * 升级权益文字
     */
    private TextView     exclusiveContent;
    /**
     * 升级权益分割线
     */
    private View         exclusiveLine;
    /**
     * 升级额外福利
     */
    private LinearLayout giftLayout;
    /**
     * 升级额外福利icon
     */
    private ImageView    giftIcon;
    /**
     * 升级额外福利文字
     */
    private TextView     giftContent;
    /**
     * 升级额外福利分割线
     */
    private View         giftLine;

    /**
     * 头部彩带
     */
    private ImageView       ribbon;

    /**
     * 降级布局
     */
    private LinearLayout    degradeLayout;

    /**
     * 提交按钮
     */
    private AppCompatButton submitButton;
    /**
     * 取消按钮
     */
    private ImageView       cancelButton;

    /**
     * 获取色值
     *
     * @param color 色值
     * @return  int
     */
    private int getThemeColor(@ColorRes int color) {
        // Resolves through `getSafeContext`, so colors can still be read when the fragment has no
        // activity.
        return ContextCompat.getColor(getSafeContext(), color);
    }


    /**
     * 安全获取context
     *
     * @return  Context
     */
    private Context getSafeContext() {
        // Uses the hosting activity while attached, and otherwise falls back to the application
        // context.
        if (getActivity() != null) {
            return getActivity();
        }
        return BaseApp.getAppContext();
    }

    /**
     * 降级状态
     */
    private void showDegradeState() {
        // The downgrade state hides the upgrade content and ribbon, and turns the submit button
        // into a handbook link with its own style and handler.
        degradeLayout.setVisibility(View.VISIBLE);
        upgradeLayout.setVisibility(View.GONE);
        titleView.setText(ResUtils.getString(R.string.new_score_degrade_title));
        root.setBackgroundResource(R.drawable.bg_new_score_dialog_degrade);
        ribbon.setVisibility(View.GONE);
        submitButton.setText(ResUtils.getString(R.string.new_score_upgrade_handbook));
        submitButton.setTextColor(getThemeColor(R.color.color_1D2232));
        submitButton.setBackgroundResource(R.drawable.item_new_score_degrade_btn);
        submitButton.setOnClickListener(this::onHandbookClick);
    }

    /**
     * 数据绑定
     *
     * @param newScore 等级信息
     */
    private void bindEntity(ScoreChangeEntity newScore) {
        // In the upgrade branch, `showUpgradeState` sets the shared upgrade layout first and the
        // level method then adds the title text and palette; a downgrade uses only
        // `showDegradeState`.
        if (newScore.isUpgrade()) {
            showUpgradeState(newScore);
            switch (newScore.getLevel()) {
                case LEVEL_VANGUARD:
                    //先锋
                    applyVanguardTextColors();
                    break;
                case LEVEL_DIAMOND:
                    //钻石
                    applyDiamondTextColors();
                    break;
                case LEVEL_GOLD:
                    //黄金
                    applyGoldTextColors();
                    break;
                case LEVEL_SILVER:
                    //白银
                    applySilverTextColors();
                    break;
                case LEVEL_NONE:
                default:
                    break;
            }
        } else {
            showDegradeState();
        }
        // The close button gets its handler in both branches.
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * 升级状态
     */
    private void showUpgradeState(ScoreChangeEntity newScore) {
        upgradeLayout.setVisibility(View.VISIBLE);
        degradeLayout.setVisibility(View.GONE);
        root.setBackgroundResource(R.drawable.bg_new_score_dialog);
        ribbon.setVisibility(View.VISIBLE);
        submitButton.setText(ResUtils.getString(R.string.new_score_submit));
        submitButton.setTextColor(getThemeColor(R.color.white));
        submitButton.setBackgroundResource(R.drawable.item_new_score_btn);
        submitButton.setOnClickListener(this::onSubmitClick);
        // With no entity, only the common upgrade styling is applied and the reward rows keep
        // their layout defaults.
        if (newScore == null) {
            return;
        }
        List<ScoreChangeEntity.Rights> iconLists = newScore.getIconList();
        // An empty rights list leaves the reward rows as the layout defines them.
        if (iconLists.isEmpty()) {
            return;
        }

        // The number of rights picks which rows show. For example, 2 shows the reward and
        // exclusive rows with no dividers, and 3 shows all three rows with both dividers. Any
        // other size, including more than 3, hides every row.
        switch (iconLists.size()) {
            case ICON_COUNT_1:
                rewardLayout.setVisibility(View.VISIBLE);
                exclusiveLine.setVisibility(View.GONE);
                exclusiveLayout.setVisibility(View.GONE);
                giftLine.setVisibility(View.GONE);
                giftLayout.setVisibility(View.GONE);
                rewardContent.setText(iconLists.get(GROUP_ZERO).getDesc());
                loadIcon(rewardIcon,iconLists.get(GROUP_ZERO).getIconUrl(),iconLists.get(GROUP_ZERO).getLargeIconUrl());
                break;
            case ICON_COUNT_2:
                rewardLayout.setVisibility(View.VISIBLE);
                exclusiveLayout.setVisibility(View.VISIBLE);
                exclusiveLine.setVisibility(View.GONE);
                giftLine.setVisibility(View.GONE);
                giftLayout.setVisibility(View.GONE);
                // The exclusive row's start margin is shifted only in the two-row layout.
                adjustExclusiveMargin(exclusiveLayout);
                rewardContent.setText(iconLists.get(GROUP_ZERO).getDesc());
                loadIcon(rewardIcon,iconLists.get(GROUP_ZERO).getIconUrl(),iconLists.get(GROUP_ZERO).getLargeIconUrl());
                exclusiveContent.setText(iconLists.get(GROUP_ONE).getDesc());
                loadIcon(exclusiveIcon,iconLists.get(GROUP_ONE).getIconUrl(),iconLists.get(GROUP_ONE).getLargeIconUrl());
                break;
            case ICON_COUNT_3:
                rewardLayout.setVisibility(View.VISIBLE);
                exclusiveLayout.setVisibility(View.VISIBLE);
                exclusiveLine.setVisibility(View.VISIBLE);
                giftLine.setVisibility(View.VISIBLE);
                giftLayout.setVisibility(View.VISIBLE);
                rewardContent.setText(iconLists.get(GROUP_ZERO).getDesc());
                loadIcon(rewardIcon,iconLists.get(GROUP_ZERO).getIconUrl(),iconLists.get(GROUP_ZERO).getLargeIconUrl());
                exclusiveContent.setText(iconLists.get(GROUP_ONE).getDesc());
                loadIcon(exclusiveIcon,iconLists.get(GROUP_ONE).getIconUrl(),iconLists.get(GROUP_ONE).getLargeIconUrl());
                giftContent.setText(iconLists.get(GROUP_TWO).getDesc());
                loadIcon(giftIcon,iconLists.get(GROUP_TWO).getIconUrl(),iconLists.get(GROUP_TWO).getLargeIconUrl());
                break;
            default:
                rewardLayout.setVisibility(View.GONE);
                exclusiveLine.setVisibility(View.GONE);
                exclusiveLayout.setVisibility(View.GONE);
                giftLine.setVisibility(View.GONE);
                giftLayout.setVisibility(View.GONE);
                break;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void applyDiamondTextColors() {
        // Each `apply*TextColors` method sets the level's congratulation title and one text
        // palette; the content rows are colored even when hidden.
        titleView.setText(ResUtils.getString(R.string.new_score_diamond_congratulate));
        titleView.setTextColor(getThemeColor(R.color.color_B97046));
        upgradeTitle.setTextColor(getThemeColor(R.color.color_A6623B));
        rewardContent.setTextColor(getThemeColor(R.color.color_944314));
        exclusiveContent.setTextColor(getThemeColor(R.color.color_944314));
        giftContent.setTextColor(getThemeColor(R.color.color_944314));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void applyGoldTextColors() {
        titleView.setText(ResUtils.getString(R.string.new_score_gold_congratulate));
        titleView.setTextColor(getThemeColor(R.color.color_7C5A2A));
        upgradeTitle.setTextColor(getThemeColor(R.color.color_B58C50));
        rewardContent.setTextColor(getThemeColor(R.color.color_7A5929));
        exclusiveContent.setTextColor(getThemeColor(R.color.color_7A5929));
        giftContent.setTextColor(getThemeColor(R.color.color_7A5929));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void applySilverTextColors() {
        titleView.setText(ResUtils.getString(R.string.new_score_sliver_congratulate));
        titleView.setTextColor(getThemeColor(R.color.color_1D2232));
        upgradeTitle.setTextColor(getThemeColor(R.color.color_1D2232));
        rewardContent.setTextColor(getThemeColor(R.color.color_1D2232));
        exclusiveContent.setTextColor(getThemeColor(R.color.color_1D2232));
        giftContent.setTextColor(getThemeColor(R.color.color_1D2232));
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void applyVanguardTextColors() {
        titleView.setText(ResUtils.getString(R.string.new_score_vanguard_congratulate));
        titleView.setTextColor(getThemeColor(R.color.color_343B58));
        upgradeTitle.setTextColor(getThemeColor(R.color.color_515876));
        rewardContent.setTextColor(getThemeColor(R.color.color_333A57));
        exclusiveContent.setTextColor(getThemeColor(R.color.color_333A57));
        giftContent.setTextColor(getThemeColor(R.color.color_333A57));
    }

    /**
     * 初始化布局
     * @param view rootView
     */
    private void bindViews(View view) {
        // With no inflated view, this logs and returns, leaving every view field unset.
        if (view == null) {
            TLogExtKt.log(TAG,ResUtils.getString(R.string.new_score_exception));
            return;
        }
        root = (RelativeLayout) view.findViewById(R.id.new_score);
        titleView = (TextView) view.findViewById(R.id.new_score_title);
        upgradeLayout = (LinearLayout) view.findViewById(R.id.new_score_upgrade);
        upgradeTitle = (TextView) view.findViewById(R.id.new_score_upgrade_title);
        rewardLayout = (LinearLayout) view.findViewById(R.id.new_score_upgrade_reward);
        rewardIcon = (ImageView) view.findViewById(R.id.new_score_upgrade_reward_icon);
        rewardContent = (TextView) view.findViewById(R.id.new_score_upgrade_reward_content);
        exclusiveLayout = (LinearLayout) view.findViewById(R.id.new_score_upgrade_exclusive);
        exclusiveIcon = (ImageView) view.findViewById(R.id.new_score_upgrade_exclusive_icon);
        exclusiveContent = (TextView) view.findViewById(R.id.new_score_upgrade_exclusive_content);
        exclusiveLine = view.findViewById(R.id.new_score_upgrade_exclusive_line);
        giftLayout = (LinearLayout) view.findViewById(R.id.new_score_upgrade_gift);
        giftIcon = (ImageView) view.findViewById(R.id.new_score_upgrade_gift_icon);
        giftContent = (TextView) view.findViewById(R.id.new_score_upgrade_gift_content);
        giftLine = view.findViewById(R.id.new_score_upgrade_gift_line);
        ribbon = (ImageView) view.findViewById(R.id.new_score_coloured_ribbon);
        degradeLayout = (LinearLayout) view.findViewById(R.id.new_score_degrade);
        submitButton = (AppCompatButton) view.findViewById(R.id.new_score_submit);
        cancelButton = (ImageView) view.findViewById(R.id.new_score_cancel);
    }

    /**
     * 查看权益手册点击
     */
    private void onHandbookClick(View view) {
        if (AppExtKt.isFastDoubleClick(view)) {
            return;
        }
        TLogExtKt.log(TAG,ResUtils.getString(R.string.new_score_upgrade_handbook_click));
        // Opens the common web page through an ARouter route, passing the URL with `source=2`
        // appended, and then removes the fragment.
        ARouter.getInstance().build("/web/common")
                .withString("common_key_url", AppH5UrlConstants.DRIVER_XINXIANG+"?source=2")
                .navigation();
        dismiss();
    }

    /**
     * 关闭弹框
     */
    private void onCancelClick(View view) {
        if (AppExtKt.isFastDoubleClick(view)) {
            return;
        }
        TLogExtKt.log(TAG,ResUtils.getString(R.string.new_score_cancel_click));
        // `getDialog()` is null when the fragment is not shown as a dialog, so the dismiss is
        // guarded.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * 点击提交
     */
    private void onSubmitClick(View view) {
        if (AppExtKt.isFastDoubleClick(view)) {
            return;
        }
        TLogExtKt.log(TAG,ResUtils.getString(R.string.new_score_submit_click));
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * The entity is stored with `putSerializable`, so it is kept with the arguments if the
     * fragment is recreated.
     */
    public static NewScoreDialog newInstance(ScoreChangeEntity newScore, boolean isCancel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_NEW_SCORE, newScore);
        bundle.putBoolean(KEY_IS_CANCEL, isCancel);
        NewScoreDialog fragment = new NewScoreDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 是否需要加载XXHdpi高像素
     * @param iv 控件
     * @param xhImage 默认icon
     * @param xxhImage xxh高像素
     */
    private void loadIcon(ImageView iv, String xhImage, String xxhImage) {
        //适配不同手机屏幕上icon不清晰问题
        DisplayMetrics screen = getResources().getDisplayMetrics();
        int screenDpi = screen.densityDpi;
        TLogExtKt.log(TAG,"手机屏幕分辨率：" + screenDpi);
        // 320 dpi is Android's xhdpi density. Screens at or below it load the normal icon, and
        // denser ones load the large icon; for example, 480 dpi loads `xxhImage`.
        if (screenDpi <= 320) {
            GlideUtil.loadImage(getActivity(), xhImage, iv);
        } else {
            GlideUtil.loadImage(getActivity(), xxhImage, iv);
        }
    }

    /**
     * 调整升级弹框exclusive布局内的margin值
     */
    private void adjustExclusiveMargin(LinearLayout exclusiveLayout) {
        // Copying the current layout params keeps the row's width and height while only the start
        // margin changes.
        LinearLayout.LayoutParams params = new LinearLayout.
                LayoutParams(exclusiveLayout.getLayoutParams());
        params.setMarginStart(EXCLUSIVE_MARGIN_START);
        exclusiveLayout.setLayoutParams(params);
    }

    public void adjustWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            TLogExtKt.log(TAG,ResUtils.getString(R.string.new_score_exception_null));
            return;
        }
        // The cancel flag is applied each time `onStart` runs; without arguments, the dialog keeps
        // its default cancelable setting.
        if (getArguments() != null) {
            dialog.setCancelable(getArguments().getBoolean(KEY_IS_CANCEL));
        }
        dialog.getWindow().setGravity(Gravity.CENTER);
        // A transparent window background lets the root view's own background drawable set the
        // visible shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            // API 30 and later read the activity's own `Display`; `getRealMetrics` gives the full
            // display size, including system bars.
            if (Build.VERSION.SDK_INT >= 30) {
                getActivity().getDisplay().getRealMetrics(dm);
            } else {
                getActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            }
        }
        int screenWidth = dm.widthPixels;
        // Only the width changes, to 90% of the screen; the height the window already has is kept.
        dialog.getWindow().setLayout((int) (screenWidth * DIALOG_WIDTH_RATIO), getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no dialog, the fragment stops acting as a dialog, so `DialogFragment` does not try
        // to put the view into one.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            // The title bar is removed here, before the content view is placed in the dialog.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_new_score, container, false);
        bindViews(view);
        // A missing or empty entity closes the fragment at once, but the inflated view is still
        // returned as `onCreateView` requires.
        if (getArguments() == null
                || EmptyUtil.isEmptyObject(getArguments().getSerializable(KEY_NEW_SCORE))) {
            dismiss();
            return view;
        }
        bindEntity((ScoreChangeEntity) getArguments().getSerializable(KEY_NEW_SCORE));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        adjustWindow();
    }

    @Override
    public void show(FragmentManager manager, @Nullable String tag) {
        // Committing with state loss allowed lets the dialog be added even after the activity has
        // saved its state, where a plain commit would throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * These lifecycle overrides only call `super` and add no behavior of their own.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Collects the entity and cancel flag, then builds and shows the fragment in one call; if not
     * set, `cancelable` is false and `newScore` is null.
     */
    public static class Builder {
        private final FragmentActivity activity;
        private       boolean          cancelable;
        private       ScoreChangeEntity newScore;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public NewScoreDialog show() {
            NewScoreDialog newScoreDialog = newInstance(newScore, cancelable);
            // The fragment is added under `AlertCommonDialog`'s tag through the activity's support
            // fragment manager.
            newScoreDialog.show(activity.getSupportFragmentManager(), AlertCommonDialog.TAG);
            return newScoreDialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setNewScore(ScoreChangeEntity newScore) {
            this.newScore = newScore;
            return this;
        }
    }
}
