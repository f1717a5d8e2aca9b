/*
 * Interface with three startTrading overloads, each reporting through a TradingStateCallback, and
 * authWithAPIKey, which reports through AuthCallback. Each overload adds one argument to the
 * previous one: first payType, then merchantName.
 */
package com.torderel.cashbox.sdk.launcher;

/**
 * 钱箱支付接口:授权与交易
 */
public interface ICashboxApi {

    /**
     * orderAmount is a long, so the amount is passed as a whole number with no fractional part.
     */
    void startTrading(String appCode, String apiKey, String outTradeNo,
                      String tradeNo, long orderAmount, int tradeType, TradingStateCallback tradingStateCallback);

    void startTrading(String appCode, String apiKey, String outTradeNo,
                      String tradeNo, long orderAmount, int tradeType, int payType, TradingStateCallback tradingStateCallback);

    void startTrading(String appCode, String apiKey, String merchantName, String outTradeNo,
                      String tradeNo, long orderAmount, int tradeType, int payType, TradingStateCallback tradingStateCallback);

    /**
     * The result arrives in AuthCallback.onAuthCallback with a status, a token and an ErrorMsg,
     * rather than as a return value.
     */
    void authWithAPIKey(String apiKey, AuthCallback authCallback);
}
