package com.talvonia.tryshopping.xsdkoperation.entity.kucun.diaobo;

import java.io.Serializable;

/**
 * Element of Response_diaobo_CaseCode.data. An unset codeId reads 0 and an unset isReceived reads
 * false.
 */
public class Bean_DiaoBo_CaseCode implements Serializable {
    public String caseCode;//箱码
    public int codeId;//箱码状态 1可出库 2 取消出库
    public boolean isReceived;//箱码是否收货
}
