/*
 * Plain class with no members and no superclass besides Object.
 */
package hyl.xreabam_operation_api.base.entity.advance_filter;

public class AdvanceFilterSearchCondition {
}
