package com.dalsaria.agreement.ui.bean;

import java.util.List;

/**
 * The agreement service's answer: {data: {time, bg, bgColor, agreementList: [{url}]}}. time
 * changes whenever the agreement does, which asks the user again.
 */
public class AgreementResponse {

    private AgreementContentData data;

    public AgreementContentData getData() {
        return data;
    }

    public static class AgreementContentData {
        private String time;
        private String bg;
        private String bgColor;
        private List<AgreementData> agreementList;

        public String getTime() {
            return time;
        }

        public String getBg() {
            return bg;
        }

        public String getBgColor() {
            return bgColor;
        }

        public List<AgreementData> getAgreementList() {
            return agreementList;
        }

        public static class AgreementData {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
