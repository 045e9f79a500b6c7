// Stand-in for the Tencent map foundation SDK (gaya framework, not served): the marker type of every SDK component.
package com.tencent.gaya.framework;

public interface Component {
}
