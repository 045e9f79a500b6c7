/*
 * Wraps a route request parameter as a JCE struct whose only field, req_param_, travels under tag
 * 0. writeTo omits the field when it is null, and readFrom decodes it as optional. An object with
 * a null req_param_ therefore writes no tags at all.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// 导航中需要的数据信息

/**
 * 导航中需要的数据信息
 */
public final class JCNavDataInfo extends JceStruct implements Cloneable {

  /**
   * Passed to readFrom only as the type template for tag 0. The decoded JCRouteReqParam is a
   * separate object.
   */
  public static JCRouteReqParam cache_req_param_ = new JCRouteReqParam();
  public JCRouteReqParam req_param_ = null;

  public JCNavDataInfo() {
  }

  public JCNavDataInfo(JCRouteReqParam req_param_) {
    this.req_param_ = req_param_;
  }

  public String className() {
    return "navcore.JCNavDataInfo";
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
    jceDisplayer.display(this.req_param_, "req_param_");
  }

  public void displaySimple(StringBuilder sb, int level) {
    JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
    // With only one field, displaySimple passes false so no separator follows it.
    jceDisplayer.displaySimple(this.req_param_, false);
  }

  public boolean equals(Object oThat) {
    if (null == oThat) {
      return false;
    }
    JCNavDataInfo roThat = (JCNavDataInfo) oThat;
    // Equality rests on req_param_ alone, which is compared through JceUtil.equals.
    return JceUtil.equals(this.req_param_, roThat.req_param_);
  }

  public String fullClassName() {
    return "com.tencent.navix.core.common.jce.navcore.JCNavDataInfo";
  }

  public JCRouteReqParam getReq_param_() {
    return this.req_param_;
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
    // Replaces req_param_ with the struct decoded from tag 0. The cached instance itself is not
    // stored.
    this.req_param_ = (JCRouteReqParam) jceInputStream.read(cache_req_param_, 0, false);
  }

  public void setReq_param_(JCRouteReqParam req_param_) {
    this.req_param_ = req_param_;
  }

  public void writeTo(JceOutputStream jceOutputStream) {
    if (this.req_param_ != null) {
      jceOutputStream.write(this.req_param_, 0);
    }
  }
}
