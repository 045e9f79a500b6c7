package location

/**
 * 时间组成部分数据类 包含天、小时、分钟、秒的整数值
 */
data class TimeInt(
    val day: Int,
    val hours: Int,
    val minutes: Int,
    val seconds: Int
)
