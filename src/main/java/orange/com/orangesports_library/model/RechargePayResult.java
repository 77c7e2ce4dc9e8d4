/*
 * Wraps one DataBean carrying the fields of a signed payment order; all are read-only Strings.
 */
package orange.com.orangesports_library.model;

import com.google.gson.annotations.SerializedName;

/**
 * The signed order to hand to the pay app: WeChat PayReq fields, or the Alipay order string.
 */
public class RechargePayResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a reserved word in Java, so the field is named packageX and Gson's
         * SerializedName maps the JSON key "package" onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        private String timestamp;
        private String sign;
        /**
         * alipayWs sits beside the other payment fields in the same DataBean; Gson leaves any key
         * missing from the input at null, so callers should check for null before use.
         */
        private String alipayWs;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getAlipayWs() {
            return alipayWs;
        }
    }
}
