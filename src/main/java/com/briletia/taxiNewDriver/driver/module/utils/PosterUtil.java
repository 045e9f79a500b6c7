/*
 * Builds the view for a share poster from a SharePosterEntity. It inflates a fixed-size layout and
 * loads the background and QR images with Glide. It then places the avatar and nickname using
 * margins given in a 375 by 500 design space, scaled to the view's actual size, or hides them. The
 * avatar and nickname come from SP, with the stored driver name as the nickname fallback. Once the
 * background bitmap is set, ShareService is told the poster is ready.
 */
package com.briletia.taxiNewDriver.driver.module.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.utils.SP;
import com.briletia.lib.view.CircleImageView;
import com.briletia.lib.view.CustomRoundAngleImageView;
import com.briletia.taxiNewDriver.R;
import com.briletia.taxiNewDriver.driver.module.web.share.ShareService;
import com.briletia.taxiNewDriver.driver.module.web.share.entity.SharePosterEntity;

/**
 * <p> @Title: PosterUtil
 * <p> @Description: 海报视图构建工具类
 */
@Keep
public class PosterUtil {

    private PosterUtil() {

    }

    /**
     * <p>Title: buildPosterView</p>
     * <p>Description: 获取海报视图View对象</p>
     */
    public static View buildPosterView(SharePosterEntity posterEntity, Context context) {
        // Returned as null when the entity is null or posterSwitch is not 1. A null
        // shareFriendMoments also returns null.
        View snsPosterView = null;
        if (posterEntity != null) {
            if (posterEntity.getPosterSwitch() == 1) {
                //海报开关已打开
                SP sp = SP.getInstance();
                //获取海报配置信息
                SharePosterEntity.ShareFriendMomentsBean shareFriendMoments = posterEntity.getShareFriendMoments();
                if (shareFriendMoments == null) return null;
                // Read only for account.name, the nickname fallback used further down.
                DriverEntity account = sp.getObject("driver_info", DriverEntity.class);
                snsPosterView = LayoutInflater.from(context).inflate(R.layout.common_poster_layout, null);
                // Inflating with a null parent gives no layout params, so width and height are set
                // here. They are read back below as posterW and posterH for the margin scaling.
                snsPosterView.setLayoutParams(new ViewGroup.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.dp_280), context.getResources().getDimensionPixelOffset(R.dimen.dp_373)));
                CustomRoundAngleImageView posterImageView = (CustomRoundAngleImageView) snsPosterView.findViewById(R.id.poster_bg_iv);
                ImageView posterQRImageView = (ImageView) snsPosterView.findViewById(R.id.poster_qr_iv);
                CircleImageView portraitImageView = (CircleImageView) snsPosterView.findViewById(R.id.poster_avatar_iv);
                View portraitRoundBorderView = (View) snsPosterView.findViewById(R.id.poster_avatar_border);
                TextView nickNameTextView = (TextView) snsPosterView.findViewById(R.id.poster_name_tv);

                // The background is loaded as a Bitmap into a custom target, so a callback can run
                // right after the bitmap is set.
                Glide.with(context).load(posterEntity.getShareFriendMoments().getPosterImageUrl()).H0()
                        .d().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap target, GlideAnimation<? super Bitmap> glideAnimation) {
                        posterImageView.setImageBitmap(target);
                        // Posting queues onPosterReady on the view's message loop, so it runs
                        // after the current setImageBitmap call has returned.
                        posterImageView.post(() -> ShareService.getInstance().onPosterReady());
                    }
                });

                Glide.with(context).load(posterEntity.getShareFriendMoments().getQrImageUrl()).into(posterQRImageView);

                //是否显示头像
                boolean isShowProfilePhoto = shareFriendMoments.getProfilePhoto() == 1;
                //是否显示昵称
                boolean isShowNickName = shareFriendMoments.getNickName() == 1;

                //图片SnsPosterView控件宽度
                int posterW = snsPosterView.getLayoutParams().width;
                //图片SnsPosterView控件高度
                int posterH = snsPosterView.getLayoutParams().height;

                // Only a flag value of exactly 1 shows the avatar or nickname; any other value
                // hides it.
                if (isShowProfilePhoto) {
                    //UI效果图原始宽度375dp的左边距距离
                    int profileMarginLeft = shareFriendMoments.getProfilePhotoLeftMargin();
                    //UI效果图原始高度500dp的上边距距离
                    int profileMarginTop = shareFriendMoments.getProfilePhotoTopMargin();

                    //计算当前设备上按比例缩放后的头像的左边距
                    profileMarginLeft = (int) (posterW * (profileMarginLeft * 1.0 / 375));
                    //计算当前设备上按比例缩放后的头像的上边距
                    profileMarginTop = (int) (posterH * (profileMarginTop * 1.0 / 500));
                    //设置头像的View控件的左边距和上边距
                    ConstraintLayout.LayoutParams profilePhotoParams = (ConstraintLayout.LayoutParams) portraitImageView.getLayoutParams();
                    // Design margins are scaled to the view. For example, posterW 560 with a
                    // design left margin of 30 gives (int)(560*30/375) = 44, and posterH 746 with
                    // a top margin of 100 gives 149. The cast requires the avatar's parent in the
                    // layout to be a ConstraintLayout.
                    profilePhotoParams.setMargins(profileMarginLeft, profileMarginTop, 0, 0);
                    // requestLayout makes the changed margins take effect.
                    portraitImageView.requestLayout();

                    // The avatar URL is read from SP under WX_FACE.
                    String profileUrl = sp.getString("WX_FACE");
                    Glide.with(context).load(profileUrl).d().x(R.mipmap.icon_personal_center).into(portraitImageView);

                } else {
                    //隐藏头像控件
                    portraitRoundBorderView.setVisibility(View.GONE);
                    // The border view is hidden together with the avatar, so it is not left
                    // showing alone.
                    portraitImageView.setVisibility(View.GONE);
                }

                if (isShowNickName) {
                    //UI效果图原始宽度375dp的左边距距离
                    int nickMarginLeft = shareFriendMoments.getNickNameLeftMargin();
                    //UI效果图原始高度500dp的上边距距离
                    int nickMarginTop = shareFriendMoments.getNickNameTopMargin();

                    //计算当前设备上按比例缩放后的昵称的左边距
                    nickMarginLeft = (int) (posterW * (nickMarginLeft * 1.0 / 375));
                    //计算当前设备上按比例缩放后的昵称的上边距
                    nickMarginTop = (int) (posterH * (nickMarginTop * 1.0 / 500));
                    //设置昵称的View控件的左边距和上边距
                    ConstraintLayout.LayoutParams nickNameParams = (ConstraintLayout.LayoutParams) nickNameTextView.getLayoutParams();
                    // Same scaling as for the avatar, using the nickname's own design margins.
                    nickNameParams.setMargins(nickMarginLeft, nickMarginTop, 0, 0);
                    nickNameTextView.requestLayout();

                    String nickName = sp.getString("WX_NICK_NAME");
                    // An empty or missing WX_NICK_NAME falls back to the driver's name from
                    // driver_info.
                    nickName = TextUtils.isEmpty(nickName) ? account.name : nickName;
                    nickNameTextView.setText(nickName);

                    //昵称字段颜色，无效时默认#000000
                    String nickColor = shareFriendMoments.getNickNameColor();
                    // Falls back to black when the color is empty or lacks a leading #; for
                    // example, "FF0000" gives #000000.
                    int realNickColor = Color.parseColor(TextUtils.isEmpty(nickColor)
                            || !nickColor.startsWith("#") ? "#000000" : nickColor);
                    nickNameTextView.setTextColor(realNickColor);

                } else {
                    //隐藏昵称控件
                    nickNameTextView.setVisibility(View.GONE);
                }

            }
        }

        // Null in the switched-off or missing-data cases. Otherwise the filled view is returned,
        // though the Glide images may still be loading.
        return snsPosterView;
    }

}
