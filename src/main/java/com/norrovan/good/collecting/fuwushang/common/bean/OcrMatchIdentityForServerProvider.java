/*
 * Holds the name, ID number and sex from an identity card recognition result, readable only
 * through its getters.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 身份证识别结果<br/>
 */

public class OcrMatchIdentityForServerProvider {

    private String userName;

    private String idNumber;

    private String sex;

    public String getUserName() {
        return userName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getSex() {
        return sex;
    }
}
