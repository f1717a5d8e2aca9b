/*
 * Reply listing Bean_goodUnit entries in DataLine, each of which holds only a unitName.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.gonghuoguanli.dinghuo.dinghuo_shopcart;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_getDinghuoGoodUnitList extends BaseResponse_Reabam {
    public List<Bean_goodUnit> DataLine;
}
