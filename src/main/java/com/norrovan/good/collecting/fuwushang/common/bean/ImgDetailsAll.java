/*
 * Holds four image values as strings: the two sides of an identity card, a head image and a bank
 * card image.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * <p>
 * Description: 获取H5的实名状态<br/>
 */

public class ImgDetailsAll {

    /**
     * Each value is stored and returned as given. Nothing here checks whether it is a path, a link
     * or encoded data, or that it is non-empty.
     */
    private String idCardFacadeImg;

    private String idCardBackImg;

    private String headImg;

    private String bankCardImg;

    public String getIdCardFacadeImg() {
        return idCardFacadeImg;
    }

    public void setIdCardFacadeImg(String idCardFacadeImg) {
        this.idCardFacadeImg = idCardFacadeImg;
    }

    public String getIdCardBackImg() {
        return idCardBackImg;
    }

    public void setIdCardBackImg(String idCardBackImg) {
        this.idCardBackImg = idCardBackImg;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getBankCardImg() {
        return bankCardImg;
    }

    public void setBankCardImg(String bankCardImg) {
        this.bankCardImg = bankCardImg;
    }
}
