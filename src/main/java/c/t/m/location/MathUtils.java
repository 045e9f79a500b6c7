/*
 * Small stateless checks on numbers. Each one scans its varargs and returns at the first match,
 * and an empty argument list gives false.
 */
package c.t.m.location;

public class MathUtils {
    public static int boolToInt(boolean flag){
        return flag ? 1 : 0;
    }

    public static boolean containsZero(double... arr){
        for (double d : arr){
            // -0.0 also counts as zero, and NaN never does.
            if (d == 0){
                return true;
            }
        }
        return false;
    }

    public static boolean containsNaN(double... arr){
        for (double d : arr){
            if (Double.isNaN(d)){
                return true;
            }
        }
        return false;
    }
}
