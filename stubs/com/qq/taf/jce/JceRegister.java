// Stand-in for the JCE (Tars) library's struct registry (com.qq.taf.jce, not served): remembers struct classes by name.
package com.qq.taf.jce;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class JceRegister {

    private static final Map<String, Class<? extends JceStruct>> CLASSES = new ConcurrentHashMap<>();

    private JceRegister() {
    }

    public static void register(Class<? extends JceStruct> cls) {
        if (cls != null) {
            CLASSES.put(cls.getName(), cls);
        }
    }

    public static Class<? extends JceStruct> get(String name) {
        return CLASSES.get(name);
    }
}
