package com.briletia.widget.easyfloat.enums

/**
 * Description：设置吸附模式
 */
enum class SidePattern {

    /** 不吸附 */
    DEFAULT,
    /** 吸附在左侧  */
    LEFT,
    /** 吸附在右侧  */
    RIGHT,
    /** 吸附在顶部  */
    TOP,
    /** 吸附在底部  */
    BOTTOM,
    /** 自动水平吸附 */
    AUTO_HORIZONTAL,
    /** 自动垂直吸附 */
    AUTO_VERTICAL,
    /** 自动两边水平吸附 */
    AUTO_SIDE,

    /** 结果返回左侧  */
    RESULT_LEFT,
    /** 结果返回右侧  */
    RESULT_RIGHT,
    /** 结果返回顶部  */
    RESULT_TOP,
    /** 结果返回底部  */
    RESULT_BOTTOM,
    /** 结果返回水平方向  */
    RESULT_HORIZONTAL,
    /** 结果返回垂直方向 */
    RESULT_VERTICAL,
    /** 结果返回两侧 */
    RESULT_SIDE
}
