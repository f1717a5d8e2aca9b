/*
 * Response with the same appointment fields as the save request. Because data is typed as this
 * very class, a full nested copy of every field can sit under data as well as at the top level.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.booking;

import hyl.xreabam_operation_api.base.entity.BaseResponse_Reabam;

import java.util.List;

public class Response_getServiceAppointmentSet extends BaseResponse_Reabam {

    public Response_getServiceAppointmentSet data;

    public boolean isStart;
    public String id;
    public int validityDateType;
    public String startDate;
    public String endDate;
    public int appointmentIntervalDuration;
    public int minAppointmentDuration;
    public int earliestAppointmentTime;
    public int appointmentsPerDateSlot;
    public List<Bean_appointmentSchedule_info> appointmentScheduleList;

}
