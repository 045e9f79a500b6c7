/*
 * Wraps one public list of strings, which stays null until assigned.
 */
package com.briletia.lib.data.entity;

import java.util.List;

/**
 * Description : 司机端所有视频
 */
public class VideoListEntity {
    public List<String> urlList;
}
