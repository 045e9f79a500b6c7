// Stand-in for the Tencent map foundation SDK (gaya protocol API, not served): a request method whose arguments and result are JCE structures.
package com.tencent.gaya.foundation.api.comps.service.protocol.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetJceResolver {
    Class<?> inJce();

    Class<?> outJce();

    int[] queryRange() default {};
}
