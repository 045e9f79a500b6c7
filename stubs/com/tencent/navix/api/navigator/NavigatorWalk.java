// Stand-in for the Tencent navigation SDK's NavigatorWalk (not served): the walk navigator's calls, those of a
// navigator with non-motor guidance data. The navigator the SDK's NavObjectFactory hands out is
// com.tencent.navix.core.WalkNavigator.
package com.tencent.navix.api.navigator;

import com.tencent.navix.internal.NavigatorWithNonMotor;

public interface NavigatorWalk extends NavigatorWithNonMotor {
}
