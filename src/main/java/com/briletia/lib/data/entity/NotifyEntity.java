package com.briletia.lib.data.entity;

/**
 * Title, subtitle, banner and description may hold several lines split on \n. isSelect defaults to
 * false and marks selection in edit mode.
 */
public class NotifyEntity {
    /**
     * 公告id(接口id)
     */
    public String uuid;
    /**
     * 公告类型
     */
    public int noticeType;
    /**
     * 标题 \n 分割
     */
    public String noticeTitle;
    /**
     * 副标题  \n 分割
     */
    public String noticeSubTitle;
    /**
     * 顶部条显示 \n 分割
     */
    public String noticeBanner;
    /**
     * 公告链接
     */
    public String noticeLink;
    /**
     * 消息内容  \n 分割
     */
    public String noticeDesc;
    /**
     * 上线时间
     */
    public long upTimeNum;
    /**
     * 结束时间
     */
    public long downTimeNum;
    /**
     * 创建时间
     */
    public long createTime;
    /**
     * 0未读，1已读
     */
    public int readStatus;
    /**
     * 1在线，2下线
     */
    public int topAttr;
    /**
     * 1是最新数据
     */
    public int isNew;
    /**
     * 公告编辑时使用判断是否选中
     */
    public boolean isSelect = false;
}
