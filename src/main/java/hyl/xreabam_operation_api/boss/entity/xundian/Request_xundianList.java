/*
 * Paged xundian list request whose searchBeans list carries AdvanceFilterSearchCondition entries
 * from the advance_filter package; the list is null until the caller assigns one, while paging
 * fields come from BaseRequest_Page_Reabam.
 */
package hyl.xreabam_operation_api.boss.entity.xundian;

import hyl.xreabam_operation_api.base.entity.advance_filter.AdvanceFilterSearchCondition;
import hyl.xreabam_operation_api.base.entity.BaseRequest_Page_Reabam;

import java.util.List;

public class Request_xundianList extends BaseRequest_Page_Reabam {
    public List<AdvanceFilterSearchCondition> searchBeans;
}
