/*
 * Wraps one nested SignInfo record of seven read-only strings, reached through getSignInfo, beside
 * the BaseResponse fields.
 */
package com.talvonia.tryshopping.entity.response.pay;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class WxPayFreeResponse extends BaseResponse {
    /**
     * Null until assigned, so callers need a null check before reading any SignInfo value.
     */
    private SignInfo signInfo;

    public SignInfo getSignInfo() {
        return signInfo;
    }

    /**
     * Static nested, so instances need no enclosing response; every field, the timestamp included,
     * is kept as a String.
     */
    public static class SignInfo {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String nonceStr;
        private String timeStamp;
        private String packageValue;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getSign() {
            return sign;
        }
    }
}
