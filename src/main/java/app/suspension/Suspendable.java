/*
 * Contract for items that expose a tag and say whether that tag is displayed.
 */
package app.suspension;

public interface Suspendable {
    String getSuspensionTag();// 悬停分类的标签

    boolean isShowSuspension();  //是否显示分类
}
