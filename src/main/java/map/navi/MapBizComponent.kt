/*
 * Event-group interface of the MapBiz module that supplies a NaviEventData.
 */
package map.navi

import com.briletia.eventbus.modular.annotation.EventGroup

@EventGroup(moduleName = "MapBiz")
interface MapBizComponent {

    fun getNaviEventData(): NaviEventData

}
