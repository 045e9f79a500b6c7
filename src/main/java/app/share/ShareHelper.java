/*
 * Wraps Umeng social sharing behind one process-wide instance. getInstance creates the instance on
 * first use, and later calls replace its ShareAction with one for the given activity, so share
 * works through the ShareAction from the most recent getInstance call. share sets platform and
 * listener, turns web, music or video content into the matching Umeng media and sends it, using
 * buildImage for web thumbnails. Static helpers map share targets to numeric codes and check
 * whether given apps are installed by scanning the package list.
 */
package app.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.t3.car.driver.base.lib.R;
import com.briletia.driver.share.ShareMedium;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.io.File;
import java.util.List;

import sharecontent.ShareContent;
import sharecontent.ShareMusicContent;
import sharecontent.ShareVideoContent;
import sharecontent.ShareWebContent;

/**
 * 分享
 */
public class ShareHelper {
    // 微信的包名
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    // QQ的包名
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    // 微博的包名
    public static final String WEIBO_PACKAGE = "com.sina.weibo";

    /**
     * Package name checked by isDingTalkInstalled.
     */
    public static final String DINGTALK_PACKAGE = "com.alibaba.android.rimet";
    /**
     * Application context of the activity that created the instance; used for thumbnails built in
     * share.
     */
    public Context appContext;
    public ShareAction shareAction = null;

    /**
     * One instance per process. Each call to getInstance builds a new ShareAction for the Activity
     * passed.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ShareHelper instance = null;

    /**
     * WECHAT_SESSION maps to 1, WECHAT_TIMELINE to 2, DOWNLOAD to 3 and any other medium to -1; a
     * null medium throws NullPointerException at the switch.
     */
    public static int mediumToCode(ShareMedium medium){
        switch (medium){
            case WECHAT_SESSION:
                return 1;
            case WECHAT_TIMELINE:
                return 2;
            case DOWNLOAD:
                return 3;
        }
        return -1;
    }

    /**
     * Uses the same codes as mediumToCode for the two WeChat targets, 1 and 2; every other value,
     * null included, gives -1.
     */
    public static int socialMediaToCode(SHARE_MEDIA medium){
        if(SHARE_MEDIA.WEIXIN == medium){
            return 1;
        }else if(SHARE_MEDIA.WEIXIN_CIRCLE == medium){
            return 2;
        }
        return -1;
    }

    /**
     * The first call returns right after construction, since the constructor already built a
     * ShareAction. Later calls skip the lock and rebuild only shareAction, leaving appContext from
     * the first activity.
     */
    public static ShareHelper getInstance(Activity act) {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper(act);
                    return instance;
                }
            }
        }
        instance.shareAction = new ShareAction(act);
        return instance;
    }

    public ShareHelper(Activity activity) {
        this.appContext = activity.getApplicationContext();
        shareAction = new ShareAction(activity);
    }

    /**
     * 判断应用是否安装在手机上
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Null or empty names return false before the package list is read.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        // Walks the whole installed-package list comparing names, so the cost grows with the
        // number of packages.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                if (TextUtils.equals(packageName, packageInfoList.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isDingTalkInstalled(Context context) {
        return isPackageInstalled(context, DINGTALK_PACKAGE);
    }

    /**
     * 判断qq是否安装在手机上
     */
    public static boolean isQqInstalled(Context context) {
        return isPackageInstalled(context, QQ_PACKAGE);
    }

    /**
     * 判断微信是否安装在手机上
     */
    public static boolean isWechatInstalled(Context context) {
        return isPackageInstalled(context, WECHAT_PACKAGE);
    }

    /**
     * 判断微博是否安装在手机上
     */
    public static boolean isWeiboInstalled(Context context) {
        return isPackageInstalled(context, WEIBO_PACKAGE);
    }

    /**
     * 友盟分享接口
     * @param platform 分享平台
     */
    public void share(SHARE_MEDIA platform, ShareContent shareContent, UMShareListener shareListener) {
        // Platform and listener are set first; content matching none of the three types below gets
        // no media, and share is not called.
        shareAction.setPlatform(platform).setCallback(shareListener);
        if (shareContent instanceof ShareWebContent) {
            UMWeb web = new UMWeb(shareContent.getUrl());
            web.setTitle(shareContent.getTitle());
            web.setDescription(shareContent.getDescription());
            web.setThumb(buildImage(appContext, ((ShareWebContent) shareContent).getThumbnail()));
            shareAction.withMedia(web).share();
        }
        if (shareContent instanceof ShareMusicContent) {
            UMusic music = ((ShareMusicContent) shareContent).getMusic();
            music.setTitle(shareContent.getTitle());
            music.setDescription(shareContent.getDescription());
            // Music takes the content URL as its target URL; the video branch sets no URL.
            music.setmTargetUrl(shareContent.getUrl());
            shareAction.withMedia(music).share();
        }
        if (shareContent instanceof ShareVideoContent) {
            UMVideo video = ((ShareVideoContent) shareContent).getVideo();
            video.setTitle(shareContent.getTitle());
            video.setDescription(shareContent.getDescription());
            shareAction.withMedia(video).share();
        }
    }

    public final UMImage buildImage(Context context, Object thumbnail) {
        // Null or an empty string falls back to the app launcher icon; a Bitmap, String, File or
        // Integer is wrapped by the matching UMImage constructor.
        if (thumbnail == null || "".equals(thumbnail)) {
            //默认一个本地图片
            return new UMImage(context, R.mipmap.ic_launcher);
        }
        if (thumbnail instanceof Bitmap) {
            return new UMImage(context, (Bitmap) thumbnail);
        }
        if (thumbnail instanceof String) {
            return new UMImage(context, (String) thumbnail);
        }
        if (thumbnail instanceof File) {
            return new UMImage(context, (File) thumbnail);
        }
        if (thumbnail instanceof Integer) {
            return new UMImage(context, (Integer) thumbnail);
        }
        // Any other type returns null, which web sharing passes on to setThumb.
        return null;
    }

}
