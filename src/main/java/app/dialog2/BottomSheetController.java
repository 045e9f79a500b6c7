/*
 * Shows or hides a sheet, reports visibility and cancelability, toggles recommended height.
 */
package app.dialog2;

public interface BottomSheetController {
        boolean isVisible();
        void show();
        void hide();

        boolean isCancelable();
        void setIgnoreRecommendHeight(boolean ignoreRecommendHeight);
    }
