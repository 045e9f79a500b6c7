/*
 * Mutable bean of four string fields and an int taxType, each read and written through its own
 * getter and setter with no checks or conversions.
 */
package com.briletia.lib.data.entity;

public class VehicleTaxVoList {
    /**
     * These two codes name values for taxType, but setTaxType stores any int unchecked and a new
     * object starts at 0, which matches neither, so callers comparing against these constants must
     * handle other values.
     */
    public static final int COMMERCIAL_TYPE = 1;
    public static final int COMPULSORY_TYPE = 2;
    private String attachmentUrl;
    private String attachmentUrlUuid;
    private String elecInsurePdf;
    private String elecInsurePdfUrl;
    private int taxType;

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public String getAttachmentUrlUuid() {
        return attachmentUrlUuid;
    }

    public String getElecInsurePdf() {
        return elecInsurePdf;
    }

    public String getElecInsurePdfUrl() {
        return elecInsurePdfUrl;
    }

    public int getTaxType() {
        return taxType;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public void setAttachmentUrlUuid(String attachmentUrlUuid) {
        this.attachmentUrlUuid = attachmentUrlUuid;
    }

    public void setElecInsurePdf(String elecInsurePdf) {
        this.elecInsurePdf = elecInsurePdf;
    }

    public void setElecInsurePdfUrl(String elecInsurePdfUrl) {
        this.elecInsurePdfUrl = elecInsurePdfUrl;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }
}
