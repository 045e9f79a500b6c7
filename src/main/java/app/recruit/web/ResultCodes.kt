/*
 * Groups three consecutive integer codes as compile-time constants reachable through the companion
 * object without an instance.
 */
package app.recruit.web

class ResultCodes {
    companion object {
        /**
         * 低意向度
         */
        const val LEVEL_LOW = 513

        /**
         * 中意向度
         */
        const val LEVEL_MEDIUM = 514

        /**
         * 中高意向度
         */
        const val LEVEL_HIGH = 515
    }
}
