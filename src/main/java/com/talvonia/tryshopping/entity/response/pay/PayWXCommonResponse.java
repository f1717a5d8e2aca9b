/*
 * Read-only holder for an order status, a gid and a QR code given both as plain text and as a
 * Base64 string; each getter returns its field as stored.
 */
package com.talvonia.tryshopping.entity.response.pay;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class PayWXCommonResponse extends BaseResponse {
    private String orderStatus;
    private String gid;
    private String qrCode;
    private String qrCodeBase64;

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getGid() {
        return gid;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getQrCodeBase64() {
        return qrCodeBase64;
    }
}
