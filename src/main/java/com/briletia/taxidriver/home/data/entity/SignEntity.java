/*
 * Holds a single sign string returned by the server.
 */
package com.briletia.taxidriver.home.data.entity;

import com.briletia.lib.data.entity.BaseEntity;

public class SignEntity extends BaseEntity {
    public String sign;
}
