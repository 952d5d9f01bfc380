package com.bramelio.plugin.utils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public final class StringUtils
{
    /**
     * 表单串：键按字母顺序排列，签名因此可以复现
     * @param params 参数
     * @param skipEmpty 略去空值(签名用)
     * @param encode 值按UTF-8做URL编码
     */
    public static String createFormString(Map params, boolean skipEmpty, boolean encode)
    {
        StringBuilder form = new StringBuilder();
        for (Object entry : new TreeMap(params).entrySet())
        {
            Object value = ((Map.Entry) entry).getValue();
            if (skipEmpty && (value == null || value.toString().length() == 0))
            {
                continue;
            }
            try
            {
                form.append(form.length() == 0 ? "" : "&").append(((Map.Entry) entry).getKey()).append('=')
                        .append(encode ? URLEncoder.encode(String.valueOf(value), "UTF-8") : value);
            } catch (java.io.UnsupportedEncodingException e)
            {
                throw new IllegalStateException(e);
            }
        }
        return form.toString();
    }
}
