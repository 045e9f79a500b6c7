package keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.dialog2.BottomSheetController;
import app.dialog2.DialogSizeHolder;

/**
 * Follows the soft keyboard of an activity from its window's layout changes: the part of the
 * window that the keyboard covers gives its height (kept for the next start) and whether it shows.
 * The panel is told both (setPeekHeight: its height; setDraggable: keyboard showing).
 */
public final class KeyboardPanelHelper {

    private static final String PREFS = "keyboard_panel";
    private static final String KEY_HEIGHT = "keyboard_height";
    private static final int DEFAULT_HEIGHT_DP = 230;
    private static final int MIN_KEYBOARD_HEIGHT_DP = 80;

    private KeyboardPanelHelper() {
    }

    public static ViewTreeObserver.OnGlobalLayoutListener attach(Activity activity, DialogSizeHolder target) {
        if (activity == null || target == null) {
            return null;
        }
        View content = activity.findViewById(android.R.id.content);
        target.setPeekHeight(getKeyboardHeight(activity));
        KeyboardListener listener = new KeyboardListener(content, target);
        content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return listener;
    }

    public static void detach(Activity activity, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (activity != null && listener != null) {
            activity.findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    /** The last keyboard height seen, else a default. */
    public static int getKeyboardHeight(Context context) {
        int fallback = (int) (DEFAULT_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        return prefs(context).getInt(KEY_HEIGHT, fallback);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static final class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View content;
        private final DialogSizeHolder target;
        private final Rect frame = new Rect();
        private boolean showing;
        private int lastHeight;

        KeyboardListener(View content, DialogSizeHolder target) {
            this.content = content;
            this.target = target;
        }

        @Override
        public void onGlobalLayout() {
            View rootView = content.getRootView();
            rootView.getWindowVisibleDisplayFrame(frame);
            int covered = rootView.getHeight() - frame.bottom;
            float density = content.getResources().getDisplayMetrics().density;
            boolean nowShowing = covered > MIN_KEYBOARD_HEIGHT_DP * density;
            if (nowShowing && covered != lastHeight) {
                lastHeight = covered;
                prefs(content.getContext()).edit().putInt(KEY_HEIGHT, covered).apply();
                target.setPeekHeight(covered);
            }
            if (nowShowing == showing) {
                return;
            }
            showing = nowShowing;
            target.setDraggable(nowShowing);
            if (target instanceof BottomSheetController) {
                BottomSheetController panel = (BottomSheetController) target;
                boolean shown = ((View) target).getVisibility() == View.VISIBLE;
                if (nowShowing && shown && panel.isVisible()) {
                    panel.hide();
                } else if (!nowShowing && !shown && panel.isVisible()) {
                    panel.show();
                }
            }
        }
    }
}
