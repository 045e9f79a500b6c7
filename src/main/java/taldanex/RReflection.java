/*
 * Looks up resource ids and styleable arrays by name, using reflection on R classes. The app's R
 * class comes from RClassProvider; nested classes such as styleable are resolved as "R$name", and
 * their public static fields are read as int or int[]. The Safe variants catch failures and return
 * -1 or an empty array. getIdentifierInClass does the same for the R class of any package.
 */
package taldanex;

import java.lang.reflect.Field;

public class RReflection {

    public static int fallbackResourceId(String identifierPackage, String type,  String identifier){
        return 0;
    }

    /**
     * Returns null if the reflective call fails; getName on that result then throws
     * NullPointerException, which the Safe variants catch.
     */
    public static Class findRClass(){
        Class rClass=null;
        try {
            rClass=(Class) RClassProvider.class
                    .getMethod("getRClass")
                    .invoke(null);
        }catch (Exception e){
            e.printStackTrace();
        }
        return rClass;
    }


    /**
     * 正常拼路径，之后使用反射获取内部数组资源
     */
    public static int[] getInnerArray(String className, String fieldName) throws Exception {
        Class<?> rClazz = Class.forName(findRClass().getName());
        Class<?> styleableClass = getInnerClass(rClazz, className);
        return getInnerArrayField(styleableClass, fieldName);
    }

    /**
     * An empty array, not null, stands for a missing class or field.
     */
    public static int[] getInnerArraySafe(String className, String fieldName) {
        try {
            return getInnerArray(className,fieldName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new int[]{};
    }

    /**
     * Nested classes are found by their binary name with '$', so an R class p.R and "styleable"
     * give p.R$styleable.
     */
    public static Class getInnerClass(Class clazz, String className)throws ClassNotFoundException{
        Class styleableClass =
                Class.forName(clazz.getName() + "$" + className);
        return styleableClass;
    }

    public static Class getInnerClassByName(String packageName, String className)throws ClassNotFoundException{
        Class styleableClass =
                Class.forName(packageName + "$" + className);
        return styleableClass;
    }

    public static  int[] getInnerArrayField(Class<?> clazz, String fieldName)
            throws Exception{
        Field field = clazz.getField(fieldName);
        // For a static field the object passed to get is ignored, so this reads the class's own
        // array.
        return (int[]) field.get(fieldName);
    }

    public static String arrayLookupDescription(String className, String name) {
        return String.format(
                "com.mpaas.project.aar.convert.converter.FinalR.invokeRInnerClassArrayWithOutException(\"%s\",\"%s\")",
                className, name);
    }

    public static int getInnerInt(String clazz, String fileName) throws Exception{
        return getIntField(getInnerClass(Class.forName(findRClass().getName()), clazz), fileName);
    }

    public static int getIntByClass(Class clazz, String fileName) {
        // Only the simple name is used, so the lookup always happens inside the app's R class; a
        // class named string resolves to R$string there.
        return  getIntSafe(clazz.getSimpleName(), fileName);
    }
    public static int getIntSafe(String clazz, String fileName) {
        try {
            return getInnerInt(clazz, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 marks a missing class or field.
        return -1;
    }



    /**
     * ".R" is appended to the package, so package p, type drawable and name icon read
     * p.R$drawable.icon. Catching Throwable means linkage errors also give -1.
     */
    public static int getIdentifierInClass(String packageName, String clazz, String identifier) {
        int identifierValue = -1;
        try {
            Class<?> forR = getInnerClassByName(packageName+".R",clazz);
            identifierValue = getIntField(forR, identifier);
            return identifierValue;
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
        return identifierValue;
    }

    /**
     * Only builds a text naming a call with the two names in quotes; nothing is resolved.
     */
    public static String intLookupDescription(String clazz, String fileName) {
        return String.format(
                "com.mpaas.project.aar.convert.converter.FinalR.invokeRInnerClassIntWithOutException(\"%s\",\"%s\")",
                clazz, fileName);
    }

    public static int getIntField(Class<?> clazz, String fileName) throws Exception {
        Field field = clazz.getField(fileName);
        // As with get above, getInt ignores its object argument for a static field.
        return field.getInt(clazz);
    }

    public static void printDemoClass(String [] args) throws Exception {
        // Prints the Class for a nested "anim" class under a fixed package name, or throws
        // ClassNotFoundException if there is none.
        System.out.print(getInnerClassByName("com.mpaas.demo","anim"));
    }
}
