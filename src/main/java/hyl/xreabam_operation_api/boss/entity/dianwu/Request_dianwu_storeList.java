/*
 * Paged dianwu store-list request; declares nothing beyond BaseRequest_Page_Reabam.
 */
package hyl.xreabam_operation_api.boss.entity.dianwu;

import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

public class Request_dianwu_storeList extends BaseRequest_Page_Reabam {

}
