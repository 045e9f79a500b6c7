// Stand-in for the Tencent map foundation SDK (gaya protocol API, not served): fixed headers of a service request.
package com.tencent.gaya.foundation.api.comps.service.protocol.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ServiceHeader {
    String[] keys() default {};

    String[] values() default {};
}
