// Stand-in for the app's backend: the visit endpoints (subordinates and their shops, visit plans kept as
// rules and laid on days by their cycle, sign-in, plan changes, visit summaries and records, attendance).
package com.dorletro.stub;

import com.alibaba.fastjson.JSONObject;
import com.dorletro.focustoresaojie.bean.ScheduleCycyle;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static com.dorletro.stub.Backend.fail;
import static com.dorletro.stub.Backend.ok;
import static com.dorletro.stub.Backend.page;

final class VisitApi {
    private static final String[] SHOP_FIELDS = {"shopOwner", "provinceName", "cityName", "districtName", "districtStreetName"};

    static void register(Backend b) {
        b.seed("/seed-visits.json");
        on(b, "user/findUserAndUnders", r -> ok(unders(b, b.userOf(r)).stream().map(u -> {
            JSONObject o = new JSONObject();
            o.put("userId", u.getString("userId"));
            o.put("userName", u.getString("userName"));
            return o;
        }).collect(Collectors.toList())));
        on(b, "mobile/shop/getShopsByUser", r -> {
            String userId = r.param("userId"), key = blank(r.param("queryParam")) ? "" : r.param("queryParam").trim();
            if (!mine(b, b.userOf(r), userId)) return fail("02", "无权查看该用户的店铺");
            return ok(page(b.where("shops", "userId", userId).stream().filter(s -> Stream.of("shopName", "shopOwner", "street")
                    .anyMatch(f -> s.getString(f) != null && s.getString(f).contains(key))).collect(Collectors.toList()),
                    r.intParam("currentPage", 1), r.intParam("pageSize", 10)));
        });
        on(b, "schedule/add", r -> {
            String me = b.userOf(r), visiter = r.param("visiter");
            List<String> shopIds = r.params.keySet().stream().filter(k -> k.startsWith("shopIds")).map(r::param).collect(Collectors.toList());
            LocalDate start = day(r.param("cycleDateStr"));
            int cycle = r.intParam("visitCycle", 0);
            if (!mine(b, me, visiter)) return result(false, "请选择拜访人");
            if (shopIds.isEmpty() || shopIds.stream().anyMatch(id -> b.find("shops", "shopId", id) == null)) return result(false, "请选择拜访的店铺");
            if (start == null || start.isBefore(LocalDate.now())) return result(false, "拜访日期不能早于今天");
            if (ScheduleCycyle.valueOf(cycle) == null) return result(false, "请选择拜访周期");
            for (String shopId : shopIds) plan(b, me, visiter, shopId, cycle, start, r.param("description"));
            return ok(true);
        });
        on(b, "schedule/findRecordsByDay", r -> {
            String me = b.userOf(r), userId = r.param("userId");
            LocalDate date = day(r.param("date"));
            if (date == null || !mine(b, me, userId)) return fail("02", "无权查看该拜访计划");
            List<JSONObject> records = recordsOn(b, userId, date);
            JSONObject result = new JSONObject();
            result.put("records", records.stream().map(x -> view(b, x)).collect(Collectors.toList()));
            result.put("isAfter", date.isAfter(LocalDate.now()));
            result.put("scheduleCount", records.size());
            result.put("actualCount", records.stream().filter(x -> x.get("checkDate") != null).count());
            return ok(result);
        });
        on(b, "schedule/isChecked", r -> {
            JSONObject rec = visit(b, b.userOf(r), r.param("storeId"), day(r.param("date")), false);
            return ok(rec != null && rec.get("checkDate") != null);
        });
        on(b, "check/findSignRule", r -> {
            b.userOf(r);
            return ok(b.data.getJSONObject("signRule"));
        });
        // Sign-in is for today; beyond the rule's distance (unusual) it needs a photo.
        on(b, "schedule/check", r -> {
            String me = b.userOf(r), shopId = r.param("storeId");
            boolean unusual = "true".equals(r.param("unusual"));
            if (b.find("shops", "shopId", shopId) == null) return success(false, "店铺不存在");
            if (unusual && blank(r.param("imgA"))) return success(false, "签到距离超过限制，请拍摄照片!");
            JSONObject rec = visit(b, me, shopId, LocalDate.now(), true);
            if (rec.get("checkDate") != null) return success(false, "该店铺已签到，不可重复签到");
            rec.put("checkDate", now());
            rec.put("unusual", unusual);
            for (String k : new String[]{"content", "checkAddress", "latitude", "longitude"}) rec.put(k, r.param(k));
            for (char c = 'A'; c <= 'E'; c++) {
                if (!blank(r.param("img" + c))) rec.put("img" + c, b.keep("c" + rec.get("id") + Character.toLowerCase(c) + ".jpg", r.param("img" + c)));
            }
            return success(true, null);
        });
        on(b, "schedule/findRuleByUserAndShop", r -> {
            String me = b.userOf(r);
            JSONObject rule = b.where("scheduleRules", "visitCustomer", r.param("storeId")).stream()
                    .filter(x -> mine(b, me, x.getString("visiter"))).min(Comparator.comparing(x -> !me.equals(x.getString("visiter")))).orElse(null);
            return rule == null ? fail("02", "该店铺没有拜访计划") : ok(fields(b, rule, rule.getIntValue("visitCycle"), rule.getIntValue("visitType")));
        });
        on(b, "schedule/findRecordById", r -> {
            JSONObject rec = b.find("scheduleRecords", "id", r.param("recordId"));
            return rec == null || !mine(b, b.userOf(r), rec.getString("visiter")) ? fail("02", "拜访计划不存在") : ok(view(b, rec));
        });
        // A lasting change (visitType 1) replaces the rule; a temporary one (2) moves this record to the date.
        on(b, "schedule/update", r -> {
            String me = b.userOf(r);
            JSONObject rec = r.param("id") == null ? null : b.find("scheduleRecords", "id", r.param("id"));
            LocalDate date = day(r.param("cycleDateStr"));
            int cycle = r.intParam("visitCycle", 0), type = r.intParam("visitType", 0);
            if (!me.equals(r.param("visiter"))) return result(false, "您不能调整下属的拜访计划");
            if (blank(r.param("modifyReason"))) return result(false, "修改原因不能为空");
            if (date == null || date.isBefore(LocalDate.now())) return result(false, "拜访日期不能早于今天");
            if (ScheduleCycyle.valueOf(cycle) == null || type < 1 || type > 2) return result(false, "请选择拜访周期和调整类型");
            if (type == 1) {
                plan(b, me, me, r.param("visitCustomer"), cycle, date, r.param("description"));
            } else {
                if (rec == null || rec.get("checkDate") != null) return result(false, "只能临时调整未签到的拜访计划");
                JSONObject there = visit(b, me, rec.getString("visitCustomer"), date, false);
                if (there != null && there != rec) return result(false, "该日已有该店铺的拜访计划");
                rec.put("date", date.toString());
                rec.put("visitType", type);
                rec.put("description", r.param("description"));
            }
            return ok(true);
        });
        on(b, "schedule/summary", r -> {
            String me = b.userOf(r), shopId = r.param("storeId");
            LocalDate date = day(r.param("date"));
            if (blank(r.param("content"))) return fail("02", "请填写拜访总结");
            if (b.find("shops", "shopId", shopId) == null || date == null) return fail("02", "店铺不存在");
            JSONObject d = r.param("id") != null ? b.find("recordDetails", "id", r.param("id")) : summary(b, me, shopId, date);
            if (d == null && r.param("id") != null || d != null && !me.equals(d.getString("userId"))) return fail("02", "拜访总结不存在");
            if (d == null) {
                d = new JSONObject();
                d.put("id", nextId(b, "recordDetails"));
                d.put("userId", me);
                d.put("storeId", shopId);
                d.put("date", date.toString());
                d.put("createDate", now());
                b.table("recordDetails").add(d);
            }
            for (String k : new String[]{"content", "summaryAddress", "latitude", "longitude"}) if (r.param(k) != null) d.put(k, r.param(k));
            int n = 1;
            for (char c = 'A'; c <= 'E'; c++) {
                d.remove("img" + (c - 'A' + 1));
                if (!blank(r.param("image" + c))) d.put("img" + n, b.keep("v" + d.get("id") + "-" + n++ + "-" + Long.toString(System.nanoTime(), 36) + ".jpg", r.param("image" + c)));
            }
            return ok(true);
        });
        on(b, "schedule/findRecordDeatil", r -> {
            JSONObject rec = b.find("scheduleRecords", "id", r.param("recordId"));
            if (rec == null || !mine(b, b.userOf(r), rec.getString("visiter"))) return fail("02", "拜访计划不存在");
            JSONObject d = summary(b, rec.getString("visiter"), rec.getString("visitCustomer"), LocalDate.parse(rec.getString("date")));
            return ok(d == null ? null : info(b, d));
        });
        on(b, "schedule/findRecordDetails", r -> {
            String me = b.userOf(r), shopId = r.param("storeId"), from = r.param("startDate"), to = r.param("endDate");
            return ok(page(rows(b, "recordDetails").filter(d -> mine(b, me, d.getString("userId"))
                    && (blank(shopId) || shopId.equals(d.getString("storeId")))
                    && (from == null || d.getString("date").compareTo(from) >= 0) && (to == null || d.getString("date").compareTo(to) <= 0))
                    .sorted(Comparator.comparing((JSONObject d) -> d.getString("createDate")).reversed())
                    .map(d -> info(b, d)).collect(Collectors.toList()), r.intParam("currentPage", 1), r.intParam("pageSize", 10)));
        });
        on(b, "schedule/viewRecordDetail", r -> {
            JSONObject d = b.find("recordDetails", "id", r.param("id"));
            return d == null || !mine(b, b.userOf(r), d.getString("userId")) ? fail("02", "拜访记录不存在") : ok(info(b, d));
        });
        on(b, "check/findCheck", r -> {
            JSONObject a = attendance(b, b.userOf(r)).clone();
            a.put("currentDate", now());
            return ok(a);
        });
        on(b, "check/checkWork", r -> {
            JSONObject a = attendance(b, b.userOf(r));
            boolean in = "in".equals(r.param("type"));
            String address = r.param(in ? "checkInAddress" : "checkOutAddress");
            if (!in && !"out".equals(r.param("type")) || blank(address)) return success(false, "打卡信息不完整");
            if (!in && a.get("checkInDate") == null) return success(false, "上班打卡必须在下班打卡之前！");
            if (a.get(in ? "checkInDate" : "checkOutDate") != null) return success(false, in ? "今天已经上班打卡" : "今天已经下班打卡");
            a.put(in ? "checkInDate" : "checkOutDate", now());
            a.put(in ? "checkInAddress" : "checkOutAddress", address);
            a.put(in ? "checkInLocation" : "checkOutLocation", r.param("latitude") + "," + r.param("longitude"));
            return ok(a);
        });
    }

    /** Routes through settle, so that seed rows dated in days ago get their dates before they are read. */
    private static void on(Backend b, String path, Backend.Handler h) {
        b.on(path, r -> {
            settle(b);
            return h.handle(r);
        });
    }

    /** Seed rows carry "daysAgo" and "time" instead of dates, so that they stay recent whatever the day. */
    private static void settle(Backend b) {
        for (String table : new String[]{"scheduleRecords", "recordDetails"}) {
            rows(b, table).filter(x -> x.containsKey("daysAgo")).forEach(x -> {
                String date = LocalDate.now().minusDays(x.getIntValue("daysAgo")).toString();
                x.remove("daysAgo");
                x.put("date", date);
                if (table.equals("scheduleRecords")) x.put("planDate", date);
                x.put(table.equals("scheduleRecords") ? "checkDate" : "createDate", date + " " + x.remove("time"));
            });
        }
    }

    /** Sets visiter's plan at shopId (its rule); its unsigned records from today on that the new rule no longer gives are dropped. */
    private static void plan(Backend b, String creater, String visiter, String shopId, int cycle, LocalDate start, String description) {
        JSONObject rule = b.where("scheduleRules", "visiter", visiter).stream()
                .filter(x -> shopId.equals(x.getString("visitCustomer"))).findFirst().orElse(null);
        if (rule == null) {
            rule = new JSONObject();
            rule.put("id", nextId(b, "scheduleRules"));
            rule.put("creater", creater);
            rule.put("visiter", visiter);
            rule.put("visitCustomer", shopId);
            rule.put("visitType", 1);
            b.table("scheduleRules").add(rule);
        }
        rule.put("visitCycle", cycle);
        rule.put("cycleDate", start.toString());
        rule.put("description", description);
        JSONObject r = rule;
        String today = LocalDate.now().toString();
        b.table("scheduleRecords").removeIf(o -> {
            JSONObject x = (JSONObject) o;
            return r.getString("id").equals(x.getString("ruleId")) && x.get("checkDate") == null && x.getString("date").compareTo(today) >= 0
                    && !(x.getString("date").equals(x.getString("planDate")) && lands(r, LocalDate.parse(x.getString("date"))));
        });
    }

    private static boolean lands(JSONObject rule, LocalDate date) {
        long days = ChronoUnit.DAYS.between(LocalDate.parse(rule.getString("cycleDate")), date);
        int every = ScheduleCycyle.valueOf(rule.getIntValue("visitCycle")).count();
        return days == 0 || days > 0 && every > 0 && days % every == 0;
    }

    /** userId's records of the day, after laying on it every rule of theirs whose cycle falls there. */
    private static List<JSONObject> recordsOn(Backend b, String userId, LocalDate date) {
        String day = date.toString();
        for (JSONObject rule : b.where("scheduleRules", "visiter", userId)) {
            if (lands(rule, date) && rows(b, "scheduleRecords")
                    .noneMatch(x -> rule.getString("id").equals(x.getString("ruleId")) && day.equals(x.getString("planDate")))) {
                record(b, rule, userId, rule.getString("visitCustomer"), day);
            }
        }
        return rows(b, "scheduleRecords").filter(x -> userId.equals(x.getString("visiter")) && day.equals(x.getString("date")))
                .collect(Collectors.toList());
    }

    /** userId's record at shopId on date; with create, one without a plan is added when there is none. */
    private static JSONObject visit(Backend b, String userId, String shopId, LocalDate date, boolean create) {
        if (date == null) return null;
        JSONObject rec = recordsOn(b, userId, date).stream().filter(x -> x.getString("visitCustomer").equals(shopId)).findFirst().orElse(null);
        return rec == null && create ? record(b, null, userId, shopId, date.toString()) : rec;
    }

    private static JSONObject record(Backend b, JSONObject rule, String userId, String shopId, String day) {
        JSONObject rec = new JSONObject();
        rec.put("id", nextId(b, "scheduleRecords"));
        rec.put("ruleId", rule == null ? null : rule.get("id"));
        rec.put("creater", rule == null ? userId : rule.getString("creater"));
        rec.put("visiter", userId);
        rec.put("visitCustomer", shopId);
        rec.put("planDate", day);
        rec.put("date", day);
        b.table("scheduleRecords").add(rec);
        return rec;
    }

    /** A record as JdScheduleRecord: a record without a plan is a one-off (cycle NON, type TEMP). */
    private static JSONObject view(Backend b, JSONObject rec) {
        JSONObject rule = b.find("scheduleRules", "id", rec.get("ruleId")), shop = b.find("shops", "shopId", rec.getString("visitCustomer"));
        JSONObject v = fields(b, rec, rule == null ? ScheduleCycyle.NON.code() : rule.getIntValue("visitCycle"),
                rec.containsKey("visitType") ? rec.getIntValue("visitType") : rule == null ? 2 : rule.getIntValue("visitType"));
        v.put("id", rec.get("id"));
        v.put("shopId", shop.getString("shopId"));
        v.put("shopImage", shop.getString("photoA"));
        for (String k : SHOP_FIELDS) v.put(k, shop.getString(k));
        v.put("shopAddress", shop.getString("street"));
        v.put("marked", shop.getBooleanValue("marked"));
        v.put("statusName", rec.get("checkDate") != null ? "已拜访" : "未拜访");
        return v;
    }

    /** A rule's or a record's names and codes, as JdScheduleRule. */
    private static JSONObject fields(Backend b, JSONObject x, int cycle, int type) {
        JSONObject v = new JSONObject();
        v.put("createName", b.user(x.getString("creater")).getString("userName"));
        v.put("userName", b.user(x.getString("visiter")).getString("userName"));
        v.put("storeName", b.find("shops", "shopId", x.getString("visitCustomer")).getString("shopName"));
        v.put("visiter", x.getString("visiter"));
        v.put("visitCustomer", x.getString("visitCustomer"));
        v.put("visitCycle", cycle);
        v.put("visitType", type);
        return v;
    }

    private static JSONObject summary(Backend b, String userId, String shopId, LocalDate date) {
        return rows(b, "recordDetails").filter(d -> userId.equals(d.getString("userId")) && shopId.equals(d.getString("storeId"))
                && date.toString().equals(d.getString("date"))).findFirst().orElse(null);
    }

    /** A visit summary as JdScheduleRecordDetailInfo. */
    private static JSONObject info(Backend b, JSONObject d) {
        JSONObject v = d.clone();
        v.put("shopName", b.find("shops", "shopId", d.getString("storeId")).getString("shopName"));
        v.put("userName", b.user(d.getString("userId")).getString("userName"));
        return v;
    }

    /** userId's attendance row of today, added when missing. */
    private static JSONObject attendance(Backend b, String userId) {
        String today = LocalDate.now().toString();
        JSONObject a = b.where("attendance", "userId", userId).stream().filter(x -> today.equals(x.getString("date"))).findFirst().orElse(null);
        if (a == null) {
            a = new JSONObject();
            a.put("userId", userId);
            a.put("date", today);
            b.table("attendance").add(a);
        }
        return a;
    }

    /** The users below userId, at any depth. */
    private static List<JSONObject> unders(Backend b, String userId) {
        List<JSONObject> out = new ArrayList<>(b.where("users", "parentId", userId));
        for (int i = 0; i < out.size(); i++) out.addAll(b.where("users", "parentId", out.get(i).getString("userId")));
        return out;
    }

    private static boolean mine(Backend b, String me, String userId) {
        return me.equals(userId) || unders(b, me).stream().anyMatch(u -> u.getString("userId").equals(userId));
    }

    private static Stream<JSONObject> rows(Backend b, String table) {
        return b.table(table).stream().map(o -> (JSONObject) o);
    }

    private static int nextId(Backend b, String table) {
        return rows(b, table).mapToInt(x -> x.getIntValue("id")).max().orElse(0) + 1;
    }

    private static LocalDate day(String s) {
        try {
            return LocalDate.parse(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A reply whose result is the boolean the plan screens read, with a message. */
    private static JSONObject result(boolean result, String message) {
        JSONObject o = ok(result);
        o.put("message", message);
        return o;
    }

    /** A reply that reports success as a JSON boolean (sign-in, attendance refusals). */
    private static JSONObject success(boolean success, String message) {
        JSONObject o = new JSONObject();
        o.put("code", "00");
        o.put("success", success);
        if (message != null) o.put("message", message);
        return o;
    }
}
