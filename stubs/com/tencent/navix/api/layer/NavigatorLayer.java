// Stand-in for the Tencent navigation SDK's NavigatorLayer (not served): a view that a navigator is bound to
// and that a layer root hosts.
package com.tencent.navix.api.layer;

import android.view.View;

import com.tencent.navix.api.Navigator;

public interface NavigatorLayer<T extends Navigator> {
    void onViewBound(T navigator);

    void onViewUnBound();

    View getView();
}
