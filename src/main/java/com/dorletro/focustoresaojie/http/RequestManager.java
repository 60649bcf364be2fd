/*
 * Sends the app's HTTP requests through one shared AsyncHttpClient and turns each reply into
 * callbacks on a caller-supplied handler, tagged with an int so that one handler can serve several
 * requests. Callers pass a relative path constant and a RequestParams filled with the KEY_ field
 * names. get, post and postForRegisterShop prefix BASE_URL, postToMarket prefixes BASE_URL_MARKET,
 * and getFile uses its url unchanged. The JSON variants read the reply's "code" field to choose
 * among token expiry (login screen), success (onSuccess) and failure (onFailure plus a toast). A
 * transport failure with no headers sends the user to login through onReLogin, which also clears
 * the application state.
 */
package com.dorletro.focustoresaojie.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.LoginActivity;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.base.BaseApplication;
import com.dorletro.focustoresaojie.util.Logger;
import com.dorletro.focustoresaojie.util.ToastUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http请求管理类
 */
public class RequestManager {

    /**
     * Runs through server() once, when the class is initialised. The focustore.server property
     * must therefore be set before RequestManager is first touched; setting it later does not
     * change this value.
     */
    private static final String BASE_URL = server("http://sales.shopnet.example/B2B-jdstore-app/");
    /**
     * Base for postToMarket only, rewritten by server() at class load just like BASE_URL.
     */
    private static final String BASE_URL_MARKET = server("http://www.shopnet.example/dorletro-app-ecom/yx/");
    /**
     * Plain constant that is not rewritten here, unlike the two base URLs, so any override has to
     * be applied where it is used.
     */
    public static final String IMAGE_BASE_URL = "http://sales.shopnet.example/photo/";
    /**
     * Prefix joined with the HTTP status in failure toasts: a 500 reply shows "错误码：500".
     */
    public static final String ERROR_CODE = "错误码：";

    /**
     * Tags are handed back unchanged to every handler callback so a shared handler can tell
     * requests apart. The values are not in declaration order (17 comes before 16, 33 sits near
     * the end), so look them up by name rather than by position.
     */
    public static final int TAG_CHECK_APP_UPDATE = 0;
    public static final int TAG_DOWNLOAD_APK = 1;
    public static final int TAG_LOGIN = 2;
    public static final int TAG_REQUEST_SHOP_LIST = 3;
    public static final int TAG_DOWNLOAD_STREET_LIST = 4;
    public static final int TAG_SEARCH_APP_USER_SHOP_LIST = 5;
    public static final int TAG_REQUEST_RESEARCH_LIST = 6;
    public static final int TAG_REQUEST_RESEARCH_VIEW = 7; //问卷调查中商户列表
    public static final int TAG_SAVE_RESEARCH_RESULT = 8; //上传问卷调查结果
    public static final int TAG_GET_USER_SHOP_GPS_LIST = 9;// 获取附近商户地图列表
    public static final int TAG_FIND_CHECK = 10;//获取签到表信息
    public static final int TAG_CHECK_WORK = 11;//签到操作
    public static final int TAG_SCHEDULE_ADD = 12;//添加拜访计划
    public static final int TAG_FIND_USER_AND_UNDERS = 13;//加载下属树
    public static final int TAG_GET_SHOPS_BY_USER = 14;//加载商户列表
    public static final int TAG_GET_VISIT_PLAN = 15;//获取封存日起的月计划
    public static final int TAG_CHECK_RULE_BY_USER_AND_SHOP = 17;//判断同一天同一个商户是否已被拜访/预拜访
    public static final int TAG_FIND_RULE_BY_USER_AND_SHOP = 16;//查找计划商户
    public static final int TAG_FIND_RECORDS_BY_DAY = 15;//查找指定某一天已拜访/待拜访的商户
    public static final int TAG_FIND_RECORD_BY_ID = 18;//根据计划id获取自己计划对应商户信息
    public static final int TAG_SCHEDULE_UPDATE = 19;//拜访记录保存
    public static final int TAG_SCHEDULE_ISCHECKED = 20;//查看某天某个时间是否签到和拜访 is_check_succ is_record_succ
    public static final int TAG_SCHEDULE_ISSUMMARY = 21;//查看计划详情
    public static final int TAG_COUPON_LIST = 22;//领劵中心优惠券列表
    public static final int TAG_LIST_ORDER = 23;//商城自助列表
    public static final int TAG_VIEW_ORDER = 24;//商城自助详情
    public static final int TAG_USER_REGISTER = 25;//手机号注册
    public static final int TAG_SHOP_SEARCH_BY_ID = 35;//根据店铺ID获取店铺详情
    public static final int TAG_UPLOAD_SHOP = 34;//上传店铺信息
    public static final int TAG_SIGN_SHOP = 36;//上传签到信息
    public static final int TAG_SIGN_NEED = 37;//获取签到规则
    public static final int TAG_VISIT_SUMMARY = 38;//保存拜访汇总
    public static final int TAG_VISIT_RECORD = 39;//拜访记录
    public static final int TAG_CHANGE_PASSWORD = 40;//修改密码
    public static final int TAG_DATA_REPORT = 41;//数据报表
    public static final int TAG_DATA_RANK_DETAIL = 42;//数据报表排名信息
    public static final int TAG_VISIT_RECORD_DETAIL = 43;//拜访记录详情
    public static final int TAG_CHECK_SIGN = 44;//检查是否可以签到

    public static final int TAG_JF_FORTH_CHECK = 45; //金服四审核
    public static final int TAG_JF_CHECK = 46; //金服三审核
    public static final int TAG_JF_NEXT = 47; //金服 下一步
    public static final int TAG_JF_QUESTION = 48; //金服 问卷

    public static final int TAG_SMALL_LOAN = 49; //金服 小贷
    public static final int TAG_CREDIT_LOAN = 50; //金服 网络贷款
    public static final int TAG_CHECK_SMALL_CREDIT = 51;//检查是否可以申请小额贷款

    public static final int TAG_CHECK_EXIST_SHOP_BY_SMKSPID = 52;//检查微创时代id是否存在
    public static final int TAG_SHARE_USER = 53;//商户分享对象列表
    public static final int TAG_SHEARCH_SHARE_USER = 54;//搜索商户分享对象列表
    public static final int TAG_BIND_SHOP = 55;//绑定关系（商户分享，类似关注好友）
    public static final int TAG_SHARE_SHOP_MAP = 56;//商户分享地图
    public static final int TAG_DAI_ORDER = 57;//到微创接单到url

    public static final int TAG_ADD_NEW_SHOP = 33;//微创时代申请新商户

    /**
     * A leading U+FEFF is stripped by getResponseString, so both the logged text and the text
     * handed to the JSON parser begin at the first real character.
     */
    private final static String UTF8_BOM = "\uFEFF";
    /**
     * Used only for the log line written when a response cannot be decoded in the given charset.
     */
    private static final String LOG_TAG = "TextHttpRH";

    //HTTP URL
    //判断是否需要升级
    public static final String CHECK_APP_UPDATE = "user/checkAppUpdate";

    //用户登录
    public static final String LOGIN = "user/mobile/login";

    // 门店列表
    public static final String REQUEST_SHOP_LIST = "mobile/shop/getUserShopList";

    /**
     * 获取营业街道列表
     */
    public static final String STREET_LIST = "mobile/common/getDistrictStreetList/";

    // 搜索Sub账号列表
    public static final String SEARCH_APP_USER_SHOP_LIST = "mobile/shop/searchAppUserShopList";
    // 获取问卷调研列表
    public static final String REQUEST_RESEARCH_LIST = "research/phoneList";
    // 获取问卷详情
    public static final String REQUEST_RESEARCH_VIEW = "research/phoneView";

    // 问卷结果上传
    public static final String SAVE_RESEARCH_RESULT = "research/finishResearch";

    // 获取附近商户地图列表
    public static final String GET_USER_SHOP_GPS_LIST = "mobile/shop/getUserShopGpsList";

    // 获取当前登陆用户的签到情况
    public static final String FIND_CHECK = "check/findCheck";

    // 用户签到
    public static final String CHECK_WORK = "check/checkWork";

    // 获取当前用户和subs
    public static final String FIND_USER_AND_UNDERS = "user/findUserAndUnders";

    // 判断是否可以签退
    public static final String CHECK_SIGN = "check/checkAble";


    // 获取当前用户和subs下属商户
    public static final String GET_SHOPS_BY_USER = "mobile/shop/getShopsByUser";

    // 获取指定某天的预拜访商户列表、已拜访商户列表（传入时间，当前拜访人id，-1表示代表全部）
    public static final String FIND_RECORDS_BY_DAY = "schedule/findRecordsByDay";

    // 查找下属计划
    public static final String FIND_RULE_BY_USER_AND_SHOP = "schedule/findRuleByUserAndShop";

    // 判断同一天同一个商户是否已被拜访/预拜访
    public static final String CHECK_RULE_BY_USER_AND_SHOP = "schedule/checkRuleByUserAndShop";

    //获取指定某一天，某个人，某个计划，某个商户的拜访记录（根据计划id获取自己计划对应商户信息）
    public static final String FIND_RECORD_BY_ID = "schedule/findRecordById";

    //添加计划
    public static final String SCHEDULE_ADD = "schedule/add";

    //添加更新
    public static final String SCHEDULE_UPDATE = "schedule/update";

    //判断客户是否已签到并拜访
    public static final String SCHEDULE_ISCHECKED = "schedule/isChecked";

    //客户详细信息
    public static final String SCHEDULE_ISSUMMARY = "schedule/findRecordDeatil";

    //领券中心列表
    public static final String GET_COUPON_LIST = "listCoupon.jhtml";

    //商城自助列表
    public static final String LIST_ORDER = "listOrder.jhtml";

    //商城自助详情
    public static final String VIEW_ORDER = "viewOrder.jhtml";

    //微创手机号注册
    public static final String USER_REGISTER = "mobile/shop/regShopToMarket";

    //微创用户申请新商户
    public static final String ADD_NEW_SHOP = "mobile/shop/addShop";

    //微创更新商户信息
    public static final String UPDATE_SHOP = "mobile/shop/updateShop";

    //检查微创时代id是否存在
    public static final String CHECK_EXIST_SHOP_BY_SMKSPID = "mobile/shop/getOfficialShopByCode";

    //根据用户query请求对应的店铺信息
    public static final String SHOP_SEARCH_BY_ID = "mobile/shop/searchShopList";

    //拜访总结
    public static final String SCHEDULE_VISIT_SUMMARY = "schedule/summary";

    //拜访记录开始结束时间同步接口
    public static final String FIND_RECORD_DETAIL = "schedule/viewRecordDetail";

    //拜访计划[移动销售开始结束接口]
    public static final String FIND_RECORD = "schedule/findRecordDetails";

    //数据报表排名信息
    public static final String RANK_DETAIL = "reportData/rank";
    /**
     * Same string as RANK_DETAIL, so either constant reaches the same path.
     */
    public static final String KEY_DATA_RANK_DETAIl = "reportData/rank";

    //拜访总结地址
    public static final String SHOP_VISIT_ADDRESS = "summaryAddress";

    /**
     * Field names for the check-in and check-out addresses sent with visit data.
     */
    public static final String KEY_CHECK_IN_ADDRESS = "checkInAddress";
    public static final String KEY_CHECK_OUT_ADDRESS = "checkOutAddress";

    /**
     * Field names for visit-record uploads. imageA to imageE allow up to five photos, and the
     * sign-in upload further down uses different photo keys (imgA to imgE).
     */
    public static final String KEY_VISIT_TYPE = "visitType";
    public static final String KEY_CURRENT_PAGE = "currentPage";
    /**
     * Same string as KEY_STORE_ID and SHOP_SIGN_SHOPID, so the server sees one field name
     * whichever constant is used.
     */
    public static final String SHOP_VISIT_STOREID = "storeId";
    public static final String SHOP_VISIT_LNG = "longitude";
    public static final String SHOP_VISIT_LAT = "latitude";
    public static final String SHOP_VISIT_IMAGEA = "imageA";
    public static final String SHOP_VISIT_IMAGEB = "imageB";
    public static final String SHOP_VISIT_IMAGEC = "imageC";
    public static final String SHOP_VISIT_IMAGED = "imageD";
    public static final String SHOP_VISIT_IMAGEE = "imageE";
    public static final String SHOP_VISIT_CONTENT = "content";
    public static final String SHOP_VISIT_RECORD_START_DATE = "startDate";
    public static final String SHOP_VISIT_RECORD_END_DATE = "endDate";
    /**
     * Field name spelled with a capital J, unlike the camel-case keys around it, and sent exactly
     * as written.
     */
    public static final String VISIT_JD_DETAIL = "JdDetail";


    /**
     * Visit-plan parameter names; the visit cycle and the visitor are sent as separate fields.
     */
    public static final String KEY_VISIT_CYCLE = "visitCycle";
    //拜访人id
    public static final String KEY_VISIT_CUSTOMER = "visitCustomer";
    /**
     * Field for the person making the visit, kept apart from visitCustomer above.
     */
    public static final String KEY_VISITER = "visiter";


    /**
     * Date and cycle fields used by the schedule queries.
     */
    public static final String KEY_DATE = "date";
    public static final String KEY_COMP = "comp";
    public static final String KEY_CYCLE_DATE_STR = "cycleDateStr";

    /**
     * Generic id, search key and flag fields shared by several endpoints.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_KEY = "key";
    public static final String KEY_FLAG = "flag";
    /**
     * recordId identifies one visit record in the schedule paths.
     */
    public static final String KEY_RECORD_ID = "recordId";
    /**
     * Shop form fields. The province, city, district and street each have an id key and a name
     * key, and both are sent.
     */
    public static final String KEY_SHOP_CODE = "shopCode";
    public static final String KEY_SHOP_NAME = "shopName";
    public static final String KEY_SHOP_TEL = "shopTelephone";
    public static final String KEY_SHOP_PROVINCEID = "provinceId";
    public static final String KEY_SHOP_PROVINCE = "provinceName";
    public static final String KEY_SHOP_CITYID = "cityId";
    public static final String KEY_SHOP_CITY = "cityName";
    public static final String KEY_SHOP_DISTRICT = "districtName";
    public static final String KEY_SHOP_D_STREET = "districtStreetName";
    /**
     * shopId names one shop, while shopIds and shopNames carry several shops in one request.
     */
    public static final String KEY_SHOP_ID = "shopId";
    public static final String KEY_SHOP_IDS = "shopIds";
    public static final String KEY_SHOP_NAMES = "shopNames";
    public static final String KEY_SHOP_DISTRICTID = "districtId";
    public static final String KEY_SHOP_D_STREETID = "districtStreetId";
    /**
     * Owner and up to two extra contacts (name plus mobile each) for a shop record.
     */
    public static final String KEY_SHOP_OWNER = "shopOwner";
    public static final String KEY_SHOP_STREET = "street";
    public static final String KEY_SHOP_OTHERNAME1 = "otherName1";
    public static final String KEY_SHOP_OTHERNAME2 = "otherName2";
    public static final String KEY_SHOP_OTHERMOBILE1 = "otherMobile1";
    public static final String KEY_SHOP_OTHERMOBILE2 = "otherMobile2";
    /**
     * Same strings as SHOP_VISIT_LNG/LAT and SHOP_SIGN_LNG/LAT, so all three location uploads use
     * one pair of field names.
     */
    public static final String KEY_SHOP_MYLNG = "longitude";
    public static final String KEY_SHOP_MYLAT = "latitude";
    /**
     * Up to three shop photos, under names that differ from the visit and sign-in photo keys.
     */
    public static final String KEY_SHOP_PHOTO_A = "photoA";
    public static final String KEY_SHOP_PHOTO_B = "photoB";
    public static final String KEY_SHOP_PHOTO_C = "photoC";
    /**
     * Old and new password fields for the password change.
     */
    public static final String USER_CHANGE_PWD = "oldPassword";
    public static final String USER_CHANGE_PWD_NEW = "newPassword";
    /**
     * Despite the KEY_ prefix, this is a request path relative to BASE_URL, not a field name.
     */
    public static final String KEY_CHANGE_PWD = "user/updatePassword";
    //客户id
    public static final String KEY_USER_ID = "userId";
    /**
     * Login credentials; token is the session value the server checks and answers with code "01"
     * when it has expired.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_TOKEN = "token";
    //当前页数
    public static final String KEY_PAGE_NUMBER = "pageNumber";
    /**
     * Paging fields; pageNumber and currentPage are separate names for different endpoints.
     */
    public static final String KEY_PAGE_SIZE = "pageSize";
    /**
     * KEY_SHARE_SEARCH holds the same string, so shop-share searches send the same field as the
     * general query.
     */
    public static final String KEY_QUERY_PARAM = "queryParam";
    public static final String KEY_SHARE_SEARCH = "queryParam";

    //启动日期
    public static final String KEY_START_TIME = "startTime";
    //商户id
    public static final String KEY_STORE_ID = "storeId";

    /**
     * Request field named sign.
     */
    public static final String KEY_SIGN = "sign";
    //结束日期
    public static final String KEY_END_TIME = "endTime";

    /**
     * Licence, owner mobile and client-type fields for shop registration.
     */
    public static final String KEY_LICENSE_CODE = "licenseCode"; //商家营业执照号
    public static final String KEY_OWNER_MOBILE = "ownerMobile";
    public static final String KEY_MOBILE = "mobile"; //用户电话
    public static final String KEY_STATUS = "status";
    public static final String KEY_CLIENT_TYPE = "clientType";
    /**
     * Shop code used by the existence check at CHECK_EXIST_SHOP_BY_SMKSPID.
     */
    public static final String KEY_SHOP_SMKSPID = "smkspId";
    public static final String KEY_DESCRIPTION = "description";
    /**
     * Flag and reason sent when an existing shop record is changed.
     */
    public static final String KEY_IS_MODIFY = "isModify";
    public static final String KEY_MODIFY_REASON = "modifyReason";
    /**
     * KEY_JF_MOBILE and KEY_JF_NAME reuse the strings of KEY_MOBILE and KEY_NAME. The id-card key
     * is spelled identtityCard, which is the exact name sent.
     */
    public static final String KEY_JF_MOBILE = "mobile";
    public static final String KEY_JF_NAME = "name";
    public static final String KEY_JF_IDCARD = "identtityCard";
    public static final String KEY_JF_BANKCARD = "creditCard";
    /**
     * Loan application and status-check paths under the rb/ prefix, relative to the base URL.
     */
    public static final String REGISTER_SMALL_LOAN = "rb/registerXD"; //申请小贷
    public static final String REGISTER_CREDIT_LOAN = "rb/registerSD"; //网络贷款申请
    public static final String REGISTER_CHECK_SMALL_CREDIT = "rb/checkRegisterStatus";

    //金服四步骤审核接口；
    public static final String KEY_JF_FORTH_CHECK = "rb/loadAndCheckBusinessInfo";

    //金服三步骤审核接口；
    public static final String KEY_JF_CHECK = "rb/checkBusinessInfo";

    //金服下一步
    public static final String KEY_JF_NEXT = "rb/loadBusinessResearch";
    //金服问卷查询
    public static final String KEY_JF_QUESTION = "rb/loadBusinessResearch";
    //金服问卷提交
    public static final String JF_QUESTION_UP = "rb/doResearch";
    /**
     * Paths with a KEY_ prefix: the sign-in rule lookup and the shop sign-in upload.
     */
    public static final String KEY_SIGN_NEED = "check/findSignRule";
    public static final String KEY_SIGN_SHOP = "schedule/check";

    /**
     * Free-text remark field.
     */
    public static final String KEY_REMARK = "remark";

    /**
     * KEY_STREET_LIST holds "districtId", the same string as KEY_SHOP_DISTRICTID, because the
     * street list is requested per district.
     */
    public static final String KEY_SN = "sn";
    public static final String KEY_STREET_LIST = "districtId";
    /**
     * Report data path; the rank detail uses RANK_DETAIL.
     */
    public static final String DATA_REPORT = "reportData/data";
    /**
     * Sign-in upload fields. unusual carries the abnormal-sign flag and the photos go in imgA to
     * imgE.
     */
    public static final String SHOP_SIGN_ADDRESS = "checkAddress";
    public static final String SHOP_SIGN_UNUSUAL = "unusual";
    public static final String SHOP_SIGN_CONTENT = "content";
    public static final String SHOP_SIGN_LNG = "longitude";
    public static final String SHOP_SIGN_LAT = "latitude";
    public static final String SHOP_SIGN_IMAGEA = "imgA";
    public static final String SHOP_SIGN_IMAGEB = "imgB";
    public static final String SHOP_SIGN_IMAGEC = "imgC";
    public static final String SHOP_SIGN_IMAGED = "imgD";
    public static final String SHOP_SIGN_IMAGEE = "imgE";
    public static final String SHOP_SIGN_SHOPID = "storeId";

    /**
     * Fields for questionnaire answers and their type.
     */
    public static final String KEY_QUESTIONS = "questions";
    public static final String KEY_TYPE = "type";


    //大区报表关注列表搜索
    public static final String SEARCH_SHARE_USER = "mobile/shop/searchShopList";

    /**
     * Path for the shops already bound to the user; the search at SEARCH_SHARE_USER shares its
     * path with SHOP_SEARCH_BY_ID.
     */
    public static final String SHARE_USER = "mobile/shop/searchBindedShopList";

    //绑定关系（商户分享）
    public static final String BIND_SHOP = "mobile/shop/bindShop";

    //商户经纬度分布列表
    public static final String SHARE_SHOP_MAP_LIST = "mobile/shop/searchShopsByRadius";

    /**
     * Path asking the server for an order URL.
     */
    public static final String DAI_ORDER = "user/getMarketUrl";

    /**
     * One client serves every request. Each method calls setTimeout on it before sending, so the
     * timeout last set (5, 10 or 30 seconds) applies to the shared client from then on.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * GET on BASE_URL + url. JSON code "01" triggers onTokenTimeOut and a move to the login
     * screen, "00" triggers onSuccess, and any other code triggers onFailure plus a toast of the
     * server message. The returned RequestHandle lets the caller cancel the request.
     */
    public static RequestHandle get(final Context context, final int tag, String url,
                                    RequestParams params, final HttpJsonResponseHandler httpJsonResponseHandler) {
        // Milliseconds: 10 * 1000 = 10000, a 10-second timeout.
        client.setTimeout(10 * 1000);
        // getAbsoluteUrl joins BASE_URL and the path, so LOGIN becomes the base followed by
        // "user/mobile/login".
        return client.get(getAbsoluteUrl(url), params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Logs the full request URI, query string included, before the caller's
                        // onStart runs.
                        Logger.show(BaseActivity.getTag(context), getRequestURI().toString());
                        httpJsonResponseHandler.onStart(tag);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        // Decodes with the charset the library's handler reports and strips a
                        // leading BOM before parsing.
                        String responseString = getResponseString(
                                responseBody, getCharset());
                        Logger.show(BaseActivity.getTag(context), responseString);

                        // A body that is not JSON, or a JSON object with no "code", throws
                        // JSONException, which is only printed below. The caller then gets onStart
                        // but neither onSuccess nor onFailure.
                        try {
                            JSONObject json = new JSONObject(responseString);
                            if (json.getString("code").equals("01")) {
                                // The handler is told first, so it can react before the toast and
                                // the screen change.
                                httpJsonResponseHandler.onTokenTimeOut();
                                // token过期，提示重新登录并跳转到登陆页面
                                ToastUtils.showToast(context,
                                        context.getString(R.string.token_timeout), Toast.LENGTH_SHORT);
                                Intent intent = new Intent(context,
                                        LoginActivity.class);
                                // Opens the login screen and then finishes the calling screen. The
                                // cast on the next line means context must be an Activity for this
                                // path.
                                context.startActivity(intent);
                                ((Activity) context).finish();

                            } else if (json.getString("code").equals("00")) {// 00表示返回成功
                                // The parsed object goes to the handler as is; reading the payload
                                // inside it is left to the caller.
                                httpJsonResponseHandler.onSuccess(tag, json);
                            } else {
                                // onFailure runs before the message is read, so a reply without
                                // "message" still reaches the handler before getString throws.
                                httpJsonResponseHandler.onFailure(tag, responseString);
                                ToastUtils.showToast(context,
                                        json.getString("message"), Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // Null headers stand for "no HTTP response arrived". Here this path goes
                        // straight to onReLogin with no toast, whereas the POST methods first show
                        // "请重新登录".
                        if (headers == null) {
                            httpJsonResponseHandler.onFailure(tag, "");
                            onReLogin(context);
                            return;
                        } else {
                            // 502 网关错误
                            if (statusCode == 502) {
                                ToastUtils.showToast(context,
                                        "连接服务器失败，请稍后再试", Toast.LENGTH_SHORT);
                                httpJsonResponseHandler.onFailure(tag, getResponseString(
                                        responseBody, getCharset()));
                            } else {
                                // Every other status logs the headers and body, then toasts the
                                // code, such as "错误码：404", and passes the body text to onFailure.
                                String responseString = getResponseString(
                                        responseBody, getCharset());
                                Logger.show(BaseActivity.getTag(context),
                                        debugHeaders(headers));
                                // Appending "" makes a null body log as the text "null".
                                Logger.show(BaseActivity.getTag(context), responseString + "");
                                if (error != null) {
                                    error.printStackTrace();
                                }
                                ToastUtils.showToast(context,
                                        ERROR_CODE + statusCode, Toast.LENGTH_SHORT);
                                httpJsonResponseHandler.onFailure(tag, responseString);
                            }
                        }
                    }
                }
        );
    }

    /**
     * POST on BASE_URL + url, with the same code handling as get. One difference: on token expiry
     * the calling screen is not finished, so it remains under the login screen.
     */
    public static RequestHandle post(final Context context, final int tag, String url,
                                     RequestParams params, final HttpJsonResponseHandler httpJsonResponseHandler) {
        // 10-second timeout, replacing whatever an earlier call set on the shared client.
        client.setTimeout(10 * 1000);
        return client.post(getAbsoluteUrl(url), params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        Logger.show(BaseActivity.getTag(context), getRequestURI().toString());
                        httpJsonResponseHandler.onStart(tag);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String responseString = getResponseString(
                                responseBody, getCharset());
                        Logger.show(BaseActivity.getTag(context), responseString);

                        try {
                            JSONObject json = new JSONObject(responseString);
                            // "01" means the session token has expired.
                            if (json.getString("code").equals("01")) {
                                httpJsonResponseHandler.onTokenTimeOut();
                                // token过期，提示重新登录并跳转到登陆页面
                                ToastUtils.showToast(context,
                                        context.getString(R.string.token_timeout), Toast.LENGTH_SHORT);
                                Intent intent = new Intent(context,
                                        LoginActivity.class);
                                // Starts LoginActivity without finishing the caller, so there is
                                // no Activity cast here.
                                context.startActivity(intent);

                            } else if (json.getString("code").equals("00")) {// 00表示返回成功
                                // Code "00" is this backend's success value.
                                httpJsonResponseHandler.onSuccess(tag, json);
                            } else {
                                httpJsonResponseHandler.onFailure(tag, responseString);
                                ToastUtils.showToast(context,
                                        json.getString("message"), Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // No response at all: the handler gets an empty failure text, then a long
                        // re-login toast is shown, then onReLogin runs.
                        if (headers == null) {
                            httpJsonResponseHandler.onFailure(tag, "");
                            ToastUtils.showToast(context,
                                    "请重新登录", Toast.LENGTH_LONG);
                            onReLogin(context);
                            return;
                        } else {
                            // 502 网关错误
                            if (statusCode == 502) {
                                ToastUtils.showToast(context,
                                        "连接服务器失败，请稍后再试", Toast.LENGTH_SHORT);
                                httpJsonResponseHandler.onFailure(tag, getResponseString(
                                        responseBody, getCharset()));
                            } else {
                                String responseString = getResponseString(
                                        responseBody, getCharset());
                                Logger.show(BaseActivity.getTag(context),
                                        debugHeaders(headers));
                                Logger.show(BaseActivity.getTag(context), responseString + "");
                                if (error != null) {
                                    error.printStackTrace();
                                }
                                ToastUtils.showToast(context,
                                        ERROR_CODE + statusCode, Toast.LENGTH_SHORT);
                                httpJsonResponseHandler.onFailure(tag, responseString);
                            }
                        }
                    }
                });
    }

    /**
     * POST on BASE_URL_MARKET + url, the second backend, which uses a different success code and
     * quieter failures than post.
     */
    public static RequestHandle postToMarket(final Context context, final int tag, String url,
                                             RequestParams params, final HttpJsonResponseHandler httpJsonResponseHandler) {
        client.setTimeout(10 * 1000);
        // Concatenated directly, so url must be relative to the market base, for example
        // GET_COUPON_LIST.
        return client.post(BASE_URL_MARKET + url, params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        Logger.show(BaseActivity.getTag(context), getRequestURI().toString());
                        httpJsonResponseHandler.onStart(tag);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String responseString = getResponseString(
                                responseBody, getCharset());
                        Logger.show(BaseActivity.getTag(context), responseString);

                        try {
                            JSONObject json = new JSONObject(responseString);
                            if (json.getString("code").equals("01")) {
                                httpJsonResponseHandler.onTokenTimeOut();
                                // token过期，提示重新登录并跳转到登陆页面
                                ToastUtils.showToast(context,
                                        context.getString(R.string.token_timeout), Toast.LENGTH_SHORT);
                                Intent intent = new Intent(context,
                                        LoginActivity.class);
                                context.startActivity(intent);

                            } else if (json.getString("code").equals("1")) {// 1表示返回成功
                                // This backend reports success as "1", not "00", so a reply of
                                // "00" lands in onFailure here.
                                httpJsonResponseHandler.onSuccess(tag, json);
                            } else {
                                // Failure codes reach the handler without a toast, unlike the
                                // other JSON methods.
                                httpJsonResponseHandler.onFailure(tag, responseString);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // Same re-login path as post when no response arrived.
                        if (headers == null) {
                            httpJsonResponseHandler.onFailure(tag, "");
                            ToastUtils.showToast(context,
                                    "请重新登录", Toast.LENGTH_LONG);
                            onReLogin(context);
                            return;
                        } else {
                            // With headers present there is no 502 split: every HTTP error shows
                            // the generic connection message, never the status code.
                            String responseString = getResponseString(
                                    responseBody, getCharset());
                            Logger.show(BaseActivity.getTag(context),
                                    debugHeaders(headers));
                            Logger.show(BaseActivity.getTag(context), responseString + "");
                            if (error != null) {
                                error.printStackTrace();
                            }
                            ToastUtils.showToast(context,
                                    "连接服务器失败，请稍后再试", Toast.LENGTH_SHORT);
                            httpJsonResponseHandler.onFailure(tag, responseString);
                        }
                    }
                });
    }

    /**
     * Same flow as post but with a 30-second timeout for the longer shop-registration upload.
     */
    public static RequestHandle postForRegisterShop(final Context context, final int tag, String url,
                                                    RequestParams params, final HttpJsonResponseHandler httpJsonResponseHandler) {
        // 30 * 1000 = 30000 ms. This stays set on the shared client until the next request changes
        // it.
        client.setTimeout(30 * 1000);
        return client.post(getAbsoluteUrl(url), params,
                new AsyncHttpResponseHandler() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        Logger.show(BaseActivity.getTag(context), getRequestURI().toString());
                        httpJsonResponseHandler.onStart(tag);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String responseString = getResponseString(
                                responseBody, getCharset());
                        Logger.show(BaseActivity.getTag(context), responseString);

                        try {
                            JSONObject json = new JSONObject(responseString);
                            // "01" is token expiry, handled exactly as in post.
                            if (json.getString("code").equals("01")) {
                                httpJsonResponseHandler.onTokenTimeOut();
                                // token过期，提示重新登录并跳转到登陆页面
                                ToastUtils.showToast(context,
                                        context.getString(R.string.token_timeout), Toast.LENGTH_SHORT);
                                Intent intent = new Intent(context,
                                        LoginActivity.class);
                                context.startActivity(intent);

                            } else if (json.getString("code").equals("00")) {// 00表示返回成功
                                // Code "00" means success.
                                httpJsonResponseHandler.onSuccess(tag, json);
                            } else {
                                httpJsonResponseHandler.onFailure(tag, responseString);
                                ToastUtils.showToast(context,
                                        json.getString("message"), Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        // No response: empty failure text, a re-login toast, then onReLogin.
                        if (headers == null) {
                            httpJsonResponseHandler.onFailure(tag, "");
                            ToastUtils.showToast(context,
                                    "请重新登录", Toast.LENGTH_LONG);
                            onReLogin(context);
                            return;
                        } else {
                            // 502 网关错误
                            if (statusCode == 502) {
                                ToastUtils.showToast(context,
                                        "连接服务器失败，请稍后再试", Toast.LENGTH_SHORT);
                                httpJsonResponseHandler.onFailure(tag, getResponseString(
                                        responseBody, getCharset()));
                            } else {
                                String responseString = getResponseString(
                                        responseBody, getCharset());
                                Logger.show(BaseActivity.getTag(context),
                                        debugHeaders(headers));
                                Logger.show(BaseActivity.getTag(context), responseString + "");
                                if (error != null) {
                                    error.printStackTrace();
                                }
                                ToastUtils.showToast(context,
                                        ERROR_CODE + statusCode, Toast.LENGTH_SHORT);
                                httpJsonResponseHandler.onFailure(tag, responseString);
                            }
                        }
                    }
                });
    }

    /**
     * Downloads url unchanged (no base URL is added) into file, using the library's file handler,
     * and forwards start, progress, success and failure with the tag. The body is not parsed as
     * JSON.
     */
    public static RequestHandle getFile(final Context context, final int tag, File file, String url,
                                        RequestParams params, final HttpFileResponseHandler httpFileResponseHandler) {
        // Only 5 seconds (5 * 1000 ms), the shortest timeout in this class, and it remains on the
        // shared client afterwards.
        client.setTimeout(5 * 1000);
        return client.get(url, params, new FileAsyncHttpResponseHandler(file) {
            @Override
            public void onStart() {
                super.onStart();
                Logger.show(BaseActivity.getTag(context), getRequestURI().toString());
                httpFileResponseHandler.onStart(tag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, File file) {
                // A download with no response sends the user to login, the same as the POST
                // methods.
                if (headers == null) {
                    httpFileResponseHandler.onFailure(tag, file);
                    ToastUtils.showToast(context,
                            "请重新登录", Toast.LENGTH_LONG);
                    onReLogin(context);
                    return;
                } else {
                    // With headers present, the headers are logged and the status code is toasted
                    // before the handler is told.
                    Logger.show(BaseActivity.getTag(context), debugHeaders(headers));
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                    ToastUtils.showToast(context, ERROR_CODE + statusCode, Toast.LENGTH_SHORT);
                    httpFileResponseHandler.onFailure(tag, file);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // Hands over the file the library wrote the body into.
                httpFileResponseHandler.onSuccess(tag, file);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // Forwards byte counts unchanged; 512000 of 1024000 written means the download is
                // halfway.
                httpFileResponseHandler.onProgress(tag, bytesWritten, totalSize);
            }
        });
    }

    /**
     * Plain concatenation. BASE_URL ends in a slash, so paths are written without a leading one
     * ("check/findCheck", not "/check/findCheck").
     */
    private static String getAbsoluteUrl(String relativeUrl) {
        return BASE_URL + relativeUrl;
    }

    // the system property focustore.server (e.g. http://127.0.0.1:18080) replaces the scheme and host;
    // the image loader and VisitSummaryActivity send photo addresses through it too
    public static String server(String url) {
        String server = System.getProperty("focustore.server");
        return server == null ? url : url.replaceFirst("^https?://[^/]+", server);
    }

    //log our headers if you want to

    private static String debugHeaders(Header[] headers) {
        // Builds one "name : value" line per header. Locale.US keeps the formatting independent of
        // the device locale; null input yields "no headers".
        if (headers != null) {
            StringBuilder returnHeaders;

            returnHeaders = new StringBuilder();
            returnHeaders.append("Return Headers: ");

            for (cz.msebera.android.httpclient.Header h : headers) {
                String _h = String.format(Locale.US, "%s : %s", h.getName(), h.getValue());
                returnHeaders.append(_h);
                returnHeaders.append("\n");
            }

            return returnHeaders.toString();
        } else {
            return "no headers";
        }
    }

    public static String getResponseString(byte[] stringBytes, String charset) {
        try {
            String s = stringBytes == null ? null : new String(stringBytes, charset);
            if (s != null && s.startsWith(UTF8_BOM)) {
                return s.substring(1);
            }
            return s;
        } catch (UnsupportedEncodingException e) {
            // An unknown charset is logged and yields null rather than an exception.
            AsyncHttpClient.log.e(LOG_TAG, "Encoding response into string failed", e);
            return null;
        }
    }

    /**
     * token过期 重新登陆
     *
     * @param context
     */
    public static void onReLogin(Context context) {
        // Brings the login screen forward, then clears the application state. If startActivity
        // throws, the catch only logs, and clear() does not run.
        try {
            Intent intent = new Intent(context,
                    LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); // 已存在的登录页移到前台
            context.startActivity(intent);
            BaseApplication.getInstance().clear();
        } catch (Exception e) {
            Logger.show("", "启动页面失败");
        }
    }

}
