// Stand-in for the app's backend: the shop endpoints (look-up and search, binding, market registration,
// adding and editing shops, the licence look-up, the map lists) and the district street list.
package com.dorletro.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static com.dorletro.stub.Backend.ok;
import static com.dorletro.stub.Backend.page;

final class ShopApi {
    /** mobile/shop/searchShopsByRadius answers the shops within this many metres of the device, nearest first. */
    static final double RADIUS_M = 3000;
    /** The shop properties that addShop and updateShop take from the request when sent. */
    private static final String[] FIELDS = {"shopName", "shopOwner", "shopCode", "ownerMobile", "shopTelephone",
            "otherName1", "otherName2", "otherMobile1", "otherMobile2", "provinceId", "provinceName", "cityId",
            "cityName", "districtId", "districtName", "districtStreetId", "districtStreetName", "street",
            "latitude", "longitude"};
    private static final String[] REQUIRED = {"shopName", "shopOwner", "ownerMobile", "districtId",
            "districtStreetId", "street", "photoA", "latitude", "longitude"};

    static void register(Backend b) {
        b.seed("/seed-shops.json");
        b.on("mobile/shop/searchShopList", r -> {
            b.userOf(r);
            if (r.param("smkspId") != null) return ok(b.where("shops", "shopId", r.param("smkspId")));
            return ok(page(matching(shops(b), r.param("queryParam")), r.intParam("currentPage", 1), r.intParam("pageSize", 10)));
        });
        b.on("mobile/shop/searchAppUserShopList", r -> ok(page(matching(b.where("shops", "userId", b.userOf(r)).stream(),
                r.param("key")), r.intParam("currentPage", 1), r.intParam("pageSize", 10))));
        b.on("mobile/shop/searchBindedShopList", r -> ok(page(bound(b, b.userOf(r)),
                r.intParam("currentPage", 1), r.intParam("pageSize", 10))));
        b.on("mobile/shop/bindShop", r -> {
            String userId = b.userOf(r);
            JSONObject shop = b.find("shops", "shopId", r.param("shopId"));
            if (shop == null) return answer(false, "店铺不存在", null);
            if (userId.equals(shop.getString("userId"))) return answer(false, "不能绑定自己的店铺", null);
            if (bound(b, userId).contains(shop)) return answer(false, "已绑定该店铺", null);
            JSONObject binding = new JSONObject();
            binding.put("userId", userId);
            binding.put("shopId", shop.getString("shopId"));
            b.table("bindings").add(binding);
            return answer(true, null, null);
        });
        b.on("mobile/shop/regShopToMarket", r -> {
            b.userOf(r);
            JSONObject shop = b.find("shops", "shopId", r.param("shopId"));
            if (shop == null) return answer(false, "店铺不存在;", null);
            if ("1".equals(shop.getString("registerStatus"))) return answer(false, "该店铺已注册;", null);
            if (blank(shop.getString("shopCode"))) return answer(false, "店铺无烟草证号，不能注册;", null);
            shop.put("registerStatus", "1");
            return answer(true, null, shop);
        });
        b.on("mobile/shop/updateShop", r -> {
            String userId = b.userOf(r);
            JSONObject shop = b.find("shops", "shopId", r.param("shopId"));
            if (shop == null || !userId.equals(shop.getString("userId"))) return answer(false, "无权修改该店铺", null);
            take(b, r, shop);
            return answer(true, null, shop);
        });
        b.on("mobile/shop/addShop", r -> {
            String userId = b.userOf(r);
            for (String key : REQUIRED) if (blank(r.param(key))) return answer(false, "error:缺少" + key, null);
            String code = r.param("shopCode");
            if (!blank(code) && b.find("shops", "shopCode", code) != null) return answer(false, "error:该烟草证号已注册", null);
            JSONObject shop = new JSONObject();
            shop.put("shopId", String.valueOf(shops(b).mapToInt(s -> s.getIntValue("shopId")).max().orElse(100) + 1));
            shop.put("userId", userId);
            shop.put("registerStatus", "0");
            take(b, r, shop);
            b.table("shops").add(0, shop);
            return answer(true, null, shop);
        });
        // A known code answers the shop: registered shops carry their userId, official records not yet
        // registered carry userId "". An unknown code answers no result, so the form keeps what was typed.
        b.on("mobile/shop/getOfficialShopByCode/", r -> {
            b.userOf(r);
            JSONObject shop = b.find("shops", "shopCode", r.rest);
            if (shop == null) shop = b.find("officialShops", "shopCode", r.rest);
            return shop != null ? ok(shop) : Backend.fail("00", "未查到该烟草证号的店铺");
        });
        b.on("mobile/shop/getUserShopGpsList", r -> ok(b.where("shops", "userId", b.userOf(r)).stream().map(s -> {
            JSONObject gps = new JSONObject();
            gps.put("shopId", s.getString("shopId"));
            gps.put("shopName", s.getString("shopName"));
            gps.put("latitude", blank(s.getString("latitude")) ? null : s.getDouble("latitude"));
            gps.put("longitude", blank(s.getString("longitude")) ? null : s.getDouble("longitude"));
            return gps;
        }).collect(Collectors.toList())));
        b.on("mobile/shop/searchShopsByRadius", r -> {
            b.userOf(r);
            double lat = number(r.param("lat")), lng = number(r.param("lng"));
            List<JSONObject> near = shops(b).filter(s -> distance(lat, lng, s) <= RADIUS_M)
                    .sorted(Comparator.comparingDouble(s -> distance(lat, lng, s))).collect(Collectors.toList());
            JSONObject reply = ok(near);
            if (near.isEmpty()) reply.put("message", "附近没有店铺");
            return reply;
        });
        // Reference data: answered without a token, an unknown district with an empty list.
        b.on("mobile/common/getDistrictStreetList/", r -> {
            JSONObject streets = b.data.getJSONObject("streets");
            return ok(streets.containsKey(r.rest) ? streets.get(r.rest) : new JSONArray());
        });
    }

    private static Stream<JSONObject> shops(Backend b) {
        return b.table("shops").stream().map(o -> (JSONObject) o);
    }

    /** The shops whose name, owner, licence code, street or address contains key. */
    private static List<JSONObject> matching(Stream<JSONObject> shops, String key) {
        String k = key == null ? "" : key.trim();
        return shops.filter(s -> Stream.of("shopName", "shopOwner", "shopCode", "districtStreetName", "street")
                .anyMatch(f -> s.getString(f) != null && s.getString(f).contains(k))).collect(Collectors.toList());
    }

    private static List<JSONObject> bound(Backend b, String userId) {
        return b.where("bindings", "userId", userId).stream().map(x -> b.find("shops", "shopId", x.getString("shopId")))
                .filter(Objects::nonNull).collect(Collectors.toList());
    }

    /** Copies the sent fields; an uploaded photo (Base64) is kept under a new file name; marked follows the coordinates. */
    private static void take(Backend b, Backend.Req r, JSONObject shop) {
        for (String key : FIELDS) if (r.param(key) != null) shop.put(key, r.param(key));
        for (String key : new String[]{"photoA", "photoB", "photoC"}) {
            String photo = r.param(key);
            if (blank(photo)) continue;
            shop.put(key, Backend.PHOTO_NAME.matcher(photo).matches() ? photo : b.keep("s" + shop.getString("shopId")
                    + key.substring(5).toLowerCase() + "-" + Long.toString(System.nanoTime(), 36) + ".jpg", photo));
        }
        shop.put("marked", !blank(shop.getString("latitude")) && !blank(shop.getString("longitude")));
    }

    /** The reply of the endpoints that report success (a JSON boolean), with message and result when given. */
    private static JSONObject answer(boolean success, String message, Object result) {
        JSONObject o = new JSONObject();
        o.put("code", "00");
        o.put("success", success);
        if (message != null) o.put("message", message);
        if (success) o.put("result", result);
        return o;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** Great-circle (haversine) distance in metres from the point to the shop; NaN when a point is missing. */
    private static double distance(double lat1, double lng1, JSONObject shop) {
        double lat2 = number(shop.getString("latitude")), lng2 = number(shop.getString("longitude"));
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
