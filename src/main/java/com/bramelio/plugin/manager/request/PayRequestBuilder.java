/*
 * Builds form-encoded payment request strings in one shared parameter map. The voucher request
 * simply lists its fields. The query request first serializes its fields and signs that text with
 * MD5 and a hashed key, then serializes again with the signature added. Each call clears the map
 * first, so no fields carry over from an earlier call. Calls on the singleton all share this one
 * map.
 */
package com.bramelio.plugin.manager.request;

import com.bramelio.plugin.conf.code.FUNCODE_CODE;
import com.bramelio.plugin.conf.SignConfig;
import com.bramelio.plugin.utils.NativeUtils;
import com.bramelio.plugin.utils.StringUtils;

import java.util.HashMap;

public final class PayRequestBuilder
{
    private HashMap params = new HashMap(13);

    private PayRequestBuilder()
    {
    }

    PayRequestBuilder(byte tag)
    {
        this();
    }

    public static PayRequestBuilder getInstance()
    {
        return PayRequestBuilderHolder.instance;
    }

    public final String buildVoucherRequest(String appId, String nowPayOrderNo, String orderSysReserveSign, String payChannelType)
    {
        params.clear();
        params.put("funcode", FUNCODE_CODE.VOUCHER_GET.getFuncode());
        params.put("appId", appId);
        params.put("nowPayOrderNo", nowPayOrderNo);
        params.put("orderSysReserveSign", orderSysReserveSign);
        params.put("payChannelType", payChannelType);
        params.put("deviceType", "01");
        return StringUtils.createFormString(params, false, false);
    }

    public final String buildQueryRequest(String appId, String mhtOrderNo)
    {
        params.clear();
        params.put("funcode", FUNCODE_CODE.QUERY_TRADE_RESULT.getFuncode());
        params.put("appId", appId);
        params.put("mhtOrderNo", mhtOrderNo);
        params.put("mhtCharset", "UTF-8");
        HashMap target = params;
        // The signed text leaves out mhtSignature and mhtSignType, which are put into the map only
        // after it is built.
        String s = StringUtils.createFormString(params, true, false);
        // The signature is md5 of the first form string plus "&" plus md5(signKey).
        target.put("mhtSignature", NativeUtils.md5((new StringBuilder(String.valueOf(s))).append("&").append(NativeUtils.md5(SignConfig.signKey)).toString()));
        params.put("mhtSignType", "MD5");
        return StringUtils.createFormString(params, false, false);
    }
}
