/*
 * Turns a resource name into an id. Platform resources go through Resources.getIdentifier, and all
 * others through reflection on an R class via RReflection, which gives -1 when the lookup fails.
 */
package taldanex;

import android.content.res.Resources;

public class ResourceIdLookup {

    public static int getResourceId(Resources resources, String identifier, String type, String identifierPackage) {

        //系统库资源的查找
        if ("android".equals(identifierPackage)) {
            return resources.getIdentifier(identifier, type, "android");
        }

        //identifier 形如 包名:类型/名称
        if(identifier.contains(":")&&null==type){
            return RReflection.getIdentifierInClass(
                    identifier.split(":")[0],
                    identifier.split(":")[1].split("/")[0],
                    identifier.split(":")[1].split("/")[1]);
        }
        //动态字符串模式
        return RReflection.getIdentifierInClass(identifierPackage, type, identifier);
    }
}
