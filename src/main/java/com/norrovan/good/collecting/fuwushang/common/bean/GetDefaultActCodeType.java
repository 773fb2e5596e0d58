/*
 * Plain holder for four string fields describing one code type: an id, the type key, a display
 * name and a description. Every field has a getter and a setter that store and return the value as
 * given, without validation or trimming. A null passed to any setter is kept and later returned as
 * null.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 获取默认激活码类型RRC<br/>
 */

public class GetDefaultActCodeType {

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
