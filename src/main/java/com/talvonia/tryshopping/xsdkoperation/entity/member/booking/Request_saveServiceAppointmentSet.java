/*
 * Request that saves a service's appointment settings, extending the token-id base request. The
 * two-argument constructor fills only id and isStart, so every int field stays 0 and the dates and
 * schedule list stay null. The full constructor copies each argument into the matching field, with
 * no checks and no defaults.
 */
package com.talvonia.tryshopping.xsdkoperation.entity.member.booking;

import hyl.xreabam_operation_api.base.entity.BaseRequest_TokenId_Reabam;

import java.util.List;

public class Request_saveServiceAppointmentSet extends BaseRequest_TokenId_Reabam {

    public String id;
    public boolean isStart;
    public int validityDateType;
    public String startDate;
    public String endDate;
    public int appointmentIntervalDuration;
    public int minAppointmentDuration;
    public int earliestAppointmentTime;
    public int appointmentsPerDateSlot;
    /**
     * Daily schedule windows; the full constructor stores the caller's list itself, not a copy, so
     * later edits to that list change this request too.
     */
    public List<Bean_appointmentSchedule_info> appointmentScheduleList;

    /**
     * Only the id and the on/off state are set here; every other setting is sent at its Java
     * default.
     */
    public Request_saveServiceAppointmentSet(String id, boolean isStart) {
        this.id = id;
        this.isStart = isStart;
    }

    /**
     * @param id
     * @param isStart
     * @param validityDateType 0：自定义日期     1：长期有效
     * @param startDate
     * @param endDate
     * @param appointmentIntervalDuration       预约时间间隔 单位:分钟
     * @param minAppointmentDuration    最短预约时长   单位:分钟
     * @param earliestAppointmentTime   最早预约时长单位:分钟
     * @param appointmentsPerDateSlot   某日可预约几场
     * @param appointmentScheduleList
     */
    public Request_saveServiceAppointmentSet(String id, boolean isStart, int validityDateType, String startDate, String endDate, int appointmentIntervalDuration, int minAppointmentDuration, int earliestAppointmentTime, int appointmentsPerDateSlot, List<Bean_appointmentSchedule_info> appointmentScheduleList) {
        this.id = id;
        this.isStart = isStart;
        this.validityDateType = validityDateType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.appointmentIntervalDuration = appointmentIntervalDuration;
        this.minAppointmentDuration = minAppointmentDuration;
        this.earliestAppointmentTime = earliestAppointmentTime;
        this.appointmentsPerDateSlot = appointmentsPerDateSlot;
        this.appointmentScheduleList = appointmentScheduleList;
    }
}
