/*
 * A delivery address made of several parts: the recipient's name and mobile, a province, city and
 * county each with a name and a code, the address text with a detail part, and a default flag. It
 * is Serializable, so a whole address can be put into an Intent or Bundle and passed between
 * screens, and it exposes getters only.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.io.Serializable;

/**
 * <p>
 * Description: 收货地址<br/>
 */

public class QkUserAddress implements Serializable {

    private String id;

    private String addressNo;

    private String realName;

    private String mobile;

    private String province;

    private String provinceCode;

    private String city;

    private String cityCode;

    private String county;

    private String countyCode;

    private String address;

    private String detailAddress;

    /**
     * isDefault is a String, not a boolean, so callers compare its text instead of testing it as a
     * flag.
     */
    private String isDefault;

    public String getId() {
        return id;
    }

    public String getAddressNo() {
        return addressNo;
    }

    public String getRealName() {
        return realName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCounty() {
        return county;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
