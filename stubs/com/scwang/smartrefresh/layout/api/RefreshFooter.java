// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (library not served): the footer contract.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
