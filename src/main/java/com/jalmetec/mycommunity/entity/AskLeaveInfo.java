/*
 * Describes one leave-style request (leave, time off in lieu, overtime, expense claim or going
 * out) with its start and end instants, status, type, requester and approver. Status and type are
 * stored as ints and become the nested enums only when read. LeaveState and LeaveType each offer
 * toInt, fromInt and a display label. The date getters format the stored millisecond values for
 * display.
 */
package com.jalmetec.mycommunity.entity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AskLeaveInfo extends Entity
{
    String leaveContent;
    /**
     * Milliseconds since the epoch, as taken by new Date(long); the same holds for leaveStart.
     */
    long leaveEnd;
    long leaveStart;
    int id;
    int leaveStatus;
    int leaveType;
    UserEmployeeInfo approvalInfo;
    String userName;
    String approvalUser;
    public String getLeaveContent(){return leaveContent;}
    public void setLeaveContent(String content){leaveContent = content;}
    public long  getLeaveEnd(){return leaveEnd;}
    public String getLeaveEndFormat(){
        Date dt=new Date(getLeaveEnd());
        // A new formatter is built on every call and uses the device's default time zone and
        // locale. The output is the date, two spaces, then the 24-hour time; a value of 0 formats
        // as the epoch in local time.
        SimpleDateFormat sdf   =   new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        return sdf.format(dt);
    }
    public void  setLeaveEnd(long end){leaveEnd = end;}

    public long getLeaveStart(){return leaveStart;}
    public String getLeaveStartFormat(){
        Date dt=new Date(getLeaveStart());
        SimpleDateFormat sdf   =   new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        return sdf.format(dt);
    }
    public void setLeaveStart(long start){leaveStart = start;}
    public LeaveState getLeaveStatus(){
        // Unknown codes fall back to LEAVE_WAITPASS. For example, a stored 7 reads as waiting, and
        // that constant's toInt then gives 0, not 7.
        return  LeaveState.fromInt(leaveStatus);

    }
    public void setLeaveStatus(int status){leaveStatus = status;}

    public LeaveType getLeaveType(){
        // Unknown codes read as LEAVE_NORMAL; use getLeaveType2 when the raw stored code is
        // needed.
        return LeaveType.fromInt(leaveType);
    }
    public int getLeaveType2(){
        return leaveType;
    }
    public void setLeaveType(int type){leaveType = type;}

    public void setApprovalUser(String appUser){
        approvalUser = appUser;
    }

    public UserEmployeeInfo getApprovalInfo(){

        return approvalInfo;
    }

    public int getId(){return id;}

    public String getUserName() {return userName;}


    public enum LeaveState  {
        LEAVE_WAITPASS,
        LEAVE_PASS,
        LEAVE_REFUSE;
        /**
         * Mirrors fromInt for 0 to 2, so fromInt(s.toInt()) returns s for each of the three
         * constants.
         */
        public int toInt() {
            if(this == LEAVE_WAITPASS) {
                return (int) 0;
            }else if(this == LEAVE_PASS){
                return (int)1;
            }
            else if(this == LEAVE_REFUSE){
                return (int)2;
            }

            // Reached by none of the three constants; the compiler requires a return after the if
            // chain.
            return 0;
        }
        public static LeaveState fromInt(int iType) {
            switch (iType) {
                case 0:
                    return LEAVE_WAITPASS;
                case 1:
                    return LEAVE_PASS;
                case 2:
                    return LEAVE_REFUSE;
                default:
                    return LEAVE_WAITPASS;
            }
        }
        /**
         * Chinese display labels for pending, approved and rejected.
         */
        public String getString(){
            if(this == LEAVE_WAITPASS){
                return "待批";
            }else if(this == LEAVE_PASS){
                return "已批";
            }else if(this == LEAVE_REFUSE){
                return "驳回";
            }
            return "";
        }
    }
    public enum LeaveType  {
        LEAVE_NORMAL,// 请假
        COMPENSATION_LEAVE,// 调休
        WORK_OVERTIME,// 加班
        APPLY_FOR_REIMBURSEMENT,// 报销
        GO_OUT; // 外出

        /**
         * Codes 0 to 4 follow the declaration order and match fromInt case by case.
         */
        public int toInt() {
            if(this == LEAVE_NORMAL) {
                return 0;
            }else if(this == COMPENSATION_LEAVE){
                return 1;
            }
            else if(this == WORK_OVERTIME){
                return 2;
            }
            else if(this == APPLY_FOR_REIMBURSEMENT){
                return 3;
            }
            else if(this == GO_OUT)  {
                return 4;
            }
            return 0;
        }
        public static LeaveType fromInt(int iType) {
            switch (iType) {
                case 0:
                    return LEAVE_NORMAL;
                case 1:
                    return COMPENSATION_LEAVE;
                case 2:
                    return WORK_OVERTIME;
                case 3:
                    return APPLY_FOR_REIMBURSEMENT;
                case 4:
                    return GO_OUT;

                default:
                    return LEAVE_NORMAL;
            }
        }

        public String getString(){
            if(this == LEAVE_NORMAL){
                return "请假";
            }else if(this == COMPENSATION_LEAVE){
                return "调休";
            }else if(this == WORK_OVERTIME){
                return "加班";
            }
            else if(this == APPLY_FOR_REIMBURSEMENT){
                return "报销";
            }
            else if(this == GO_OUT){
                return "外出";
            }
            // The fallback is the same leave label that LEAVE_NORMAL returns.
            return "请假";
        }
    }
}
