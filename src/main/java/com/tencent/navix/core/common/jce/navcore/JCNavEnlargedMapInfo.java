/*
 * Holds the state of an enlarged map view during guidance as a JCE struct with tags 0 to 4:
 * whether it shows, the distance to it, its display text, a pattern image address and a tips flag.
 * writeTo and readFrom use the same tags, and every tag is optional. The two strings are skipped
 * on write when they are null. There is no nested struct, so this class needs no static cache for
 * reading.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 放大图信息
 */
public final class JCNavEnlargedMapInfo extends JceStruct implements Cloneable {

  // 标识放大图是否显示
  public boolean isShowing_;
  // 当前距离下一个放大图的距离
  public int distance_to_map_;
  // 放大图展示句
  public String display_text_;
  // 模式图url
  public String pattern_url_;
  // 标识是否为提示图
  public boolean is_tips_map_;

  /**
   * Starts both strings as empty rather than null, so a default object writes tags 2 and 3.
   */
  public JCNavEnlargedMapInfo() {
    this.isShowing_ = false;
    this.distance_to_map_ = 0;
    this.display_text_ = "";
    this.pattern_url_ = "";
    this.is_tips_map_ = false;
  }

  /**
   * The strings are kept as passed, so a null argument later makes writeTo leave out the matching
   * tag.
   */
  public JCNavEnlargedMapInfo(boolean isShowing_, int distance_to_map_, String display_text_, String pattern_url_,
      boolean is_tips_map_) {
    this.isShowing_ = isShowing_;
    this.distance_to_map_ = distance_to_map_;
    this.display_text_ = display_text_;
    this.pattern_url_ = pattern_url_;
    this.is_tips_map_ = is_tips_map_;
  }

  public String className() {
    return "navcore.JCNavEnlargedMapInfo";
  }

  public Object clone() {
    Object o = null;
    try {
      o = super.clone();
    } catch (CloneNotSupportedException ignored) {
    }
    return o;
  }

  public void display(StringBuilder sb, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
    jceDisplayer.display(this.isShowing_, "isShowing_");
    jceDisplayer.display(this.distance_to_map_, "distance_to_map_");
    jceDisplayer.display(this.display_text_, "display_text_");
    jceDisplayer.display(this.pattern_url_, "pattern_url_");
    jceDisplayer.display(this.is_tips_map_, "is_tips_map_");
  }

  public void displaySimple(StringBuilder sb, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
    jceDisplayer.displaySimple(this.isShowing_, true);
    jceDisplayer.displaySimple(this.distance_to_map_, true);
    jceDisplayer.displaySimple(this.display_text_, true);
    jceDisplayer.displaySimple(this.pattern_url_, true);
    // is_tips_map_ is the last field and alone passes false, so no separator trails it.
    jceDisplayer.displaySimple(this.is_tips_map_, false);
  }

  public boolean equals(Object oThat) {
    if (null == oThat) {
      return false;
    }
    JCNavEnlargedMapInfo roThat = (JCNavEnlargedMapInfo) oThat;
    // All five fields must match, including both strings.
    return JceUtil.equals(this.isShowing_, roThat.isShowing_) && JceUtil.equals(this.distance_to_map_,
        roThat.distance_to_map_) && JceUtil.equals(this.display_text_, roThat.display_text_) && JceUtil.equals(
        this.pattern_url_, roThat.pattern_url_) && JceUtil.equals(this.is_tips_map_, roThat.is_tips_map_);
  }

  public String fullClassName() {
    return "com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo";
  }

  public String getDisplay_text_() {
    return this.display_text_;
  }

  public int getDistance_to_map_() {
    return this.distance_to_map_;
  }

  public boolean getIsShowing_() {
    return this.isShowing_;
  }

  public boolean getIs_tips_map_() {
    return this.is_tips_map_;
  }

  public String getPattern_url_() {
    return this.pattern_url_;
  }

  @Override
  public int hashCode() {
    try {
      throw new Exception("Need define key first!");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return 0;
  }

  public void readFrom(JceInputStream jceInputStream) {
    this.isShowing_ = jceInputStream.read(this.isShowing_, 0, false);
    this.distance_to_map_ = jceInputStream.read(this.distance_to_map_, 1, false);
    // Unlike the boolean and int reads, readString takes no current value as a fallback. So tags 2
    // and 3 set display_text_ and pattern_url_ to whatever the stream yields for them.
    this.display_text_ = jceInputStream.readString(2, false);
    this.pattern_url_ = jceInputStream.readString(3, false);
    this.is_tips_map_ = jceInputStream.read(this.is_tips_map_, 4, false);
  }

  public void setDisplay_text_(String display_text_) {
    this.display_text_ = display_text_;
  }

  public void setDistance_to_map_(int distance_to_map_) {
    this.distance_to_map_ = distance_to_map_;
  }

  public void setIsShowing_(boolean isShowing_) {
    this.isShowing_ = isShowing_;
  }

  public void setIs_tips_map_(boolean is_tips_map_) {
    this.is_tips_map_ = is_tips_map_;
  }

  public void setPattern_url_(String pattern_url_) {
    this.pattern_url_ = pattern_url_;
  }

  public void writeTo(JceOutputStream jceOutputStream) {
    jceOutputStream.write(this.isShowing_, 0);
    jceOutputStream.write(this.distance_to_map_, 1);
    // A null string is not written. For example, a default object writes all five tags with empty
    // text, while an object whose pattern_url_ was set to null writes only tags 0, 1, 2 and 4.
    if (this.display_text_ != null) {
      jceOutputStream.write(this.display_text_, 2);
    }

    if (this.pattern_url_ != null) {
      jceOutputStream.write(this.pattern_url_, 3);
    }

    // The tips flag is always written, whatever the strings hold.
    jceOutputStream.write(this.is_tips_map_, 4);
  }
}
