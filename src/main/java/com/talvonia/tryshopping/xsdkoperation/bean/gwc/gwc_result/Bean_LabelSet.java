/*
 * One processing item with its price and factor limits.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.gwc.gwc_result;

import com.talvonia.tryshopping.xsdkoperation.entity.lingshou.gwc.Bean_labels_info;

import java.io.Serializable;

public class Bean_LabelSet implements Serializable{
    public String labelId;//加工项编号
    public String labelCode;//加工项代码
    public String labelName;//加工项名称
    public int isLabelPrice;//是不是加工费商品
    public double labelPrice;//加工项价格（按数量加）
    public boolean enableChangeFactor;//是否允许改变因子
    public double maxFactor;//最大因子
    public int factor;	//加工因子

    /**
     * Builds a fresh Bean_labels_info on each call from labelId and factor as text, e.g. factor 2
     * gives "2"; price and maxFactor are left out.
     */
    public Bean_labels_info getLabelInfo(){
        return new Bean_labels_info(labelId, String.valueOf(factor));
    }
}
