package webview;

import com.t3.webview.callback.IClickEventListener;

/**
 * The default answers of an IClickEventListener for the title bar's menu buttons: not handled,
 * so the web container does its own default for the click.
 */
public final class ClickEventDefaults {

    private ClickEventDefaults() {
    }

    public static boolean leftMenuClicked(IClickEventListener listener) {
        return false;
    }

    public static boolean rightMenuClicked(IClickEventListener listener) {
        return false;
    }
}
