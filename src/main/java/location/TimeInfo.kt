package location

/**
 * 时间数据类 包含天、小时、分钟、秒的字符串表示
 */
data class TimeInfo(
    val day: String,
    val hours: String,
    val minutes: String,
    val seconds: String
)
