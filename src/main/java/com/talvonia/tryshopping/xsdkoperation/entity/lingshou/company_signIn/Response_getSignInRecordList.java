/*
 * Sign-in history response whose data is itself a list of days, each with its own entries, rather
 * than a wrapper object. In the example, one day has an empty entry list.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.lingshou.company_signIn;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getSignInRecordList extends BaseResponse_Reabam {

    /**
     * data : [{"thisDate":"2019-06-10","userSignLog":[]},{"thisDate":"2019-06-06","userSignLog":[{"fid":"24b2403ef4654a9ea034ffc2e45da34e","companyId":"296_Company9986d386244c43118c79aee4813295fc","userId":"296_Auto6d2a773bf24c4cd687a6eeb382d8349e","roleName":"终端售货员","userCode":null,"companyCode":"BH000032","singInDate":"2019-06-06 12:25:36","singOutDate":""}]}]
     * count : null
     */
    public List<Bean_signIn_record_info> data;

}
