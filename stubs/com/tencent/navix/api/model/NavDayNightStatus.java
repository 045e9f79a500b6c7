// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public enum NavDayNightStatus {
    DAY, NIGHT
}
