package com.bramelio.plugin.conf.code;

/**
 * 支付后台的功能码
 */
public enum FUNCODE_CODE
{
    VOUCHER_GET("VG001"),
    QUERY_TRADE_RESULT("QT001");

    private final String funcode;

    FUNCODE_CODE(String funcode)
    {
        this.funcode = funcode;
    }

    public String getFuncode()
    {
        return funcode;
    }
}
