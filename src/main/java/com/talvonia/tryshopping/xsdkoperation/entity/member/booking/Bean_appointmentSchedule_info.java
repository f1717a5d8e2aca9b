/*
 * One schedule window, given as start and end date strings.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.booking;

public class Bean_appointmentSchedule_info {
    public String startDate;
    public String endDate;
}
