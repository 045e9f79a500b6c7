/*
 * Turns a tapped PDF link into an action: a non-empty URI opens in an external app through an
 * ACTION_VIEW intent, otherwise a destination page index makes the PDFView given to the
 * constructor jump there. That view also supplies the Context used to start activities.
 */
package app.pdf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

/**
 * 1. [PDF链接处理器]
 */
public class PdfLinkHandler implements LinkHandler {

    public static final String TAG = "a";
    public PDFView pdfView;

    public PdfLinkHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    @Override
    public void handleLink(LinkTapEvent link) {
        String linkUri = link.getLink().getUri();
        Integer linkPage = link.getLink().getDestPageIdx();
        // The URI wins, so a link with both a URI and a page only opens the URI; a link with
        // neither does nothing.
        if (linkUri != null && !linkUri.isEmpty()) {
            openUri(linkUri);
        } else if (linkPage != null) {
            showPage(linkPage);
        }
    }

    /**
     * 1. [跳转指定页]
     *
     * @param page page
     */
    public final void showPage(int page) {
        pdfView.jumpTo(page);
    }

    /**
     * 1. [用外部应用打开链接]
     *
     * @param uri uri
     */
    public final void openUri(String uri) {
        Uri parsedUri = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);
        Context context = pdfView.getContext();

        // resolveActivity returns null when no app can handle the intent, and starting it anyway
        // would throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            Log.w(TAG, "No activity found for URI: " + uri);
        }
    }

}
