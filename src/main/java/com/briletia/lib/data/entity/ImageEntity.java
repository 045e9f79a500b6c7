package com.briletia.lib.data.entity;

import java.io.Serializable;
import java.util.List;

/*待上传壁纸 实体类*/
public class ImageEntity implements Serializable {
    /**
     * 当前总index下标
     */
    public int index;
    /**
     * 当前页面下标
     */
    public int pageMark;
    /**
     * 资源类型，其中图片和视频是不一样的从MSC取值; image 图片 pdf图片类型的高清图 video 视频;
     */
    public String data;
    /**
     * 图片资源; 当data类型为 pdf想要获取高清图调用MSC接口获取;
     */
    public List<String> images;
    /**
     * 资源ID;
     */
    public String id;
    /**
     * 资源标题;
     */
    public String title;
    /**
     * 资源链接地址;
     */
    public String url;
    /**
     * 课程记录Id
     */
    public String courseRecordId;
    /**
     * 首页最新学习记录id
     */
    public String recordId;
    /**
     * 是否需要认证 true:需要认证;
     */
    public boolean needVerification;
    /**
     * 上报用的唯一ID;
     */
    public String uuid;
    /**
     * 学习状态： 1-待完成 2-已完成 3-被打断 4-待动态验证 5-待学习;
     */
    public int status;
    /**
     * 已观看视频时长 单位：秒;
     */
    public int videoViewingTime;
    /**
     * 页面最少需要停留在多少秒; 校验是否上报;
     */
    public int pageTimeLimit;
    /**
     * 首页显示已观看进度;  向下取整; 空时,显示学习时长进度图标,不为空显示进度;
     */
    public int studyPercent;
    /**
     * 是否为补学， 0-正常学 1-补学 调用getV2StudyProcess后会下发此字段;
     */
    public int isLate;
    /**
     * 计算标签的视频时长;
     */
    public int videoMinStudyTime;
    /**
     * 是否弹窗提示
     */
    public int videoTipTime;

    // 前端自己算的过期时间 单位是毫秒
    public String expireTimeTip;

    /**
     * Toast only for make-up study, isLate == 1; the default 0 means normal study.
     */
    public boolean isNeedToast() {
        return 1 == isLate;
    }

    /**
     * Only status 2 counts as completed; every other status, including the default 0, does not.
     */
    public boolean isStudyCompleted() {
        return this.status == 2;
    }

    /**
     * Excludes completed (2) and awaiting dynamic verification (4); statuses 1, 3, 5, 0 and
     * unknown values all pass as valid.
     */
    public boolean isValidStudy() {
        return 2 != this.status
                && 4 != this.status;
    }
}
