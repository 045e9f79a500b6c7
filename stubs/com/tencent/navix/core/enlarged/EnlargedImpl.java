// Stand-in for the Tencent navigation SDK's EnlargedImpl (not served): the SDK's junction close-up option
// builder (no caller sets an option on it).
package com.tencent.navix.core.enlarged;

public class EnlargedImpl implements JunctionView.Options.EnlargedBuilder {
}
