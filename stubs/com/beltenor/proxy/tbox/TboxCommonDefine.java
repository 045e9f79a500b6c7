// Stand-in for the car head-unit T-box library's TboxCommonDefine (library not served); only the
// types the in-tree TboxManager uses. The constants of the enums are not known here.
package com.beltenor.proxy.tbox;

public class TboxCommonDefine {
    public enum TboxCallReportCMD {
        ;

        public static TboxCallReportCMD getCMDByIndex(byte index) {
            for (TboxCallReportCMD v : values()) {
                if (v.ordinal() == index) return v;
            }
            return null;
        }
    }

    public enum TboxQueryCMD {
    }

    public enum TboxCallType {
        ;

        public int getIndex() {
            return ordinal();
        }
    }
}
