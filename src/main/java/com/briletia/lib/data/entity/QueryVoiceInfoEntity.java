/*
 * Holds a query type and value; @Keep protects it from code shrinking.
 */
package com.briletia.lib.data.entity;

import androidx.annotation.Keep;

@Keep
public class QueryVoiceInfoEntity{
    public String queryType;
    public String queryValue;
}
