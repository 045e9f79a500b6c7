// Stand-in for the Tencent map foundation SDK (gaya protocol API, not served): a request method whose result is a JSON model.
package com.tencent.gaya.foundation.api.comps.service.protocol.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetJsonResolver {
    Class<?> outModel();

    int[] queryRange() default {};
}
