/*
 * Translates a few API enum constants into the integer codes used elsewhere, throwing for any enum
 * type or constant it does not map.
 */
package com.tencent.navix.core.common;

import com.tencent.navix.api.model.NavDayNightStatus;
import com.tencent.navix.api.model.NavGpsLocation;
import com.tencent.navix.api.model.NavTTSMode;

public class EnumValueMapper {

    /**
     * 将不同的枚举类：
     * 映射为 int 值
     * @param value 枚举值
     * @return 在对应的枚举类中，枚举值需要返回的整型值
     */
    public static int toCode(Enum<?> value){
        // NavTTSMode
        if(value.getClass() == NavTTSMode.class){
            // Codes do not follow check order: normal gives 1, concise 2, silent 3; any other
            // NavTTSMode constant falls through to the exception.
            NavTTSMode mode = (NavTTSMode)value;
            if(mode == NavTTSMode.MODE_TTS_NORMAL){
                return 1;
            }
            if(mode == NavTTSMode.MODE_TTS_SILENT){
                return 3;
            }
            if(mode == NavTTSMode.MODE_TTS_CONCISE){
                return 2;
            }
        }
        // NavDayNightStatus
        if(value.getClass() == NavDayNightStatus.class){
            // DAY maps to 1 and NIGHT to 2; other constants of this enum reach the exception
            // below.
            NavDayNightStatus mode = (NavDayNightStatus)value;
            if(mode == NavDayNightStatus.DAY){
                return 1;
            }
            if(mode == NavDayNightStatus.NIGHT){
                return 2;
            }
        }
        // NavGpsLocation
        if(value.getClass() == NavGpsLocation.LocationProvider.class){
            // Codes run 0 to 4 in the order GPS, NETWORK, LOW_CONF, NETWORK_DR, GPS_DR; an
            // unlisted constant leaves the switch and throws.
            switch ((NavGpsLocation.LocationProvider)value){
                case GPS:
                    return 0;
                case NETWORK:
                    return 1;
                case LOW_CONF:
                    return 2;
                case NETWORK_DR:
                    return 3;
                case GPS_DR:
                    return 4;
            }
        }
        throw new RuntimeException("Enum "+value.getClass()+" "+value+" NOT support");
    }
}
