/*
 * Callbacks for a JSON request; all except onTokenTimeOut carry the request's tag, and the
 * response code selects success, failure or token time-out.
 */
package com.dorletro.focustoresaojie.http;

import org.json.JSONObject;

/**
 * RequestManager的json请求回调，tag为发起请求时传入的标识
 */
public interface HttpJsonResponseHandler {

    void onStart(int tag);

    /**
     * code为"00"时回调
     */
    void onSuccess(int tag, JSONObject response);

    /**
     * 其他code或请求失败时回调，responseString为返回内容
     */
    void onFailure(int tag, String responseString);

    /**
     * code为"01"（token过期）时回调
     */
    void onTokenTimeOut();
}
