// Stand-in for the app's backend server: start-up, login, registration, passwords, provider info,
// fingerprint, wallet, cards and bank/area lists.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static standin.backend.StandInBackend.*;

class AccountHandlers {

    static void register(StandInBackend b) {
        Map<String, String> validTokens = new HashMap<>(); // password-reset token -> mobile

        b.on("GetClientPrivateKey", false, c -> {
            String deviceNo = tryDecrypt(c.fields.get("sign"));
            if (deviceNo == null || !deviceNo.equals(c.s("deviceNo"))) {
                throw new Fail("设备签名错误");
            }
            byte[] clientKey = new byte[16];
            b.random.nextBytes(clientKey);
            return obj("key", tryEncrypt(hex(clientKey)));
        });
        b.on("AppEnvironmentalDetection", false, c -> null);
        // The licence check of the app stays in force: this backend grants no licence.
        b.on("AppTestLicense", false, c -> obj("status", 0));
        b.on("FindNewestVersion", false, c -> {
            JsonObject v = b.db.has("newestVersion") && b.db.get("newestVersion").isJsonObject() ? b.db.getAsJsonObject("newestVersion") : null;
            if (v == null || compareVersions(str(v, "fileVersion"), c.s("version", "0")) <= 0) {
                return obj("needUpgrade", 0);
            }
            return obj("needUpgrade", str(v, "needUpgrade").isEmpty() ? 1 : (int) num(v, "needUpgrade"), "fileName", str(v, "fileName"),
                    "filePath", b.getBaseUrl() + "/download/" + str(v, "fileName"), "fileVersion", str(v, "fileVersion"),
                    "upgradeDescription", str(v, "upgradeDescription"));
        });

        b.on("AppHsyServerProviderLogin", false, c -> {
            JsonObject sp = b.provider(c.s("loginName"));
            String type = c.s("passwordType", "1");
            boolean ok = sp != null && ("2".equals(type) ? !str(sp, "gesturePwd").isEmpty() && str(sp, "gesturePwd").equals(c.s("loginPwd"))
                    : "3".equals(type) ? sp.has("fingerprint") && sp.get("fingerprint").getAsBoolean() && !c.s("message", "").isEmpty()
                    : str(sp, "loginPwd").equals(c.s("loginPwd")));
            if (!ok) {
                throw new Fail("2".equals(type) ? "05010262" : "02", "用户名或密码错误");
            }
            String session = b.newSession(c, sp);
            return obj("sessionId", session, "serverProviderName", str(sp, "companyName"), "serverProviderLevel", str(sp, "level"),
                    "memberLevel", str(sp, "memberLevel"), "isServerProviderSupply", str(sp, "idCardNo").isEmpty() ? "0" : "1");
        });
        b.on("AppHsyServerProviderValidateMsg", false, c -> {
            String mobile = c.s("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new Fail("手机号格式错误");
            }
            boolean registered = b.provider(mobile) != null;
            if ("1".equals(c.s("validateType")) && registered) {
                throw new Fail("该手机号已注册");
            }
            b.sendSms(mobile);
            return null;
        });
        b.on("AppHsyServerProviderMsgValid", false, c -> {
            String mobile = c.s("mobile");
            b.checkSms(mobile, c.s("validateMsg"));
            String token = b.newId("VT");
            validTokens.put(token, mobile);
            return obj("simuSessionId", b.newId("SS"), "validToken", token, "valid", "1");
        });
        b.on("AppHsyServerProviderPwdReset", false, c -> {
            String mobile = c.s("mobile");
            JsonObject sp = b.provider(mobile);
            if (sp == null || !mobile.equals(validTokens.remove(c.s("validToken")))) {
                throw new Fail("验证已失效，请重新获取验证码");
            }
            sp.addProperty("loginPwd", c.s("newLoginPwd"));
            return null;
        });
        b.on("AppHsyServerProviderReg", false, c -> {
            String mobile = c.s("mobile");
            b.checkSms(mobile, c.s("validateMsg"));
            if (b.provider(mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            String ref = c.s("refServerProviderCode", "");
            if (!ref.isEmpty() && b.provider(ref) == null) {
                throw new Fail("推荐码不存在");
            }
            String code = b.newId("SP");
            b.list("providers").add(obj("mobile", mobile, "loginPwd", c.s("loginPwd"), "serverProviderCode", code, "qkSpUserCode", code,
                    "parent", ref.isEmpty() ? null : str(b.provider(ref), "serverProviderCode"), "walletBalance", "0.00", "level", "1",
                    "memberLevel", "1", "checkStatus", 0, "createTime", System.currentTimeMillis()));
            return obj("serverProviderCode", code);
        });
        b.on("AppHsyServerProviderRefCodeSel", true, c -> obj("refServerProviderCode", str(c.sp, "serverProviderCode")));

        b.on("HsySpSessionIdObtainValidateInfo", true, c -> {
            b.sendSms(str(c.sp, "mobile"));
            return null;
        });
        b.on("HsySpValidateMobile", true, c -> {
            b.checkSms(c.s("mobile"), c.s("validateMsg"));
            return null;
        });
        b.on("HsyServerProviderPwdEdit", true, c -> {
            if (!str(c.sp, "loginPwd").equals(c.s("oldLoginPwd"))) {
                throw new Fail("原密码错误");
            }
            c.sp.addProperty("loginPwd", c.s("newLoginPwd"));
            return null;
        });
        b.on("HsyServerProviderMobileEdit", true, c -> {
            b.checkSms(str(c.sp, "mobile"), c.s("oldValidMsg"));
            String mobile = c.s("newMobile");
            b.checkSms(mobile, c.s("newValidMsg"));
            if (b.provider(mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            b.sessions.replaceAll((id, m) -> m.equals(str(c.sp, "mobile")) ? mobile : m);
            c.sp.addProperty("mobile", mobile);
            return null;
        });
        b.on("SetLoginGesturePwd", true, c -> {
            c.sp.addProperty("gesturePwd", c.s("gesturePwd"));
            return null;
        });
        b.on("ServerProviderPayPwdSetting", true, c -> {
            b.checkSms(str(c.sp, "mobile"), c.s("validateMsg"));
            c.sp.addProperty("payPwd", c.s("payPwd"));
            return null;
        });
        b.on("UpdateServerProviderPayPwd", true, c -> {
            checkPayPwd(c, c.s("oldPayPwd"));
            c.sp.addProperty("payPwd", c.s("newPayPwd"));
            return null;
        });
        b.on("QueryServerProviderPayPwdStatus", true, c -> {
            int set = str(c.sp, "payPwd").isEmpty() ? 0 : 1;
            return obj("payPwdStatus", set, "isSetPayPwd", set);
        });
        b.on("GetAgentToken", true, c -> obj("token", newToken(b, c)));
        b.on("ApplyForYcPaygetToken", true, c -> {
            checkPayPwd(c, c.s("payPassword"));
            return obj("token", newToken(b, c));
        });

        b.on("HsyServerProviderBaseInfoSel", true, c -> {
            JsonObject info = new JsonObject();
            for (String f : new String[]{"mobile", "checkStatus", "settType", "companyName", "companyAbbr", "realName", "bankAccountName", "idCardNo",
                    "bankAccountType", "email", "memberLevel", "qkSpUserCode", "settDay"}) {
                if (c.sp.has(f)) {
                    info.add(f, c.sp.get(f));
                }
            }
            info.addProperty("bankCardNo", str(settleCard(c), "bankAccountNo"));
            return info;
        });
        b.on("HsyServerProviderBaseInfoEdit", true, c -> {
            useToken(c);
            for (String f : new String[]{"companyName", "companyAbbr", "email"}) {
                if (c.s(f) != null) {
                    c.sp.addProperty(f, c.s(f));
                }
            }
            return null;
        });
        // authStatus (0 none, 1 verified, 2 failed, 3 in review) as the provider's record implies: no ID card, or its review (checkStatus 0 pending, 1/2 passed, 3 refused).
        b.on("QueryNeedSupplyStatus", true, c -> obj("isNeedInfoSupply", str(c.sp, "idCardNo").isEmpty() ? "1" : "0",
                "authStatus", str(c.sp, "idCardNo").isEmpty() ? "0" : new String[]{"3", "1", "1", "2"}[(int) num(c.sp, "checkStatus")],
                "checkRemark", str(c.sp, "checkRemark"), "unionSwitch", str(b.db, "unionSwitch")));
        b.on("AppHsyServerProviderInfoSupply", true, c -> {
            useToken(c);
            // Only the fields that the call carries change; the real name is the typed name, sent as the account holder's.
            for (String f : new String[]{"companyName", "email", "idCardNo", "gender", "bankAccountName", "bankAccountType"}) {
                if (c.s(f) != null) {
                    c.sp.addProperty(f, c.s(f));
                }
            }
            c.sp.addProperty("realName", c.s("idCardName", c.s("bankAccountName", str(c.sp, "realName"))));
            c.sp.add("settleCard", obj("bankName", c.s("bankName"), "bankAccountNo", c.s("bankAccountNo"), "bankCardType", "1",
                    "bankSubName", c.s("bankSubName"), "bankChannelNo", c.s("bankChannelNo"), "bankCode", c.s("bankCode")));
            c.sp.addProperty("checkStatus", 1);
            return obj("authStatus", 1);
        });
        b.on("QueryAuthAuthenticationUrl", true, c -> obj("url", b.getBaseUrl() + "/auth/" + str(c.sp, "serverProviderCode")));
        b.on("QueryRiskValid", true, c -> obj("status", str(c.sp, "riskStatus").isEmpty() ? 0 : (int) num(c.sp, "riskStatus")));
        b.on("GetSwitch", true, c -> obj("actSwitch", str(b.db, "actSwitch")));
        b.on("getTgyHeadPortrait", true, c -> obj("headPortaitImagePath", str(c.sp, "headImg")));
        b.on("tgyHeadPortraitSetting", true, c -> {
            c.sp.addProperty("headImg", c.s("img"));
            return null;
        });

        // Fingerprint (Yc) sign-up and check: the authenticator message is answered in kind.
        // Before login the provider is the one whose token (its code, given at sign-up) the message carries.
        for (String name : new String[]{"ApplyInitForYc", "CheckForYc", "VerifyInitForYc", "VerifyForYc"}) {
            b.on(name, false, c -> {
                if (c.sp == null) {
                    c.sp = b.provider(str(new com.google.gson.JsonParser().parse(c.s("message", "{}")).getAsJsonObject(), "token"));
                }
                return fingerprint(c, c.sp != null && c.sp.has("fingerprint") && c.sp.get("fingerprint").getAsBoolean());
            });
        }
        b.on("ApplyForYc", true, c -> {
            checkPayPwd(c, c.s("payPassword"));
            c.sp.addProperty("fingerprint", true);
            return fingerprint(c, true);
        });
        b.on("ApplyForYcPay", true, c -> {
            useToken(c);
            c.sp.addProperty("fingerprint", true);
            return fingerprint(c, true);
        });

        // Recognition services: no engine here, they read back what the provider's record holds.
        b.on("OcrBankCardForServerProvider", true, c -> obj("bankName", str(settleCard(c), "bankName"), "cardNumber", str(settleCard(c), "bankAccountNo")));
        b.on("OcrMatchIdentityForServerProvider", true, c -> obj("idNumber", str(c.sp, "idCardNo"), "userName", str(c.sp, "realName"), "sex", str(c.sp, "gender")));
        b.on("SaveLivenessForMerch", true, c -> obj("passed", !c.s("image", "").isEmpty(), "requestId", b.newId("LV")));

        b.on("QueryAccountWallet", true, c -> obj("walletBalance", money(num(c.sp, "walletBalance"))));
        b.on("WithdrawDeposit", true, c -> {
            checkPayPwd(c, c.s("payPwd"));
            double amount;
            try {
                amount = Double.parseDouble(c.s("amount"));
            } catch (Exception e) {
                throw new Fail("提现金额错误");
            }
            double balance = num(c.sp, "walletBalance");
            if (amount <= 0 || amount > balance) {
                throw new Fail("可提现余额不足");
            }
            c.sp.addProperty("walletBalance", money(balance - amount));
            JsonObject card = settleCard(c);
            JsonArray records = arr(c.sp, "withdrawals");
            JsonArray all = new JsonArray();
            all.add(obj("bankName", str(card, "bankName"), "bankCardNo", str(card, "bankAccountNo"), "withdrawAmt", money(amount),
                    "withdrawTime", now(), "remitStatus", "1"));
            all.addAll(records);
            c.sp.add("withdrawals", all);
            return null;
        });
        b.on("QueryWithdrawDepositRecord", true, c -> {
            JsonArray found = inRange(arr(c.sp, "withdrawals"), "withdrawTime", c);
            return obj("pages", c.pages(found), "withdrawRecordList", c.page(found));
        });
        b.on("QueryAccountSettleCard", true, c -> settleCard(c));
        b.on("HsyServerProviderSettlementCardEdit", true, c -> {
            useToken(c);
            c.sp.add("settleCard", obj("bankName", c.s("bankName"), "bankAccountNo", c.s("bankCardNo"), "bankCardType", "1", "bankCode", c.s("bankCode"),
                    "bankSubName", c.s("bankSubName"), "bankChannelNo", c.s("bankChannelNo"), "bankReserveMobile", c.s("bankReserveMobile")));
            return null;
        });

        b.on("ListBankCard", true, c -> obj("list", c.page(arr(c.sp, "bankCards")), "pageCount", c.pages(arr(c.sp, "bankCards"))));
        b.on("ServerProviderSignSms", true, c -> {
            String orderNo = b.newId("SG");
            arr(c.sp, "pendingCards").add(obj("orderNo", orderNo, "mobile", c.s("mobile"), "bankAccountNo", c.s("bankAccountNo")));
            b.sendSms(c.s("mobile"));
            return obj("orderNo", orderNo);
        });
        b.on("ServerProviderSign", true, c -> {
            JsonObject pending = find(arr(c.sp, "pendingCards"), "orderNo", c.s("orderNo"));
            if (pending == null) {
                throw new Fail("签约订单不存在");
            }
            b.checkSms(str(pending, "mobile"), c.s("smsCode"));
            arr(c.sp, "pendingCards").remove(pending);
            String no = str(pending, "bankAccountNo");
            arr(c.sp, "bankCards").add(obj("bankCardUuid", b.newId("BC"), "bankName", bankOf(b, no), "bankAccountNoMask", mask(no),
                    "mobile", str(pending, "mobile"), "mobileMask", mask(str(pending, "mobile")), "isNeedReSigning", "0", "bankCardType", "1"));
            return obj("orderNo", str(pending, "orderNo"));
        });
        b.on("ServerProviderReSignSms", true, c -> {
            JsonObject card = card(c);
            b.sendSms(str(card, "mobile"));
            return obj("orderNo", b.newId("SG"));
        });
        b.on("ServerProviderReSign", true, c -> {
            JsonObject card = card(c);
            b.checkSms(str(card, "mobile"), c.s("smsCode"));
            card.addProperty("isNeedReSigning", "0");
            return null;
        });
        b.on("untie", true, c -> {
            arr(c.sp, "bankCards").remove(card(c));
            return null;
        });

        b.on("BankTypeListAll", false, c -> b.list("banks"));
        b.on("SubBankList", false, c -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : b.list("subBanks")) {
                JsonObject s = e.getAsJsonObject();
                if (matches(s, "bankCode", c.s("bankCode")) && matches(s, "cityCode", c.s("cityCode")) && str(s, "bankName").contains(c.s("bankName", ""))) {
                    found.add(s);
                }
            }
            return found;
        });
        b.on("ProvinceListAll", false, c -> areas(b, ""));
        b.on("CityListAll", false, c -> areas(b, c.s("provinceCode", "")));
        b.on("countyList", false, c -> areas(b, c.s("parentCode", "")));
    }

    static void checkPayPwd(Call c, String payPwd) throws Fail {
        if (str(c.sp, "payPwd").isEmpty()) {
            throw new Fail("请先设置支付密码");
        }
        if (!str(c.sp, "payPwd").equals(payPwd)) {
            throw new Fail("支付密码错误");
        }
    }

    static String newToken(StandInBackend b, Call c) {
        String token = b.newId("TK");
        arr(c.sp, "tokens").add(token);
        return token;
    }

    /** A token field, if sent, must be one this backend issued to the provider (each serves once). */
    static void useToken(Call c) throws Fail {
        String token = c.s("token");
        if (token != null && !arr(c.sp, "tokens").remove(new com.google.gson.JsonPrimitive(token))) {
            throw new Fail("令牌无效，请重试");
        }
    }

    static JsonObject settleCard(Call c) {
        return c.sp.has("settleCard") ? c.sp.getAsJsonObject("settleCard") : new JsonObject();
    }

    private static JsonObject card(Call c) throws Fail {
        JsonObject card = find(arr(c.sp, "bankCards"), "bankCardUuid", c.s("bankCardUuid"));
        if (card == null) {
            throw new Fail("银行卡不存在");
        }
        return card;
    }

    private static JsonObject fingerprint(Call c, boolean exist) {
        return obj("exist", exist, "server_response", c.s("message", ""), "token", c.sp != null ? str(c.sp, "serverProviderCode") : "");
    }

    private static String bankOf(StandInBackend b, String cardNo) {
        for (JsonElement e : b.list("banks")) {
            String bin = str(e.getAsJsonObject(), "bin");
            if (!bin.isEmpty() && cardNo != null && cardNo.startsWith(bin)) {
                return str(e.getAsJsonObject(), "typeName");
            }
        }
        return "银行卡";
    }

    static String mask(String s) {
        return s == null || s.length() < 8 ? s : s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    static boolean matches(JsonObject o, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(str(o, field));
    }

    private static JsonArray areas(StandInBackend b, String parent) {
        JsonArray found = new JsonArray();
        for (JsonElement e : b.list("areas")) {
            if (str(e.getAsJsonObject(), "parentCode").equals(parent)) {
                found.add(obj("areaCode", str(e.getAsJsonObject(), "areaCode"), "areaName", str(e.getAsJsonObject(), "areaName")));
            }
        }
        return found;
    }

    /** The entries whose date field lies between the call's startTime and endTime (digits compared). */
    static JsonArray inRange(JsonArray all, String field, Call c) {
        String start = c.s("startTime", c.s("transDateStart", "")).replaceAll("\\D", "");
        String end = c.s("endTime", c.s("transDateEnd", "")).replaceAll("\\D", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : all) {
            String d = str(e.getAsJsonObject(), field).replaceAll("\\D", "");
            if ((start.isEmpty() || d.compareTo(start.substring(0, Math.min(start.length(), d.length()))) >= 0)
                    && (end.isEmpty() || d.substring(0, Math.min(end.length(), d.length())).compareTo(end) <= 0)) {
                found.add(e);
            }
        }
        return found;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.parseInt(i < x.length ? x[i].replaceAll("\\D", "0") : "0") - Integer.parseInt(i < y.length ? y[i].replaceAll("\\D", "0") : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static String tryDecrypt(String hex) {
        try {
            return tripleDes(hex, localKey(), false);
        } catch (Exception e) {
            return null;
        }
    }

    private static String tryEncrypt(String text) throws Fail {
        try {
            return tripleDes(text, localKey(), true);
        } catch (Exception e) {
            throw new Fail("密钥错误");
        }
    }
}
