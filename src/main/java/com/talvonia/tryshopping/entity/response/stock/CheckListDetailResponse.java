/*
 * Describes one stock-check sheet on top of BaseResponse. It holds the sheet's id, number and
 * status, the item type and warehouse it covers, the summed counted quantity and money, gain,
 * balance and loss figures, the creator and timestamps, and the check type fields. All fields are
 * public. userName is the only field with a setter, and exValue1, postingOnlyMgd, ttfQuantityAbs,
 * checkType and checkVouchManner have no accessors.
 */
package com.talvonia.tryshopping.entity.response.stock;

import com.talvonia.tryshopping.entity.response.common.BaseResponse;

public class CheckListDetailResponse extends BaseResponse {
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCkvId() {
        return ckvId;
    }

    public String exValue1;    //  操作人标识（帐号名字）

    /**
     * A boolean field defaults to false when it is never set, so an absent value reads the same as
     * false.
     */
    public boolean postingOnlyMgd;

    public String getCkvNo() {
        return ckvNo;
    }

    public String getCkvStatus() {
        return ckvStatus;
    }

    public String getCkvStatusName() {
        return ckvStatusName;
    }

    public String getItemTypeCode() {
        return itemTypeCode;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public String getWhsId() {
        return whsId;
    }

    public String getWhsName() {
        return whsName;
    }

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String ckvId;    //   盘点单id_store
    public String ckvNo;    //  盘点单号
    public String ckvStatus;    //  盘点单状态
    public String ckvStatusName;    //  盘点单状态名称

    public String itemTypeCode;    //  商品类型code_store
    public String itemTypeName;    //  商品类型name_store
    public String whsId;    //  仓库id_store
    public String whsName;    //  仓库名称

    public double totalQuantity;    //  所有盘点数量之和,全盘由所有商品计算;
    public double totalMoney;    //  所有盘点金额之和,全盘由所有商品计算;

    public String remark;    //  盘点备注

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public double getGain() {
        return gain;
    }

    public double getBalance() {
        return balance;
    }

    public double getLoss() {
        return loss;
    }

    public String userName;    //  创建人姓名
    /**
     * These timestamps are kept as strings exactly as assigned. Nothing here parses or orders
     * them.
     */
    public String createDate;    //  创建时间
    public String beginDate;    //  开始盘点时间
    public String endDate;    //  完成盘点时间

    /**
     * These are doubles, so fractional counts are allowed and an unset figure reads as 0.
     */
    public double gain;    //  盘盈
    public double balance;    //  盘平
    public double loss;    //  盘亏
    public double ttfQuantityAbs;    //   循环盘点时盘点的绝对值总数

    /**
     * Kept as free text with no check against the listed values, so callers must compare the
     * strings themselves.
     */
    public String checkType;    //   循环盘点类型是必须字段，参考盘点类型  取值范围：全盘 盲盘 动盘 循环盘点
    public String checkVouchManner;    //   循环盘点方式 值同盘点类型   是循环盘点时必须字段

}
