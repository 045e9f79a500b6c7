/*
 * Models an ad resource as nested content configs and pictures, with enums for page, scene and ad
 * type codes. Each picture hands exposure and click tracking to its optional tracking point. That
 * point builds event names from its spm code with dots removed, adding 01 for exposure and 02 for
 * click. It sends its attribute map along when the map is non-empty.
 */
package com.briletia.lib.data.adresource

import com.briletia.lib.data.entity.component.BaseComponentEntity
import app.tracking.EventTracker

data class AdResourceEntity(
    val adTypeCode: String?,//广告类型 见{AdTypeCode}
    val contentConfigList: List<ContentConfig>?,//内容配置列表
    val contentNo: Int?,
    val priority: Int?,//优先级
    val typeNo: Int?,//广告类型个数
    val uuid: String?,//广告唯一标识
) : BaseComponentEntity.ModuleData() {

    /**
     * Returns null when the list is null or empty; any later configs are ignored here.
     */
    fun getFirstContentConfig(): ContentConfig? {
        return contentConfigList?.firstOrNull()
    }

    /**
     * 页面 code
     */
    enum class PageCode(val value:String){
        OPEN_SCREEN("OPEN_SCREEN"),//open screen
        HOME("HOME"),//首页展示
        SERVICE("SERVICE")//服务tab
    }

    /**
     * 场景 code
     */
    enum class SceneCode(val value: String){
        LEVITATE("LEVITATE"),//浮空场景
        MAIN_AREA("MAIN_AREA"),//主区域
        POPUP("POPUP")//弹窗
    }

    /**
     * 广告类型 code
     */
    enum class AdTypeCode(val value: String) {
        SUSPENSION("SUSPENSION"),//浮空广告
        PIC_ADVERT("PIC_ADVERT"),//图片广告
        ASSEMBLE_ADVERT("ASSEMBLE_ADVERT"),//组件广告
    }

    data class ContentConfig(
        val contentChildStyleType: String?,//内容资源样式类型
        val contentChildType: String?,//内容资源组织类型
        val contentPicList: List<ContentPic>?,//配置的资源
        val contentResource: String?,//内容资源类型
    ) {
        fun getFirstContentPic(): ContentPic? {
            return contentPicList?.firstOrNull()
        }
    }

    open class ContentPic(
        val adSourceType: Int?,//广告来源
        private val contentPoint: ContentPoint?,//埋点信息
        val imgUrl: String?,
        val logoFlag: Int?,//logo展示
        val jumpType: String?,//跳转类型
        val jumpUrl: String?,//跳转链接
        private val showTime: Int?//展示时长
    ): AdTrack {
        /**
         * Leaves every field null, so the countdown falls back to 3 and the logo flag reads false.
         */
        constructor() : this(null,null,null,null,null,null,null)

        fun getShowCountDownDuration(): Int {
            return showTime ?: 3//默认3
        }

        fun getShowLogoFlag(): Boolean {
            // Only exactly 1 shows the logo; null or any other value hides it.
            return logoFlag == 1
        }

        /**
         * Without a tracking point, exposure and click tracking do nothing.
         */
        override fun trackExposure() {
            contentPoint?.trackExposure()
        }

        override fun trackClick() {
            trackClick(null,null)
        }

        override fun trackClick(paramKey: String?, paramValue: String?) {
            contentPoint?.trackClick(paramKey, paramValue)
        }
    }

    class ContentPoint(
        private val attrMap: Map<String, Any>?,//埋点参数
        private val spmCode: String?,
        private val spmName: String?
    ) : AdTrack {

        override fun trackExposure() {
            // A null spm code, or one that is empty once dots are removed, suppresses the event;
            // e.g. "a.b" becomes event "B_ab01".
            getSpmCodeNoPoint().isNullOrEmpty().let {
                if (it) {
                    return
                }
            }
            attrMap.let {
                if (it.isNullOrEmpty().not()) {
                    EventTracker.trackWithAttrs("B_${getSpmCodeNoPoint()}01", attrMap)
                } else {
                    EventTracker.trackEvent("B_${getSpmCodeNoPoint()}01")
                }
            }
        }

        override fun trackClick() {
            trackClick(null,null)
        }

        override fun trackClick(paramKey: String?, paramValue: String?) {
            getSpmCodeNoPoint().isNullOrEmpty().let {
                if (it) {
                    return
                }
            }
            // With attributes present, the extra key and value are put into the tracker only when
            // both are non-null, and then the map is sent.
            attrMap.let {
                if (it.isNullOrEmpty().not()) {
                    if (paramKey != null && paramValue != null){
                        EventTracker.put(paramKey, paramValue)
                    }
                    EventTracker.trackWithAttrs("B_${getSpmCodeNoPoint()}02", attrMap)
                } else {
                    // Without attributes, a non-null key sends a parameterised event even when the
                    // value is null; otherwise a bare event is sent.
                    if (paramKey != null) {
                        EventTracker.event("B_${getSpmCodeNoPoint()}02", paramKey, paramValue).report()
                    }else{
                        EventTracker.trackEvent("B_${getSpmCodeNoPoint()}02")
                    }
                }
            }
        }

        /**
         * Removes every dot, e.g. "x.y.z" becomes "xyz"; a null code stays null.
         */
        private fun getSpmCodeNoPoint(): String? {
            return this.spmCode?.replace(".", "")
        }
    }

    interface AdTrack {
        fun trackExposure()//曝光点
        fun trackClick()//点击点
        /**
         * Both implementations route the no-argument trackClick here with two nulls, which sends a
         * click without an extra parameter.
         */
        fun trackClick(paramKey: String? = null, paramValue: String? = null)//点击点
    }
}
