/*
 * Holds one int code that tells whether reassigning is allowed.
 */
package com.briletia.lib.data.entity;

public class ReAssignConfigEntity {

    /**
     * 0不能改派
     * 1可以改派
     * 2可以改派并且去掉了有效等待
     */
    public int canReassign;
}
