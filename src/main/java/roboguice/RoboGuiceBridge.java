/*
 * Runs RoboGuice's view injection on an object through reflection, with no compile-time reference
 * to the injector class, and turns each checked reflective failure into one unchecked exception.
 */
package roboguice;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RoboGuiceBridge {
    // Calls RoboGuice's view injector reflectively on the given instance.
    public static void injectViews(Object instance){
        try {
            // The "$" selects the nested class ViewMembersInjector inside ViewListener.
            Class<?> viewMembersInjector = Class.forName("roboguice.inject.ViewListener$ViewMembersInjector");
            Method declaredMethod = viewMembersInjector.getDeclaredMethod("injectViews", new Class[]{Object.class});
            // Lifts access checks so that a non-public method can still be called.
            declaredMethod.setAccessible(true);
            // The null receiver only works because injectViews is static.
            declaredMethod.invoke(null, instance);
        } catch (ClassNotFoundException e) {
            rethrowAsRuntime(e);
        } catch (NoSuchMethodException e) {
            rethrowAsRuntime(e);
        } catch (SecurityException e) {
            rethrowAsRuntime(e);
        } catch (IllegalAccessException e) {
            rethrowAsRuntime(e);
        } catch (IllegalArgumentException e) {
            rethrowAsRuntime(e);
        } catch (InvocationTargetException e) {
            // Errors thrown inside injectViews arrive wrapped in this exception.
            rethrowAsRuntime(e);
        }

    }

    /**
     * Never returns normally, and keeps the original error as the cause.
     */
    public static void rethrowAsRuntime(Throwable t){
        throw new RuntimeException("Could not invoke RoboGuice method!" , t);
    }
}
