/*
 * Gathers the provider's real-name details across the onboarding steps in one shared instance.
 * Each step writes its fields through setters, a few fields are read back later, and abandoning
 * the flow goes through clearAddinfoData. The captured pictures live apart, in MAddInfoImage, and
 * reach this class only as the MerchantImage list passed to setImgList.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

import java.util.List;

/**
 * 描述：服务商实名补充资料。getAddInfo() 是入驻各步共用的一份，提交时另建一份作为请求参数
 * （字段名即请求字段名）<br/>
 */
public class MerchantAddInfo {

    /**
     * Created eagerly and never replaced, so every caller of getAddInfo sees the same fields for
     * the life of the process.
     */
    private static final MerchantAddInfo addInfo = new MerchantAddInfo();

    /**
     * Session, token and sign have setters only, so nothing in this class reads them back.
     */
    private String sessionId;
    private String token;
    private String sign;
    private String email;
    private String companyName;
    private String idCardName;
    private String idCardNo;
    private String gender;
    private String mobile;
    private String requestId;
    private String bankAccountName;
    private String bankAccountType;
    private String bankAccountNo;
    private String bankName;
    private String bankSubName;
    private String bankChannelNo;
    private String bankCode;
    private String bankProvince;
    private String bankCity;
    private String provinceCode;
    private String cityCode;
    /**
     * Holds MerchantImage entries, not the MImage values kept in MAddInfoImage; setImgList stores
     * the given list as is, without copying.
     */
    private List<MerchantImage> imgList;

    public static MerchantAddInfo getAddInfo() {
        return addInfo;
    }

    /**
     * 放弃已录入的资料：清空各步写入的字段和拍下的图片。
     */
    public void clearAddinfoData() {
        // Only these seven fields are reset; session, token, sign, email, company, account name
        // and type, branch, channel and bank codes, province, city, their codes and imgList keep
        // their old values.
        idCardName = null;
        idCardNo = null;
        gender = null;
        mobile = null;
        requestId = null;
        bankAccountNo = null;
        bankName = null;
        // Also empties the shared image store, so a restarted flow holds no pictures left over
        // from the abandoned one.
        MAddInfoImage.getAddInfo().getImgSparse().clear();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Getters exist only for six fields: name, id number, gender, mobile, account number and bank
     * name, which are the fields clearAddinfoData resets apart from requestId.
     */
    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankSubName(String bankSubName) {
        this.bankSubName = bankSubName;
    }

    public void setBankChannelNo(String bankChannelNo) {
        this.bankChannelNo = bankChannelNo;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankProvince(String bankProvince) {
        this.bankProvince = bankProvince;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setImgList(List<MerchantImage> imgList) {
        this.imgList = imgList;
    }
}
