/*
 * Routes the web pay page's back press to WebPayActivity's static handler for the held activity;
 * both menu clicks fall back to ClickEventDefaults.
 */
package pay.web;

import com.t3.pay.web.WebPayActivity;
import com.t3.webview.callback.IClickEventListener;

import webview.ClickEventDefaults;

public final class WebPayClickListener implements IClickEventListener {

    public final WebPayActivity activity;

    public WebPayClickListener(WebPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean rightMenuClicked() {
        return ClickEventDefaults.rightMenuClicked(this);
    }

    @Override
    public final boolean backPressed() {
        return WebPayActivity.handleBackPressed(activity);
    }

    @Override
    public boolean leftMenuClicked() {
        return ClickEventDefaults.leftMenuClicked(this);
    }
}
