package com.torderel.cashbox.sdk.launcher;

/**
 * 授权结果回调
 */
public interface AuthCallback {
    /**
     * @param status 授权状态,1为授权成功
     * @param token  授权成功后的token
     * @param msg    错误信息
     */
    void onAuthCallback(int status, String token, ErrorMsg msg);
}
