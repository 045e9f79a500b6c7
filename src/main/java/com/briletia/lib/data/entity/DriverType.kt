package com.briletia.lib.data.entity

/**
 * Codes live in type, so reordering constants leaves each code unchanged.
 */
enum class DriverType constructor(val type: Int) {
    DEFAULT(0),
    ZIYING(10),
    ZIYING_MAIN(20),//	自营主驾驶
    ZIYING_VICE(30),//	自营副驾驶
    ZIYING_DINGBAN(40),//	自营顶班
    UP(50),
    UP_MAIN(60),//	UP主驾驶
    UP_VICE(70),//	UP副驾驶
    UP_DINGBAN(80),//	UP顶班
    HUIXIANG(90),
    TAXI(100),//	出租车司机
}
