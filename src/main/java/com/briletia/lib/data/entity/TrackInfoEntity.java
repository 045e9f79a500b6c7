/*
 * Holds a tracking code, event id and string property array.
 */
package com.briletia.lib.data.entity;

import androidx.annotation.Keep;

@Keep
public class TrackInfoEntity {

    public String spmCode;
    public String eventID;
    public String[] properties;
}
