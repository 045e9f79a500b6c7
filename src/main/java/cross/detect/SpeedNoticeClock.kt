package cross.detect

// time of the last over-speed voice notice, shared by all handlers
var lastNoticeTime: Long = System.currentTimeMillis()
