// Stand-in for Banner 1.4.x's click listener (com.youth.banner, not served): told the position of the tapped page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
