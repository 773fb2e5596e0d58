// Stand-in for the app's backend server: activation codes, orders and their payment, terminals
// (devices), transfers to the team, stickers/NFC, receiving addresses and credit-card referrals.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static standin.backend.StandInBackend.*;

class BusinessHandlers {

    static void register(StandInBackend b) {
        b.on("ActCodeInfoList", true, c -> {
            // The mall lists the code types, then the device models (actTerminalType set), then the 银联碰一碰 stickers.
            JsonArray all = b.list("actCodeTypes").deepCopy();
            for (JsonElement e : b.list("terminalModels")) {
                JsonObject m = e.getAsJsonObject();
                all.add(obj("id", str(m, "id"), "actTerminalType", (int) num(m, "modelType"), "codeTypeCnName", str(m, "modelName"), "singlePrice", "" + (int) num(m, "price"),
                        "singleMin", str(m, "singleMin"), "singleMax", str(m, "singleMax"), "activateRewardAmount", str(m, "rewardAmount"),
                        "buyerRewardAmount", str(m, "buyerRewardAmount"), "nfcStickerApplyRate", str(m, "nfcStickerApplyRate")));
            }
            all.add(b.db.get("stickerProduct"));
            return all;
        });
        b.on("CanSendCountList", true, c -> {
            JsonArray counts = new JsonArray();
            for (JsonElement e : arr(c.sp, "codes")) {
                JsonObject held = e.getAsJsonObject();
                JsonObject type = find(b.list("actCodeTypes"), "id", str(held, "typeId"));
                counts.add(obj("actCodeType", (int) num(type, "actCodeType"), "typeId", str(held, "typeId"), "codeTypeCnName", str(type, "codeTypeCnName"),
                        "count", (int) num(held, "count"), "unActiveCount", (int) num(held, "count"), "activeCount", (int) num(held, "activeCount"),
                        "expiredCount", (int) num(held, "expiredCount")));
            }
            return counts;
        });
        b.on("ActCodeInfoOverview", true, c -> {
            JsonArray list = new JsonArray();
            int total = 0;
            for (JsonElement e : arr(c.sp, "codes")) {
                JsonObject held = e.getAsJsonObject();
                JsonObject type = find(b.list("actCodeTypes"), "id", str(held, "typeId"));
                total += (int) num(held, "count");
                list.add(obj("actCodeTypeId", str(held, "typeId"), "actCodeType", str(type, "actCodeType"), "codeTypeCnName", str(type, "codeTypeCnName"),
                        "description", str(type, "description"), "generalizedCount", "" + (int) (num(held, "activeCount") + num(held, "expiredCount")),
                        "targetOverCount", "" + (int) num(held, "activeCount"), "remainingCount", "" + (int) num(held, "count"),
                        "rewardCount", money(num(held, "activeCount") * num(type, "rewardAmount"))));
            }
            return obj("totalRemainingCount", total, "data", list);
        });
        b.on("ActCodeBuyApply", true, c -> {
            AccountHandlers.useToken(c);
            JsonObject type = find(b.list("actCodeTypes"), "actCodeType", c.s("actCodeType"));
            type = type != null ? type : find(b.list("actCodeTypes"), "id", c.s("actCodeType"));
            int quantity = c.i("quantity", 0);
            if (type == null || quantity < num(type, "singleMin") || quantity > num(type, "singleMax")) {
                throw new Fail("购买数量不在允许范围内");
            }
            JsonObject order = newOrder(b, c, "code", quantity, num(type, "singlePrice"));
            order.addProperty("actCodeTypeId", str(type, "id"));
            order.addProperty("codeTypeName", str(type, "codeTypeCnName"));
            order.addProperty("rewardAmount", str(type, "rewardAmount"));
            for (String f : new String[]{"singleMin", "ownerRewardAmount", "buyerRewardAmount"}) {
                order.addProperty(f, str(type, f));
            }
            return obj("orderNo", str(order, "orderNo"), "orderStatus", "0", "expireTime", str(order, "expireTime"), "actCodeType", str(type, "actCodeType"),
                    "codeTypeCnName", str(type, "codeTypeCnName"), "quantity", "" + quantity, "transAmount", str(order, "transAmount"),
                    "singlePrice", str(type, "singlePrice"), "rewardAmount", str(type, "rewardAmount"), "serviceProviderNo", str(c.sp, "serverProviderCode"),
                    "realName", str(c.sp, "realName"), "mobile", str(c.sp, "mobile"));
        });
        b.on("mposPurchaseOrder", true, c -> {
            AccountHandlers.useToken(c);
            JsonObject model = find(b.list("terminalModels"), "id", c.s("actTerminalId"));
            JsonObject address = find(arr(c.sp, "addresses"), "id", c.s("receiveAddressId"));
            int quantity = c.i("quantity", 0);
            if (model == null || address == null || quantity <= 0) {
                throw new Fail("下单信息不完整");
            }
            JsonObject order = newOrder(b, c, "mpos", quantity, num(model, "price"));
            order.addProperty("actTerminalTypeId", model.get("id").getAsLong());
            order.addProperty("actTerminalTypeName", str(model, "modelName"));
            order.addProperty("codeTypeName", str(model, "modelName"));
            order.addProperty("ownerRewardAmount", str(model, "rewardAmount"));
            for (String f : new String[]{"singleMin", "buyerRewardAmount"}) {
                order.addProperty(f, str(model, f));
            }
            order.addProperty("depositAmount", str(model, "depositAmount"));
            order.addProperty("receiveAddress", str(address, "detailAddress"));
            return obj("orderNo", str(order, "orderNo"), "orderStatus", "0", "expireTime", str(order, "expireTime"), "quantity", "" + quantity,
                    "transAmount", str(order, "transAmount"), "singlePrice", money(num(model, "price")), "serviceProviderNo", str(c.sp, "serverProviderCode"));
        });
        for (String kind : new String[]{"code", "mpos"}) {
            String prefix = kind.equals("code") ? "ActCodeOrder" : "mposActOrder";
            b.on(prefix + "List", true, c -> {
                JsonArray found = new JsonArray();
                for (JsonElement e : arr(c.sp, "orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (str(o, "kind").equals(kind) && AccountHandlers.matches(o, "orderStatus", c.s("orderStatus")) && AccountHandlers.matches(o, "orderNo", c.s("orderNo"))) {
                        found.add(o);
                    }
                }
                return obj(kind.equals("code") ? "qkRebRefCodeOrderList" : "qkMposOrderList", c.page(found), "pageCount", c.pages(found), "totalCount", "" + found.size());
            });
            b.on(prefix + "Info", true, c -> order(c));
            b.on(prefix + "StatusCancel", true, c -> {
                JsonObject order = order(c);
                if (!"0".equals(str(order, "orderStatus"))) {
                    throw new Fail("订单当前状态不可取消");
                }
                order.addProperty("orderStatus", "4");
                return null;
            });
        }
        b.on("mposActConfirmReceipt", true, c -> {
            JsonObject order = order(c);
            if (!"2".equals(str(order, "sendStatus"))) {
                throw new Fail("订单尚未发货");
            }
            order.addProperty("orderStatus", "6");
            order.addProperty("orderFinishTime", now());
            JsonObject model = find(b.list("terminalModels"), "id", str(order, "actTerminalTypeId"));
            for (int i = 0; i < num(order, "quantity"); i++) {
                String serial = b.newId("SN");
                arr(c.sp, "terminals").add(obj("id", Long.parseLong(serial.replaceAll("\\D", "")), "terminalSerialNo", serial, "terminalNo", serial,
                        "modelId", model.get("id").getAsLong(), "modelName", str(model, "modelName"), "terminalUseStatus", 0, "status", 1, "inventoryStatus", 0,
                        "installTime", 0, "qkMerchantId", 0));
            }
            return order;
        });
        for (String name : new String[]{"QuickConsume", "mposQuickConsume"}) {
            b.on(name, true, c -> {
                JsonObject order = order(c);
                if (find(arr(c.sp, "bankCards"), "bankCardUuid", c.s("cardCode")) == null) {
                    throw new Fail("请选择支付银行卡");
                }
                if (c.s("payPwd") != null) {
                    AccountHandlers.checkPayPwd(c, c.s("payPwd"));
                }
                order.addProperty("payMethod", "1");
                pay(b, c.sp, order);
                return null;
            });
        }
        // payMethod as the order detail names it: 2 支付宝, 3 微信; a UnionPay code is paid from a bank card, 1 快捷.
        String[][] sweeps = {{"aliPayMainSweepConsume", "2"}, {"wxPayMainSweepConsume", "3"}, {"unionMainSweepConsume", "1"}};
        for (String[] sweep : sweeps) {
            b.on(sweep[0], true, c -> {
                JsonObject order = order(c);
                if (!"0".equals(str(order, "orderStatus"))) {
                    throw new Fail("订单当前状态不可支付");
                }
                order.addProperty("orderStatus", "1");
                order.addProperty("payMethod", sweep[1]);
                return obj("qrCode", b.getBaseUrl() + "/pay/" + str(order, "orderNo"), "respCode", "00", "respMsg", "下单成功");
            });
        }

        b.on("terminalModelList", true, c -> b.list("terminalModels"));
        b.on("queryTerminalInfoList", true, c -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : arr(c.sp, "terminals")) {
                JsonObject t = e.getAsJsonObject();
                // The app's terminalUseStatus=1 asks for the usable (unused, status 0) terminals only.
                if (AccountHandlers.matches(t, "modelId", c.s("modelId")) && (!"1".equals(c.s("terminalUseStatus")) || num(t, "terminalUseStatus") == 0)
                        && str(t, "terminalSerialNo").contains(c.s("terminalSerialNo", ""))) {
                    found.add(t);
                }
            }
            return obj("pageCount", "" + c.pages(found), "totalCount", "" + found.size(), "qkTerminalResList", c.page(found));
        });
        b.on("terminalCountList", true, c -> {
            JsonArray counts = new JsonArray();
            for (JsonElement m : b.list("terminalModels")) {
                int[] n = new int[4];
                for (JsonElement e : arr(c.sp, "terminals")) {
                    JsonObject t = e.getAsJsonObject();
                    if (str(t, "modelId").equals(str(m.getAsJsonObject(), "id"))) {
                        n[Math.min(3, (int) num(t, "terminalUseStatus"))]++;
                    }
                }
                counts.add(obj("modelName", str(m.getAsJsonObject(), "modelName"), "unUsedCount", n[0], "unActiveCount", n[1], "activeCount", n[2], "overdueCount", n[3]));
            }
            return counts;
        });
        b.on("transfersTerminal", true, c -> {
            JsonObject to = member(b, c, c.s("qkServerProviderNo"));
            JsonArray moved = new JsonArray();
            // The app sends the serial numbers joined with commas.
            for (String serial : c.s("terminalSerialNoList", "").split(",")) {
                JsonObject t = find(arr(c.sp, "terminals"), "terminalSerialNo", serial);
                if (t == null || num(t, "terminalUseStatus") != 0) {
                    throw new Fail("终端 " + serial + " 不可划拨");
                }
                arr(c.sp, "terminals").remove(t);
                moved.add(t);
            }
            newTransfer(b, c.sp, to, 2, "", moved.size()).add("terminals", moved);
            return null;
        });
        b.on("RebRefSend", true, c -> {
            JsonObject to = member(b, c, c.s("receiveNo"));
            JsonObject held = find(arr(c.sp, "codes"), "typeId", c.s("typeId"));
            int quantity = c.i("quantity", 0);
            if (held == null || quantity <= 0 || quantity > num(held, "count")) {
                throw new Fail("可赠送数量不足");
            }
            held.addProperty("count", (int) num(held, "count") - quantity);
            newTransfer(b, c.sp, to, 1, c.s("typeId"), quantity);
            return null;
        });
        b.on("queryGiveRecord", true, c -> records(b, c, 1));
        b.on("queryTransfersRecord", true, c -> records(b, c, 2));
        b.on("queryTransfersRecordDetail", true, c -> {
            JsonObject t = find(b.list("transfers"), "batchNo", c.s("batchNo"));
            JsonArray terminals = t == null ? new JsonArray() : arr(t, "terminals");
            return obj("pageCount", c.pages(terminals), "recordList", c.page(terminals));
        });
        for (String name : new String[]{"recallOrReceiveOper", "recallOrReceiveOperTerminal"}) {
            b.on(name, true, c -> {
                JsonObject t = find(b.list("transfers"), "id", c.s("recordId"));
                t = t != null ? t : find(b.list("transfers"), "batchNo", c.s("batchNo"));
                // The app's operType: 1 receive; 2 return (by the receiver) or recall (by the sender); 3 recall a terminal batch.
                boolean receive = "1".equals(c.s("operType"));
                String who = str(c.sp, "serverProviderCode");
                if (t == null || num(t, "allotStatus") != 1 || !who.equals(str(t, "to")) && (receive || !who.equals(str(t, "from")))) {
                    throw new Fail("该记录不可操作");
                }
                t.addProperty("allotStatus", receive ? 3 : 4);
                JsonObject owner = receive ? c.sp : b.provider(str(t, "from"));
                if (num(t, "type") == 2) {
                    arr(owner, "terminals").addAll(arr(t, "terminals"));
                } else {
                    JsonObject held = find(arr(owner, "codes"), "typeId", str(t, "typeId"));
                    if (held == null) {
                        arr(owner, "codes").add(held = obj("typeId", str(t, "typeId"), "count", 0));
                    }
                    held.addProperty("count", (int) (num(held, "count") + num(t, "quantity")));
                }
                return null;
            });
        }

        b.on("listQkUserAddress", true, c -> arr(c.sp, "addresses"));
        b.on("addQkUserAddress", true, c -> {
            JsonObject a = new JsonObject();
            String id = b.newId("AD");
            a.addProperty("id", id);
            a.addProperty("addressNo", id);
            arr(c.sp, "addresses").add(fillAddress(c, a));
            return null;
        });
        b.on("editQkUserAddress", true, c -> {
            fillAddress(c, address(c));
            return null;
        });
        b.on("deleteQkUserAddress", true, c -> {
            arr(c.sp, "addresses").remove(address(c));
            return null;
        });

        b.on("querySticker", true, c -> {
            JsonObject rule = b.db.getAsJsonObject("stickerRule");
            int today = 0, passed = 0;
            for (JsonElement e : arr(c.sp, "stickerApplies")) {
                JsonObject a = e.getAsJsonObject();
                today += str(a, "createTime").startsWith(now().substring(0, 10)) && num(a, "applyStatus") != 5 ? (int) num(a, "applyNum") : 0;
                passed += num(a, "applyStatus") == 2 || num(a, "applyStatus") == 3 ? (int) num(a, "applyNum") : 0;
            }
            int left = Math.max(0, (int) num(rule, "dayMax") - today);
            return obj("applyMax", Math.min(left, (int) num(rule, "applyMax")), "applyMin", (int) num(rule, "applyMin"), "daySurplusQuantity", left,
                    "passQunatity", passed, "passQunatityTotal", passed, "canApply", left >= num(rule, "applyMin") ? 1 : 0,
                    "message", left >= num(rule, "applyMin") ? "" : "今日申请数量已达上限");
        });
        b.on("stickerApply", true, c -> {
            JsonObject address = find(arr(c.sp, "addresses"), "id", c.s("addrId"));
            int quantity = c.i("quantity", 0);
            JsonObject rule = b.db.getAsJsonObject("stickerRule");
            if (address == null || quantity < num(rule, "applyMin") || quantity > num(rule, "applyMax")) {
                throw new Fail("申请数量或地址有误");
            }
            String no = b.newId("ST");
            JsonObject apply = obj("id", no, "applyNo", no, "applyNum", "" + quantity, "applyStatus", 1, "deliveryStatus", 0, "cardStatus", 0,
                    "receiveName", str(address, "realName"), "receiveMobile", str(address, "mobile"), "address", str(address, "detailAddress"),
                    "createTime", now(), "message", "", "serverProviderCode", str(c.sp, "serverProviderCode"));
            arr(c.sp, "stickerApplies").add(apply);
            return apply;
        });
        b.on("stickerApplyRevoke", true, c -> {
            JsonObject apply = find(arr(c.sp, "stickerApplies"), "id", c.s("applyId"));
            if (apply == null || num(apply, "applyStatus") > 2) {
                throw new Fail("该申请不可撤销");
            }
            apply.addProperty("applyStatus", 5);
            return null;
        });
        // The applicant's own list reads applyStatus 1 审核中, 2 未发货, 3 已发货, 4 已驳回, 5 已撤销; the team's list
        // (to make the cards and ship) reads the pairs (applyStatus, deliveryStatus) (0,0), (1,0) and (1,1).
        b.on("applyListQuery", true, c -> applies(c, arr(c.sp, "stickerApplies")));
        b.on("queryMerchantStickerApplyList", true, c -> {
            JsonArray all = new JsonArray();
            for (JsonElement m : b.team(c.sp)) {
                for (JsonElement e : arr(m.getAsJsonObject(), "stickerApplies")) {
                    int status = (int) num(e.getAsJsonObject(), "applyStatus");
                    if (status <= 3) {
                        JsonObject row = e.getAsJsonObject().deepCopy();
                        row.addProperty("applyStatus", status == 1 ? 0 : 1);
                        row.addProperty("deliveryStatus", status == 3 ? 1 : 0);
                        all.add(row);
                    }
                }
            }
            return applies(c, all);
        });
        b.on("stickerDelivery", true, c -> {
            JsonObject apply = teamApply(b, c, "id", c.s("applyId"));
            if (apply == null || num(apply, "applyStatus") != 2) {
                throw new Fail("申请不存在");
            }
            apply.addProperty("applyStatus", 3);
            apply.addProperty("deliveryStatus", 1);
            apply.addProperty("logisticsCompany", c.s("logisticsCompany"));
            apply.addProperty("logisticsNum", c.s("logisticsNum"));
            return null;
        });
        b.on("queryIsAllowNfc", true, c -> obj("isAllowNfc", str(c.sp, "allowNfc").isEmpty() ? 0 : (int) num(c.sp, "allowNfc")));
        b.on("applyNfcTagForYc", true, c -> {
            JsonObject apply = teamApply(b, c, "applyNo", c.s("applyNo"));
            if (apply == null) {
                throw new Fail("申请不存在");
            }
            apply.addProperty("nfcTagId", c.s("nfcTagId"));
            apply.addProperty("nfcTag", b.getBaseUrl() + "/nfc/" + str(apply, "applyNo") + "/" + c.s("nfcTagId"));
            return obj("nfcTag", str(apply, "nfcTag"), "nfcTagId", c.s("nfcTagId"));
        });
        b.on("queryNfcTag", true, c -> {
            JsonObject apply = teamApply(b, c, "nfcTagId", c.s("nfcTagId"));
            if (apply == null) {
                throw new Fail("该贴纸未登记");
            }
            return apply;
        });
        for (String name : new String[]{"writeCardSuccess", "lockCardSuccess"}) {
            b.on(name, true, c -> {
                JsonObject apply = teamApply(b, c, "nfcTagId", c.s("nfcTagId"));
                if (apply == null) {
                    throw new Fail("该贴纸未登记");
                }
                apply.addProperty("cardStatus", name.startsWith("write") ? 1 : 2);
                if (name.startsWith("lock") && num(apply, "applyStatus") == 1) {
                    apply.addProperty("applyStatus", 2);
                }
                return null;
            });
        }

        b.on("merchantApplyList", true, c -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : arr(c.sp, "mposApplies")) {
                if (AccountHandlers.matches(e.getAsJsonObject(), "applyStatus", c.s("applyStatus"))) {
                    found.add(e);
                }
            }
            return obj("applyList", c.page(found), "pageCount", c.pages(found));
        });
        b.on("deliveryMpos", true, c -> {
            JsonObject apply = find(arr(c.sp, "mposApplies"), "id", c.s("applyId"));
            if (apply == null || num(apply, "applyStatus") != 0) {
                throw new Fail("该申请不可发货");
            }
            apply.addProperty("applyStatus", 1);
            apply.addProperty("logisticsCompany", c.s("logisticsCompany"));
            apply.addProperty("logisticsNum", c.s("logisticsNum"));
            return null;
        });
        b.on("queryLogisticsCompany", true, c -> b.list("logisticsCompanies"));

        b.on("queryBankListCredit", true, c -> b.list("creditBanks"));
        b.on("creditQueryOrderList", true, c -> arr(c.sp, "creditOrders"));
        b.on("creditQueryShortURL", true, c -> {
            JsonObject bank = find(b.list("creditBanks"), "channelBankCode", c.s("bankId"));
            if (bank == null) {
                throw new Fail("银行不存在");
            }
            return obj("posterImage", str(bank, "posterImage"), "shortUrl", b.getBaseUrl() + "/credit/" + c.s("bankId") + "?sp=" + str(c.sp, "serverProviderCode"));
        });
        b.on("creditSharingRecord", true, c -> {
            AccountHandlers.useToken(c);
            arr(c.sp, "creditShares").add(obj("bankId", c.s("bankId"), "bankName", c.s("bankName"), "time", now()));
            return null;
        });
    }

    /** GET /pay/{orderNo} (the scan payment's QR code): the order waiting for it is paid. */
    static boolean payByCode(StandInBackend b, String orderNo) {
        for (JsonElement sp : b.list("providers")) {
            JsonObject order = find(arr(sp.getAsJsonObject(), "orders"), "orderNo", orderNo);
            if (order != null && "1".equals(str(order, "orderStatus"))) {
                pay(b, sp.getAsJsonObject(), order);
                return true;
            }
        }
        return false;
    }

    /** A paid code order (status 2, paid) gives the provider its codes; a terminal order goes out to be received. */
    private static void pay(StandInBackend b, JsonObject sp, JsonObject order) {
        String status = str(order, "orderStatus");
        if (!"0".equals(status) && !"1".equals(status)) {
            return;
        }
        order.addProperty("payOverTime", now());
        if ("code".equals(str(order, "kind"))) {
            order.addProperty("orderStatus", "2");
            JsonObject held = find(arr(sp, "codes"), "typeId", str(order, "actCodeTypeId"));
            if (held == null) {
                arr(sp, "codes").add(held = obj("typeId", str(order, "actCodeTypeId"), "count", 0));
            }
            held.addProperty("count", (int) (num(held, "count") + num(order, "quantity")));
        } else {
            JsonArray companies = b.list("logisticsCompanies");
            order.addProperty("orderStatus", "2");
            order.addProperty("sendStatus", "2");
            order.addProperty("sendOverTime", now());
            order.addProperty("logisticsCompany", companies.size() > 0 ? str(companies.get(0).getAsJsonObject(), "logisticsCompany") : "");
            order.addProperty("logisticsNum", b.newId("LG"));
        }
    }

    private static JsonObject newOrder(StandInBackend b, Call c, String kind, int quantity, double price) {
        JsonObject order = obj("kind", kind, "orderNo", b.newId(kind.equals("code") ? "AC" : "MP"), "orderStatus", "0", "sendStatus", "0",
                "quantity", "" + quantity, "singlePrice", money(price), "transAmount", money(price * quantity), "createTime", now(),
                "expireTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() + 30 * 60000L)),
                "serviceProviderNo", str(c.sp, "serverProviderCode"));
        arr(c.sp, "orders").add(order);
        return order;
    }

    private static JsonObject order(Call c) throws Fail {
        JsonObject order = find(arr(c.sp, "orders"), "orderNo", c.s("orderNo"));
        if (order == null) {
            throw new Fail("订单不存在");
        }
        return order;
    }

    private static JsonObject member(StandInBackend b, Call c, String code) throws Fail {
        JsonObject to = b.provider(code);
        if (to == null || !str(to, "parent").equals(str(c.sp, "serverProviderCode"))) {
            throw new Fail("接收方不是您的下级服务商");
        }
        return to;
    }

    private static JsonObject newTransfer(StandInBackend b, JsonObject from, JsonObject to, int type, String typeId, int quantity) {
        String no = b.newId("BT");
        JsonObject t = obj("id", no, "batchNo", no, "from", str(from, "serverProviderCode"), "to", str(to, "serverProviderCode"), "type", type,
                "typeId", typeId, "quantity", quantity, "allotStatus", 1, "allotTimeStr", now());
        b.list("transfers").add(t);
        return t;
    }

    /** Transfers of one type that the provider sent or received, as GiveRecordList rows. */
    private static JsonObject records(StandInBackend b, Call c, int type) {
        String me = str(c.sp, "serverProviderCode");
        JsonArray found = new JsonArray();
        for (JsonElement e : b.list("transfers")) {
            JsonObject t = e.getAsJsonObject();
            boolean sent = me.equals(str(t, "from"));
            JsonObject other = b.provider(str(t, sent ? "to" : "from"));
            if (num(t, "type") != type || !sent && !me.equals(str(t, "to")) || other == null || !str(other, "realName").contains(c.s("realName", ""))
                    || "1".equals(c.s("searchNotReceive")) && num(t, "allotStatus") != 1) {
                continue;
            }
            JsonObject codeType = find(b.list("actCodeTypes"), "id", str(t, "typeId"));
            found.add(obj("id", str(t, "id"), "batchNo", str(t, "batchNo"), "receiveNo", str(t, "to"), "quantity", str(t, "quantity"),
                    "codeTypeCnName", codeType != null ? str(codeType, "codeTypeCnName") : "", "sendTimeStr", str(t, "allotTimeStr"),
                    "allotTimeStr", str(t, "allotTimeStr"), "realName", str(other, "realName"), "mobile", str(other, "mobile"), "userCode", str(other, "serverProviderCode"),
                    "type", sent ? 1 : 2, "giveStatus", (int) num(t, "allotStatus"), "allotStatus", (int) num(t, "allotStatus")));
        }
        return obj("recordList", c.page(found), "pageCount", c.pages(found));
    }

    private static JsonObject address(Call c) throws Fail {
        JsonObject a = find(arr(c.sp, "addresses"), "addressNo", c.s("addressNo"));
        if (a == null) {
            throw new Fail("地址不存在");
        }
        return a;
    }

    private static JsonObject fillAddress(Call c, JsonObject a) {
        for (String f : new String[]{"realName", "mobile", "province", "provinceCode", "city", "cityCode", "county", "countyCode", "address", "zipCode", "isDefault"}) {
            a.addProperty(f, c.s(f, ""));
        }
        a.addProperty("detailAddress", str(a, "province") + str(a, "city") + str(a, "county") + str(a, "address"));
        if ("1".equals(str(a, "isDefault"))) {
            for (JsonElement e : arr(c.sp, "addresses")) {
                e.getAsJsonObject().addProperty("isDefault", "0");
            }
            a.addProperty("isDefault", "1");
        }
        return a;
    }

    private static JsonObject applies(Call c, JsonArray all) {
        JsonArray found = new JsonArray();
        for (JsonElement e : all) {
            if (AccountHandlers.matches(e.getAsJsonObject(), "applyStatus", c.s("applyStatus")) && AccountHandlers.matches(e.getAsJsonObject(), "deliveryStatus", c.s("deliveryStatus"))) {
                found.add(e);
            }
        }
        return obj("applyList", c.page(found), "pageCount", c.pages(found));
    }

    /** A sticker application of the provider or of its team. */
    private static JsonObject teamApply(StandInBackend b, Call c, String field, String value) {
        JsonObject apply = find(arr(c.sp, "stickerApplies"), field, value);
        for (JsonElement m : b.team(c.sp)) {
            apply = apply != null ? apply : find(arr(m.getAsJsonObject(), "stickerApplies"), field, value);
        }
        return apply;
    }
}
