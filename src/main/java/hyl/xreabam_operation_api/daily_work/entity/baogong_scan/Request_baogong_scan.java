/*
 * baogong scan request carrying a single Batch string.
 */
package hyl.xreabam_operation_api.daily_work.entity.baogong_scan;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

public class Request_baogong_scan extends BaseRequest_TokenId_Reabam {
    public String Batch;
}
