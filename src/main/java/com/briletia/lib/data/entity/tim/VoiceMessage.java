/*
 * Wraps an instant-messaging sound message for the chat list, either around a received TIMMessage
 * or built from a recorded file and its duration, and renders it as a bubble holding a duration
 * label and a frame-animated speaker icon. Tapping the bubble toggles playback: when idle,
 * playAudio saves the sound element to a temp file and plays it through MediaUtil.getInstance(),
 * starting the animation; when playing, the tap stops the player and rewinds the animation. The
 * isRunning flag is the state shared by the click handler, the download callback and the
 * completion listener.
 */
package com.briletia.lib.data.entity.tim;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.t3.car.driver.base.lib.R;
import com.briletia.lib.adapter.im_conversation.ConversationAdapter;
import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.utils.FileUtil;
import app.common.MediaUtil;
import com.briletia.lib.utils.TLogExtKt;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 语音消息展示 单独构造
 */
public class VoiceMessage extends MyBaseMessage {

    /**
     * Set to true once playback has started in onSuccess, and back to false by the completion
     * listener or by a second tap. It is volatile because it is written in callbacks and read in
     * the click handler.
     */
    public volatile boolean isRunning = false;

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds an outgoing message whose only element is the sound element, so the later
     * getElement(0) calls find it.
     */
    public VoiceMessage(long duration, String filePath) {
        message = new TIMMessage();
        TIMSoundElem timSoundElem = new TIMSoundElem();
        timSoundElem.setPath(filePath);
        timSoundElem.setDuration(duration);
        message.addElement(timSoundElem);
    }

    @Override
    public String getSummary() {
        // A revoked message shows the revoke summary instead of the voice label.
        String revoke = getRevokeSummary();
        if (revoke != null) {
            return revoke;
        }
        return BaseApp.getAppContext().getString(R.string.chat_summary_voice);
    }

    @Override
    public void save() {
        // Only logs; nothing is persisted here.
        TLogExtKt.log("save");
    }

    @Override
    public void showMessage(final ConversationAdapter.ViewHolder viewHolder, Context context) {
        // A revoked message is drawn by checkRevoke instead, so no voice bubble is built.
        if (checkRevoke(viewHolder)) {
            return;
        }
        LinearLayout linearLayout = new LinearLayout(BaseApp.getAppContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        final ImageView audioImage = new ImageView(BaseApp.getAppContext());
        if (message.isSelf()) {
            audioImage.setBackgroundResource(R.drawable.anim_right_voice);
        } else {
            audioImage.setBackgroundResource(R.drawable.anim_left_voice);
        }
        // The cast works only if both anim drawables are animation-list resources. This same
        // instance is captured by the click listener and by playAudio, so start and stop act on
        // the icon that is shown.
        final AnimationDrawable frameAnimation = (AnimationDrawable) audioImage.getBackground();

        TextView timeView = new TextView(BaseApp.getAppContext());
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        timeView.setTextColor(BaseApp.getAppContext().getResources().getColor(isSelf() ? R.color.white : R.color.black));
        // Shows the raw duration number from element 0 with no unit appended.
        timeView.setText(String.valueOf(((TIMSoundElem) message.getElement(0)).getDuration()));
        // The icon is 14 by 18 dp, converted to pixels for the current density and truncated to
        // int; at density 2.0 that is 28 by 36 px.
        int sizeHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                18, context.getResources().getDisplayMetrics());
        int sizeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                14, context.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams fileParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                .WRAP_CONTENT);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(sizeWidth, sizeHeight);
        // Both branches put the label before the icon. Own messages give the icon a 10px left
        // margin, and received ones give the label 15px margins on both sides.
        if (message.isSelf()) {
            linearLayout.addView(timeView);
            iconParams.setMargins(10, 0, 0, 0);
            audioImage.setLayoutParams(iconParams);
            linearLayout.addView(audioImage);
        } else {
            linearLayout.addView(timeView);
            fileParams.setMargins(15, 0, 15, 0);
            timeView.setLayoutParams(fileParams);
            audioImage.setLayoutParams(iconParams);
            linearLayout.addView(audioImage);
            fileParams.setMargins(0, 0, 15, 0);
        }
        // Clearing first keeps a recycled holder from still showing the previous message's views.
        clearView(viewHolder);
        getBubbleView(viewHolder).addView(linearLayout);
        // The listener sits on the whole bubble, so a tap anywhere on it toggles playback.
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Stopping also selects frame 0, which returns the icon to its resting image
                // rather than whatever frame it had reached.
                if (isRunning) {
                    MediaUtil.getInstance().stop();
                    frameAnimation.stop();
                    frameAnimation.selectDrawable(0);
                    isRunning = false;
                } else {
                    playAudio(frameAnimation);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        showStatus(viewHolder);
    }

    private void playAudio(final AnimationDrawable frameAnimation) {
        // Assumes the first element is a TIMSoundElem, as both constructors' messages are expected
        // to be.
        TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        // isRunning stays false until the download succeeds, so a tap before then calls playAudio
        // again.
        final File audioFile = FileUtil.getTempFile(FileUtil.FileType.AUDIO);
        elem.getSoundToFile(audioFile.getAbsolutePath(), new TIMCallBack() {
            // On failure nothing changes: the animation stays still and isRunning stays false.
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
                FileInputStream inputStream = null;
                try {
                    inputStream = new FileInputStream(audioFile);
                    MediaUtil.getInstance().play(inputStream);
                    frameAnimation.start();
                    isRunning = true;
                    // The completion listener does the same reset as the stop branch of the click
                    // handler.
                    MediaUtil.getInstance().setOnCompleteListener(() -> {
                        frameAnimation.stop();
                        frameAnimation.selectDrawable(0);
                        isRunning = false;
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed here once play has returned or thrown.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
