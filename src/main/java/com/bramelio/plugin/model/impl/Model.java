package com.bramelio.plugin.model.impl;

import com.bramelio.plugin.conf.code.FUNCODE_CODE;

/**
 * 接收支付后台的应答
 */
public interface Model
{
    /**
     * @param funcode 请求的功能码
     * @param response 后台的应答(表单串)，网络失败时为null
     */
    void onResponse(FUNCODE_CODE funcode, String response);
}
