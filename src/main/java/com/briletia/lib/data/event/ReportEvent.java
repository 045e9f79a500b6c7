/*
 * Mutable holder for the outcome of a report on an order: a status code, the report id and the
 * order uuid, set through the constructor or the setters.
 */
package com.briletia.lib.data.event;

public class ReportEvent{
    /**
     * Compare getReportStatus against this value to detect a successful report.
     */
    public static final int REPORT_SUCCESS = 1001;//举报成功
    private String orderUuid;
    private int reportStatus;
    private String reportId;

    /**
     * The arguments run status, report id, then order uuid, which is not the order the fields are
     * declared in.
     */
    public ReportEvent(int reportStatus, String reportId, String orderUuid) {
        this.reportStatus = reportStatus;
        this.reportId = reportId;
        this.orderUuid = orderUuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public String getReportId() {
        return reportId;
    }

    public int getReportStatus() {
        return reportStatus;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReportStatus(int reportStatus) {
        this.reportStatus = reportStatus;
    }
}
