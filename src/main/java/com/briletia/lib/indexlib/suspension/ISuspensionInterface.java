/*
 * Contract an index-list entry implements so the list can decide its hovering header.
 */
package com.briletia.lib.indexlib.suspension;

public interface ISuspensionInterface {
    String getSuspensionTag();//获取悬停item的tag

    boolean isShowSuspension();//是否显示悬停item
}
