/*
 * Holds one dry-clean order record together with its list of category entries, and is Serializable
 * so the record and its nested ClassifyVoListBean entries can be passed as one serialized object,
 * provided the List set on it is itself Serializable. Most accessors store and return their field
 * unchanged. The two time getters differ: they hand the stored raw string to Utils.stampToDate, or
 * return a placeholder when nothing is stored. Many fields are typed Object, so readers get back
 * whatever value was set and must check its runtime type themselves.
 */
package com.jalmetec.mycommunity.bean;

import android.text.TextUtils;

import com.jalmetec.mycommunity.utils.Utils;

import java.io.Serializable;
import java.util.List;

public class DryCleanListBean implements Serializable {
    private static final String TAG = "sjc--------";

    private String id;
    /**
     * Typed Object, so any value set here comes back unchanged from the getter, possibly null; the
     * same holds for every other Object-typed field in this class.
     */
    private Object communityId;
    private String orderNo;
    /**
     * Kept as the raw string given to setPickUpTime; only getPickUpTime converts it, so code
     * reading this field directly sees the unconverted text.
     */
    private String pickUpTime;
    /**
     * Raw creation-time string, converted the same way as pickUpTime only when read through
     * getCreateTime.
     */
    private String createTime;
    private Object buyerId;
    private Object receivingPhone;
    private Object receivingUserId;
    private Object orderMoney;
    private Object orderCount;
    private String takeStatus;
    private Object payType;
    private Object isFreight;
    private Object freight;
    private Object refuseOrder;
    private Object cancelOrder;
    private String remark;
    private String status;
    /**
     * Null until setClassifyVoList is called. The getter returns this same reference, so adding to
     * or removing from the returned list changes this bean.
     */
    private List<ClassifyVoListBean> classifyVoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCommunityId(Object communityId) {
        this.communityId = communityId;
    }

    public Object getCommunityId() {
        return communityId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either one yields the
     * placeholder "--:--". Any other text, such as a string of digits, goes to Utils.stampToDate,
     * and that call's result is what the caller receives instead of the stored value.
     */
    public String getPickUpTime() {
        if(TextUtils.isEmpty(pickUpTime)){
            return "--:--";
        }else {
            return Utils.stampToDate(pickUpTime);
        }
    }

    public void setPickUpTime(String pickUpTime) {
        this.pickUpTime = pickUpTime;
    }

    /**
     * Stores the raw string unchanged; conversion happens on each call to getCreateTime, not here.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Follows the same rule as getPickUpTime: null or "" gives "--:--", and anything else is
     * passed through Utils.stampToDate on every call.
     */
    public String getCreateTime() {
        if(TextUtils.isEmpty(createTime)){
            return "--:--";
        }else {
            return Utils.stampToDate(createTime);
        }
    }

    public Object getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(Object buyerId) {
        this.buyerId = buyerId;
    }

    public Object getReceivingPhone() {
        return receivingPhone;
    }

    public void setReceivingPhone(Object receivingPhone) {
        this.receivingPhone = receivingPhone;
    }

    public Object getReceivingUserId() {
        return receivingUserId;
    }

    public void setReceivingUserId(Object receivingUserId) {
        this.receivingUserId = receivingUserId;
    }

    public Object getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(Object orderMoney) {
        this.orderMoney = orderMoney;
    }

    public Object getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Object orderCount) {
        this.orderCount = orderCount;
    }

    public String getTakeStatus() {
        return takeStatus;
    }

    public void setTakeStatus(String takeStatus) {
        this.takeStatus = takeStatus;
    }

    public Object getPayType() {
        return payType;
    }

    public void setPayType(Object payType) {
        this.payType = payType;
    }

    public Object getIsFreight() {
        return isFreight;
    }

    public void setIsFreight(Object isFreight) {
        this.isFreight = isFreight;
    }

    public Object getFreight() {
        return freight;
    }

    public void setFreight(Object freight) {
        this.freight = freight;
    }

    public Object getRefuseOrder() {
        return refuseOrder;
    }

    public void setRefuseOrder(Object refuseOrder) {
        this.refuseOrder = refuseOrder;
    }

    public Object getCancelOrder() {
        return cancelOrder;
    }

    public void setCancelOrder(Object cancelOrder) {
        this.cancelOrder = cancelOrder;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ClassifyVoListBean> getClassifyVoList() {
        return classifyVoList;
    }

    public void setClassifyVoList(List<ClassifyVoListBean> classifyVoList) {
        this.classifyVoList = classifyVoList;
    }

    /**
     * One category entry attached to an order. It is Serializable so it can travel inside the
     * enclosing order's list. Unlike the outer class, its createTime is an Object returned exactly
     * as stored, with no formatting.
     */
    public static class ClassifyVoListBean implements Serializable {

        private String id;
        /**
         * Object-typed like most fields here, so callers must check the runtime type before using
         * the value.
         */
        private Object classifyId;
        private Object parentId;
        private String classifyName;
        private Object sorting;
        private Object image;
        private Object createTime;
        private Object modifyTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(Object classifyId) {
            this.classifyId = classifyId;
        }

        public Object getParentId() {
            return parentId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        /**
         * Returns the category's display text as stored, or null if it was never set.
         */
        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public Object getSorting() {
            return sorting;
        }

        public void setSorting(Object sorting) {
            this.sorting = sorting;
        }

        public Object getImage() {
            return image;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(Object modifyTime) {
            this.modifyTime = modifyTime;
        }
    }
}
