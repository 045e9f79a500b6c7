// Stand-in for the Tencent map foundation SDK (gaya framework tools, not served): reflection helpers; failures give null.
package com.tencent.gaya.framework.tools;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ReflectTool {
    private ReflectTool() {
    }

    public static Class<?> findClass(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (Throwable e) {
            return null;
        }
    }

    public static <T> T newInstance(Class<T> cls) {
        try {
            java.lang.reflect.Constructor<T> c = cls.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    /** A proxy of the interface whose methods do nothing and answer the type's empty value. */
    @SuppressWarnings("unchecked")
    public static <T> T newProxyInstance(Class<T> cls) {
        if (cls == null || !cls.isInterface()) {
            return null;
        }
        return (T) Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return cls.getName() + "$Proxy";
                }
            }
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class || r == short.class || r == byte.class || r == char.class) return 0;
            if (r == long.class) return 0L;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            return null;
        });
    }

    public static Object invokeMethod(Object target, String name, Class<?>[] types, Object[] args) {
        if (target == null) {
            return null;
        }
        // The method may be declared, also privately, by the target's class or any class above it.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m.invoke(target, args);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }
}
