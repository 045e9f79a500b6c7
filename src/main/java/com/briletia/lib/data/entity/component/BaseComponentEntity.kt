/*
 * Generic component with module, style and state parts; subclasses supply their own ModuleData
 * subtype.
 */
package com.briletia.lib.data.entity.component

open class BaseComponentEntity<ModuleData : BaseComponentEntity.ModuleData>(
    val moduleData: ModuleData?,
    val styleData: StyleData?,
    val stateData: StateData?
) {
    open class ModuleData
    open class StyleData(val id: String?, val `display`: String?, val editable: String?)
    open class StateData
}
