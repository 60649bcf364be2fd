// Stand-in for the app's backend: a shop's surveys (research/), the JF sign-up with its questionnaire and loan
// registrations (rb/), and the data report with its rankings (reportData/). Seed dates are day offsets (daysAgo).
package com.dorletro.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorletro.focustoresaojie.bean.ScheduleCycyle;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static com.dorletro.stub.Backend.fail;
import static com.dorletro.stub.Backend.ok;

final class ResearchApi {
    /** reportData/rank's type → the report figure it ranks by. */
    private static final Map<String, String> RANKS = Map.of("scheduleCount", "scheduleCount", "temp", "tempCount",
            "actual", "actualCount", "visitRate", "visitRate", "checkExpRate", "checkRate", "dutyRate", "dutyRate",
            "addStore", "addStoreCount", "research", "researchCount");
    /** A clock-in at or before this time is on time. */
    private static final String ON_TIME = "09:00:00";

    static void register(Backend b) {
        b.seed("/seed-research.json");
        // The store's surveys (all but the JF questionnaire, for every shop or the listed ones), by whether
        // the store has answered them.
        b.on("research/phoneList", r -> {
            b.userOf(r);
            String store = r.param("storeId");
            boolean finished = "finish".equals(r.param("status"));
            return ok(rows(b, "researches").filter(s -> !s.getBooleanValue("jf") && (!s.containsKey("shopIds")
                    || s.getJSONArray("shopIds").contains(store)))
                    .filter(s -> (answered(b, "researchResults", s, store) != null) == finished).map(s -> {
                        JSONObject row = new JSONObject();
                        row.put("id", s.getLong("id"));
                        row.put("name", s.getString("name"));
                        row.put("status", finished ? 1 : 0);
                        return row;
                    }).collect(Collectors.toList()));
        });
        b.on("research/phoneView", r -> {
            b.userOf(r);
            JSONObject survey = b.find("researches", "id", r.param("id"));
            return survey == null ? fail("02", "问卷不存在") : ok(view(b, "researchResults", survey, r.param("storeId")));
        });
        b.on("research/finishResearch", r -> save(b, r, "researchResults"));
        b.on("rb/loadAndCheckBusinessInfo", r -> {
            b.userOf(r);
            JSONObject info = b.find("businessInfo", "shopId", r.param("shopId"));
            return info == null ? JSON.parseObject("{\"code\":\"00\"}") : ok(info);
        });
        // The verdict: the name must be the shop owner's, and the mobile, ID and card numbers well formed.
        b.on("rb/checkBusinessInfo", r -> {
            b.userOf(r);
            String shopId = r.param("shopId");
            JSONObject shop = b.find("shops", "shopId", shopId), info = new JSONObject();
            for (String key : new String[]{"name", "mobile", "identtityCard", "creditCard"}) {
                info.put(key, r.param(key) == null ? "" : r.param(key).trim());
            }
            String why = shop == null ? "店铺不存在" : !info.getString("name").equals(shop.getString("shopOwner")) ? "姓名与店主不符"
                    : !info.getString("mobile").matches("1[3-9]\\d{9}") ? "手机号码有误"
                    : !info.getString("identtityCard").matches("\\d{15}|\\d{17}[\\dX]") ? "身份证号码有误"
                    : !info.getString("creditCard").matches("\\d{15,19}") ? "银行卡号有误" : null;
            info.put("shopId", shopId);
            info.put("status", why == null);
            b.table("businessInfo").removeIf(i -> shopId != null && shopId.equals(((JSONObject) i).getString("shopId")));
            b.table("businessInfo").add(info);
            return answer(why == null, why == null ? "审核通过" : "审核未通过：" + why);
        });
        b.on("rb/loadBusinessResearch", r -> {
            b.userOf(r);
            return ok(view(b, "businessResearch", b.find("researches", "jf", true), r.param("shopId")));
        });
        b.on("rb/doResearch", r -> save(b, r, "businessResearch"));
        b.on("rb/checkRegisterStatus", r -> {
            b.userOf(r);
            JSONObject reg = b.find("registrations", "storeId", r.param("storeId")), result = new JSONObject();
            for (String kind : new String[]{"xd", "sd"}) result.put(kind, reg != null && reg.getBooleanValue(kind));
            return ok(result);
        });
        b.on("rb/registerXD", r -> register(b, r, "xd", "小额贷款"));
        b.on("rb/registerSD", r -> register(b, r, "sd", "信用贷款"));
        b.on("reportData/data", r -> ok(report(b, b.userOf(r), from(r), to(r))));
        // The users of the caller's department (comp absent or "") or of the company, best first.
        b.on("reportData/rank", r -> {
            JSONObject me = b.user(b.userOf(r));
            String figure = RANKS.get(r.param("type"));
            if (figure == null) return fail("02", "未知的排行类型");
            boolean rate = figure.endsWith("Rate");
            return ok(rows(b, "users").filter(u -> "company".equals(r.param("comp"))
                    || u.getString("department").equals(me.getString("department"))).map(u -> {
                JSONObject row = new JSONObject();
                row.put("userName", u.getString("userName"));
                row.put("image", u.getString("image"));
                Object value = report(b, u.getString("userId"), from(r), to(r)).get(figure);
                row.put(rate ? "rate" : "count", rate ? value : String.valueOf(value));
                return row;
            }).sorted(Comparator.comparingDouble(o -> -Double.parseDouble(o.getString(rate ? "rate" : "count"))))
                    .collect(Collectors.toList()));
        });
    }

    private static Stream<JSONObject> rows(Backend b, String table) {
        return b.table(table).stream().map(o -> (JSONObject) o);
    }

    /** The store's answers to the survey (from results table), or null when it has not answered it. */
    private static JSONObject answered(Backend b, String results, JSONObject survey, String store) {
        return rows(b, results).filter(x -> x.getLongValue("researchId") == survey.getLongValue("id")
                && x.getString("storeId").equals(store)).findFirst().orElse(null);
    }

    /** The survey with its questions in order, each with the store's answer as result. */
    private static JSONObject view(Backend b, String results, JSONObject survey, String store) {
        JSONObject found = answered(b, results, survey, store), out = survey.clone();
        out.remove("questions");
        out.put("researchQuestions", survey.getJSONArray("questions").stream().map(q -> {
            JSONObject question = ((JSONObject) q).clone();
            question.put("researchId", survey.getLong("id"));
            question.put("result", found == null ? "" : found.getJSONObject("answers").getString(question.getString("id")));
            return question;
        }).collect(Collectors.toList()));
        return out;
    }

    /**
     * Stores the sent answers as the store's (replacing earlier ones) unless a required question has none. A photo
     * answer keeps the file names of the kept photos and keeps each new one under a new name.
     */
    private static JSONObject save(Backend b, Backend.Req r, String results) {
        String userId = b.userOf(r), store = r.param("storeId");
        JSONObject survey = b.find("researches", "id", r.param("id")), answers = new JSONObject();
        if (survey == null || store == null) return answer(false, "问卷或店铺不存在");
        for (Object o : JSON.parseArray(r.param("questions"))) {
            JSONObject q = (JSONObject) o;
            String result = Objects.toString(q.getString("result"), "");
            if (q.getIntValue("type") == 5) {
                result = Stream.concat(Stream.of(result.split(";")).filter(s -> !s.isEmpty()).map(s -> s.substring(s.lastIndexOf('/') + 1)),
                        q.getJSONArray("imgs").stream().map(img -> b.keep("r" + survey.getString("id") + "-" + store + "-"
                                + Long.toString(System.nanoTime(), 36) + ".jpg", (String) img))).collect(Collectors.joining(";"));
            }
            answers.put(q.getString("id"), result);
        }
        List<Object> questions = survey.getJSONArray("questions");
        for (int i = 0; i < questions.size(); i++) {
            JSONObject q = (JSONObject) questions.get(i);
            String a = answers.getString(q.getString("id"));
            if (q.getBooleanValue("isRequire") && (a == null || a.isEmpty())) return answer(false, "第" + (i + 1) + "题为必填项");
        }
        b.table(results).remove(answered(b, results, survey, store));
        JSONObject row = new JSONObject();
        row.put("researchId", survey.getLong("id"));
        row.put("storeId", store);
        row.put("userId", userId);
        row.put("daysAgo", 0);
        row.put("answers", answers);
        b.table(results).add(row);
        return answer(true, "提交成功");
    }

    /** Registers the store for a loan kind ("xd" or "sd") once it has passed the JF check. */
    private static JSONObject register(Backend b, Backend.Req r, String kind, String label) {
        b.userOf(r);
        JSONObject info = b.find("businessInfo", "shopId", r.param("storeId"));
        if (info == null || !info.getBooleanValue("status")) return answer(false, "该店铺未通过金服信息审核");
        JSONObject reg = b.find("registrations", "storeId", r.param("storeId"));
        if (reg == null) {
            reg = new JSONObject();
            reg.put("storeId", r.param("storeId"));
            b.table("registrations").add(reg);
        }
        if (reg.getBooleanValue(kind)) return answer(false, label + "已注册");
        reg.put(kind, true);
        return answer(true, label + "注册成功");
    }

    private static LocalDate from(Backend.Req r) {
        return r.param("startDate") == null ? LocalDate.now().minusDays(30) : LocalDate.parse(r.param("startDate"));
    }

    private static LocalDate to(Backend.Req r) {
        return r.param("endDate") == null ? LocalDate.now() : LocalDate.parse(r.param("endDate"));
    }

    /**
     * The user's figures over [from, to], counted from the records of those days: visits from the visits area's
     * records and plans (a plan's day with no record yet is a planned visit not made; a record without a plan, or
     * moved for one day, is a temporary visit; a signed record is a visit made), attendance from its clock-ins, orders
     * from the market's orders of the user's shops, and this area's new shops, shop logins and finished surveys.
     */
    private static JSONObject report(Backend b, String userId, LocalDate from, LocalDate to) {
        Predicate<JSONObject> inRange = x -> !day(x).isBefore(from) && !day(x).isAfter(to);
        List<JSONObject> records = b.where("scheduleRecords", "visiter", userId).stream().filter(inRange).collect(Collectors.toList());
        long temp = records.stream().filter(x -> x.get("ruleId") == null || x.getIntValue("visitType") == 2).count();
        long planned = records.size() - temp, actual = records.stream().filter(x -> x.get("checkDate") != null || x.containsKey("time")).count();
        for (JSONObject rule : b.where("scheduleRules", "visiter", userId)) {
            int every = ScheduleCycyle.valueOf(rule.getIntValue("visitCycle")).count();
            for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
                long days = ChronoUnit.DAYS.between(LocalDate.parse(rule.getString("cycleDate")), d);
                LocalDate day = d;
                if ((days == 0 || days > 0 && every > 0 && days % every == 0) && rows(b, "scheduleRecords").noneMatch(x -> rule.get("id")
                        .equals(x.get("ruleId")) && day.equals(x.containsKey("planDate") ? LocalDate.parse(x.getString("planDate")) : day(x)))) planned++;
            }
        }
        List<JSONObject> clockIns = b.where("attendance", "userId", userId).stream().filter(a -> a.get("checkInDate") != null)
                .filter(inRange).collect(Collectors.toList());
        long workdays = Stream.iterate(from, d -> d.plusDays(1)).limit(Math.max(0, ChronoUnit.DAYS.between(from, to) + 1))
                .filter(d -> !d.isAfter(LocalDate.now()) && d.getDayOfWeek().getValue() < 6).count();
        Set<String> shops = b.where("shops", "userId", userId).stream().map(s -> s.getString("shopId")).collect(Collectors.toSet());
        Set<String> codes = b.where("shops", "userId", userId).stream().map(s -> s.getString("shopCode")).collect(Collectors.toSet());
        List<JSONObject> orders = rows(b, "orders").filter(o -> codes.contains(o.getString("licenseCode"))).filter(inRange)
                .collect(Collectors.toList());
        JSONObject d = new JSONObject();
        d.put("scheduleCount", planned);
        d.put("tempCount", temp);
        d.put("actualCount", actual);
        d.put("visitRate", rate(actual, planned + temp));
        d.put("checkRate", rate(clockIns.stream().map(a -> a.getString("checkInDate"))
                .filter(t -> t.substring(t.length() - 8).compareTo(ON_TIME) <= 0).count(), clockIns.size()));
        d.put("dutyRate", rate(clockIns.size(), workdays));
        d.put("addStoreCount", b.where("shopAdds", "userId", userId).stream().filter(inRange).count());
        d.put("orderNum", orders.size());
        d.put("orderDealAmount", orders.stream().flatMap(o -> o.getJSONArray("items").stream()).map(i -> (List<?>) i)
                .map(i -> b.find("marketProducts", "id", i.get(0)).getBigDecimal("salePrice").multiply(new BigDecimal(i.get(1).toString())))
                .reduce(BigDecimal.ZERO, BigDecimal::add));
        d.put("loginCount", rows(b, "marketLogins").filter(l -> shops.contains(l.getString("shopId"))).filter(inRange)
                .map(l -> l.getString("shopId")).distinct().count());
        d.put("researchCount", b.where("researchResults", "userId", userId).stream().filter(inRange).count());
        return d;
    }

    /** A row's day: its date, or today less its daysAgo (seed rows). */
    private static LocalDate day(JSONObject x) {
        return x.containsKey("daysAgo") ? LocalDate.now().minusDays(x.getIntValue("daysAgo")) : LocalDate.parse(x.getString("date"));
    }

    private static double rate(long part, long whole) {
        return whole == 0 ? 0 : (double) part / whole;
    }

    /** A reply with code "00", success and message. */
    private static JSONObject answer(boolean success, String message) {
        JSONObject o = fail("00", message);
        o.put("success", success);
        return o;
    }
}
