/*
 * Holds process-wide shortcut flags that ShortCutTempActivity sets before routing to the launch
 * page.
 */
package com.briletia.taxidriver.home.shortcut

object TaxiShortCutManager{
    @JvmStatic
    var newScoreFlag: Boolean = false
    @JvmStatic
    var orderListFlag: Boolean = false

    @JvmStatic
    fun refresh(){

    }

    @JvmStatic
    fun reset(){

    }
}
