// Stand-in for the Tencent map foundation SDK (gaya framework, not served): a web service declared on a ProtocolService interface: name, hosts, port and switches.
package com.tencent.gaya.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Service {
    String name();

    String host() default "";

    String testHost() default "";

    int port() default -1;

    boolean useTest() default false;

    boolean useHttps() default true;

    boolean allow() default true;
}
