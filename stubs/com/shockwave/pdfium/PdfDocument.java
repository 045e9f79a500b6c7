// Stand-in for pdfium-android's com.shockwave.pdfium.PdfDocument (in place of the served pdfium-android AAR,
// whose native renderer does not run on the JVM): an open document, as PdfiumCore read it from its file.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import java.util.List;

public class PdfDocument {
    /** The pages' MediaBox sizes in points (1/72 inch), in page-tree order. */
    final List<float[]> pageSizes;
    final ParcelFileDescriptor parcelFileDescriptor;

    PdfDocument(List<float[]> pageSizes, ParcelFileDescriptor parcelFileDescriptor) {
        this.pageSizes = pageSizes;
        this.parcelFileDescriptor = parcelFileDescriptor;
    }

    /** The document's information entries; none are read here. */
    public static class Meta {
    }

    /** An outline entry; the stand-in reads no outline. */
    public static class Bookmark {
    }

    /** A link on a page: its area, and the page or the address it leads to. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
