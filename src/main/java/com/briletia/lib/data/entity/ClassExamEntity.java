package com.briletia.lib.data.entity;

/**
 * By its comment, studyIsMust uses 1 for forced and 2 for optional, not 0 and 1.
 */
public class ClassExamEntity {
    public String taskName;//课程名称
    public String router;//课程路由
    public String themeFileUrl;//主题封面
    public String cataName;//课程类型名称
    public String notice;//推送通告内容
    public int taskType;//任务类型
    public long offTime; //结束时间
    public int onlineStatus; //1：上线
    public int studyIsMust;//是否为强制(1强制，2非强制)
}
