/*
 * Holds one fee entry as plain fields with matching getters and setters. It covers amounts, fee
 * code and name, billing rule, charge target, payment account and status, and the owning community
 * and company ids, plus a flag for whether the discounted figures are the ones selected. No getter
 * derives or checks anything; each returns its field exactly as stored, or null if it was never
 * set. Amounts are kept as String and many ids and dates as Object, so parsing and type checks
 * fall to the caller. toString lists every field except the discount flag.
 */
package com.jalmetec.mycommunity.bean;

public class FeesMgrContentInfo {

    /**
     * 当前选中的是否是优惠后的数据。
     */
    private boolean isDiscount = false;


    /**
     * id
     */
    private String id;

    /**
     * 缴费金额
     */
    private String feeTradeDebtors;


    /**
     * 实际缴费
     */
    private String feeActualCharge;


    /**
     * 费用编码
     */
    private String feeCode;

    /**
     * 费用名称
     */
    private String feeName;

    /**
     * 账单生成方式
     */
    private String feeCycNatureCode;

    /**
     * 周期类型
     */
    private String feeTimeframe;

    /**
     * 所属项目名称
     */
    private String feePrjName;

    /**
     * 状态
     */
    private String status;

    /**
     * 生效时间
     */
    private Object effectiveDate;

    /**
     * 失效时间
     */
    private Object invalidDate;

    /**
     * 费用标准
     */
    private Object feeRates;

    /**
     * 计费规则
     */
    private String feeRuleName;

    /**
     * 收费费率编号
     */
    private Object feeRatesId;

    /**
     * 计费规则代码
     */
    private String feeRuleCode;

    /**
     * 计费单位面积
     */
    private Object feeCycUnitAmount;

    /**
     * 面积拆分方式
     */
    private Object feeSplitBalance;

    /**
     * 计费对象的名称
     */
    private String feeChargeObjectName;

    /**
     * 年度计费单位
     */
    private Object feeYearCalculation;

    /**
     * 计费对象
     */
    private String feeChargeObjectId;

    /**
     * 自定义周期
     */
    private Object customCount;


    /**
     * 是否删除
     */
    private Object isDelete;

    /**
     * 楼栋编号
     */
    private Object buildingId;

    /**
     * 收费账号
     */
    private String payAccount;

    /**
     * 收费状态
     */
    private String payStatus;

    /**
     * 建档人
     */
    private Object bulidUserId;

    /**
     * 小区绑定手机号码
     */
    private Object phoneNumber;

    /**
     * 创建人ID
     */
    private Object createWho;


    /**
     * 小区编号
     */
    private Object communityId;


    /**
     * 公司编号
     */
    private Object companyId;


    /**
     * Returns false until setIsDiscount(true) is called, because the field's initializer sets it
     * to false.
     */
    public boolean getIsDiscount() {
        return isDiscount;
    }

    /**
     * Only flips the flag. It does not touch feeTradeDebtors or feeActualCharge, so keeping those
     * amounts consistent with the flag is the caller's job.
     */
    public void setIsDiscount(boolean discount) {
        isDiscount = discount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returned as stored text. An amount such as "12.50" must be parsed by the caller, which must
     * also handle null and non-numeric text.
     */
    public String getFeeTradeDebtors() {
        return feeTradeDebtors;
    }

    public void setFeeTradeDebtors(String feeTradeDebtors) {
        this.feeTradeDebtors = feeTradeDebtors;
    }

    /**
     * Stored separately from feeTradeDebtors, and nothing in this class keeps the two values
     * related.
     */
    public String getFeeActualCharge() {
        return feeActualCharge;
    }

    public void setFeeActualCharge(String feeActualCharge) {
        this.feeActualCharge = feeActualCharge;
    }

    public String getFeeCode() {
        return feeCode;
    }

    public void setFeeCode(String feeCode) {
        this.feeCode = feeCode;
    }

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public String getFeeCycNatureCode() {
        return feeCycNatureCode;
    }

    public void setFeeCycNatureCode(String feeCycNatureCode) {
        this.feeCycNatureCode = feeCycNatureCode;
    }

    public String getFeeTimeframe() {
        return feeTimeframe;
    }

    public void setFeeTimeframe(String feeTimeframe) {
        this.feeTimeframe = feeTimeframe;
    }

    public String getFeePrjName() {
        return feePrjName;
    }

    public void setFeePrjName(String feePrjName) {
        this.feePrjName = feePrjName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Object-typed, so the value comes back with whatever runtime type it was set with, or as
     * null. The caller must check the type before casting, and the same applies to every Object
     * getter in this class.
     */
    public Object getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(Object effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public Object getInvalidDate() {
        return invalidDate;
    }

    public void setInvalidDate(Object invalidDate) {
        this.invalidDate = invalidDate;
    }

    public Object getFeeRates() {
        return feeRates;
    }

    public void setFeeRates(Object feeRates) {
        this.feeRates = feeRates;
    }

    public String getFeeRuleName() {
        return feeRuleName;
    }

    public void setFeeRuleName(String feeRuleName) {
        this.feeRuleName = feeRuleName;
    }

    public Object getFeeRatesId() {
        return feeRatesId;
    }

    public void setFeeRatesId(Object feeRatesId) {
        this.feeRatesId = feeRatesId;
    }

    /**
     * Returned independently of feeRuleName; setting one does not update the other.
     */
    public String getFeeRuleCode() {
        return feeRuleCode;
    }

    public void setFeeRuleCode(String feeRuleCode) {
        this.feeRuleCode = feeRuleCode;
    }

    public Object getFeeCycUnitAmount() {
        return feeCycUnitAmount;
    }

    public void setFeeCycUnitAmount(Object feeCycUnitAmount) {
        this.feeCycUnitAmount = feeCycUnitAmount;
    }

    public Object getFeeSplitBalance() {
        return feeSplitBalance;
    }

    public void setFeeSplitBalance(Object feeSplitBalance) {
        this.feeSplitBalance = feeSplitBalance;
    }

    public String getFeeChargeObjectName() {
        return feeChargeObjectName;
    }

    public void setFeeChargeObjectName(String feeChargeObjectName) {
        this.feeChargeObjectName = feeChargeObjectName;
    }

    public Object getFeeYearCalculation() {
        return feeYearCalculation;
    }

    public void setFeeYearCalculation(Object feeYearCalculation) {
        this.feeYearCalculation = feeYearCalculation;
    }

    /**
     * A String id, unlike most other ids here, which are typed Object.
     */
    public String getFeeChargeObjectId() {
        return feeChargeObjectId;
    }

    public void setFeeChargeObjectId(String feeChargeObjectId) {
        this.feeChargeObjectId = feeChargeObjectId;
    }

    public Object getCustomCount() {
        return customCount;
    }

    public void setCustomCount(Object customCount) {
        this.customCount = customCount;
    }

    public Object getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Object isDelete) {
        this.isDelete = isDelete;
    }

    public Object getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(Object buildingId) {
        this.buildingId = buildingId;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public Object getBulidUserId() {
        return bulidUserId;
    }

    public void setBulidUserId(Object bulidUserId) {
        this.bulidUserId = bulidUserId;
    }

    public Object getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(Object phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public Object getCreateWho() {
        return createWho;
    }

    public void setCreateWho(Object createWho) {
        this.createWho = createWho;
    }

    public Object getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Object communityId) {
        this.communityId = communityId;
    }

    public Object getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Object companyId) {
        this.companyId = companyId;
    }

    /**
     * Concatenates every field except isDiscount. String fields are wrapped in single quotes,
     * except status, which is printed bare. Object fields print through their own toString with no
     * quotes, and null prints as null. For example, id "7" with feeRates unset gives "id='7'" and
     * "feeRates=null".
     */
    @Override
    public String toString() {
        return "FeesMgrContentInfo{" +
                "id='" + id + '\'' +
                ", feeTradeDebtors='" + feeTradeDebtors + '\'' +
                ", feeActualCharge='" + feeActualCharge + '\'' +
                ", feeCode='" + feeCode + '\'' +
                ", feeName='" + feeName + '\'' +
                ", feeCycNatureCode='" + feeCycNatureCode + '\'' +
                ", feeTimeframe='" + feeTimeframe + '\'' +
                ", feePrjName='" + feePrjName + '\'' +
                ", status=" + status +
                ", effectiveDate=" + effectiveDate +
                ", invalidDate=" + invalidDate +
                ", feeRates=" + feeRates +
                ", feeRuleName='" + feeRuleName + '\'' +
                ", feeRatesId=" + feeRatesId +
                ", feeRuleCode='" + feeRuleCode + '\'' +
                ", feeCycUnitAmount=" + feeCycUnitAmount +
                ", feeSplitBalance=" + feeSplitBalance +
                ", feeChargeObjectName='" + feeChargeObjectName + '\'' +
                ", feeYearCalculation=" + feeYearCalculation +
                ", feeChargeObjectId='" + feeChargeObjectId + '\'' +
                ", customCount=" + customCount +
                ", isDelete=" + isDelete +
                ", buildingId=" + buildingId +
                ", payAccount='" + payAccount + '\'' +
                ", payStatus='" + payStatus + '\'' +
                ", bulidUserId=" + bulidUserId +
                ", phoneNumber=" + phoneNumber +
                ", createWho=" + createWho +
                ", communityId=" + communityId +
                ", companyId=" + companyId +
                '}';
    }
}
