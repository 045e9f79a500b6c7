package helper;

import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * State of a panel that takes the soft keyboard's place below an input. The panel view hands its
 * measuring and visibility here: a hide is remembered and applied at the next measure pass (the
 * panel then measures to nothing), a show asked for while the keyboard is up waits until the
 * keyboard has gone. setDraggable carries the keyboard-showing flag and setPeekHeight the
 * keyboard's height, which the panel takes as its own.
 */
public class PanelHelper {

    private final View panel;
    private boolean hidden;
    private boolean keyboardShowing;
    private boolean ignoreRecommendHeight;

    public PanelHelper(View panel, AttributeSet attrs) {
        this.panel = panel;
        this.hidden = panel.getVisibility() != View.VISIBLE;
    }

    /** The keyboard is showing (true) or gone (false). */
    public void setDraggable(boolean keyboardShowing) {
        this.keyboardShowing = keyboardShowing;
    }

    /** Whether the keyboard is showing. */
    public boolean isCancelable() {
        return keyboardShowing;
    }

    /** Gives the panel the keyboard's height, unless the recommended height is ignored. */
    public void setPeekHeight(int height) {
        if (ignoreRecommendHeight || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = panel.getLayoutParams();
        if (params == null) {
            panel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else if (params.height != height) {
            params.height = height;
            panel.requestLayout();
        }
    }

    public void hide() {
        hidden = true;
        panel.requestLayout();
    }

    public boolean isVisible() {
        return !hidden;
    }

    public void setIgnoreRecommendHeight(boolean ignoreRecommendHeight) {
        this.ignoreRecommendHeight = ignoreRecommendHeight;
    }

    /** A hidden panel turns GONE and measures to zero; otherwise the specs pass unchanged. */
    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hidden) {
            panel.setVisibility(View.GONE);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY);
        }
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }

    /**
     * Records a visibility request. Returns true when the view must keep its visibility: it
     * already has it, or it is to show while the keyboard is up (it shows once the keyboard goes).
     */
    public boolean handleVisibility(int visibility) {
        hidden = visibility != View.VISIBLE;
        if (visibility == panel.getVisibility()) {
            return true;
        }
        return keyboardShowing && visibility == View.VISIBLE;
    }
}
