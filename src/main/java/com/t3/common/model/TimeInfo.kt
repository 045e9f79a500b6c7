package com.t3.common.model

/*
* 格式化后的时间信息
*/
data class TimeInfo(
    val day: String,
    val hours: String,
    val minutes: String,
    val seconds: String
)
