/*
 * Renders a custom-element message by parsing its data bytes as JSON into a CustomMsgEntity and
 * passing the result, together with the element description, to a new CustomMsgView in the bubble
 * container. The same parse runs in isContentVisible and in bindContent, and both store the result
 * in customMsgEntity. In bindContent the entity also decides whether the left avatar shows.
 * Summary and speech text prefer the description and fall back to the raw data decoded as a
 * string.
 */
package app.im.message;

import app.api.BaseApplication;
import app.common.Logger2;
import app.common.EmptyUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.briletia.car.driver.pushlib.im.entity.CustomMsgEntity;
import com.briletia.car.driver.pushlib.im.view.CustomMsgView;
import com.briletia.lib.utils.gson.GsonUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

public class CustomMessage extends BaseMessage {

    public static final String CUSTOM_TAG = "<TIM>CustomMessage";

    /**
     * Holds the last parsed payload. bindContent and isContentVisible overwrite it, and it keeps
     * its previous value when the element has no data.
     */
    public CustomMsgEntity customMsgEntity;

    public CustomMessage(V2TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        String summary = getRecalledText();
        if (summary != null) return summary;
        StringBuilder stringBuilder = new StringBuilder();
        // A message whose element type is not custom gets an empty summary.
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem elem = message.getCustomElem();
            if (EmptyUtils.isNotEmptyString(elem.getDescription())) {
                stringBuilder.append(elem.getDescription());
            } else if (elem.getData() != null) {
                // The bytes are decoded with the platform default charset.
                stringBuilder.append(new String(elem.getData()));
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public void recycle() {
    }

    @Override
    public void bindContent(MessageData holder, Context context) {
        ViewGroup container = bindBubble(holder);
        clearContainer(container);

        // The recall check runs after the container has been cleared, so a recalled item shows no
        // stale content.
        if (bindRecalled(holder)) {
            return;
        }
        V2TIMCustomElem elem = message.getCustomElem();
        if (elem == null) {
            Logger2.errorTagged(CUSTOM_TAG, "消息内容为空");
            return;
        }
        if (elem.getData() != null) {
            customMsgEntity = GsonUtils.fromJson(new String(elem.getData()), CustomMsgEntity.class);
            // The avatar is hidden only when showAvatar is explicitly false; true, null or an
            // unparsable payload all show it.
            if (customMsgEntity != null && Boolean.FALSE.equals(customMsgEntity.getShowAvatar())) {
                holder.leftAvatar.setVisibility(View.GONE);
            } else {
                holder.leftAvatar.setVisibility(View.VISIBLE);
            }
        }

        CustomMsgView customMsgView = new CustomMsgView(BaseApplication.getAppInstance());
        // customMsgEntity is passed as is, so it may be null after an unparsable payload.
        customMsgView.bindData(customMsgEntity, elem.getDescription());
        Logger2.debugTagged(CUSTOM_TAG, "消息内容：" + elem);

        container.addView(customMsgView);
    }

    @Override
    public String getTtsText() {
        StringBuilder stringBuilder = new StringBuilder();
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem elem = message.getCustomElem();
            if (EmptyUtils.isNotEmptyString(elem.getDescription())) {
                stringBuilder.append(elem.getDescription());
            } else if (elem.getData() != null) {
                stringBuilder.append(new String(elem.getData()));
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public boolean isContentVisible() {
        V2TIMCustomElem elem = message.getCustomElem();
        if (elem == null) {
            return true;
        }
        if (elem.getData() != null) {
            customMsgEntity = GsonUtils.fromJson(new String(elem.getData()), CustomMsgEntity.class);
            // An item is hidden when its payload cannot be parsed (null entity) or when
            // showInstance is explicitly false. It stays visible when the element or its data is
            // missing.
            if (customMsgEntity != null && !Boolean.FALSE.equals(customMsgEntity.getShowInstance())) {
                return true;
            }
            return false;
        }
        return true;
    }
}
