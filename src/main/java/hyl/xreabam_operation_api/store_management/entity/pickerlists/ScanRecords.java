/*
 * Element type for scanRecords in this package's send-scan request.
 */
package hyl.xreabam_operation_api.store_management.entity.pickerlists;

public class ScanRecords {
}
