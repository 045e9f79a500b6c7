/*
 * Chooses the BaseMessage subclass for an SDK message by its element type. Text and face elements
 * share the text item, and sound uses the voice item. Group tips, unknown types and custom
 * elements that have nothing to parse or describe fall back to UnsupportedMessageItem.
 */
package app.im.message;

import app.common.Logger2;
import app.common.EmptyUtils;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageFactory {
    public static BaseMessage create(V2TIMMessage v2TIMMessage) {
        BaseMessage message;
        switch (v2TIMMessage.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                message = new TextMessageItem(v2TIMMessage);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                message = new ImageMessage(v2TIMMessage);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                V2TIMCustomElem elem = v2TIMMessage.getCustomElem();
                // A custom element needs either data or a non-empty description to become a
                // CustomMessage; a missing element also counts as unsupported.
                if (elem == null || (elem.getData() == null && EmptyUtils.isEmptyString(elem.getDescription()))) {
                    message = new UnsupportedMessageItem(v2TIMMessage);
                } else {
                    message = new CustomMessage(v2TIMMessage);
                }
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                message = new VoiceMessageItem(v2TIMMessage);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS:
                message = new UnsupportedMessageItem(v2TIMMessage);
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_FACE:
                message = new TextMessageItem(v2TIMMessage);
                break;
            default:
                // Unknown element types are logged with their numeric type before the fallback is
                // used.
                Logger2.debugTagged("MessageFactory", "消息类型：" + v2TIMMessage.getElemType());
                message = new UnsupportedMessageItem(v2TIMMessage);
        }
        return message;
    }
}
