// Stand-in for the AMC fingerprint SDK (com.allhopes.amc.auth.message.AMCAuthenticatorResponse):
// result 100 on success (101 system error, 102 cancelled, 103 mismatch, 113 timeout, 129 locked)
// and the data to send back to the server.
package com.allhopes.amc.auth.message;

public class AMCAuthenticatorResponse {
    private final int result;
    private final String data;

    public AMCAuthenticatorResponse(int result, String data) {
        this.result = result;
        this.data = data;
    }

    public int getResult() {
        return result;
    }

    public String getData() {
        return data;
    }
}
