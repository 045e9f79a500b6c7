/*
 * Holds a single public limit on how many photos may be selected.
 */
package com.briletia.lib.data.entity;

public class SelectPhotoEntity {
    /**
     * 最大可选择数量
     */
    public int maxSelect;
}
