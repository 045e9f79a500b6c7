// Stand-in for AndroidAutoSize's CancelAdapt marker (me.jessyan:autosize, not served): a page that
// implements it opts out of screen adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
