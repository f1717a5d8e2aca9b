/*
 * Response whose data lists brands, each with its Bean_Autos_goodfixCar entries.
 */
package com.talvonia.tryshopping.xsdkoperation.bean.superdir;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;
import java.util.List;

public class Response_good_fix_car extends BaseResponse_Reabam {
    public List<Bean_Data_goodFixCar> data;
}
