/*
 * Shows a voice message as an animated speaker icon next to its duration, and plays it when the
 * bubble is tapped. A tap toggles playback: playAudio downloads the sound to a temp file, plays it
 * through the shared MediaUtil player, and starts the icon animation. The playing flag and the
 * bubble's AnimationDrawable tie the click handler to the download and stop callbacks. A stop,
 * whether from a tap or the player's stop listener, rewinds the animation to frame 0.
 */
package app.im.message;

import app.api.BaseApplication;
import app.common.Logger2;
import app.common.MediaUtil;
import app.common.ResUtils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.melberen.common.utils.LogExtKt;
import com.t3.car.driver.base.lib.R;
import com.briletia.lib.utils.FileUtil;
import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSoundElem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class VoiceMessageItem extends BaseMessage {
    public static final String VOICE_TAG = "<TIM>VoiceMessage";
    /**
     * Written by the click handler, the download success callback and the stop listener. Volatile
     * makes each write visible to the others whatever thread runs them.
     */
    public volatile boolean playing = false;

    public VoiceMessageItem(V2TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        String recalledText = getRecalledText();
        if (recalledText != null) {
            return recalledText;
        }

        return BaseApplication.getAppInstance().getString(R.string.chat_summary_voice);
    }

    @Override
    public String getTtsText() {
        return ResUtils.getString(com.briletia.car.driver.pushlib.R.string.voice_msg_tts_content);
    }

    @Override
    public void recycle() {
        // Only writes a debug log line and releases nothing.
        Logger2.debug("save");
    }

    @Override
    public void bindContent(MessageData body, Context context) {
        if (bindRecalled(body)) {
            return;
        }
        // Only sound-element messages get a view; for others the method returns before the bubble
        // is touched.
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            return;
        }
        LinearLayout layout = new LinearLayout(BaseApplication.getAppInstance());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        ImageView im = new ImageView(BaseApplication.getAppInstance());
        im.setBackgroundResource(message.isSelf() ? R.drawable.anim_right_voice : R.drawable.anim_left_voice);
        // This cast instance is the one the click handler later starts, stops and rewinds.
        AnimationDrawable animationDrawable = (AnimationDrawable) im.getBackground();

        TextView tv = new TextView(BaseApplication.getAppInstance());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(BaseApplication.getAppInstance().getResources().getColor(isSelfMessage() ? R.color.white : R.color.black));
        V2TIMSoundElem elem = message.getSoundElem();
        // A 5-second clip is shown as 5''.
        tv.setText(String.format("%d''", elem.getDuration()));

        // Converts dp to pixels for the current screen: at density 2.0 the icon is 28 by 36 px.
        int iconHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
        int iconWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconWidthPx, iconHeightPx);
        im.setLayoutParams(iconParams);
        layout.addView(im);
        // setMarginStart takes pixels, so this gap does not scale with density.
        textParams.setMarginStart(15);
        tv.setLayoutParams(textParams);
        layout.addView(tv);

        RelativeLayout bubble = bindBubble(body);
        clearContainer(bubble);
        bubble.addView(layout);

        // Each bind replaces the bubble's listener, capturing this binding's animation drawable.
        bubble.setOnClickListener(v ->
                toggleVoicePlayback(animationDrawable, v));

        bindStatus(body);
    }

    @SensorsDataInstrumented
    private void toggleVoicePlayback(AnimationDrawable animationDrawable, View v) {
        // Taps judged too fast are ignored but still reported to the click tracker.
        if (AppExtKt.isFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Stopping here resets the flag directly; otherwise a new download and playback starts.
        if (playing) {
            MediaUtil.getInstance().stop();
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
            playing = false;
        } else {
            playAudio(animationDrawable);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Playback does not start on the calling path. It begins in the download callback, so the flag
     * stays false until the sound is on disk and playing.
     */
    public final void playAudio(AnimationDrawable animationDrawable) {
        final V2TIMSoundElem elem = message.getSoundElem();
        File file = FileUtil.getTempFile(FileUtil.FileType.AUDIO);
        // Without a temp file there is nowhere to download to, so the tap only logs.
        if (file == null) {
            Logger2.debugTagged(VOICE_TAG, "playAudio getTempFile is null");
            LogExtKt.log(VOICE_TAG, "playAudio getTempFile is null");
            return;
        }
        elem.downloadSound(file.getAbsolutePath(), new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {

            }

            @Override
            public void onError(int code, String desc) {
                // On failure only a log line is written; the flag stays false, so the next tap
                // tries the download again.
                Logger2.debugTagged(VOICE_TAG, "downloadSound failed: " + code + " desc" + desc);
            }

            @Override
            public void onSuccess() {
                FileInputStream is = null;
                try {
                    is = new FileInputStream(file);
                    MediaUtil.getInstance().playStream(is);
                    // The animation and the flag are set only after playStream returns without
                    // throwing.
                    animationDrawable.start();
                    playing = true;
                    // The listener rewinds the icon and clears the flag when the player reports a
                    // stop.
                    MediaUtil.getInstance().setStopListener(() -> {
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                        playing = false;
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed in every case, including when playback setup threw.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
}
