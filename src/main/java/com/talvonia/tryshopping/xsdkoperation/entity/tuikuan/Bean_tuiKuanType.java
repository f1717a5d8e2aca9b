package com.talvonia.tryshopping.xsdkoperation.entity.tuikuan;

import java.io.Serializable;
import java.util.List;

/**
 * One refund payment method with its transactions. isSystem and isGroup read 0 and isNew reads
 * false when unset.
 */
public class Bean_tuiKuanType implements Serializable {
    public int isSystem;//1：系统的，0：自定义的
    public boolean isNew;// 是否新建的
    public int isGroup;

    public String id;//；string	否	多样性支付ID
    public String logo;//；string	否	多样性支付logo
    public String status;//；string	是	多样性支付状态
    public String cardNo;//；string	是	多样性支付卡号
    public String name;//；string	否	多样性支付名字
    public String code;//；string	否	多样性支付编码
    public double payAmount;//；string	否	多样性支付金额
    public List<Bean_tradingList> tradingList;
}
