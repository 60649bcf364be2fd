// Stand-in for the app's backend: login, the update check, the user's shop list and the password change.
package com.dorletro.stub;

import com.alibaba.fastjson.JSONObject;

import static com.dorletro.stub.Backend.fail;
import static com.dorletro.stub.Backend.ok;
import static com.dorletro.stub.Backend.page;

final class UserApi {
    static void register(Backend b) {
        b.on("user/mobile/login", r -> {
            JSONObject u = b.find("users", "mobile", r.param("mobile"));
            if (u == null || !u.getString("password").equals(r.param("password"))) return fail("02", "用户名或密码错误");
            JSONObject result = u.clone();
            result.remove("password");
            JSONObject reply = ok(result);
            reply.put("message", b.login(r, u.getString("userId")));
            return reply;
        });
        b.on("user/checkAppUpdate", r -> {
            JSONObject v = b.data.getJSONObject("versionInfo");
            if (v != null && v.getString("downloadUrl").startsWith("/")) {
                v = v.clone();
                v.put("downloadUrl", r.baseUrl() + v.getString("downloadUrl"));
            }
            return ok(v);
        });
        b.on("mobile/shop/getUserShopList", r -> ok(page(b.where("shops", "userId", b.userOf(r)),
                r.intParam("currentPage", 1), r.intParam("pageSize", 10))));
        b.on("user/updatePassword", r -> {
            JSONObject u = b.user(b.userOf(r));
            String password = r.param("newPassword");
            if (!u.getString("password").equals(r.param("oldPassword"))) return fail("02", "原密码错误");
            if (password == null || password.isEmpty()) return fail("02", "新密码不能为空");
            u.put("password", password);
            return ok(null);
        });
    }
}
