/*
 * Sends account requests to a remote login service: quick registration, registration, login, and
 * account binding or password change. Each method builds a JSON string from UserInfo fields and
 * the static DeviceUtils.gameid, plus DeviceUtils.channel in every method except bind. It passes
 * the string through Encrypt.encode, compresses the resulting bytes with ZipUtils and posts them
 * as a raw body through the HttpManger singleton. The caller's callback is handed straight to that
 * post, and the class keeps no state of its own.
 */
package com.sydera.sdk.login;

import com.sydera.sdk.UserInfo;
import com.sydera.sdk.http.HttpCallBackInterface;
import com.sydera.sdk.http.HttpManger;
import com.sydera.sdk.utils.DeviceUtils;
import com.sydera.sdk.utils.Encrypt;
import com.sydera.sdk.utils.JsonUtils;
import com.sydera.sdk.utils.OtherUtils;
import com.sydera.sdk.utils.ZipUtils;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

public class LoginHttps {

    //自动注册
    public static void autoRegister(UserInfo userinfo, HttpCallBackInterface httpcallbackinterface) {
        // Only the device info, game id and channel are sent; no username or password is supplied
        // for quick registration.
        String temp_str = JsonUtils.String2JsonABC(userinfo.deviceinfo,
                DeviceUtils.gameid, DeviceUtils.channel).toString();
        //compress
        byte[] temp_byte = ZipUtils.compress(Encrypt.encode(temp_str).getBytes());
        HttpEntity entity = new ByteArrayEntity(temp_byte);
        HttpManger.getInstance().post("https://sdk-api.example/sdk.php/Home/Login/QuickRegister", httpcallbackinterface, entity);
    }

    //普通注册
    public static void Register(UserInfo userinfo, HttpCallBackInterface httpcallbackinterface, String times) {
        String temp_str;
        // An empty times value drops the extra argument, so the JSON carries five fields;
        // otherwise times is appended as the sixth.
        if (OtherUtils.isEmpty(times)) {
            temp_str = JsonUtils.String2JsonABC(userinfo.getUsername(), userinfo.getPassword(), userinfo.getDeviceinfo(),
                    DeviceUtils.gameid, DeviceUtils.channel).toString();
        } else {
            temp_str = JsonUtils.String2JsonABC(userinfo.getUsername(), userinfo.getPassword(), userinfo.getDeviceinfo(),
                    DeviceUtils.gameid, DeviceUtils.channel, times).toString();
        }
        //compress
        byte[] temp_byte = ZipUtils.compress(Encrypt.encode(temp_str).getBytes());
        HttpEntity entity = new ByteArrayEntity(temp_byte);
        HttpManger.getInstance().post("https://sdk-api.example/sdk.php/Home/Login/Register", httpcallbackinterface, entity);
    }

    //普通登录
    public static void login(UserInfo userinfo, HttpCallBackInterface httpcallbackinterface) {

        // The argument order here places gameid before device info, unlike Register, so the two
        // requests do not share a field order.
        String temp_str = JsonUtils.String2JsonABC(userinfo.getUsername(), userinfo.getPassword(),
                DeviceUtils.gameid, userinfo.getDeviceinfo(),
                DeviceUtils.channel).toString();
        //compress
        byte[] temp_byte = ZipUtils.compress((Encrypt.encode(temp_str)).getBytes());
        HttpEntity entity = new ByteArrayEntity(temp_byte);
        HttpManger.getInstance().post("https://sdk-api.example/sdk.php/Home/Login/LoginML", httpcallbackinterface, entity);
    }

    //绑定,修改密码
    public static void bind(UserInfo userinfo, HttpCallBackInterface httpcallbackinterface, String times) {
        String temp_str;
        // Like Register, times is appended only when non-empty. Unlike the other requests, this
        // one carries neither channel nor device info.
        if (OtherUtils.isEmpty(times)) {
            // The current password is read from the field directly while the username comes from
            // its getter.
            temp_str = JsonUtils.String2JsonABC(userinfo.getUsername(), userinfo.password,
                    userinfo.new_username, userinfo.new_password, DeviceUtils.gameid).toString();
        } else {
            temp_str = JsonUtils.String2JsonABC(userinfo.getUsername(), userinfo.password,
                    userinfo.new_username, userinfo.new_password, DeviceUtils.gameid, times).toString();
        }
        //compress
        byte[] temp_byte = ZipUtils.compress((Encrypt.encode(temp_str).getBytes()));
        HttpEntity entity = new ByteArrayEntity(temp_byte);
        HttpManger.getInstance().post("https://sdk-api.example/sdk.php/Home/Login/ModifyAccount", httpcallbackinterface, entity);
    }
}
