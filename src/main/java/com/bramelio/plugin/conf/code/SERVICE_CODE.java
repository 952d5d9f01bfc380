package com.bramelio.plugin.conf.code;

/**
 * 支付后台的服务地址
 */
public enum SERVICE_CODE
{
    TRADE("http://api.bramelio.example/trade");

    private final String url;

    SERVICE_CODE(String url)
    {
        this.url = url;
    }

    public String getUrl()
    {
        return url;
    }
}
