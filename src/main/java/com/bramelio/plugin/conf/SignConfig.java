package com.bramelio.plugin.conf;

public final class SignConfig
{
    /** 与支付后台约定的签名密钥 */
    public static final String signKey = "SIGN_KEY_PLACEHOLDER";
}
