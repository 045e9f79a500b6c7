// Stand-in for the Tencent navigation SDK's view layer type (not served): a view placed over the navigator map.
package com.tencent.navix.api.layer;

public interface NavigatorViewLayer {
}
