// Stand-in for the app's backend server: team (sub-providers), merchants and their transactions,
// statistics, rewards, profits, settlement bills, device replacements and notices.
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static standin.backend.StandInBackend.*;

class TeamHandlers {

    static void register(StandInBackend b) {
        b.on("FindTgyAnnounce", true, c -> b.list("notices"));
        b.on("HomePageCount", true, c -> {
            int newSp = 0;
            for (JsonElement m : b.team(c.sp)) {
                newSp += month(m.getAsJsonObject()).equals(thisMonth()) ? 1 : 0;
            }
            JsonArray own = arr(c.sp, "merchants");
            return obj("transTotalAmount", money(trans(all(b, c.sp), thisMonth(), "")), "newSpNum", "" + newSp,
                    "newMerchantNum", "" + count(own, "createTime", thisMonth()));
        });
        b.on("teamStatistics", true, c -> {
            JsonArray own = arr(c.sp, "merchants");
            JsonArray team = all(b, c.sp);
            JsonObject parent = b.provider(str(c.sp, "parent"));
            String m = thisMonth();
            return obj("parentSpCompanyName", parent != null ? str(parent, "companyName") : "", "teamName", str(c.sp, "teamName"),
                    "isSetTeamName", str(c.sp, "teamName").isEmpty() ? 0 : 1, "teamMerchantTotalCount", team.size(),
                    "directTransAmount", trans(own, m, ""), "directQuickPayTransAmount", trans(own, m, "quickTransAmount"),
                    "directQrCodeTransAmount", trans(own, m, "qrCodeTransAmount"), "directMposTransAmount", trans(own, m, "mposTransAmount"),
                    "directNewlyIncreasedMerchant", count(own, "createTime", m), "directActivateMerchant", count(own, "activateTime", m),
                    "teamTransAmount", trans(team, m, ""), "teamQuickPayTransAmount", trans(team, m, "quickTransAmount"),
                    "teamQrCodeTransAmount", trans(team, m, "qrCodeTransAmount"), "teamMposTransAmount", trans(team, m, "mposTransAmount"),
                    "teamNewlyIncreasedMerchant", count(team, "createTime", m), "teamActivateMerchant", count(team, "activateTime", m));
        });
        b.on("teamManage", true, c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.team(c.sp)) {
                JsonObject m = e.getAsJsonObject();
                JsonArray merchants = all(b, m);
                rows.add(obj("createTime", m.get("createTime").getAsLong(), "qkServerProviderUserCode", str(m, "serverProviderCode"),
                        "companyName", str(m, "companyName"), "mobile", str(m, "mobile"), "authMerchant", "" + merchants.size(),
                        "transAmount", money(trans(merchants, "", "")), "newMerchant", "" + count(merchants, "createTime", thisMonth()),
                        "activateMerchant", "" + count(merchants, "activateTime", ""), "buyActCode", "" + boughtCodes(m)));
            }
            // Two-digit sort codes: the field (1 amount, 2 new, 3 activated merchants, 4 codes bought, 5 all merchants), then 0 descending, 1 ascending.
            int code = c.i("orderByType", 10);
            String[] fields = {"transAmount", "newMerchant", "activateMerchant", "buyActCode", "authMerchant"};
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            return sorted(list, fields[Math.max(0, Math.min(4, code / 10 - 1))], code % 10 == 1);
        });
        b.on("TeamNameSet", true, c -> {
            if (c.s("teamName", "").trim().isEmpty()) {
                throw new Fail("请输入团队名称");
            }
            c.sp.add("teamNameCheck", obj("checkStatus", 1, "teamName", c.s("teamName"), "checkRemark", ""));
            return null;
        });
        b.on("TeamNameSetCheckResult", true, c -> c.sp.has("teamNameCheck") ? c.sp.get("teamNameCheck") : obj("checkStatus", 0, "checkRemark", ""));
        b.on("getSubSpByMobile", true, c -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : b.team(c.sp)) {
                JsonObject m = e.getAsJsonObject();
                String key = c.s("searchCode", "");
                if (str(m, "mobile").contains(key) || str(m, "realName").contains(key) || str(m, "serverProviderCode").contains(key)) {
                    found.add(obj("spUserCode", str(m, "serverProviderCode"), "companyName", str(m, "companyName"), "realName", str(m, "realName"), "mobile", str(m, "mobile")));
                }
            }
            return obj("lowerServerProviderList", c.page(found), "pageCount", c.pages(found));
        });
        b.on("HsyLowerMerchCountStat", true, c -> {
            JsonArray rows = new JsonArray();
            int total = 0;
            for (JsonElement e : b.team(c.sp)) {
                JsonObject m = e.getAsJsonObject();
                int n = AccountHandlers.inRange(all(b, m), "createTime", c).size();
                total += n;
                rows.add(obj("realName", str(m, "realName"), "mobile", str(m, "mobile"), "createTimeStr", day(m), "merchCountStr", "" + n));
            }
            return obj("hsyLowerMerchCountStatList", c.page(sorted(rows, "merchCountStr", "1".equals(c.s("orderByType")))), "pageCount", "" + c.pages(rows), "totalCount", "" + total);
        });
        b.on("HsyLowerSpTransStat", true, c -> {
            JsonArray rows = new JsonArray();
            double total = 0;
            for (JsonElement e : b.team(c.sp)) {
                JsonObject m = e.getAsJsonObject();
                double amount = transInRange(all(b, m), c);
                total += amount;
                rows.add(obj("realName", str(m, "realName"), "mobile", str(m, "mobile"), "createTimeStr", day(m), "transAmountStr", money(amount)));
            }
            return obj("hsyLowerSpStatList", c.page(sorted(rows, "transAmountStr", "1".equals(c.s("orderByType")))), "pageCount", "" + c.pages(rows), "totalAmount", money(total));
        });
        b.on("hsyMerManage", true, c -> {
            String field = new String[]{"", "quickTransAmount", "qrCodeTransAmount", "mposTransAmount"}[c.i("transType", 0) > 3 ? 0 : Math.max(0, c.i("transType", 0))];
            JsonArray rows = new JsonArray();
            double total = 0;
            for (JsonElement e : arr(c.sp, "merchants")) {
                JsonObject m = e.getAsJsonObject();
                boolean active = !str(m, "activateTime").isEmpty();
                if ("1".equals(c.s("activateType")) && !active || "2".equals(c.s("activateType")) && active) {
                    continue;
                }
                double amount = trans(one(m), "", field);
                total += amount;
                rows.add(obj("merchantNo", str(m, "merchantNo"), "realName", str(m, "realName"), "companyName", str(m, "companyName"), "mobile", str(m, "mobile"),
                        "createTime", str(m, "createTime"), "createTimeStr", str(m, "createTime").substring(0, 10), "isNeedOpen", (int) num(m, "isNeedOpen"),
                        "transAmount", money(amount), "transAmountStr", money(amount)));
            }
            // orderByType: 0 or 2 amount descending, 1 amount ascending, 4 registration newest first, 3 oldest first.
            int order = c.i("orderByType", 0);
            JsonArray page = c.page(sorted(rows, order >= 3 ? "createTime" : "transAmount", order % 2 == 1));
            return obj("pageCount", "" + c.pages(rows), "totalAmount", money(total), "hsyMerManageList", page, "hsyMerchantStatList", page);
        });
        b.on("merchantTransList", true, c -> {
            JsonObject m = find(arr(c.sp, "merchants"), "merchantNo", c.s("merchantNo"));
            if (m == null) {
                throw new Fail("商户不存在");
            }
            return merTrans(one(m), new JsonArray(), c);
        });
        b.on("totalOwnMerDetailInfo", true, c -> merTrans(arr(c.sp, "merchants"), one(c.sp), c));
        b.on("totalLowerSpDetailInfo", true, c -> {
            JsonArray merchants = new JsonArray();
            for (JsonElement m : b.team(c.sp)) {
                merchants.addAll(all(b, m.getAsJsonObject()));
            }
            return merTrans(merchants, b.team(c.sp), c);
        });
        b.on("totalSpDetailInfo", true, c -> {
            JsonObject m = b.provider(c.s("serverProviderCode"));
            if (m == null || !str(m, "parent").equals(str(c.sp, "serverProviderCode"))) {
                throw new Fail("不是您的下级服务商");
            }
            return merTrans(all(b, m), one(m), c);
        });
        b.on("merAllocateToSelfCheck", true, c -> {
            JsonObject owner = ownerOf(b, c.sp, c.s("merchantNo"));
            if (owner == null) {
                return obj("allocateSelfStatus", 0, "reason", find(arr(c.sp, "merchants"), "merchantNo", c.s("merchantNo")) != null ? "该商户已归属于您" : "未找到该商户");
            }
            JsonObject m = find(arr(owner, "merchants"), "merchantNo", c.s("merchantNo"));
            return obj("allocateSelfStatus", 1, "serverProviderId", Long.parseLong(str(owner, "serverProviderCode").replaceAll("\\D", "0")),
                    "serverProviderNo", str(owner, "serverProviderCode"), "companyName", str(owner, "companyName"), "realName", str(owner, "realName"),
                    "idCardNoMask", str(m, "idCardNoMask"), "reason", "");
        });
        b.on("merAllocateToSelf", true, c -> {
            JsonObject owner = ownerOf(b, c.sp, c.s("merchantNo"));
            if (owner == null || !str(owner, "serverProviderCode").equals(c.s("serverProviderNo"))) {
                throw new Fail("该商户不可划拨");
            }
            JsonObject m = find(arr(owner, "merchants"), "merchantNo", c.s("merchantNo"));
            arr(owner, "merchants").remove(m);
            arr(c.sp, "merchants").add(m);
            return null;
        });
        b.on("openActivityCode", true, c -> {
            JsonObject m = find(arr(c.sp, "merchants"), "merchantNo", c.s("merchantNo"));
            JsonObject held = m == null ? null : find(arr(c.sp, "codes"), "typeId", str(m, "actCodeTypeId"));
            if (m == null || num(m, "isNeedOpen") != 1) {
                throw new Fail("该商户无需开通");
            }
            if (held == null || num(held, "count") < 1) {
                throw new Fail("激活码数量不足");
            }
            held.addProperty("count", (int) num(held, "count") - 1);
            held.addProperty("activeCount", (int) num(held, "activeCount") + 1);
            m.addProperty("isNeedOpen", 0);
            m.addProperty("activateTime", now());
            return null;
        });

        b.on("ActiveCodeRewardSearch", true, c -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : arr(c.sp, "codes")) {
                JsonObject held = e.getAsJsonObject();
                JsonObject type = find(b.list("actCodeTypes"), "id", str(held, "typeId"));
                rows.add(reward(c, "actCodeTypeId", str(held, "typeId"), num(type, "rewardAmount"), (int) num(held, "count"),
                        "actCodeTypeId", str(held, "typeId"), "codeTypeCnName", str(type, "codeTypeCnName"), "actCodeType", str(type, "actCodeType")));
            }
            return rows;
        });
        b.on("activedTerminalRewardSearch", true, c -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.list("terminalModels")) {
                JsonObject model = e.getAsJsonObject();
                int unused = 0;
                for (JsonElement t : arr(c.sp, "terminals")) {
                    unused += str(t.getAsJsonObject(), "modelId").equals(str(model, "id")) && num(t.getAsJsonObject(), "terminalUseStatus") == 0 ? 1 : 0;
                }
                rows.add(reward(c, "terminalModelId", str(model, "id"), num(model, "rewardAmount"), unused,
                        "actTerminalTypeId", str(model, "id"), "terminalTypeCnName", str(model, "modelName"), "actTerminalType", str(model, "modelType")));
            }
            return rows;
        });
        b.on("GetActiveUsers", true, c -> activeUsers(b, c, "actCodeTypeId", c.s("actCodeTypeId"), c.s("activeUserSearchType")));
        b.on("getActiveTerminals", true, c -> activeUsers(b, c, "terminalModelId", null, c.s("activeTerminalSearchType")));

        b.on("currentLevelAndTransInfo", true, c -> {
            double amount = trans(all(b, c.sp), thisMonth(), "");
            JsonArray levels = b.list("levels");
            JsonObject level = levels.get(0).getAsJsonObject();
            JsonObject next = null;
            for (JsonElement e : levels) {
                if (num(e.getAsJsonObject(), "minTransAmount") <= amount) {
                    level = e.getAsJsonObject();
                } else if (next == null) {
                    next = e.getAsJsonObject();
                }
            }
            return obj("level", str(level, "level"), "levelCnName", str(level, "levelCnName"), "maxLevel", str(levels.get(levels.size() - 1).getAsJsonObject(), "level"),
                    "diffTransAmount", next == null ? -1 : Math.round((num(next, "minTransAmount") - amount) * 100) / 100.0);
        });
        b.on("queryByDay", true, c -> {
            // the provider's profit on each day of the range, days without any included
            Map<String, Double> days = new TreeMap<>();
            for (LocalDate d = LocalDate.parse(c.s("startTime")); !d.isAfter(LocalDate.parse(c.s("endTime"))); d = d.plusDays(1)) {
                days.put(d.toString(), 0.0);
            }
            for (JsonElement e : AccountHandlers.inRange(arr(c.sp, "profits"), "transDate", c)) {
                for (String f : PROFIT_PARTS) {
                    days.merge(str(e.getAsJsonObject(), "transDate"), num(e.getAsJsonObject(), f), Double::sum);
                }
            }
            JsonArray rows = new JsonArray();
            double max = 0;
            for (Map.Entry<String, Double> d : days.entrySet()) {
                max = Math.max(max, d.getValue());
                rows.add(obj("transDate", d.getKey(), "totalProfit", money(d.getValue())));
            }
            return obj("maxAmount", money(max), "transDetailList", rows);
        });
        b.on("QueryProfitDetails", true, c -> profits(c, 8));
        b.on("QueryProfitDetailsByDay", true, c -> profits(c, 8));
        b.on("QueryProfitDetailsByMonth", true, c -> profits(c, 6));

        b.on("ckSettOrderList", true, c -> {
            JsonArray found = AccountHandlers.inRange(arr(c.sp, "settOrders"), "billTime", c);
            return obj("appCkSettOrderList", found, "pageCount", windowPages(arr(c.sp, "settOrders"), "billTime", c));
        });
        b.on("ckSettOrderAddInfo", true, c -> {
            JsonObject bill = find(arr(c.sp, "settOrders"), "id", c.s("id"));
            if (bill == null) {
                throw new Fail("账单不存在");
            }
            for (String f : new String[]{"invoiceAmount", "invoiceNumber", "expressCompanyName", "expressTrackNumber"}) {
                bill.addProperty(f, c.s(f, ""));
            }
            bill.addProperty("invoiceCommitStatus", 1);
            return null;
        });
        b.on("qkReplaceApplyList", true, c -> obj("replaceList", c.page(arr(c.sp, "replaceApplies")), "pageCount", c.pages(arr(c.sp, "replaceApplies"))));
        b.on("qkReplaceApplyHandle", true, c -> {
            JsonObject apply = find(arr(c.sp, "replaceApplies"), "id", c.s("id"));
            if (apply == null || num(apply, "handleStatus") != 0) {
                throw new Fail("该申请不可处理");
            }
            apply.addProperty("handleStatus", 1);
            return null;
        });
    }

    private static String thisMonth() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    private static String day(JsonObject provider) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(provider.get("createTime").getAsLong()));
    }

    private static String month(JsonObject provider) {
        return day(provider).substring(0, 7);
    }

    private static String digits(String date) {
        return date.replaceAll("\\D", "");
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** The merchants of a provider and of its whole team below it. */
    private static JsonArray all(StandInBackend b, JsonObject sp) {
        JsonArray merchants = new JsonArray();
        merchants.addAll(arr(sp, "merchants"));
        for (JsonElement m : b.team(sp)) {
            merchants.addAll(all(b, m.getAsJsonObject()));
        }
        return merchants;
    }

    private static int count(JsonArray merchants, String dateField, String prefix) {
        int n = 0;
        for (JsonElement e : merchants) {
            String d = str(e.getAsJsonObject(), dateField);
            n += !d.isEmpty() && digits(d).startsWith(digits(prefix)) ? 1 : 0;
        }
        return n;
    }

    /** Transaction amount (one kind, or all with "") of the merchants on dates starting with prefix. */
    private static double trans(JsonArray merchants, String prefix, String field) {
        double sum = 0;
        for (JsonElement m : merchants) {
            for (JsonElement t : arr(m.getAsJsonObject(), "trans")) {
                JsonObject tr = t.getAsJsonObject();
                if (str(tr, "transDate").startsWith(prefix)) {
                    sum += field.isEmpty() ? num(tr, "quickTransAmount") + num(tr, "qrCodeTransAmount") + num(tr, "mposTransAmount") : num(tr, field);
                }
            }
        }
        return sum;
    }

    private static double transInRange(JsonArray merchants, Call c) {
        double sum = 0;
        for (double[] d : group(merchants, "transDate", 8, c).values()) {
            sum += d[0];
        }
        return sum;
    }

    /** Transactions in the call's date range summed per date key (the date's first keyLength digits): total, quick, QR code, MPOS. */
    private static Map<String, double[]> group(JsonArray merchants, String field, int keyLength, Call c) {
        Map<String, double[]> groups = new TreeMap<>(Comparator.reverseOrder());
        for (JsonElement m : merchants) {
            for (JsonElement t : AccountHandlers.inRange(arr(m.getAsJsonObject(), "trans"), field, c)) {
                JsonObject tr = t.getAsJsonObject();
                double[] sum = groups.computeIfAbsent(digits(str(tr, field)).substring(0, keyLength), k -> new double[4]);
                sum[1] += num(tr, "quickTransAmount");
                sum[2] += num(tr, "qrCodeTransAmount");
                sum[3] += num(tr, "mposTransAmount");
                sum[0] = sum[1] + sum[2] + sum[3];
            }
        }
        return groups;
    }

    /** MerTrans rows per day, yyyyMMdd (searchType 0: per month, yyyyMM) of the merchants; codes bought by the providers. */
    private static JsonArray merTrans(JsonArray merchants, JsonArray providers, Call c) {
        int key = "0".equals(c.s("searchType")) ? 6 : 8;
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, double[]> d : group(merchants, "transDate", key, c).entrySet()) {
            int bought = 0;
            for (JsonElement p : providers) {
                bought += boughtCodes(p.getAsJsonObject(), d.getKey());
            }
            rows.add(obj("transDate", d.getKey(), "quickTransAmount", money(d.getValue()[1]), "qrCodeTransAmount", money(d.getValue()[2]),
                    "mposTransAmount", money(d.getValue()[3]), "newMerchant", "" + count(merchants, "createTime", d.getKey()),
                    "activateMerchant", "" + count(merchants, "activateTime", d.getKey()), "buyActCode", "" + bought));
        }
        return rows;
    }

    private static int boughtCodes(JsonObject sp, String... prefix) {
        int n = 0;
        for (JsonElement e : arr(sp, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if ("code".equals(str(o, "kind")) && "6".equals(str(o, "orderStatus")) && (prefix.length == 0 || digits(str(o, "payOverTime")).startsWith(prefix[0]))) {
                n += (int) num(o, "quantity");
            }
        }
        return n;
    }

    private static JsonArray sorted(JsonArray rows, String field, boolean ascending) {
        List<JsonObject> list = new ArrayList<>();
        rows.forEach(e -> list.add(e.getAsJsonObject()));
        Comparator<JsonObject> order = Comparator.comparing(r -> str(r, field).matches("[\\d.]+") ? String.format("%020.2f", num(r, field)) : str(r, field));
        list.sort(ascending ? order : order.reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonObject ownerOf(StandInBackend b, JsonObject sp, String merchantNo) {
        for (JsonElement m : b.team(sp)) {
            if (find(arr(m.getAsJsonObject(), "merchants"), "merchantNo", merchantNo) != null) {
                return m.getAsJsonObject();
            }
            JsonObject deeper = ownerOf(b, m.getAsJsonObject(), merchantNo);
            if (deeper != null) {
                return deeper;
            }
        }
        return null;
    }

    /** A RewardListBean row: the provider's merchants bound to the code type / terminal model and the rewards they bring. */
    private static JsonObject reward(Call c, String field, String value, double reward, int remaining, Object... names) {
        int registered = 0, active = 0;
        for (JsonElement e : arr(c.sp, "merchants")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, field).equals(value)) {
                registered++;
                active += str(m, "activateTime").isEmpty() ? 0 : 1;
            }
        }
        JsonObject row = obj(names);
        row.addProperty("registerMerchantCount", "" + registered);
        row.addProperty("bindingMerchantCount", "" + registered);
        row.addProperty("activateMerchantCount", "" + active);
        row.addProperty("remainingCount", "" + remaining);
        row.addProperty("postBackCash", money(active * reward));
        row.addProperty("preBackCash", money((registered - active) * reward));
        return row;
    }

    /** RewardRegisterListBean: the activated merchants bound to a code type / a terminal; search type 1 the provider's own, 2 its team's. */
    private static JsonObject activeUsers(StandInBackend b, Call c, String field, String value, String searchType) {
        boolean team = "2".equals(searchType);
        JsonArray owners = team ? b.team(c.sp) : one(c.sp);
        for (int i = 0; team && i < owners.size(); i++) {
            owners.addAll(b.team(owners.get(i).getAsJsonObject()));
        }
        JsonArray found = new JsonArray();
        for (JsonElement o : owners) {
            JsonObject owner = o.getAsJsonObject();
            for (JsonElement e : arr(owner, "merchants")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, field).isEmpty() || value != null && !value.isEmpty() && !value.equals(str(m, field)) || str(m, "activateTime").isEmpty()) {
                    continue;
                }
                boolean terminal = field.startsWith("terminal");
                found.add(obj("realName", str(m, "realName"), "mobileMask", AccountHandlers.mask(str(m, "mobile")), "activateTime", str(m, "activateTime"),
                        "fatherRealName", str(owner, "realName"), "refCodeBuyerName", terminal ? "" : str(owner, "realName"),
                        "terminalBuyerName", terminal ? str(owner, "realName") : "", "type", searchType));
            }
        }
        return obj("ctivateUsers", c.page(found), "pageCount", c.pages(found));
    }

    private static final String[] PROFIT_PARTS = {"ownTransProfit", "lowerTransProfit", "activityProfit", "actTerminalProfit", "bonusAward", "ownPromoteCreditCardProfit", "lowerPromoteCreditCardProfit"};

    /** QueryProfitDetailsList of the provider's daily profits in range, per day (key 8, yyyyMMdd) or per month (6, yyyyMM). */
    private static JsonObject profits(Call c, int key) {
        String[] parts = PROFIT_PARTS;
        Map<String, JsonObject> groups = new TreeMap<>(Comparator.reverseOrder());
        double sum = 0;
        for (JsonElement e : AccountHandlers.inRange(arr(c.sp, "profits"), "transDate", c)) {
            JsonObject p = e.getAsJsonObject();
            JsonObject g = groups.computeIfAbsent(digits(str(p, "transDate")).substring(0, key), k -> obj("transDate", k));
            for (String f : parts) {
                g.addProperty(f, money(num(g, f) + num(p, f)));
                sum += num(p, f);
            }
        }
        JsonArray rows = new JsonArray();
        for (JsonObject g : groups.values()) {
            double own = num(g, parts[0]) + num(g, parts[2]) + num(g, parts[3]) + num(g, parts[4]) + num(g, parts[5]);
            double lower = num(g, parts[1]) + num(g, parts[6]);
            g.addProperty("ownProfit", money(own));
            g.addProperty("lowerProfit", money(lower));
            g.addProperty("totalProfit", money(own + lower));
            g.addProperty("type", key == 6 ? "2" : "1");
            rows.add(g);
        }
        return obj("sumProfit", money(sum), "profitDetailList", rows, "pageCount", "" + windowPages(arr(c.sp, "profits"), "transDate", c));
    }

    /** Lists the app pages by date window (startTime and endTime move with pageNo): the window's rows are the page, and one more follows while older rows exist. */
    private static int windowPages(JsonArray all, String field, Call c) {
        String start = digits(c.s("startTime", ""));
        for (JsonElement e : all) {
            String d = digits(str(e.getAsJsonObject(), field));
            if (d.compareTo(start.substring(0, Math.min(start.length(), d.length()))) < 0) {
                return c.i("pageNo", 1) + 1;
            }
        }
        return c.i("pageNo", 1);
    }
}
