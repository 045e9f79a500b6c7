/*
 * Renders an IM text message as a chat bubble and builds its list summary. Text and face elements
 * are linked in a chain; getSummary and bindContent both walk it from the first element.
 * buildMessageText turns the collected elements into one styled string, where each face becomes
 * its index digits covered by a scaled emoticon image. The static helpers countDigits and
 * compareSpanStart support span placement and ordering.
 */
package app.im.message;

import app.api.BaseApplication;
import app.common.Logger2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.t3.car.driver.base.lib.R;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMFaceElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextMessageItem extends BaseMessage {
    public static final String TEXT_TAG = "<TIM>TextMessage";

    public TextMessageItem(V2TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        String recalledText = getRecalledText();
        if (recalledText != null) {
            return recalledText;
        }

        StringBuilder summaryText = new StringBuilder();
        if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            V2TIMElem currentElem = message.getTextElem();
            while (true) {
                if (currentElem instanceof V2TIMTextElem) {
                    summaryText.append(((V2TIMTextElem) currentElem).getText());
                } else if (currentElem instanceof V2TIMFaceElem) {
                    byte[] data = ((V2TIMFaceElem) currentElem).getData();
                    if (data != null) {
                        summaryText.append(new String(data, StandardCharsets.UTF_8));
                    }
                }
                // The check comes after appending, so the last element, whose next link is null,
                // is still included.
                if (currentElem.getNextElem() == null) {
                    break;
                }
                currentElem = currentElem.getNextElem();
            }
        }
        return summaryText.toString();
    }

    @Override
    public void recycle() {
    }

    @Override
    public void bindContent(MessageData body, Context context) {
        ViewGroup bubble = bindBubble(body);
        clearContainer(bubble);

        // For a recalled message nothing else is added, and bindStatus is not reached.
        if (bindRecalled(body)) {
            return;
        }

        TextView tv = new TextView(BaseApplication.getAppInstance());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setTextColor(BaseApplication.getAppInstance().getResources().getColor(isSelfMessage() ? R.color.white : R.color.black));

        List<V2TIMElem> elemList = new ArrayList<>();
        // The chain starts at the text element, or at the face element when there is none, so a
        // face-only message still renders.
        V2TIMElem firstTextElem = message.getTextElem() != null ? message.getTextElem() : message.getFaceElem();
        boolean isTextIncluded = false;
        V2TIMElem currentElem = firstTextElem;
        // Collects every element in chain order and records whether any of them is text.
        while (true) {
            elemList.add(currentElem);
            if (currentElem instanceof V2TIMTextElem) {
                isTextIncluded = true;
            }
            currentElem = currentElem.getNextElem();
            if (currentElem == null) {
                break;
            }
        }

        SpannableStringBuilder spannable = buildMessageText(elemList, context);

        // With faces only, a leading space puts a plain character before the first image span.
        if (!isTextIncluded) {
            spannable.insert(0, " ");
        }
        tv.setText(spannable);
        Logger2.debugTagged(TEXT_TAG, "消息内容：" + spannable);
        bubble.addView(tv);

        bindStatus(body);
    }

    /**
     * Text elements are appended as they are. Each face becomes its decimal index, covered by an
     * image span of the matching asset GIF. Other element types are ignored.
     */
    public static SpannableStringBuilder buildMessageText(List<V2TIMElem> elemList, Context context) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        for (V2TIMElem elem : elemList) {
            if (elem instanceof V2TIMFaceElem) {
                int start = spannable.length();
                InputStream ist = null;
                try {
                    // Index 12 opens emoticon/12.gif. If the asset can't be opened, the exception
                    // is printed and that face adds no characters.
                    ist = context.getAssets().open(String.format("emoticon/%d.gif",((V2TIMFaceElem)elem).getIndex()));
                    if (ist != null) {
                        Bitmap bmp = BitmapFactory.decodeStream(ist);
                        Matrix matrix = new Matrix();
                        int width = bmp.getWidth();
                        int height = bmp.getHeight();
                        // Scaling by 2 on both axes turns a 20x20 asset into a 40x40 bitmap.
                        matrix.postScale(2, 2);
                        Bitmap bmpResize = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
                        ImageSpan span = new ImageSpan(context, bmpResize, ImageSpan.ALIGN_BASELINE);
                        // the face index is appended as text and covered by the emoticon image
                        spannable.append(String.valueOf(((V2TIMFaceElem)elem).getIndex()));
                        // The span covers exactly the appended digits: index 12 appended at offset
                        // 5 is spanned from 5 to 7.
                        spannable.setSpan(span, start, start + countDigits(((V2TIMFaceElem) elem).getIndex()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (ist != null) {
                        try {
                            ist.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (elem instanceof V2TIMTextElem) {
                spannable.append(((V2TIMTextElem) elem).getText());
            }
        }
        return spannable;
    }

    /**
     * Counts the characters of the decimal form: 7 gives 1, 123 gives 3, and -4 gives 2 because of
     * the minus sign, matching what buildMessageText appends.
     */
    public static int countDigits(int num) {
        return String.valueOf(num).length();
    }

    public static int compareSpanStart(Editable spanned, ImageSpan span, ImageSpan span2) {
        return spanned.getSpanStart(span) - spanned.getSpanStart(span2);
    }

    /**
     * Copies the array into a new list and sorts it by ascending span start. The sort is stable,
     * so spans at equal offsets keep their array order.
     */
    public final List<ImageSpan> sortSpans(final Editable spanned, ImageSpan[] spans) {
        List<ImageSpan> sortedSpans = new ArrayList<>();
        for (ImageSpan span : spans) {
            sortedSpans.add(span);
        }
        Collections.sort(sortedSpans, (span, span2) -> compareSpanStart(spanned, span, span2));
        return sortedSpans;
    }
}
