/*
 * Extends BaseNetCode with an OcrMatchIdentityForServerProvider payload, exposed through a getter
 * and setter that store the reference unchanged.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

/**
 * 描述：OCR匹配身份证接口 <br/>
 */
public class OcrMatchIdentityForServerProviderBean extends BaseNetCode {


    private OcrMatchIdentityForServerProvider data;

    public OcrMatchIdentityForServerProvider getData() {
        return data;
    }

    public void setData(OcrMatchIdentityForServerProvider data) {
        this.data = data;
    }
}
