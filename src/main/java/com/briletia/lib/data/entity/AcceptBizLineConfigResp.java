package com.briletia.lib.data.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Business lines the driver may take orders of (openBizLines) and the ones switched on
 * (acceptBizLines, by bizLineType); modifyFlag 0 means the driver may not change them.
 */
public class AcceptBizLineConfigResp implements Serializable {
    private int modifyFlag;
    private List<Integer> acceptBizLines = new ArrayList<>();
    private List<OpenBizLinesBean> openBizLines = new ArrayList<>();

    public int getModifyFlag() {
        return modifyFlag;
    }

    public void setModifyFlag(int modifyFlag) {
        this.modifyFlag = modifyFlag;
    }

    public List<Integer> getAcceptBizLines() {
        return acceptBizLines;
    }

    public void setAcceptBizLines(List<Integer> acceptBizLines) {
        this.acceptBizLines = acceptBizLines;
    }

    public List<OpenBizLinesBean> getOpenBizLines() {
        return openBizLines;
    }

    public void setOpenBizLines(List<OpenBizLinesBean> openBizLines) {
        this.openBizLines = openBizLines;
    }

    public static class OpenBizLinesBean implements Serializable {
        private int bizLineType;
        private String bizLineAlias;
        private boolean selected;

        public int getBizLineType() {
            return bizLineType;
        }

        public void setBizLineType(int bizLineType) {
            this.bizLineType = bizLineType;
        }

        public String getBizLineAlias() {
            return bizLineAlias;
        }

        public void setBizLineAlias(String bizLineAlias) {
            this.bizLineAlias = bizLineAlias;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
