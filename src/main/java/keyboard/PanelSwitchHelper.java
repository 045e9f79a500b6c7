package keyboard;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.dialog2.BottomSheetController;

/**
 * Switches between the soft keyboard and the panel that takes its place: a switch button toggles
 * them, and a touch elsewhere hides both.
 */
public final class PanelSwitchHelper {

    /** Told after each switch whether the panel (true) or the keyboard (false) is now in place. */
    public interface SwitchClickListener {
        void onClickSwitch(View v, boolean switchToPanel);
    }

    private PanelSwitchHelper() {
    }

    public static void attach(final View panel, View switchView, final View focusView, final SwitchClickListener listener) {
        if (switchView != null) {
            switchView.setOnClickListener(v -> {
                boolean switchToPanel = !isPanelShown(panel);
                if (switchToPanel) {
                    showPanel(panel);
                } else {
                    showKeyboard(panel, focusView);
                }
                if (listener != null) {
                    listener.onClickSwitch(v, switchToPanel);
                }
            });
        }
    }

    /** Brings up the keyboard for the focus view; the panel gives way to it. */
    public static void showKeyboard(View panel, View focusView) {
        focusView.requestFocus();
        InputMethodManager imm = inputMethodManager(focusView);
        if (imm != null) {
            imm.showSoftInput(focusView, 0);
        }
        if (panel instanceof BottomSheetController && isPanelShown(panel)) {
            ((BottomSheetController) panel).hide();
        }
    }

    /** Hides the keyboard and shows the panel (at once, or as soon as the keyboard is gone). */
    public static void showPanel(View panel) {
        hideKeyboard(panel);
        panel.setVisibility(View.VISIBLE);
    }

    public static void hidePanelAndKeyboard(View panel) {
        hideKeyboard(panel);
        panel.setVisibility(View.GONE);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = inputMethodManager(view);
        if (imm == null) {
            return;
        }
        View focused = view.getRootView().findFocus();
        if (focused != null) {
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            focused.clearFocus();
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private static boolean isPanelShown(View panel) {
        if (panel instanceof BottomSheetController) {
            return panel.getVisibility() == View.VISIBLE && ((BottomSheetController) panel).isVisible();
        }
        return panel.getVisibility() == View.VISIBLE;
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
