/*
 * Holds one first-level report type and its list of second-level types, each one a nested
 * OneReportEntity.
 */
package com.briletia.lib.data.entity;

import java.util.List;

public class OneReportNewEntity {
    public List<OneReportEntity> secTypes;
    public OneReportEntity firstType;

    public static class OneReportEntity {
        public int firstReportType;
        public int reportType;
        public String firstDesc;
        public String reportDesc;
        public int enableStatus;
        public int delFlag;
        public String recordUuid;
        public String parentUuid;
        public String creator;
        public String updater;
        /**
         * Both flags start false; isTitle is set to false explicitly and isSelected gets false by
         * default.
         */
        public boolean isSelected;
        public boolean isTitle = false;

        public OneReportEntity () {

        }

    }
}
