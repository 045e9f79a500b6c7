package helper;

import android.view.View;
import android.view.ViewGroup;

import app.dialog2.BottomSheetController;

/**
 * Watches the height its root layout is offered on each measure pass. A drop in height means the
 * soft keyboard came up: a shown panel below is hidden so the keyboard takes its place. A rise
 * means the keyboard went: a panel that was asked to show meanwhile is shown.
 */
public class RootHelper {

    private static final int MIN_KEYBOARD_HEIGHT_DP = 80;

    private final View root;
    private int lastHeight = -1;

    public RootHelper(View root) {
        this.root = root;
    }

    public void setMeasuredSize(int width, int height) {
        if (lastHeight < 0 || height <= 0) {
            lastHeight = height;
            return;
        }
        int offset = lastHeight - height;
        lastHeight = height;
        float density = root.getResources().getDisplayMetrics().density;
        if (Math.abs(offset) < MIN_KEYBOARD_HEIGHT_DP * density) {
            return;
        }
        BottomSheetController panel = findPanel(root);
        if (panel == null) {
            return;
        }
        if (offset > 0) {
            if (panel.isVisible()) {
                panel.hide();
            }
        } else if (panel.isVisible()) {
            panel.show();
        }
    }

    private static BottomSheetController findPanel(View view) {
        if (view instanceof BottomSheetController) {
            return (BottomSheetController) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BottomSheetController panel = findPanel(group.getChildAt(i));
                if (panel != null) {
                    return panel;
                }
            }
        }
        return null;
    }
}
