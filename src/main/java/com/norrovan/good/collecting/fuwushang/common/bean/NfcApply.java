/*
 * Holds an NFC tag value and its identifier as two separate strings, with plain accessors and no
 * validation or link between them.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class NfcApply {
    private String nfcTag;
    private String nfcTagId;

    public String getNfcTag() {
        return nfcTag;
    }

    public void setNfcTag(String nfcTag) {
        this.nfcTag = nfcTag;
    }

    public String getNfcTagId() {
        return nfcTagId;
    }

    public void setNfcTagId(String nfcTagId) {
        this.nfcTagId = nfcTagId;
    }
}
