/*
 * Bottom-sheet dialog that shows a team poster with name, amount and code, and shares a snapshot
 * of that poster to a WeChat chat or the WeChat timeline. Each onResume calls initData, which asks
 * the injected TeamSharePresenter to load data. The presenter shows and hides the loading dialog
 * and answers with showShareData or showShareDataError. Sharing renders the poster container view
 * to a Bitmap at tap time, so it captures whatever text was last shown. Every click handler drops
 * rapid repeat taps and still reports the click to Sensors tracking on both paths.
 */
package com.briletia.taxiNewDriver.driver.module.web.share.team;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.common.ApplicationKt;
import com.t3.common.utils.AppExtKt;
import com.briletia.lib.common.dialog.BaseMvpBottomSheetDialogFragment;
import com.briletia.lib.config.AppConfig;
import com.briletia.lib.utils.ResUtils;
import com.briletia.lib.utils.TLogExtKt;
import com.briletia.lib.utils.ToastUtil;
import com.briletia.lib.utils.imagebitmap.BitmapUtil;
import com.briletia.lib.utils.permission.LocationUtil;
import com.briletia.lib.utils.view.ViewUtil;
import com.briletia.passenger.share.ShareAction;
import com.briletia.passenger.share.media.ShareImageObj;
import com.briletia.passenger.share.platform.ShareMediaType;
import com.briletia.taxiNewDriver.R;
import payment.PayAppChecker;
import com.briletia.taxiNewDriver.driver.module.web.share.ShareService;
import com.briletia.taxiNewDriver.driver.module.web.share.entity.ThirdPlatFormKeyEntity;

/**
 * 分享弹窗
 */
public class TeamShareDialogFragment extends BaseMvpBottomSheetDialogFragment<TeamSharePresenter> {
    private static final String logTag = "TeamShareDialogFragment";
    // 关闭
    private ImageView closeButton;
    // 团队名称
    private TextView teamNameView;
    // 金额
    private TextView amountView;
    // 团队编号
    private TextView teamCodeView;
    // 微信朋友
    private LinearLayout wxFriendLayout;
    // 微信朋友圈
    private LinearLayout wxTimeLineLayout;
    // 海报容器
    private View posterContainer;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_team_poster_share;
    }

    /**
     * Attaches an empty argument Bundle; nothing is read from it in this class.
     */
    public static TeamShareDialogFragment newInstance() {
        TeamShareDialogFragment fragment = new TeamShareDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Views must be bound before initListener runs, since it sets listeners on them directly.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        closeButton = rootView.findViewById(R.id.team_share_img_close);
        teamNameView = rootView.findViewById(R.id.tv_team_name);
        amountView = rootView.findViewById(R.id.tv_team_amount);
        teamCodeView = rootView.findViewById(R.id.tv_team_code);
        wxFriendLayout = rootView.findViewById(R.id.ll_wx_friend);
        wxTimeLineLayout = rootView.findViewById(R.id.ll_wx_time_line);
        posterContainer = rootView.findViewById(R.id.cl_poster_container);
        initListener();
    }

    /**
     * 金额点击事件
     */
    @SensorsDataInstrumented
    private void onAmountClick(View view) {
        if (AppExtKt.isFastDoubleClick(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        LocationUtil.showLocationDialogIfNeeded(TeamShareDialogFragment.this.getContext(), true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 添加listener方法
     */
    private void initListener() {
        // The close, friend and timeline handlers share one pattern: a fast repeat tap returns
        // early, and the tracking call runs on both the early and the normal path.
        closeButton.setOnClickListener(view -> {
            if(AppExtKt.isFastDoubleClick(view)){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        wxFriendLayout.setOnClickListener(view -> {
            if(AppExtKt.isFastDoubleClick(view)){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            shareToPlatform(ShareMediaType.WX);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        wxTimeLineLayout.setOnClickListener(view -> {
            if(AppExtKt.isFastDoubleClick(view)){
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            shareToPlatform(ShareMediaType.WX_TIME_LINE);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Delegates so the amount tap goes through the same guard-then-track sequence as the other
        // handlers.
        amountView.setOnClickListener(view -> {
            onAmountClick(view);
        });
    }

    /**
     * 分享到微信
     */
    private void shareToPlatform(ShareMediaType wxMediaType) {
        ThirdPlatFormKeyEntity thirdPlatFormKeyEntity = new ThirdPlatFormKeyEntity();
        thirdPlatFormKeyEntity.setWeChatId(AppConfig.WX_APPID);
        ShareService.getInstance().init(ApplicationKt.getContextGlobal(), thirdPlatFormKeyEntity);
        try {
            if (!PayAppChecker.getInstance().isWechatInstalled()) {
                ToastUtil.showShort(getString(R.string.pay_error_without_installed_wechat));
                return;
            }
            // Capture happens here rather than after loading, so the image matches the texts set
            // by the latest showShareData.
            Bitmap bitmap = BitmapUtil.createBitmapFromView(posterContainer);
            ShareImageObj shareImageObj = new ShareImageObj();
            shareImageObj.setTitle("战队海报分享");
            shareImageObj.setBitmap(bitmap);
            ShareAction.getInstance().setMediaType(getContext(), wxMediaType).setShareObj(shareImageObj).share();
        } catch (Exception e) {
            TLogExtKt.logError(logTag,e);
        }
    }

    /**
     * Hides the poster so stale or empty content cannot be viewed.
     */
    public void showShareDataError() {
        ViewUtil.setVisibility(posterContainer, View.GONE);
        ToastUtil.showShort(("分享数据获取失败"));
    }

    /**
     * A null argument changes nothing, leaving the container in its previous visibility.
     */
    public void showShareData(TeamShareData shareData) {
        if (shareData != null) {
            amountView.setText(ResUtils.getFormattedString(R.string.yuan, shareData.getAmount()));
            teamNameView.setText(ResUtils.getFormattedString(R.string.share_team_name, shareData.getTeamName()));
            teamCodeView.setText(shareData.getTeamCode());
            ViewUtil.setVisibility(posterContainer, View.VISIBLE);
        }
    }

    public void initData() {
        getPresenter().loadShareData();
    }

    /**
     * Because data reloads on every resume, returning from WeChat after a share triggers a fresh
     * request and loading dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Also hides the loading dialog here, so closing the sheet mid-request removes it too.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissDialogLoading();
    }
}
