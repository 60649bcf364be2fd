// Stand-in for the market (mini-site) backend under BASE_URL_MARKET: a shop's orders in a time window, one order,
// and the shop's coupons by tab, all by licence code (the shop's shopCode). Dates in the seed are day offsets from today.
package com.dorletro.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static com.dorletro.stub.Backend.fail;
import static com.dorletro.stub.Backend.marketOk;
import static com.dorletro.stub.Backend.page;

final class MarketApi {
    /** The secret the screens sign their requests with. */
    private static final String SECRET = "YOUR_SIGN_SECRET";
    /** An unused coupon ending within this many days shows as 即将过期. */
    private static final int EXPIRING_DAYS = 3;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(Backend b) {
        b.seed("/seed-market.json");
        // The code's orders dated within [startTime, endTime] (epoch ms), newest first.
        b.onMarket("listOrder.jhtml", signed(r -> {
            long start = Long.parseLong(r.param("startTime")), end = Long.parseLong(r.param("endTime"));
            List<JSONObject> rows = b.where("orders", "licenseCode", r.param("licenseCode")).stream()
                    .filter(o -> millis(date(o)) >= start && millis(date(o)) <= end)
                    .sorted(Comparator.comparing(MarketApi::date).reversed()).map(o -> {
                        JSONObject row = new JSONObject();
                        row.put("sn", o.getString("sn"));
                        row.put("orderDate", date(o).format(TIME));
                        row.put("originalAmount", amount(b, o));
                        return row;
                    }).collect(Collectors.toList());
            return marketOk(page(rows, r.intParam("pageNumber", 1), r.intParam("pageSize", 10)));
        }));
        // One order; the consignee is the shop that holds the code.
        b.onMarket("viewOrder.jhtml", signed(r -> {
            JSONObject o = b.where("orders", "licenseCode", r.param("licenseCode")).stream()
                    .filter(x -> x.getString("sn").equals(r.param("sn"))).findFirst().orElse(null);
            if (o == null) return fail("0", "订单不存在");
            JSONObject shop = Optional.ofNullable(b.find("shops", "shopCode", r.param("licenseCode"))).orElseGet(JSONObject::new);
            JSONObject d = new JSONObject();
            d.put("orderSn", o.getString("sn"));
            d.put("consignee", shop.getString("shopOwner"));
            d.put("phone", shop.getString("shopTelephone"));
            d.put("mobile", shop.getString("ownerMobile"));
            d.put("address", Stream.of("provinceName", "cityName", "districtName", "districtStreetName", "street")
                    .map(shop::getString).filter(Objects::nonNull).collect(Collectors.joining()));
            BigDecimal amount = amount(b, o), discount = o.getBigDecimal("couponDiscount");
            d.put("originalAmount", amount);
            d.put("couponDiscount", discount);
            d.put("amountPaid", amount.subtract(discount));
            d.put("productList", items(o).map(i -> {
                JSONObject p = product(b, i), item = new JSONObject();
                item.put("thumbnail", r.baseUrl() + "/photo/" + p.getString("thumbnail"));
                for (String key : new String[]{"name", "specification", "salePrice"}) item.put(key, p.get(key));
                item.put("saleQuantity", i.getInteger(1));
                return item;
            }).collect(Collectors.toList()));
            return marketOk(d);
        }));
        // The code's coupons on a tab: type 0 all, 1 unused (可使用 and 即将过期), 2 APP-only (applyType).
        b.onMarket("listCoupon.jhtml", signed(r -> {
            int tab = r.intParam("type", 0);
            List<JSONObject> rows = b.where("coupons", "licenseCode", r.param("licenseCode")).stream().map(c -> {
                int endIn = c.getIntValue("endIn");
                JSONObject out = new JSONObject();
                for (String key : new String[]{"discount", "applyType", "type", "productName", "useLimitTip"}) out.put(key, c.get(key));
                out.put("status", c.getBooleanValue("used") ? "已使用" : endIn < 0 ? "已过期" : endIn <= EXPIRING_DAYS ? "即将过期" : "可使用");
                out.put("usedEndDate", millis(LocalDate.now().plusDays(endIn).atStartOfDay()));
                out.put("icon", r.baseUrl() + "/photo/" + b.data.getString("couponIcon"));
                return out;
            }).filter(c -> tab == 1 ? c.getString("status").matches("可使用|即将过期") : tab != 2 || c.getBooleanValue("applyType"))
                    .collect(Collectors.toList());
            return marketOk(page(rows, r.intParam("pageNumber", 1), r.intParam("pageSize", 10)));
        }));
    }

    /** Answers h only when the request's sign is the one its other parameters give; else code "0". */
    private static Backend.Handler signed(Backend.Handler h) {
        return r -> sign(r.params).equals(r.param("sign")) ? h.handle(r) : fail("0", "签名错误");
    }

    /** Upper-case hex MD5 of secret + each key and value in key order ("sign" left out) + secret. */
    private static String sign(Map<String, String> params) {
        StringBuilder s = new StringBuilder(SECRET);
        new TreeMap<>(params).forEach((k, v) -> {
            if (!k.equals("sign")) s.append(k).append(v);
        });
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.append(SECRET).toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static LocalDateTime date(JSONObject order) {
        return LocalDate.now().minusDays(order.getIntValue("daysAgo")).atTime(LocalTime.parse(order.getString("time")));
    }

    private static long millis(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** The order's items: [product id, quantity] pairs. */
    private static Stream<JSONArray> items(JSONObject order) {
        return order.getJSONArray("items").stream().map(i -> (JSONArray) i);
    }

    private static JSONObject product(Backend b, JSONArray item) {
        return b.find("marketProducts", "id", item.getString(0));
    }

    /** The sum of sale price × quantity over the order's items. */
    private static BigDecimal amount(Backend b, JSONObject order) {
        return items(order).map(i -> product(b, i).getBigDecimal("salePrice").multiply(BigDecimal.valueOf(i.getIntValue(1))))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }
}
