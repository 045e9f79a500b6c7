/*
 * Banner advertisement holding the image to show and the link it opens; @Keep preserves the field
 * names.
 */
package com.briletia.taxidriver.home.data.entity;

import androidx.annotation.Keep;

import com.briletia.lib.data.entity.BaseEntity;

@Keep
public class AdBannerEntity extends BaseEntity {

    public String imageUrl;
    public String adUrl;
}
