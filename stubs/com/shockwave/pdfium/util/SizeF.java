// Stand-in for pdfium-android's com.shockwave.pdfium.util.SizeF (in place of the served pdfium-android AAR,
// whose native renderer does not run on the JVM): a page size as the viewer scales it.
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
