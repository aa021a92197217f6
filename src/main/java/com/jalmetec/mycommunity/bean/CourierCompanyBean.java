/*
 * Holds one courier company record, with Lombok generating getters, setters and toString for every
 * field. The fields typed Object accept a value of any type, or null, without conversion. Only the
 * two-argument constructor is declared, so there is no no-argument constructor, and code that
 * builds one directly must pass a short name and an id.
 */
package com.jalmetec.mycommunity.bean;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 快递公司实体类
 */
@Getter
@Setter
@ToString
public class CourierCompanyBean {

    /**
     * 结算标准
     * accountStandard":null,
     */
    private Object accountStandard;

    /**
     * 结算方式
     * accountType":null,
     */
    private Object accountType;
    /**
     * 联系地址
     */
    private String contactAddress;
    /**
     * 联系电话
     */
    private String contactMobile;
    /**
     * 联系人
     */
    private String contactName;
    /**
     * 创建时间
     * createTime":"2018-11-16 00:00:00",
     */
    private String createTime;
    /**
     * 创建用户
     */
    private String createUser;
    /**
     * 客服电话
     */
    private String customMobile;
    /**
     * 公司名称
     * expressComShortName":"圆通快递",
     */
    private String expressComShortName;
    /**
     * 公司名称
     * expressCompanyName":"圆通快递",
     */
    private String expressCompanyName;
    /**
     * id":5,
     */
    private int id;
    /**
     * 是否删除
     * isDelete":0,
     */
    private Object isDelete;
    /**
     * 加入时间
     * joinDate":"2018-11-16 00:00:00",
     */
    private String joinDate;

    /**
     * 修改时间
     * modifyTime":"2018-11-16 00:00:00",
     */
    private String modifyTime;
    /**
     * 修改用户
     */
    private String modifyUser;
    /**
     * 状态（0-正常，1-禁用）
     * status":0
     */
    private Object status;


    /**
     * Sets only the short name and id; every other field keeps its default, so expressCompanyName
     * stays null even though the short name is filled.
     */
    public CourierCompanyBean(String name, int id) {
        this.expressComShortName = name;
        this.id = id;
    }
}
