// Stand-in for the Tencent navigation SDK's UI DayNightStatusListener (not served): a panel follows the
// day/night theme of the navigation.
package com.tencent.navix.ui.internal;

import com.tencent.navix.api.model.NavDayNightStatus;

public interface DayNightStatusListener {
    void onDayNightStatusChange(NavDayNightStatus status);
}
