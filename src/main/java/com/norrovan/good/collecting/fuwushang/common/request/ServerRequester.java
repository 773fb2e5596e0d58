/*
 * Wraps the app's server calls in a single shared object. Each method builds a parameter map,
 * hands it to a NetWorks call with a NorrovanObserver bound to the application context, and turns
 * the observer's results into calls on a caller-supplied ResultCallback. All methods except
 * checkRiskValid pass the server payload, a token string or a fixed message to onData. Their error
 * handlers report through onFailure, flagging true only for the server code "03000002". The
 * fingerprint methods build a "message" entry with AMCAuthenticatorParam, using the device id of
 * the application's shared authenticator and the fixed values 1 and "2.0". checkRiskValid takes an
 * Activity instead of a callback: it writes a preference and opens a screen chosen by the returned
 * status.
 */
package com.norrovan.good.collecting.fuwushang.common.request;

import android.app.Activity;
import android.content.Intent;

import com.allhopes.amc.auth.param.AMCAuthenticatorParam;
import com.norrovan.good.collecting.fuwushang.common.base.ShangFuTongApplication;
import com.norrovan.good.collecting.fuwushang.common.bean.ActCodeInfoOverviewBean;
import com.norrovan.good.collecting.fuwushang.common.bean.CheckFingerIn;
import com.norrovan.good.collecting.fuwushang.common.bean.CommonData;
import com.norrovan.good.collecting.fuwushang.common.bean.FindNewestVersion;
import com.norrovan.good.collecting.fuwushang.common.bean.LockStatus;
import com.norrovan.good.collecting.fuwushang.common.bean.QueryNeedSupplyStatus;
import com.norrovan.good.collecting.fuwushang.common.bean.RebRefActBean;
import com.norrovan.good.collecting.fuwushang.common.bean.Token;
import com.norrovan.good.collecting.fuwushang.common.toolutil.AppUtils;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NorrovanObserver;
import com.norrovan.good.collecting.fuwushang.threelib.retrofit.NetWorks;
import com.norrovan.good.collecting.fuwushang.ui.activity.CardInfoHandActivity;
import com.norrovan.good.collecting.fuwushang.ui.activity.FaceActivity;
import com.chanpay.library.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class ServerRequester {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads, not a half-initialised reference.
     */
    private static volatile ServerRequester instance;

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both passed the first check from each creating their own object.
     */
    public static ServerRequester getInstance() {
        if (instance == null) {
            synchronized (ServerRequester.class) {
                if (instance == null) {
                    instance = new ServerRequester();
                }
            }
        }
        return instance;
    }

    /**
     * Requests a token of the given type and gives the caller only the string from Token.getToken,
     * not the Token object. Only onError(CommonData) is overridden here, so transport-level
     * failures go to NorrovanObserver's own handling rather than straight to the callback.
     */
    public void requestAgentToken(String tokenType, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("tokenType", tokenType);
        // Every request in this class builds its observer the same way: the application context,
        // not an Activity, plus the flags false and true.
        NetWorks.GetAgentToken(params, new NorrovanObserver<Token>(ShangFuTongApplication.getInstance(), false, true) {
            @Override
            public void onComplete(Token token) {
                handleToken(token);
            }

            @Override
            public void onError(CommonData response) {
                // The code "03000002" is the one case that sets onFailure's first argument to
                // true, which the interface names sessionInvalid. Any other code, for example
                // "03000001", yields false with the server's message.
                if (response.getCode().equals("03000002")) {
                    callback.onFailure(true, response.getMessage());
                } else {
                    callback.onFailure(false, response.getMessage());
                }
            }

            public void handleToken(Token token) {
                callback.onData(token.getToken());
            }
        });
    }

    /**
     * Unlike the other handlers, the error path here never checks for "03000002", so the session
     * flag is always false. The try/catch only covers exceptions thrown while building and
     * starting the request; failures after it is sent arrive through the observer.
     */
    public void sendSmsCode(String messobtn_getmessobile, String messobtn_getmessotype, final ResultCallback callback) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", messobtn_getmessobile);//手机号
            params.put("validateType", messobtn_getmessotype);//验证码类型
            NetWorks.AppHsyServerProviderValidateMsg(params, new NorrovanObserver<Object>(ShangFuTongApplication.getInstance(), false, true) {
                @Override
                public void onError(CommonData response) {
                    callback.onFailure(false, response.getMessage());
                }

                @Override
                public void onComplete() {
                    // The observer is typed Object and overrides the no-argument onComplete, so
                    // any response body is ignored and the caller receives this fixed confirmation
                    // text as a String.
                    callback.onData("验证码已发送，请注意查收！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends no parameters (null map). Failures reach the callback only through the CommonData
     * error path.
     */
    public void queryNeedSupplyStatus(final ResultCallback callback) {
        try {
            NetWorks.QueryNeedSupplyStatus(null, new NorrovanObserver<QueryNeedSupplyStatus>(ShangFuTongApplication.getInstance(), false, true) {
                @Override
                public void onComplete(QueryNeedSupplyStatus queryNeedSupplyStatus) {
                    handleQueryNeedSupplyStatus(queryNeedSupplyStatus);
                }

                @Override
                public void onError(CommonData response) {
                    if (response.getCode().equals("03000002")) {
                        callback.onFailure(true, response.getMessage());
                    } else {
                        callback.onFailure(false, response.getMessage());
                    }
                }

                public void handleQueryNeedSupplyStatus(QueryNeedSupplyStatus queryNeedSupplyStatus) {
                    // The union switch is saved under "juhe_pay" before onData runs, so code
                    // inside the callback can already read the updated preference.
                    ShangFuTongApplication.mSharedPref.putString("juhe_pay", queryNeedSupplyStatus.getUnionSwitch());
                    callback.onData(queryNeedSupplyStatus);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the installed version name plus three fixed type fields, "10", "1" and "4". The caller
     * receives the FindNewestVersion bean unchanged.
     */
    public void checkNewestVersion(final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("version", AppUtils.getVersionName(ShangFuTongApplication.getInstance()));
        params.put("fileType", "10");
        params.put("fileVersionType", "1");
        params.put("appApplyVersionType", "4");
        NetWorks.FindNewestVersion(params, new NorrovanObserver<FindNewestVersion>(ShangFuTongApplication.getInstance(), false, true) {
            @Override
            public void onComplete(FindNewestVersion findNewestVersion) {
                handleNewestVersion(findNewestVersion);
            }

            @Override
            public void onError(Throwable e) {
                // Overriding onError(Throwable) means transport failures also reach the callback,
                // always with the flag false. Throwable.getMessage may be null, so the caller can
                // get a null message.
                callback.onFailure(false, e.getMessage());
            }

            @Override
            public void onError(CommonData response) {
                if (response.getCode().equals("03000002")) {
                    callback.onFailure(true, response.getMessage());
                } else {
                    callback.onFailure(false, response.getMessage());
                }
            }

            public void handleNewestVersion(FindNewestVersion newestVersion) {
                callback.onData(newestVersion);
            }
        });
    }


    /**
     * A null activity returns at once without sending the request, because the response handler
     * needs the activity to start the next screen.
     */
    public void checkRiskValid(final Activity activity) {
        if (activity == null) {
            return;
        }
        // No error override exists here, so failures are left to NorrovanObserver itself and
        // nothing is reported to the caller.
        NetWorks.QueryRiskValid(null, new NorrovanObserver<LockStatus>(ShangFuTongApplication.getInstance(), false, true) {
            @Override
            public void onComplete(LockStatus lockStatus) {
                handleLockStatus(lockStatus);
            }

            // Status 1 stores riskvalid=false and opens FaceActivity. Status 0 stores
            // riskvalid=true and opens CardInfoHandActivity. Any other status, such as 2, writes
            // no preference and opens nothing. The preference is written before startActivity, so
            // the new screen can read it.
            public void handleLockStatus(LockStatus lockStatus) {
                if (1 == lockStatus.getStatus()) {
                    ShangFuTongApplication.mSharedPref.putBoolean("riskvalid", false);
                    activity.startActivity(new Intent(activity, FaceActivity.class));
                } else if (lockStatus.getStatus() == 0) {
                    ShangFuTongApplication.mSharedPref.putBoolean("riskvalid", true);
                    activity.startActivity(new Intent(activity, CardInfoHandActivity.class));
                }
            }
        });
    }


    /**
     * Same pattern as queryNeedSupplyStatus: no parameters, the RebRefActBean goes to the caller
     * unchanged, and only the CommonData error path reports failures.
     */
    public void querySwitch(final ResultCallback callback) {
        try {
            NetWorks.GetSwitch(null, new NorrovanObserver<RebRefActBean>(ShangFuTongApplication.getInstance(), false, true) {
                @Override
                public void onComplete(RebRefActBean rebRefActBean) {
                    handleRebRefActBean(rebRefActBean);
                }

                @Override
                public void onError(CommonData response) {
                    if (response.getCode().equals("03000002")) {
                        callback.onFailure(true, response.getMessage());
                    } else {
                        callback.onFailure(false, response.getMessage());
                    }
                }

                public void handleRebRefActBean(RebRefActBean rebRefActBean) {
                    callback.onData(rebRefActBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the activation-code overview with no parameters and hands the
     * ActCodeInfoOverviewBean to the caller without changes.
     */
    public void queryActCodeInfo(final ResultCallback callback) {
        try {
            NetWorks.ActCodeInfoOverview(null, new NorrovanObserver<ActCodeInfoOverviewBean>(ShangFuTongApplication.getInstance(), false, true) {

                @Override
                public void onComplete(ActCodeInfoOverviewBean actCodeInfoOverviewBean) {
                    handleActCodeInfo(actCodeInfoOverviewBean);
                }

                @Override
                public void onError(CommonData response) {
                    if (response.getCode().equals("03000002")) {
                        callback.onFailure(true, response.getMessage());
                    } else {
                        callback.onFailure(false, response.getMessage());
                    }
                }

                public void handleActCodeInfo(ActCodeInfoOverviewBean actCodeInfoOverviewBean) {
                    callback.onData(actCodeInfoOverviewBean);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message comes from getCheckParam(action, deviceId, 1, "2.0", activateCode). The device
     * id is read from ShangFuTongApplication.amcAuthenticator when the call is made, so that field
     * must be initialised before any fingerprint method runs.
     */
    public void checkFinger(String action, String activateCode, final ResultCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("message", AMCAuthenticatorParam.getCheckParam(action, ShangFuTongApplication.amcAuthenticator.getDeviceId(), 1, "2.0", activateCode));
        NetWorks.CheckForYc(map, new NorrovanObserver<CheckFingerIn>(ShangFuTongApplication.getInstance(), false, true) {
            @Override
            public void onError(Throwable e) {
                callback.onFailure(false, e.getMessage());
            }

            @Override
            public void onError(CommonData response) {
                if (response.getCode().equals("03000002")) {
                    callback.onFailure(true, response.getMessage());
                } else {
                    callback.onFailure(false, response.getMessage());
                }
            }

            @Override
            public void onComplete(CheckFingerIn info) {
                handleCheckFingerIn(info);
            }

            public void handleCheckFingerIn(CheckFingerIn info) {
                callback.onData(info);
                // The log line runs after onData returns, so an exception thrown inside the
                // caller's onData skips it.
                Logger.d("Dev", "指纹；；；" + info.toString());
            }
        });
    }

    /**
     * Builds the message with getRegisterInitParam from initContent and the device id. It is sent
     * to a different endpoint from the later register calls, and the log prints only
     * getServer_response, not the whole bean.
     */
    public void applyFingerprintInit(String initContent, final ResultCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("message", AMCAuthenticatorParam.getRegisterInitParam(initContent, ShangFuTongApplication.amcAuthenticator.getDeviceId(), 1, "2.0"));
        NetWorks.ApplyInitForYc(map, new NorrovanObserver<CheckFingerIn>(ShangFuTongApplication.getInstance(), false, true) {
            @Override
            public void onError(Throwable e) {
                callback.onFailure(false, e.getMessage());
            }

            @Override
            public void onError(CommonData response) {
                if (response.getCode().equals("03000002")) {
                    callback.onFailure(true, response.getMessage());
                } else {
                    callback.onFailure(false, response.getMessage());
                }
            }

            @Override
            public void onComplete(CheckFingerIn info) {
                handleCheckFingerIn(info);
            }

            public void handleCheckFingerIn(CheckFingerIn info) {
                callback.onData(info);
                Logger.d("Dev", "注册开通初始化指纹；；；" + info.getServer_response());
            }
        });
    }

    /**
     * Alongside the authenticator message, fingerprintType and payPassword go in as plain entries.
     * The map is typed Object so string fields and the built message can share one request body.
     */
    public void applyFingerprintRegister(String code, String pwd, String initText, String registerContent, final ResultCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        // applyFingerprintRegister and applyFingerprintPay build the same message,
        // getRegisterParam(initText, deviceId, 1, "2.0", registerContent). The second differs only
        // in the extra fields and the endpoint.
        map.put("message", AMCAuthenticatorParam.getRegisterParam(initText, ShangFuTongApplication.amcAuthenticator.getDeviceId(), 1, "2.0", registerContent));
        map.put("fingerprintType", code);
        map.put("payPassword", pwd);
        NetWorks.ApplyForYc(map, new NorrovanObserver<CheckFingerIn>(ShangFuTongApplication.getInstance(), false, true) {
            @Override
            public void onError(Throwable e) {
                callback.onFailure(false, e.getMessage());
            }

            @Override
            public void onError(CommonData response) {
                if (response.getCode().equals("03000002")) {
                    callback.onFailure(true, response.getMessage());
                } else {
                    callback.onFailure(false, response.getMessage());
                }
            }

            @Override
            public void onComplete(CheckFingerIn info) {
                handleCheckFingerIn(info);
            }

            public void handleCheckFingerIn(CheckFingerIn info) {
                callback.onData(info);
                Logger.d("Dev", "注册开通指纹登录；；；" + info.toString());
            }
        });
    }

    /**
     * Same message as applyFingerprintRegister, but it sends a token field in place of payPassword
     * and posts to ApplyForYcPay.
     */
    public void applyFingerprintPay(String code, String token, String initText, String registerContent, final ResultCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("message", AMCAuthenticatorParam.getRegisterParam(initText, ShangFuTongApplication.amcAuthenticator.getDeviceId(), 1, "2.0", registerContent));
        map.put("fingerprintType", code);
        map.put("token", token);
        NetWorks.ApplyForYcPay(map, new NorrovanObserver<CheckFingerIn>(ShangFuTongApplication.getInstance(), false, true) {
            @Override
            public void onError(Throwable e) {
                callback.onFailure(false, e.getMessage());
            }

            @Override
            public void onError(CommonData response) {
                if (response.getCode().equals("03000002")) {
                    callback.onFailure(true, response.getMessage());
                } else {
                    callback.onFailure(false, response.getMessage());
                }
            }

            @Override
            public void onComplete(CheckFingerIn info) {
                handleCheckFingerIn(info);
            }

            public void handleCheckFingerIn(CheckFingerIn info) {
                callback.onData(info);
                Logger.d("Dev", "注册开通指纹支付；；；" + info.toString());
            }
        });
    }

    /**
     * Sends only the pay password, with no authenticator message. As in requestAgentToken, the
     * caller receives just the token string.
     */
    public void applyFingerprintPayToken(String pwd, final ResultCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("payPassword", pwd);
        NetWorks.ApplyForYcPaygetToken(map, new NorrovanObserver<Token>(ShangFuTongApplication.getInstance(), false, true) {
            @Override
            public void onError(Throwable e) {
                callback.onFailure(false, e.getMessage());
            }

            @Override
            public void onError(CommonData response) {
                if (response.getCode().equals("03000002")) {
                    callback.onFailure(true, response.getMessage());
                } else {
                    callback.onFailure(false, response.getMessage());
                }
            }

            @Override
            public void onComplete(Token info) {
                handleToken(info);
            }

            public void handleToken(Token info) {
                callback.onData(info.getToken());
                // The log writes a fixed text and not the token value.
                Logger.d("Dev", "指纹支付token；；；");
            }
        });
    }

    /**
     * The message comes from getAuthenticatorInitParam, with cardNo as its last argument.
     */
    public void verifyFingerprintInit(String action, String cardNo, final ResultCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("message", AMCAuthenticatorParam.getAuthenticatorInitParam(action, ShangFuTongApplication.amcAuthenticator.getDeviceId(), 1, "2.0", cardNo));
        NetWorks.VerifyInitForYc(map, new NorrovanObserver<CheckFingerIn>(ShangFuTongApplication.getInstance(), false, true) {
            @Override
            public void onError(Throwable e) {
                callback.onFailure(false, e.getMessage());
            }

            @Override
            public void onError(CommonData response) {
                if (response.getCode().equals("03000002")) {
                    callback.onFailure(true, response.getMessage());
                } else {
                    callback.onFailure(false, response.getMessage());
                }
            }

            @Override
            public void onComplete(CheckFingerIn info) {
                handleCheckFingerIn(info);
            }

            public void handleCheckFingerIn(CheckFingerIn info) {
                // Here the log runs before onData, unlike the other fingerprint handlers, so it
                // appears even if the caller's onData throws.
                Logger.d("Dev", "验证初始化指纹；；；" + info.toString());
                callback.onData(info);
            }
        });
    }

    /**
     * Builds the message with getAuthenticatorParam(code, deviceId, 1, "2.0", initText,
     * registerContent) and posts it to VerifyForYc.
     */
    public void verifyFingerprint(String code, String initText, String registerContent, final ResultCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("message", AMCAuthenticatorParam.getAuthenticatorParam(code, ShangFuTongApplication.amcAuthenticator.getDeviceId(), 1, "2.0", initText, registerContent));
        NetWorks.VerifyForYc(map, new NorrovanObserver<CheckFingerIn>(ShangFuTongApplication.getInstance(), false, true) {
            @Override
            public void onError(Throwable e) {
                callback.onFailure(false, e.getMessage());
            }

            @Override
            public void onError(CommonData response) {
                if (response.getCode().equals("03000002")) {
                    callback.onFailure(true, response.getMessage());
                } else {
                    callback.onFailure(false, response.getMessage());
                }
            }

            @Override
            public void onComplete(CheckFingerIn info) {
                handleCheckFingerIn(info);
            }

            public void handleCheckFingerIn(CheckFingerIn info) {
                callback.onData(info);
                Logger.d("Dev", "开始验证指纹；；；" + info.toString());
            }
        });
    }

    /**
     * Posts to the same VerifyForYc endpoint as verifyFingerprint; only the message builder,
     * getAuthUpdateMultiFingersParam, differs. Its log text is identical too, so the two calls
     * cannot be told apart in the log.
     */
    public void updateFingerprints(String code, String initText, final ResultCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("message", AMCAuthenticatorParam.getAuthUpdateMultiFingersParam(code, ShangFuTongApplication.amcAuthenticator.getDeviceId(), 1, "2.0", initText));
        NetWorks.VerifyForYc(map, new NorrovanObserver<CheckFingerIn>(ShangFuTongApplication.getInstance(), false, true) {
            @Override
            public void onError(CommonData response) {
                if (response.getCode().equals("03000002")) {
                    callback.onFailure(true, response.getMessage());
                } else {
                    callback.onFailure(false, response.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(false, e.getMessage());
            }

            @Override
            public void onComplete(CheckFingerIn info) {
                handleCheckFingerIn(info);
            }

            public void handleCheckFingerIn(CheckFingerIn info) {
                callback.onData(info);
                Logger.d("Dev", "开始验证指纹；；；" + info.toString());
            }
        });
    }

    /**
     * onData takes Object, and its runtime type depends on the method. requestAgentToken,
     * sendSmsCode and applyFingerprintPayToken deliver a String, and the others deliver their
     * response bean, so callers must cast to match the method they called.
     */
    public interface ResultCallback {
        void onData(Object data);

        /**
         * sessionInvalid is true only when the server returns code "03000002". errorMsg comes from
         * the server response or from Throwable.getMessage, so it may be null.
         */
        void onFailure(boolean sessionInvalid, String errorMsg);
    }
}
