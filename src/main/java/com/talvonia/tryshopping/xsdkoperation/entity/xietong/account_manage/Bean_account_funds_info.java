package com.talvonia.tryshopping.xsdkoperation.entity.xietong.account_manage;

public class Bean_account_funds_info {
    public int dbKey;//	是	string	key
    public String groupId;//		是	string	当前用户组ID
    /**
     * groupId and groupID differ only in case and are kept as two separate fields.
     */
    public String groupID;//		是	string	当前用户组ID
    public String id;//		是	string	id
    public String modifyId;//		是	string	变更人id
    public String modifyName;//		是	string	变更人名称
    public String modifyDate;//		是	string	变更时间
    public String createId;//		是	string	创建人id
    public String createName;//		是	string	创建人名称
    public String createDate;//		是	string	创建时间
    /**
     * status 0 is in use and 1 is frozen. An unset int reads 0, the in-use value.
     */
    public int status;//	0	是	string	状态0系统使用中 1系统冻结
    public String remark;//	否	string	描述
    public String splitOrderId;//	否	string	分账订单号
    /**
     * Signed: 50.0 adds to the account and -50.0 deducts.
     */
    public double amount;//	否	string	资金变动（正数表示增加、负数表示减少）
    public String orderStatus;//	否	string	订单状态：（0：待支付，1：支付成功，2：交易关闭，3：交易撤销）
    public String billDate;//	否	string	账单时间
    public String accountId;//	否	string	账户id
    public String platformTransactionNo;//	否	string	平台交易流水号
    public String platformOrderNo;//	否	string	平台订单号
    public String merchantOrderNo;//	否	string	商户订单号
    public String merchantNo;//	否	string	商户编号
}
