/*
 * Shows messages of an unhandled type as a fixed placeholder text in the bubble, and summarises
 * them with a generic resource string unless they were recalled.
 */
package app.im.message;

import app.api.BaseApplication;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.t3.car.driver.base.lib.R;
import com.tencent.imsdk.v2.V2TIMMessage;

public class UnsupportedMessageItem extends BaseMessage {
    public static final String UNSUPPORTED_TAG = "<TIM>UnSupportMessage";

    public UnsupportedMessageItem(V2TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        String recalledText = getRecalledText();
        if (recalledText != null) {
            return recalledText;
        }

        return BaseApplication.getAppInstance().getString(R.string.chat_summary_unknown);
    }

    @Override
    public void recycle() {
    }

    @Override
    public void bindContent(MessageData body, Context context) {
        ViewGroup bubble = bindBubble(body);
        clearContainer(bubble);

        // A recalled message shows only its recall view and skips the placeholder and status.
        if (bindRecalled(body)) {
            return;
        }

        TextView tv = new TextView(BaseApplication.getAppInstance());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(BaseApplication.getAppInstance().getResources().getColor(isSelfMessage() ? R.color.white : R.color.black));
        // A fixed placeholder is shown regardless of the message's actual element type.
        tv.setText("暂不支持未知类型消息");
        bubble.addView(tv);

        bindStatus(body);
    }
}
