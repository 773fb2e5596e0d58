// Stand-in for the AMC fingerprint SDK (com.allhopes.amc.auth.AMCAuthenticatorCallback, vendor):
// status codes (1 place finger, 2 verifying, 103 mismatch) and the final response.
package com.allhopes.amc.auth;

import com.allhopes.amc.auth.message.AMCAuthenticatorResponse;

public interface AMCAuthenticatorCallback {
    void onStatus(int status);

    void onResult(AMCAuthenticatorResponse response);
}
