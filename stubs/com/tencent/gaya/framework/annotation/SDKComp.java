// Stand-in for the Tencent map foundation SDK (gaya framework, not served): declares a component interface: its module refer class, scope and dependencies.
package com.tencent.gaya.framework.annotation;

import com.tencent.gaya.framework.Component;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SDKComp {
    String module() default "";

    String referClsPrefix() default "";

    boolean global() default false;

    boolean singleton() default true;

    Class<? extends Component>[] dependencies() default {};
}
