/*
 * Holds one row of reward and activation figures for a terminal type, plus code-type fields, with
 * every value kept as a String. All accessors pass fields through unchanged except
 * getRemainingCount, which replaces whatever StringUtil.isEmpty treats as empty with "0". No
 * method here parses or checks the numbers, so counts and amounts are only as valid as the text
 * that was set.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import com.norrovan.good.collecting.fuwushang.common.toolutil.StringUtil;

public class RewardListBean {
    /*分配终端 id*/
    private String actTerminalTypeId;
    /*终端别名*/
    private String terminalTypeCnName;
    /*注册商户数*/
    private String registerMerchantCount;
    /*激活商户数*/
    private String activateMerchantCount;
    /*后付返现*/
    private String postBackCash;
    /*前付返现*/
    private String preBackCash;
    /*绑定PC激活商户数*/
    private String bindingMerchantCount;
    /*剩余激活量*/
    private String remainingCount;

    /**
     * The code-type fields are stored and returned exactly as given, like the terminal-type fields
     * above.
     */
    private String codeTypeCnName;
    private String actCodeType;
    private String actTerminalType;
    private String actCodeTypeId;


    public String getBindingMerchantCount() {
        return bindingMerchantCount;
    }

    public void setBindingMerchantCount(String bindingMerchantCount) {
        this.bindingMerchantCount = bindingMerchantCount;
    }

    public String getActTerminalTypeId() {
        return actTerminalTypeId;
    }

    public void setActTerminalTypeId(String actTerminalTypeId) {
        this.actTerminalTypeId = actTerminalTypeId;
    }

    public String getActTerminalType() {
        return actTerminalType;
    }

    public void setActTerminalType(String actTerminalType) {
        this.actTerminalType = actTerminalType;
    }

    public String getTerminalTypeCnName() {
        return terminalTypeCnName;
    }

    public void setTerminalTypeCnName(String terminalTypeCnName) {
        this.terminalTypeCnName = terminalTypeCnName;
    }

    public String getRegisterMerchantCount() {
        return registerMerchantCount;
    }

    public void setRegisterMerchantCount(String registerMerchantCount) {
        this.registerMerchantCount = registerMerchantCount;
    }

    public String getActivateMerchantCount() {
        return activateMerchantCount;
    }

    public void setActivateMerchantCount(String activateMerchantCount) {
        this.activateMerchantCount = activateMerchantCount;
    }

    public String getPostBackCash() {
        return postBackCash;
    }

    public void setPostBackCash(String postBackCash) {
        this.postBackCash = postBackCash;
    }

    public String getPreBackCash() {
        return preBackCash;
    }

    public void setPreBackCash(String preBackCash) {
        this.preBackCash = preBackCash;
    }

    /**
     * The choice rests on StringUtil.isEmpty: a value it counts as empty comes back as "0", and
     * any other value comes back as stored, so "12" returns "12" and non-numeric text is not
     * caught here.
     */
    public String getRemainingCount() {
        return StringUtil.isEmpty(remainingCount) ? "0" : remainingCount;
    }

    /**
     * The raw value is stored as given, so the field itself can still be empty while the getter
     * reports "0".
     */
    public void setRemainingCount(String remainingCount) {
        this.remainingCount = remainingCount;
    }

    public String getActCodeTypeId() {
        return actCodeTypeId;
    }

    public void setActCodeTypeId(String actCodeTypeId) {
        this.actCodeTypeId = actCodeTypeId;
    }

    public String getActCodeType() {
        return actCodeType;
    }

    public void setActCodeType(String actCodeType) {
        this.actCodeType = actCodeType;
    }

    public String getCodeTypeCnName() {
        return codeTypeCnName;
    }

    public void setCodeTypeCnName(String codeTypeCnName) {
        this.codeTypeCnName = codeTypeCnName;
    }
}
