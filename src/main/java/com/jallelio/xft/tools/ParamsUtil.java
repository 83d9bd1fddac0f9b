/*
 * Returns a new empty RequestParams on every call, so parameters never carry over from one request
 * to another.
 */
package com.jallelio.xft.tools;

import com.loopj.android.http.RequestParams;

/**
 * 请求参数工具：每个接口请求都从这里取一份新的参数再往里 put
 */
public class ParamsUtil {

    public static RequestParams getSignParams() {
        return new RequestParams();
    }
}
