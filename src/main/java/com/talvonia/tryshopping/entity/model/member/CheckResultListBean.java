/*
 * Read-only report list entry with report id, number, date and company name, each a String exposed
 * only by its getter.
 */
package com.talvonia.tryshopping.entity.model.member;

public class CheckResultListBean {
    private String reportId;
    private String reportNo;
    private String reportDate;
    private String companyName;

    public String getReportId() {
        return reportId;
    }

    public String getReportNo() {
        return reportNo;
    }

    public String getReportDate() {
        return reportDate;
    }

    public String getCompanyName() {
        return companyName;
    }
}
