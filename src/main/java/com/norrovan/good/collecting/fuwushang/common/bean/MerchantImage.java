/*
 * Bundles an image value with its type, a file suffix and an oriPath string. The only constructor
 * needs the image and its type.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 描述：商户上传图片对象 <br/>
 */
public class MerchantImage {
    private String img;//base64编码
    private String imgType;//业务图片类型
    private String imgSuffix;
    /**
     * The constructor does not set oriPath, so it stays null until setOriPath is called.
     */
    private String oriPath;

    /**
     * @param img     base64编码
     * @param imgType 业务图片类型
     */
    public MerchantImage(String img, String imgType) {
        this.img = img;
        this.imgType = imgType;
        // The suffix is always set to .jpg, whatever the image content is; call setImgSuffix
        // afterwards for any other format.
        this.imgSuffix = ".jpg";
    }

    public String getImgType() {
        return imgType;
    }

    public void setImgType(String imgType) {
        this.imgType = imgType;
    }

    public String getImgSuffix() {
        return imgSuffix;
    }

    public void setImgSuffix(String imgSuffix) {
        this.imgSuffix = imgSuffix;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOriPath() {
        return oriPath;
    }

    public void setOriPath(String oriPath) {
        this.oriPath = oriPath;
    }
}
