/*
 * Serializable pair of start and end period strings, both non-null.
 */
package com.briletia.lib.data.entity

import java.io.Serializable

data class EffectPeriod(var startPeriod: String, var endPeriod: String) :
    Serializable  //生效时间
