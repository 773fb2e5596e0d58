/*
 * Holds the same four string fields as GetDefaultActCodeType (id, actCodeType, codeTypeCnName and
 * description) with matching accessors. It is a separate type, so values cannot be passed where
 * the other is expected without copying field by field. Setters store input as given, including
 * null.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 服务商激活码未划扣码库激活码数量<br/>
 */

public class GetUngeneralizeRRCType {

    private String id;

    private String actCodeType;

    private String codeTypeCnName;

    private String description;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
