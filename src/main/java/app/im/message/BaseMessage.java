/*
 * Base for chat message items that bind one V2TIMMessage into a reused MessageData row holder.
 * Subclasses assign message in their constructors and implement bindContent; the ones here call
 * bindBubble to get the left or right content container, clearContainer to empty it, then
 * bindRecalled to replace the item with a recall notice. bindBubble also fills the time line,
 * header, read mark and risk notice, and for incoming text it loads the avatar asynchronously. It
 * reads showTimestamp and header, so updateShowTimestamp and setHeader must run before binding.
 */
package app.im.message;

import app.api.BaseApplication;
import app.common.DensityUtils;
import app.common.Logger2;
import app.common.ResUtils;
import app.common.TimeFormatter;
import app.im.TimHelper;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.melberen.common.utils.AppExtKt;
import com.briletia.car.driver.pushlib.R;
import com.briletia.lib.route.TIMRouteService;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserInfo;

import java.util.Collections;
import java.util.List;

public abstract class BaseMessage {

    public static final String TAG = "<TIM>MyBaseMessage";

    /**
     * The wrapped SDK message, set by subclass constructors; most methods dereference it without a
     * null check, and only deleteFromLocal tests it.
     */
    public V2TIMMessage message;
    /**
     * Set by updateShowTimestamp and read by bindBubble to show or hide the time line.
     */
    public boolean showTimestamp;
    /**
     * Read at tap time through getRiskClickListener, so it may be set or replaced after the item
     * is bound.
     */
    public RiskClickListener riskClickListener;
    /**
     * Optional caption above the item; null or empty hides the header view in bindHeader.
     */
    public String header;

    public String getHeader() {
        return header;
    }

    public boolean shouldShowTimestamp() {
        return showTimestamp;
    }

    public V2TIMMessage getMessage() {
        return message;
    }

    /**
     * Returns true for a locally revoked message after hiding both panels and showing getSummary
     * in the system line; callers stop binding when it returns true. The subclasses here return
     * getRecalledText from getSummary in that case, so the line shows the recall text.
     */
    public boolean bindRecalled(MessageData holder) {
        if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            holder.rightPanel.setVisibility(View.GONE);
            holder.leftPanel.setVisibility(View.GONE);
            holder.systemMessage.setVisibility(View.VISIBLE);
            holder.systemMessage.setText(getSummary());
            return true;
        }
        return false;
    }

    /**
     * Null means the message is not recalled; otherwise the wording depends on whether the current
     * user sent it. Subclass summaries return this first when it is non-null.
     */
    public String getRecalledText() {
        if (message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            return message.isSelf() ? "你撤回了一条消息" :
                    "乘客撤回了一条消息";
        }
        return null;
    }

    public String getSender() {
        // A null sender becomes an empty string, so callers can concatenate or compare it without
        // a null check.
        return (message.getSender() == null) ? "" : message.getSender();
    }

    public abstract String getSummary();

    /**
     * Speech text defaults to empty; subclasses override it with their own readable text.
     */
    public String getTtsText() {
        return "";
    }

    public abstract void recycle();

    /**
     * Fills the holder for this message; it must leave every view it touched in a defined state
     * because the holder is reused for other items.
     */
    public abstract void bindContent(MessageData holder, Context context);

    /**
     * Defaults to visible; CustomMessage can report false based on its payload.
     */
    public boolean isContentVisible() {
        return true;
    }

    /**
     * Runs on the container returned by bindBubble, so views and a click listener left by an
     * earlier bind of the same container are dropped before new content is added.
     */
    public void clearContainer(ViewGroup container) {
        // 移除旧的所有子View
        container.removeAllViews();
        // 清除点击事件
        container.setOnClickListener(null);
    }

    /**
     * Image and custom messages draw their own content and get no padded bubble background; every
     * other element type gets one.
     */
    public final boolean isBubbleType(int msgType) {
        if (msgType == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                || msgType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM
        ) {
            return false;
        }
        return true;
    }

    /**
     * 1. 绑定时间与头部文本
     * 2. 图片/自定义以外类型的消息绑定气泡背景
     * 3. 设置自己或对方发出的消息是显示到右侧还是左侧
     *
     * @param messageData 消息视图
     * @return 消息内容容器
     */
    public RelativeLayout bindBubble(MessageData messageData) {
        // The time line shares the systemMessage view with the recall notice, so bindRecalled has
        // to run after this to overwrite the text.
        messageData.systemMessage.setVisibility(showTimestamp ? View.VISIBLE : View.GONE);
        messageData.systemMessage.setText(TimeFormatter.format(message.getTimestamp()));
        Logger2.debugTagged(TAG, "getBubbleView , timestamp："
                + message.getTimestamp() + ", 格式化timestamp ms："
                + TimeFormatter.format(message.getTimestamp())
                + ", 格式化timestamp s："
                + TimeFormatter.format(message.getTimestamp() / 1000));

        bindHeader(messageData);

        // Messages sent by the current user go to the right panel with read mark and risk notice;
        // all others go to the left panel.
        if (message.isSelf()) {
            if (!isBubbleType(message.getElemType())) {
                messageData.rightMessage.setPadding(0, 0, 0, 0);
                messageData.rightMessage.setBackground(null);
                messageData.rightMessage.setGravity(Gravity.END);
            } else {
                // A 10dp padding converted to pixels for the screen density, for example 20px at
                // density 2.0.
                int padding = DensityUtils.dp2px(BaseApplication.getAppInstance(), 10.0F);
                messageData.rightMessage.setPadding(padding, padding, padding, padding);
                messageData.rightMessage.setBackgroundResource(R.drawable.shape_conversation_msg_list_bg1);

                messageData.rightMessage.setGravity(Gravity.CENTER);
            }
            messageData.leftPanel.setVisibility(View.GONE);
            messageData.rightPanel.setVisibility(View.VISIBLE);

            //	设置消息是否已读
            if (message.isPeerRead()) {
                messageData.haveRead.setVisibility(View.VISIBLE);
            } else {
                messageData.haveRead.setVisibility(View.GONE);
            }
            //设置消息是否是敏感词
            boolean isRisk = false;
            // Only these three local custom int values mark the user's own message as risky; any
            // other value, including the default, hides the notice.
            switch (message.getLocalCustomInt()) {
                case 80001:
                case 80004:
                case 120001:
                    isRisk = true;
                    break;
                default:
            }
            if (isRisk) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // The highlighted phrase is chosen by element type, image or text, and then
                // formatted into the alert sentence.
                String highlight = ResUtils.getString(message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE
                        ? R.string.im_risk_image
                        : R.string.im_risk_test);
                String base = ResUtils.getFormattedString(R.string.im_risk_content_alert, highlight);
                ssb.append(base);

                // The clickable and colored range covers the first occurrence of the phrase inside
                // the formatted alert.
                int start = base.indexOf(highlight);
                int end = start + highlight.length();

                ssb.setSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // A fast repeated tap is still tracked for analytics, but it skips the
                        // listener.
                        if (AppExtKt.isFastClick(widget)) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                            return;
                        }
                        // The listener is looked up at tap time; when none is set the callback is
                        // skipped, but the highlight reset and tracking still run.
                        if (getRiskClickListener(BaseMessage.this) != null) {
                            getRiskClickListener(BaseMessage.this).onRiskClick(widget, BaseMessage.this);
                        }
                        ((TextView) widget).setHighlightColor(ContextCompat
                                .getColor(widget.getContext(), android.R.color.transparent));
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }
                }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                messageData.sensitiveWord.setText(ssb);
                // The color span is added to the same builder, and the text is set again below so
                // the view holds the text with both spans.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#1D2232")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod routes touches to the ClickableSpan; without it the phrase
                // would not respond to taps.
                messageData.sensitiveWord.setMovementMethod(LinkMovementMethod.getInstance());
                messageData.sensitiveWord.setText(ssb);
                messageData.sensitiveWord.setVisibility(View.VISIBLE);
            } else {
                messageData.sensitiveWord.setVisibility(View.GONE);
            }

            return messageData.rightMessage;
        } else {
            // Incoming messages show the avatar and always hide the sender name, read mark and
            // risk notice, because earlier binds may have left them visible.
            messageData.leftAvatar.setVisibility(View.VISIBLE);
            messageData.leftPanel.setVisibility(View.VISIBLE);
            messageData.rightPanel.setVisibility(View.GONE);
            messageData.sender.setVisibility(View.GONE);
            messageData.haveRead.setVisibility(View.GONE);
            messageData.sensitiveWord.setVisibility(View.GONE);

            // Only incoming text messages fetch the sender's profile for the avatar; custom
            // messages set the avatar's visibility in CustomMessage, and other types load no
            // avatar here.
            if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    // The lookup is asynchronous, so the avatar is loaded after bindBubble has
                    // already returned the container.
                    TimHelper.getInstance().getFriendsInfo(Collections.singletonList(message.getUserID()), new TIMRouteService.ResultCallback<List<V2TIMFriendInfoResult>>() {
                        @Override
                        public void onSuccess(List<V2TIMFriendInfoResult> resultList) {
                            Logger2.debugTagged(TAG, "getFriendsInfo 获取乘客信息成功!");
                            if (resultList == null || resultList.isEmpty()) {
                                return;
                            }
                            // Each result that has a friend info and a profile loads its face URL
                            // into the same avatar view; the default avatar shows while loading
                            // and on error.
                            for (V2TIMFriendInfoResult resultItem : resultList) {
                                V2TIMFriendInfo friendInfo = resultItem.getFriendInfo();
                                V2TIMUserInfo profile;
                                String faceUrl = null;
                                if (friendInfo != null && (profile = friendInfo.getUserProfile()) != null) {
                                    faceUrl = profile.getFaceUrl();
                                    Glide.with(BaseApplication.getAppInstance())
                                            .load(faceUrl)
                                            .centerCrop()
                                            .placeholder(R.drawable.ic_avatar_default)
                                            .error(R.drawable.ic_avatar_default)
                                            .into(messageData.leftAvatar);
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Logger2.debugTagged(TAG, "getFriendsInfo 获取乘客信息failed: " + code + " desc:" + desc);
                        }
                    });
                }
            }


            // Same bubble rules as the right side, but with the left-side drawable and START
            // gravity for bubble-less types.
            if (!isBubbleType(message.getElemType())) {
                messageData.leftMessage.setPadding(0, 0, 0, 0);
                messageData.leftMessage.setBackground(null);
                messageData.leftMessage.setGravity(Gravity.START);
            } else {
                int padding = DensityUtils.dp2px(BaseApplication.getAppInstance(), 10.0F);
                messageData.leftMessage.setPadding(padding, padding, padding, padding);
                messageData.leftMessage.setBackgroundResource(R.drawable.shape_conversation_msg_list_bg2);
                messageData.leftMessage.setGravity(Gravity.CENTER);
            }
            return messageData.leftMessage;
        }
    }

    /**
     * Shows the sending indicator or the error mark for the three send states; any other status
     * leaves both views as they were. A failed send also hides the left panel.
     */
    public void bindStatus(MessageData messageData) {
        // 状态
        switch (message.getStatus()) {
            case V2TIMMessage.V2TIM_MSG_STATUS_SENDING:
                messageData.error.setVisibility(View.GONE);
                messageData.sending.setVisibility(View.VISIBLE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC:
                messageData.error.setVisibility(View.GONE);
                messageData.sending.setVisibility(View.GONE);
                break;
            case V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL:
                messageData.error.setVisibility(View.VISIBLE);
                messageData.sending.setVisibility(View.GONE);
                messageData.leftPanel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public boolean isSendFailed() {
        return message.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
    }


    public boolean isSelfMessage() {
        return message.isSelf();
    }

    /**
     * Removes the message from the SDK's local store only. Success needs no further action and
     * failures are just logged.
     */
    public void deleteFromLocal() {
        if (message == null) {
            return;
        }
        V2TIMManager.getMessageManager().deleteMessageFromLocalStorage(message, new V2TIMCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String desc) {
                Logger2.debugTagged(TAG, "deleteMessageFromLocalStorage error code:" + code + ",desc:" + desc);
            }
        });
    }

    /**
     * 绑定头部文本，为空时隐藏
     */
    public final void bindHeader(MessageData messageData) {
        String header = this.header;
        if (header == null || "".equals(header)) {
            messageData.header.setVisibility(View.GONE);
        } else {
            messageData.header.setVisibility(View.VISIBLE);
            messageData.header.setText(this.header);
        }
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Call this with the previous message in list order before bindBubble. The time is shown when
     * the timestamp gap is greater than 300: 1000 then 1400 gives 400 and shows it, while 1000
     * then 1300 gives exactly 300 and hides it. A null previous message always shows it.
     */
    public void updateShowTimestamp(V2TIMMessage preMessage) {
        if(preMessage == null) {
            // 首条消息显示
            showTimestamp = true;
            return;
        }
        // 5分钟显示时间
        showTimestamp = (this.message.getTimestamp() - preMessage.getTimestamp() > 60 * 5);
    }

    /**
     * Callback for a tap on the highlighted phrase of the risk notice; it receives the tapped view
     * and the tapped item.
     */
    public interface RiskClickListener {
        void onRiskClick(View view, BaseMessage message);
    }

    public void setRiskClickListener(RiskClickListener riskClickListener) {
        this.riskClickListener = riskClickListener;
    }

    /**
     * Static accessor that the anonymous ClickableSpan uses to read the item's current listener.
     */
    public static RiskClickListener getRiskClickListener(BaseMessage message) {
        return message.riskClickListener;
    }
}
