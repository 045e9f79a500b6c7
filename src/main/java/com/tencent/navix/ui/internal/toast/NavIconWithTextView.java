/*
 * Draws an optional bitmap icon followed by one line of text, with both vertically centred in a
 * band of height totalHeight, for the toast popup. setUiStyle stores a ToastStyle, and updateStyle
 * copies its icon, gap, height, text and paint settings into fields. onMeasure and onDraw then
 * read those fields, with style.text as a guard in onDraw, so a style must be set before either
 * produces useful output.
 */
package com.tencent.navix.ui.internal.toast;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.navix.core.util.DimenUtil;
import com.tencent.navix.ui.internal.toast.ToastPopupWindow.ToastStyle;

public class NavIconWithTextView extends View {

  private static final String TAG = "navi";
  private Paint textPaint;
  private Rect textBounds;
  /**
   * Decoded from the style's icon resource each time updateStyle runs with a positive icon id; it
   * stays null on a fresh view with no icon style, and then no bitmap is drawn.
   */
  private Bitmap icon;
  private Context context;
  private ToastStyle style;
  private Paint bitmapPaint;
  private int iconHeight;
  private int iconWidth;
  /**
   * Gap in px between icon and text, taken from the style's icon-text gap; onDraw adds it once
   * before the text, while onMeasure adds it twice.
   */
  private int margin;
  // 绘制高度
  private int totalHeight;
  private String text;

  public NavIconWithTextView(Context context) {
    this(context, null);
  }

  public NavIconWithTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NavIconWithTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initPaints();
  }

  /**
   * Text size and colour are filled in later by updateStyle; textBounds is a single Rect that
   * getTextBounds overwrites on every draw and measure.
   */
  private void initPaints() {
    textPaint = new Paint();
    if (textBounds == null) {
      textBounds = new Rect();
    }

    bitmapPaint = new Paint();
  }

  /**
   * Does nothing while no style is set; it is called from both setUiStyle and refresh before
   * invalidate, so the next onDraw sees the latest style's values.
   */
  private void updateStyle() {
    if (style == null) {
      return;
    }
    // icon
    if (style.getIconRes() > 0) {
      iconWidth = style.getIconWidth();
      iconHeight = style.getIconHeight();
      icon = BitmapFactory.decodeResource(context.getResources(), style.getIconRes());

      // 高度取 icon 高度与 marginStart 中的较大值
      totalHeight = Math.max(style.getIconHeight(), style.getMarginStart());
      margin = style.getIconTextGap();
    } else {
      // icon 无设置时 使用默认高度
      totalHeight = DimenUtil.dpToPx(18.0f);
    }

    // text
    text = style.getText();

    if (textBounds != null) {
      int textSize = style.getTextSize();
      if (text != null) {
        // Text of 18 or more characters is drawn 1dp smaller, so a 16dp size becomes 15dp. Null
        // text becomes an empty string, so getTextBounds in onDraw and onMeasure always has a
        // string to measure.
        if (text.length() >= 18) {
          textSize -= DimenUtil.dpToPx(1.0f);
        }
      } else {
        text = "";
      }

      // A non-positive size, such as a style that never had a text size set, falls back to 16dp.
      textPaint.setTextSize(textSize <= 0 ? DimenUtil.dpToPx(16.0f) : textSize);
      textPaint.setColor(style.getTextColor());
    }
  }

  /**
   * Re-reads the same style object, so changes made through its setters after setUiStyle appear on
   * the next draw.
   */
  public void refresh() {
    updateStyle();
    invalidate();
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    if (style == null) {
      return;
    }
    // Checks the style's own text rather than the local copy, so a null or empty style text draws
    // nothing, not even the icon.
    if (style.text == null || style.text.isEmpty()) {
      return;
    }

    // icon
    if (icon != null) {
      // The icon sits at the left padding, centred in the band: a band of 18dp and an icon of 18dp
      // give a vertical offset of 0.
      canvas.drawBitmap(icon, getPaddingLeft(), getPaddingTop() + (totalHeight - iconHeight) / 2,
          bitmapPaint);
    }

    // text
    Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

    // With CENTER alignment, x is the text's centre: padding, icon and gap plus the bounds'
    // centerX. The baseline subtracts the mean of ascent and descent from the band centre. Ascent
    // is negative, so a band of 18px with ascent -15 and descent 4 gives 9 + 7.5 - 2 = 14.5px
    // below the top padding.
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.getTextBounds(text, 0, text.length(), textBounds);
    canvas.drawText(text,
        getPaddingLeft() + iconWidth + margin + textBounds.centerX(),
        getPaddingTop() + totalHeight / 2 - fontMetrics.ascent / 2.0f - fontMetrics.descent / 2.0f,
        textPaint
    );
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    int measuredWidth = widthSize;
    int measuredHeight = heightSize;

    // Width is computed only when the parent does not fix it; an EXACTLY spec keeps the given
    // size.
    if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
      // Before any style is applied, text is null, so the view keeps the size already set by
      // super.onMeasure.
      if (text == null) {
        return;
      }
      textPaint.getTextBounds(text, 0, text.length(), textBounds);

      // Example: icon 18px, text 200px wide, gap 8px and no padding give 18 + 200 + 16 = 234px,
      // with the gap counted on both sides of the text.
      measuredWidth = iconWidth + textBounds.width() + margin * 2 + getPaddingLeft() + getPaddingRight();
    }
    if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
      // Height is the drawing band plus vertical padding, so a view without a style measures only
      // its padding.
      measuredHeight = totalHeight + getPaddingTop() + getPaddingBottom();
    }

    setMeasuredDimension(measuredWidth, measuredHeight);
  }


  /**
   * Called by the popup: it stores the style, derives the drawing fields and requests a redraw.
   */
  public void setUiStyle(ToastStyle style) {
    this.style = style;
    updateStyle();
    invalidate();
  }
}
