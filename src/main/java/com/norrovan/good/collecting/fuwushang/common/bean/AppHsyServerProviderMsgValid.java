/*
 * Data holder for three Strings, simuSessionId, validToken and valid, each read and written
 * directly.
 */
package com.norrovan.good.collecting.fuwushang.common.bean;

public class AppHsyServerProviderMsgValid {
    private String simuSessionId;
    private String validToken;
    /**
     * valid is text rather than a boolean, so checking it needs equals against the expected
     * string, and null means it was never set.
     */
    private String valid;




    public String getSimuSessionId() {
        return simuSessionId;
    }

    public void setSimuSessionId(String simuSessionId) {
        this.simuSessionId = simuSessionId;
    }

    public String getValidToken() {
        return validToken;
    }

    public void setValidToken(String validToken) {
        this.validToken = validToken;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }
}
