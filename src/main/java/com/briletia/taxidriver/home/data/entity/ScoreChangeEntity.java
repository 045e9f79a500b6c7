/*
 * Level result attached to today's statistics: whether it is an upgrade, the level number and
 * name, and a list of rights, each with icon URLs and a description. It implements Serializable
 * instead of extending BaseEntity, and the nested Rights type does the same, so the whole object,
 * including iconList, can go through Java serialization, for example inside a Bundle or Intent.
 * Neither class declares a serialVersionUID, so changing their fields changes the default one.
 */
package com.briletia.taxidriver.home.data.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ScoreChangeEntity implements Serializable {

    // 是否为升级状态
    private boolean upgrade;
    // 等级
    private int level;
    // 等级名称
    private String levelName;
    /**
     * For Java serialization to succeed, the List implementation must be serializable as well as
     * its Rights elements.
     */
    private List<Rights> iconList;

    public List<Rights> getIconList() {
        return iconList;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setIconList(List<Rights> iconList) {
        this.iconList = iconList;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    /**
     * Static, so it serializes without any reference to an outer ScoreChangeEntity.
     */
    public static class Rights implements Serializable {

        private String largeIconUrl;
        private String iconUrl;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLargeIconUrl() {
            return largeIconUrl;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setLargeIconUrl(String largeIconUrl) {
            this.largeIconUrl = largeIconUrl;
        }
    }
}
