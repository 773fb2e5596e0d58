/*
 * Holds one order as returned for detail and list screens. It covers price, quantity and totals,
 * payment and shipping progress, activation-code terms and rewards, and a response code with its
 * description. Most values are Strings passed through as set. The quantity bounds, expiry day
 * counts and terminal type id are primitives, so they read as 0 until set. Three getters, for
 * logistics company, logistics number and pay method, turn values that StringUtil.isEmpty flags
 * into "", so display code gets text instead of an empty marker. The stored fields keep whatever
 * the setters received.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {

    /**
     * Both bounds default to 0 and are never checked against each other, so nothing here enforces
     * singleMin <= singleMax.
     */
    private int singleMin;//最小值
    private int singleMax;//最大值
    private String expireTime;//失效时间
    private String orderNo;//订单号
    private String logisticsNum;//快递号码
    private String payOverTime;//支付完成时间
    private String transAmount;//总价
    private String createTime;//下单时间
    private String actCodeTypeId;//激活码id
    /**
     * As a primitive int it defaults to 0 when never set. An unset value therefore reads the same
     * as the 0 meaning described beside it, not as -1.
     */
    private int activateExpiryDate;//激活有效期(天)；0：长期有效；无则为-1
    private String codeTypeName;//活动码类型
    private String depositAmount;//消费者激活上家保证金
    /**
     * Same default as activateExpiryDate: if never set, it is 0, not the -1 used for "none".
     */
    private int activateTargetExpiryDate;//直推激活有效期(天)：0：长期有效；无则为-1
    private String orderStatus;//0待付款；1:已支付；2:已关闭；3：已完成
    private String rewardAmount;//消费者单笔奖励
    private String quantity;//订单份数
    private String sendStatus;//发货状态: 0-未发货， 1-已发货
    private String activateDeadline;//激活期限
    /**
     * Unlike the two int expiry fields, this one is a String. Its 0 and -1 markers arrive as text
     * ("0", "-1"), and unset means null.
     */
    private String generalizeExpiryDate;//推广期限（天）：0：长期有效；无则为-1
    private String activateTargetAmount;//直推激活目标(激活卡号数)
    private String logisticsCompany;//快递公司
    private String sendOverTime;//发货完成时间
    private String serviceProviderNo;//交易如果是旧的总汇利润那么值是68000
    private String actTerminalTypeName;//活动码激活端类型名称 POS、APP
    private String buyerRewardAmount;//获得单笔购买返利
    private String ownerRewardAmount;//获得单笔拉新返利
    private String payMethod;//支付方式
    private String orderFinishTime;//推广时间
    private String singlePrice;//单价
    private String activateRewardAmount;//激活返利
    /**
     * A primitive long, so an unset id is 0, which matches neither value named beside it.
     */
    private long actTerminalTypeId;//12，13 13是pos

    /**
     * Response status carried in the same object as the order data. A single bean can therefore
     * report both an outcome and order fields.
     */
    private String respCode;
    private String respDesc;

    public long getActTerminalTypeId() {
        return actTerminalTypeId;
    }

    public void setActTerminalTypeId(long actTerminalTypeId) {
        this.actTerminalTypeId = actTerminalTypeId;
    }

    public String getActTerminalTypeName() {
        return actTerminalTypeName;
    }

    public void setActTerminalTypeName(String actTerminalTypeName) {
        this.actTerminalTypeName = actTerminalTypeName;
    }

    public String getActivateRewardAmount() {
        return activateRewardAmount;
    }

    public void setActivateRewardAmount(String activateRewardAmount) {
        this.activateRewardAmount = activateRewardAmount;
    }

    public int getActivateExpiryDate() {
        return activateExpiryDate;
    }

    public void setActivateExpiryDate(int activateExpiryDate) {
        this.activateExpiryDate = activateExpiryDate;
    }

    public String getActivateDeadline() {
        return activateDeadline;
    }

    public void setActivateDeadline(String activateDeadline) {
        this.activateDeadline = activateDeadline;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(String depositAmount) {
        this.depositAmount = depositAmount;
    }

    public String getActivateTargetAmount() {
        return activateTargetAmount;
    }

    public void setActivateTargetAmount(String activateTargetAmount) {
        this.activateTargetAmount = activateTargetAmount;
    }

    public int getActivateTargetExpiryDate() {
        return activateTargetExpiryDate;
    }

    public void setActivateTargetExpiryDate(int activateTargetExpiryDate) {
        this.activateTargetExpiryDate = activateTargetExpiryDate;
    }

    public String getOrderFinishTime() {
        return orderFinishTime;
    }

    public void setOrderFinishTime(String orderFinishTime) {
        this.orderFinishTime = orderFinishTime;
    }

    public String getSendOverTime() {
        return sendOverTime;
    }

    public void setSendOverTime(String sendOverTime) {
        this.sendOverTime = sendOverTime;
    }

    /**
     * Masks empty values as "": for example, a stored value that StringUtil.isEmpty flags comes
     * back as "", while "SF" comes back as "SF".
     */
    public String getLogisticsCompany() {
        return StringUtil.isEmpty(logisticsCompany) ? "" : logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    /**
     * Same masking as getLogisticsCompany, so an unshipped order shows an empty tracking number
     * instead of the raw stored value.
     */
    public String getLogisticsNum() {
        return StringUtil.isEmpty(logisticsNum) ? "" : logisticsNum;
    }

    public void setLogisticsNum(String logisticsNum) {
        this.logisticsNum = logisticsNum;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The status code is a String returned as stored, so it can be null if never set.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Money values in this bean are kept as text, and no rounding or arithmetic is done on them
     * here.
     */
    public String getTransAmount() {
        return transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getCodeTypeName() {
        return codeTypeName;
    }

    public void setCodeTypeName(String codeTypeName) {
        this.codeTypeName = codeTypeName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getGeneralizeExpiryDate() {
        return generalizeExpiryDate;
    }

    public void setGeneralizeExpiryDate(String generalizeExpiryDate) {
        this.generalizeExpiryDate = generalizeExpiryDate;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(String sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getPayOverTime() {
        return payOverTime;
    }

    public void setPayOverTime(String payOverTime) {
        this.payOverTime = payOverTime;
    }

    public String getServiceProviderNo() {
        return serviceProviderNo;
    }

    public void setServiceProviderNo(String serviceProviderNo) {
        this.serviceProviderNo = serviceProviderNo;
    }

    public String getActCodeTypeId() {
        return actCodeTypeId;
    }

    public void setActCodeTypeId(String actCodeTypeId) {
        this.actCodeTypeId = actCodeTypeId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public int getSingleMin() {
        return singleMin;
    }
    public void setSingleMin(int singleMin) {
        this.singleMin = singleMin;
    }
    public int getSingleMax() {
        return singleMax;
    }
    public void setSingleMax(int singleMax) {
        this.singleMax = singleMax;
    }

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

	public String getBuyerRewardAmount() {
		return buyerRewardAmount;
	}

	public void setBuyerRewardAmount(String buyerRewardAmount) {
		this.buyerRewardAmount = buyerRewardAmount;
	}

	public String getOwnerRewardAmount() {
		return ownerRewardAmount;
	}

	public void setOwnerRewardAmount(String ownerRewardAmount) {
		this.ownerRewardAmount = ownerRewardAmount;
	}

	/**
	 * The third getter that replaces an empty value with "". The other String getters return null
	 * when unset.
	 */
	public String getPayMethod() {
		return StringUtil.isEmpty(payMethod) ? "" : payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

}
