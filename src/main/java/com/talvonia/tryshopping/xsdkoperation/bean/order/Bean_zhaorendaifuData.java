/*
 * Payload of Response_zhaorendaifuShexiaoDetail: the statement, its bills, an expiry date, a share
 * link, and the alipayConfig and wxPayConfig beans, each with its own open flag.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.order;

import java.io.Serializable;
import java.util.List;

public class Bean_zhaorendaifuData implements Serializable {

    public Bean_zhifubao_config alipayConfig;
    public List<Bean_zhaorendaifu_AddBills> creditStatementBills;
    public String expireDate;
    public boolean openAlipay, openWxPay;
    public Bean_weixin_config wxPayConfig;
    public Bean_zhaorendaifuCreditStatement creditStatement;
    public String shareUrl;

}
