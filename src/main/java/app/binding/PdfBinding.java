/*
 * Gives typed access to the activity_pdf layout: a RelativeLayout root holding a HeadView, a
 * PDFView, three ImageViews, a ProgressBar, a ConstraintLayout and three TextViews. inflate builds
 * the tree from the resource and passes its root to bind, which looks up ten descendants by ID and
 * constructs the binding only after every lookup succeeds. A missing ID ends in
 * NullPointerException naming the first one absent, so every field of an instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.t3.adriver.R;
import com.briletia.lib.view.HeadView;

public final class PdfBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView classHint;

    @NonNull
    public final HeadView headView;

    @NonNull
    public final TextView nextPage;

    @NonNull
    public final PDFView pdfView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Bound from the view with ID rl_progress, which must be a ConstraintLayout for the assignment
     * in bind to succeed.
     */
    @NonNull
    public final ConstraintLayout progressLayout;

    @NonNull
    public final TextView progressTips;

    @NonNull
    public final ImageView watermarkBg;

    @NonNull
    public final ImageView zoomIn;

    @NonNull
    public final ImageView zoomOut;

    /**
     * Argument order differs from the field declarations: headView, the three ImageViews, pdfView,
     * progressBar, progressLayout, then the three TextViews. The three ImageViews share a type, as
     * do the three TextViews, so swapping two still compiles; bind must pass them in exactly this
     * order.
     */
    public PdfBinding(@NonNull RelativeLayout rootView, @NonNull HeadView headView,
            @NonNull ImageView watermarkBg, @NonNull ImageView zoomIn, @NonNull ImageView zoomOut,
            @NonNull PDFView pdfView, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout progressLayout, @NonNull TextView classHint,
            @NonNull TextView nextPage, @NonNull TextView progressTips) {
        this.rootView = rootView;
        this.classHint = classHint;
        this.headView = headView;
        this.nextPage = nextPage;
        this.pdfView = pdfView;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.progressTips = progressTips;
        this.watermarkBg = watermarkBg;
        this.zoomIn = zoomIn;
        this.zoomOut = zoomOut;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false because true would make inflate return the parent rather than this
        // root; attaching is then done by hand, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PdfBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each search, so a break out of this labeled block leaves it naming
        // the missing view. Checks run in the order written, so with both iv_zoom_out and
        // tv_next_page absent only iv_zoom_out is reported.
        missingId: {
            id = R.id.head_view;
            HeadView headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.iv_watermark_bg;
            ImageView watermarkBg = ViewBindings.findChildViewById(rootView, id);
            if (watermarkBg == null) {
                break missingId;
            }

            id = R.id.iv_zoom_in;
            ImageView zoomIn = ViewBindings.findChildViewById(rootView, id);
            if (zoomIn == null) {
                break missingId;
            }

            id = R.id.iv_zoom_out;
            ImageView zoomOut = ViewBindings.findChildViewById(rootView, id);
            if (zoomOut == null) {
                break missingId;
            }

            id = R.id.pdfview;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rl_progress;
            ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.tv_class_hint;
            // The locals class_hint and next_page feed the fields classHint and nextPage through
            // the constructor.
            TextView class_hint = ViewBindings.findChildViewById(rootView, id);
            if (class_hint == null) {
                break missingId;
            }

            id = R.id.tv_next_page;
            TextView next_page = ViewBindings.findChildViewById(rootView, id);
            if (next_page == null) {
                break missingId;
            }

            id = R.id.tv_progress_tips;
            TextView progressTips = ViewBindings.findChildViewById(rootView, id);
            if (progressTips == null) {
                break missingId;
            }

            // The root cast to RelativeLayout happens only after all ten lookups succeed.
            return new PdfBinding((RelativeLayout) rootView, headView, watermarkBg, zoomIn, zoomOut,
                    pdfView, progressBar, progressLayout, class_hint, next_page, progressTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
