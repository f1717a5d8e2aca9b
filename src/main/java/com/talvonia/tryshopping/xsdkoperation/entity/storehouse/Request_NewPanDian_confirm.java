package com.talvonia.tryshopping.xsdkoperation.entity.storehouse;

import com.talvonia.tryshopping.entity.model.stock.StockUpBean;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

/**
 * Only inventoryId, opType and saveType are marked required; the other fields are optional.
 */
public class Request_NewPanDian_confirm extends BaseRequest_TokenId_Reabam {

    public String inventoryId;//	是	string	盘点单id
    public String remark;//	否	string	备注
    public String checkVouchManner;//	否	string	验收方式
    public String itemTypeCode;//	否	string	选择品类
    public String productShelfId;//	否	string	货架
    public String whsId;//	否	string	仓库
    public List<StockUpBean> items;//		array	单据行
    public String checkType;//	否	string	盘点方式
    /**
     * opType is a primitive int, so it reads 0 when never set.
     */
    public int opType;//	是	int	操作类型
    public String saveType;//	是	string	保存方式

}
