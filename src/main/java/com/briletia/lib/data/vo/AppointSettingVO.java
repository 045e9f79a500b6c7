/*
 * Serializable holder for a single equity card description string.
 */
package com.briletia.lib.data.vo;

import java.io.Serializable;

public class AppointSettingVO implements Serializable {

    public String equityCardDesc;
}
