package com.briletia.lib.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 司机需要签署的协议：detail 中列出各协议
 */
public class DiverAgreementEntity implements Serializable {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public static class DetailBean implements Serializable {
        private String title;
        private List<AgreementsBean> agreements;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<AgreementsBean> getAgreements() {
            return agreements;
        }

        public void setAgreements(List<AgreementsBean> agreements) {
            this.agreements = agreements;
        }

        public static class AgreementsBean implements Serializable {
            private String agreementCode;
            private String agreementName;
            private String agreementLink;

            public String getAgreementCode() {
                return agreementCode;
            }

            public void setAgreementCode(String agreementCode) {
                this.agreementCode = agreementCode;
            }

            public String getAgreementName() {
                return agreementName;
            }

            public void setAgreementName(String agreementName) {
                this.agreementName = agreementName;
            }

            public String getAgreementLink() {
                return agreementLink;
            }

            public void setAgreementLink(String agreementLink) {
                this.agreementLink = agreementLink;
            }
        }
    }
}
