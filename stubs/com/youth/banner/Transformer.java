// Stand-in for Banner 1.4.x's page transformer choices (com.youth.banner, not served), by the minified name the
// callers use. The stand-in Banner does not page, so the choice has no effect.
package com.youth.banner;

public class Transformer {
    /** The default transformer. */
    public static final Transformer a = new Transformer();
}
