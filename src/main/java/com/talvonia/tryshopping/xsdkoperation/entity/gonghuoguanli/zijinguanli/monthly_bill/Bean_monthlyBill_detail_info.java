package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.zijinguanli.monthly_bill;

/**
 * This is one row of Response_getMonthlyBillDetail.content. Its transId and rowRemark are the same
 * pair that Request_updateMonthlyBillDetailRemark sends back.
 */
public class Bean_monthlyBill_detail_info {
    //账户编号
    public String accountId;
    //账户名称
    public String accountName;
    //账户
    //-YHJ:券账号，
    //-XJZH:现金账户,
    //-ZHBZHZH:账号币余额账户
    public String accountType;
    //金额变动方向
    //  ZC:支出,SR:收入
    public String changeType;
    // 交易时间
    public String createDate;
    //操作人
    public String createName;
    // 关联单号
    public String externalOrderNo;
    // 收支入口
    public int fundsCustomId;
    // 入帐日期
    public String posingDate;
    // 来源类型
    //-CGTK:采购退款,
    //-XSTK:销售退款,
    //-FKFQ:返券发起,
    //-BMGL:部门管理,
    //-CKJLGL:参考奖励管理,
    //-QDJLGL:签到奖励管理,
    //-GHFKJLGL:供货反款奖励管理,
    //-HZHBZHZHDZ:货主回冲账号币到账户,
    //-JHCGZF:进货采购支付,
    //-JRHBZHZHCHK:进入回冲账号币冲扣,
    //-JRZFZHGR:进入支付账户个人,
    //-JRZYJZHZH:警入专用经纪账户,
    //-JSYEDZYCHK:结算余额到账扬持有冲扣,
    //-JSYEFPDJRCHK:结算余额付票冻结出账,
    //-LYZH:联营账户,
    //-SDTXZFDJC:汕的提现支付冻结出账,
    //-SDTXZFDJR:汕的提现支付冻结入账,
    //-TXCHCHK:提现冲回冲扣,
    //-TXCHRZ:提现冲回入账,
    //-TXCKDJC:提现冲扣冻却出账,
    public String sourceCode;
    // 交易金额
    public double transAmount;
    public String transCode;
    // 交易编号
    public String transId;
    // 交易类型
    public String transType;
    // 备注
    public String remark;
    //行备注
    public String rowRemark;
}
