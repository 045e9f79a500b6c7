/*
 * Hands out the com.t3.adriver R class as a Class object.
 */
package taldanex;

import com.t3.adriver.R;

//由 RReflection 通过反射按方法名调用
public final class RClassProvider {

    public static Class getRClass(){
        return R.class;
    }
}
