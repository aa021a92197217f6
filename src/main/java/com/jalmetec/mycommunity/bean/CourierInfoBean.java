package com.jalmetec.mycommunity.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 电子面单（快递_信息）实体类。
 */
@Getter
@Setter
@ToString
public class CourierInfoBean {
    /**
     * accountStatus":1,
     */
    private int accountStatus;

    /**
     * 详细地址
     */
    private String address;

    /**
     * 快递送达时间
     * arriveTime":"2018-11-19 16:51:20",
     */
    private String arriveTime;
    /**
     * 出库验证码
     * captcha":"237560",
     */
    private String captcha;
    /**
     * collectOpterId":"admin",
     */
    private String collectOpterId;
    /**
     * 社区id
     * communityId":"32",
     */
    private String communityId;
    /**
     * expressId":1,
     */
    private int expressId;
    /**
     * 固定电话
     */
    private String fixPhone;
    /**
     * 快递订单编号
     * goodNo":"V02856126023",
     */
    private String goodNo;
    /**
     * id":115,
     */
    private int id;
    /**
     * isDelete":"否",
     */
    private Object isDelete;
    /**
     * 短信发送状态Code
     * msgStatusCode":null,
     */
    private Object msgStatusCode;
    /**
     * 打印人
     */
    private String printName;
    /**
     * 打印状态（0-未打印，1-已经打印，2-已经取消）
     * printStatus":0,
     */
    private int printStatus;
    /**
     * 打印时间
     * printTime":"2002-01-07",
     */
    private String printTime;
    /**
     * 收货地址
     */
    private String receiveAddress;
    /**
     * 收货人手机号
     */
    private String receiveMobile;
    /**
     * 收货人
     */
    private String receiveName;
    /**
     * 签收人
     */
    private String signName;
    /**
     * 签收时间
     * signTime":"2018-11-23 10:12:20",
     */
    private String signTime;
    /**
     * sort":null,
     */
    private Object sort;
    /**
     * 面单号
     * wayBillNo":"23576023",
     */
    private String wayBillNo;
    /**
     * 面单状态，默认值为-1
     * wayBillStatus": 0
     */
    private int wayBillStatus = -1;


}
