package com.norrovan.good.collecting.fuwushang.threelib.fingerprint;

/**
 * Step of the fingerprint flow with the server: check the registration, get the authentication
 * request, send its response, update the finger positions, or deregister.
 */
public enum FingerAuthState {
    CHECK_SENDRESP, AUTH_GETREQ, AUTH_SENDRESP, MUITLFINGERS_AUTH_SENDRESP, DEREG_GETREQ
}
