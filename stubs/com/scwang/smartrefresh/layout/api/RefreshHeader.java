// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (library not served): the header contract
// with the one member the project calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    SpinnerStyle getSpinnerStyle();
}
