// Stand-in for the LoadingLayout library's LoadingLayout (me.czy1121:loadinglayout, not served): a
// plain container that shows its content.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    // This stand-in has no pages of its own: it keeps the texts and which page is shown, and shows
    // its children only for the content page. n is called by the library's minified name.

    public static final int CONTENT = 0;
    public static final int LOADING = 1;
    public static final int EMPTY = 2;
    public static final int ERROR = 3;

    private int page = CONTENT;
    private String emptyText = "";
    private String errorText = "";
    private String loadingText = "";

    private LoadingLayout show(int page) {
        this.page = page;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(page == CONTENT ? VISIBLE : INVISIBLE);
        }
        return this;
    }

    /** Shows the loading page. */
    public LoadingLayout showLoading() {
        return show(LOADING);
    }

    /** Shows the content. */
    public LoadingLayout showContent() {
        return show(CONTENT);
    }

    /** Shows the empty page. */
    public LoadingLayout showEmpty() {
        return show(EMPTY);
    }

    /** Shows the error page. */
    public LoadingLayout showError() {
        return show(ERROR);
    }

    /** Sets the empty page's text. */
    public LoadingLayout setEmptyText(String text) {
        emptyText = text;
        return this;
    }

    /** Sets the error page's text. */
    public LoadingLayout setErrorText(String text) {
        errorText = text;
        return this;
    }

    /** Sets the loading page's text. */
    public LoadingLayout n(String text) {
        loadingText = text;
        return this;
    }
}
