/*
 * Public-field record for an exam or course task, as its field comments describe; int fields
 * default to 0 when a value is absent.
 */
package com.briletia.taxidriver.home.data.entity;

import com.briletia.lib.data.entity.BaseEntity;

/**
 * 考试实体类
 */
public class ClassExamEntity extends BaseEntity {

    /**
     * 考试id
     */
    public int id;

    /**
     * 考试标题
     */
    public String taskName;

    /**
     * 考试类型
     */
    public int taskType;

    /**
     * 限时时长
     */
    public int limitTime;

    /**
     * 考试状态
     */
    public int status;

    /**
     * 线上课程状态
     */
    public int onlineStatus;

    /**
     * 线上考试发布状态
     */
    public int examPublishStatus;

    /**
     * 线上课程学习发布状态
     */
    public int studyPublishStatus;

    /**
     * 课程分类ID
     */
    public int cataId;

    /**
     * 课程是否必修
     */
    public int studyIsMust;

    /**
     * 课程分类名称
     */
    public String cataName;

    /**
     * 主题背景图地址
     */
    public String themeFileUrl;

    /**
     * 主题背景图uuid
     * */
    public String themeFileUuid;

    public int taskRecordId;

    /**
     * A long, unlike the int timing field limitTime; no unit is fixed by this class.
     */
    public long offTime;

    /**
     * 学习状态
     */
    public int learningTaskStatus;
}
