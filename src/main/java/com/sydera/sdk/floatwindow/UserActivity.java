/*
 * Shows the player's account panel opened from the floating window, using account fields passed in
 * the launching Intent. For type 1 it builds the main user screen and three reusable dialogs (bind
 * email, change password, download the helper app), then posts an encrypted, compressed request
 * whose reply fills the name, ID, balance and avatar. Every tap on every screen goes to one
 * onClick, which matches the view id against fields assigned by the init methods. Email binding
 * and password changes are checked here first, then handed to FloatFunc together with the account
 * and the dialog. The static flag FloatService.show is false from onCreate until onDestroy.
 */
package com.sydera.sdk.floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydera.sdk.UserInfo;
import com.sydera.sdk.VqsManager;
import com.sydera.sdk.http.HttpCallBackInterface;
import com.sydera.sdk.http.HttpManger;
import com.sydera.sdk.pay.FreegetActivity;
import com.sydera.sdk.pay.PayFunc;
import com.sydera.sdk.pay.PayVqsActivity;
import com.sydera.sdk.utils.DeviceUtils;
import com.sydera.sdk.utils.DialogUtils;
import com.sydera.sdk.utils.DownApkUtils;
import com.sydera.sdk.utils.Encrypt;
import com.sydera.sdk.utils.ImageUtils;
import com.sydera.sdk.utils.JsonUtils;
import com.sydera.sdk.utils.Md5Util;
import com.sydera.sdk.utils.OtherUtils;
import com.sydera.sdk.utils.QQkefuUtils;
import com.sydera.sdk.utils.ViewUtils;
import com.sydera.sdk.utils.ZipUtils;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class UserActivity extends Activity implements View.OnClickListener {

    /**
     * Widgets of the main user screen, assigned in initUser; they stay null unless the launch type
     * is 1, which is why each onClick branch checks for null before comparing ids.
     */
    private TextView user_bind;
    private TextView user_back;
    private TextView user_service;
    private TextView user_down;
    private TextView user_cancel;
    private TextView user_change;
    private RelativeLayout userinfo_rl;

    private TextView user_share;

    private TextView vqs_recharge;
    private Context context;
    private TextView username;
    private TextView userid;
    private TextView coin;
    private ImageView usericon;
    private EditText user_bind_et;
    private Button user_bind_bt;

    /**
     * Each dialog is built once in its init method and then reused through show and cancel, so the
     * fields inside it keep their old contents unless they are cleared before showing.
     */
    private Dialog downDialog;
    private Dialog changeDialog;
    private Dialog bindMailDialog;

    private Button down_down;
    private TextView down_downdown;
    private ImageView down_back;
    private TextView down_textview;
    private View down_layout;
    private ImageView userbind_back;
    private TextView userbind_down;

    private EditText change_pw0;
    private EditText change_pw1;
    private EditText change_pw2;
    private Button change_change;
    private ImageView change_back;
    private TextView change_down;

    private View change_pw_layout;

    private View user_bind_layout;

    /**
     * Built from Intent extras in getUserinfo; the mail and new-password values are set on it
     * later, just before it is passed to FloatFunc.
     */
    private UserInfo userinfo;

    /**
     * consumerId defaults to "0" and is replaced by DeviceUtils.gameid when that is not empty;
     * these four strings are sent as extras to PayVqsActivity when recharge is tapped.
     */
    private String consumerId = "0";// 游戏的ID
    private String consumerName = "";
    private String mhtOrderName = "vqs游戏";// 游戏名字
    private String paygameorder = "vqs"; // 游戏自定义
    private View GiftviewLayout;
    /**
     * Inflated lazily in initUser, so a second call reuses the same view instead of inflating
     * again.
     */
    private View UserviewLayout;


    @Override
    protected void onDestroy() {
        // Sets the flag back before super.onDestroy, undoing the false value set in onCreate.
        FloatService.show = true;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FloatService.show = false;
        context = this;
        Intent intent = getIntent();
        // userinfo must exist before consumerName is read below; if the "userid" extra is missing,
        // getStringExtra gives null and consumerName becomes null.
        userinfo = getUserinfo(intent);
        if (!OtherUtils.isEmpty(DeviceUtils.gameid)) {
            consumerId = DeviceUtils.gameid;
        }
        consumerName = userinfo.getUserid();
        // A missing "type" extra reads as 0 and falls to the default branch, which closes the
        // activity at once.
        int type = intent.getIntExtra("type", 0);
        switch (type) {
            case 1:
                // initUser must run before getVqsInfo, because the reply handler writes to
                // username, userid, coin and usericon, which initUser assigns, and initUser also
                // sets the content view.
                initUser();
                getVqsInfo();
                //绑定邮箱
                initBindMail();
                //修改密码
                initChange();
                initDownView();
                break;
            case 2:
                // Type 2 does nothing, so the activity stays open with no content view set.
                break;

            default:
                finish();
                break;
        }
    }

    /**
     * 联网获取vqs里面余额信息
     */
    private void getVqsInfo() {
        try {
            // Request body pipeline: JSON built from the user id, encoded with Encrypt, turned
            // into bytes, compressed with ZipUtils, then wrapped as a raw byte entity for the
            // POST.
            String jsonpost = JsonUtils.String2JsonABC(userinfo.getUserid()).toString();
            byte[] encode = Encrypt.encode(jsonpost).getBytes();
            byte[] compress = ZipUtils.compress(encode);
            HttpEntity entity = new ByteArrayEntity(compress);
            String url = "http://sdk-host.example/sdk.php/Home/Player/player.html";
            HttpManger.getInstance().post(url, new HttpCallBackInterface() {
                @Override
                public void onSuccess(String result) {
                    // The reply is decoded with Encrypt and must hold a "data" object with
                    // head_portrait, amount, id and user_name; if any key is missing, getString
                    // throws, the exception is printed, and the header keeps its layout defaults.
                    try {
                        String decode = Encrypt.decode(result);
                        JSONObject jsonObject2 = new JSONObject(decode);
                        JSONObject jsonObject3 = jsonObject2.getJSONObject("data");
                        String head_portrait = jsonObject3.getString("head_portrait");
                        String amount = jsonObject3.getString("amount");
                        String idd = jsonObject3.getString("id");
                        String user_name = jsonObject3.getString("user_name");
                        // Stores the user name in the static PayFunc.USERNAME as well, so it is
                        // available outside this activity.
                        PayFunc.USERNAME = user_name;
                        setViewInfo(head_portrait, user_name, idd, amount);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String errorID) {
                    // A failed request is only logged; the screen is left unchanged.
                    Log.e("UserActivity", errorID);
                }
            }, entity);
        } catch (Exception e) {
            // Any error while building the body is printed and swallowed, so the request is simply
            // not sent.
            e.printStackTrace();
        }
    }

    /**
     * Adds fixed label prefixes to the name and ID; the amount is shown exactly as the server
     * returned it, and the avatar is loaded by ImageUtils from the returned value.
     */
    private void setViewInfo(String head_portrait, String user_name, String id,
                             String amount) {
        username.setText("账号：" + user_name);
        userid.setText("ID : " + id);
        coin.setText(amount);
        ImageUtils.setImage(usericon, head_portrait);
    }

    private void initDownView() {
        // Layouts and ids are looked up by name at runtime through ViewUtils rather than through
        // generated resource constants.
        View layout = View.inflate(this, ViewUtils.getIdByName(this, "layout",
                "vqs_down_layout"), null);
        down_layout = layout;
        down_back = (ImageView) ViewUtils.find(down_layout, "id", "down_back");
        // The message text is not fixed here; the share branch of onClick sets it before showing
        // the dialog, with either an install prompt or an upgrade prompt.
        down_textview = (TextView) ViewUtils.find(down_layout, "id",
                "down_textview");
        down_down = (Button) ViewUtils.find(down_layout, "id", "down_down");
        down_downdown = (TextView) ViewUtils.find(down_layout, "id",
                "down_downdown");
        downDialog = DialogUtils.build(context, down_layout, true);
        down_back.setOnClickListener(this);
        down_down.setOnClickListener(this);
        down_downdown.setOnClickListener(this);
    }

    private void initBindMail() {
        View vqs_userbind_layout = View.inflate(this, ViewUtils.getIdByName(
                this, "layout", "vqs_userbind_layout"), null);
        user_bind_layout = vqs_userbind_layout;
        user_bind_et = (EditText) ViewUtils.find(user_bind_layout, "id",
                "user_bind_et");
        userbind_back = (ImageView) ViewUtils.find(user_bind_layout, "id",
                "userbind_back");
        user_bind_bt = (Button) ViewUtils.find(user_bind_layout, "id",
                "user_bind_bt");
        userbind_down = (TextView) ViewUtils.find(user_bind_layout, "id",
                "userbind_down");
        user_bind_bt.setOnClickListener(this);
        userbind_back.setOnClickListener(this);
        userbind_down.setOnClickListener(this);
        bindMailDialog = DialogUtils.build(context, user_bind_layout, true);
    }

    private void initChange() {
        View layout = View.inflate(this, ViewUtils.getIdByName(this, "layout",
                "vqs_user_change_layout"), null);
        change_pw_layout = layout;
        // The dialog is built before the child views are looked up, which works because both use
        // the same inflated layout object.
        changeDialog = DialogUtils.build(context, change_pw_layout, true);
        change_back = (ImageView) ViewUtils.find(change_pw_layout, "id",
                "change_back");
        change_pw0 = (EditText) ViewUtils.find(change_pw_layout, "id",
                "change_pw0");
        change_pw1 = (EditText) ViewUtils.find(change_pw_layout, "id",
                "change_pw1");
        change_pw2 = (EditText) ViewUtils.find(change_pw_layout, "id",
                "change_pw2");
        change_change = (Button) ViewUtils.find(change_pw_layout, "id",
                "change_change");
        change_down = (TextView) ViewUtils.find(change_pw_layout, "id",
                "change_down");
        change_back.setOnClickListener(this);
        change_change.setOnClickListener(this);
        change_down.setOnClickListener(this);
    }

    private void initUser() {
        if (OtherUtils.isEmpty(UserviewLayout)) {
            UserviewLayout = View.inflate(this, ViewUtils.getIdByName(this,
                    "layout", "vqs_user_layout"), null);
        }
        user_bind = (TextView) ViewUtils.find(UserviewLayout, "id", "user_bind");
        user_back = (TextView) ViewUtils.find(UserviewLayout, "id", "user_back");
        user_service = (TextView) ViewUtils.find(UserviewLayout, "id",
                "user_service");
        user_down = (TextView) ViewUtils.find(UserviewLayout, "id", "user_down");
        user_change = (TextView) ViewUtils.find(UserviewLayout, "id",
                "user_change");
        user_cancel = (TextView) ViewUtils.find(UserviewLayout, "id",
                "user_cancel");
        userinfo_rl = (RelativeLayout) ViewUtils.find(UserviewLayout, "id",
                "userinfo_rl");

        user_share = (TextView) ViewUtils.find(UserviewLayout, "id", "user_share");
        usericon = (ImageView) ViewUtils.find(UserviewLayout, "id", "usericon");
        username = (TextView) ViewUtils.find(UserviewLayout, "id", "username");
        userid = (TextView) ViewUtils.find(UserviewLayout, "id", "userid");
        coin = (TextView) ViewUtils.find(UserviewLayout, "id", "coin");
        vqs_recharge = (TextView) ViewUtils.find(UserviewLayout, "id",
                "vqs_recharge");
        user_cancel.setOnClickListener(this);
        vqs_recharge.setOnClickListener(this);
        user_service.setOnClickListener(this);
        user_down.setOnClickListener(this);
        user_bind.setOnClickListener(this);
        user_back.setOnClickListener(this);
        user_change.setOnClickListener(this);

        user_share.setOnClickListener(this);
        // A value of "0" hides the balance row; any other value shows it.
        if (VqsManager.is_have_amount.equals("0")) {
            userinfo_rl.setVisibility(View.GONE);
        } else {
            userinfo_rl.setVisibility(View.VISIBLE);
        }
        // The content view is set only after all lookups and listeners are in place.
        setContentView(UserviewLayout);
    }

    @Override
    public void onClick(View v) {
        // Branches are tried in order and the first id match wins, so two views sharing an id
        // would always go to the earlier branch.
        if (user_bind != null && v.getId() == user_bind.getId()) {
            // The field is cleared before showing because the dialog and its EditText are reused
            // between openings.
            user_bind_et.setText("");
            bindMailDialog.show();
        } else if (user_bind_bt != null && v.getId() == user_bind_bt.getId()) {
            String mail = user_bind_et.getText().toString().trim();
            // Only a string that ZipUtils.isEmail accepts is stored on userinfo and sent; any
            // other input only shows a format toast and the dialog stays open.
            boolean email = ZipUtils.isEmail(mail);
            if (email) {
                userinfo.setMail(mail);
                FloatFunc.BindMail(context, userinfo, bindMailDialog);
            } else {
                Toast.makeText(context, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
            }
        } else if (userbind_back != null
                && v.getId() == userbind_back.getId()) {
            bindMailDialog.cancel();
        } else if (userbind_down != null
                && v.getId() == userbind_down.getId()) {
            // The download links inside the dialogs and on the main screen all go through down(),
            // which checks whether the helper app is installed first; the buttons of the download
            // dialog skip that check.
            down();
        } else if (user_back != null && v.getId() == user_back.getId()) {
            finish();
        } else if (user_service != null && v.getId() == user_service.getId()) {
            QQkefuUtils.startQQ(context);
        } else if (user_down != null && v.getId() == user_down.getId()) {
            down();
        } else if (user_cancel != null && v.getId() == user_cancel.getId()) {
            finish();
        } else if (user_change != null && v.getId() == user_change.getId()) {
            // All three password fields are cleared so that earlier input does not reappear in the
            // reused dialog.
            change_pw0.setText("");
            change_pw1.setText("");
            change_pw2.setText("");
            changeDialog.show();
        } else if (change_back != null && v.getId() == change_back.getId()) {
            changeDialog.cancel();
        } else if (change_change != null
                && v.getId() == change_change.getId()) {
            changePW();
        } else if (change_down != null && v.getId() == change_down.getId()) {
            down();
        } else if (vqs_recharge != null && v.getId() == vqs_recharge.getId()) {
            Intent intent = new Intent(context, PayVqsActivity.class);
            intent.putExtra("consumerId", consumerId);
            intent.putExtra("consumerName", consumerName);
            intent.putExtra("mhtOrderName", mhtOrderName);
            intent.putExtra("paygameorder", paygameorder);
            startActivity(intent);
        } else if (user_share != null && v.getId() == user_share.getId()) {
            boolean appInstall = DeviceUtils.isAppInstall(
                    getPackageManager(), "com.sydera.iphoneassess");
            // Three outcomes: not installed shows the download dialog with an install prompt;
            // installed with versionCode 537 or lower shows it with an upgrade prompt; 538 or
            // higher opens FreegetActivity with the username.
            if (appInstall == true) {
                try {
                    PackageInfo packageInfo = getPackageManager()
                            .getPackageInfo("com.sydera.iphoneassess", 0);
                    int versionCode = packageInfo.versionCode;
                    // 分享功能需要较新版本的骑士助手
                    if (versionCode > 537) {
                        Intent intent = new Intent(context,
                                FreegetActivity.class);
                        intent.putExtra("username", userinfo.getUsername());
                        startActivity(intent);
                    } else {
                        String string = "骑士助手版本过低，安装最新版本可以使用分享功能，并有大量骑士币赠送";
                        down_textview.setText(string);
                        downDialog.show();
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "分享出错，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            } else {
                String string = "请安装骑士助手才能使用分享功能，并有大量骑士币赠送";
                down_textview.setText(string);
                downDialog.show();
            }
        } else if (down_down != null && v.getId() == down_down.getId()) {
            Toast.makeText(this, "开始下载...", Toast.LENGTH_SHORT).show();
            DownApkUtils.downUrl(this,
                    "https://sdk-host.example/sdk.php/Home/Game/gameDownUrl");
            // This button closes the dialog after starting the download, while the text link below
            // starts the same download and leaves the dialog open.
            downDialog.cancel();
        } else if (down_downdown != null && v.getId() == down_downdown.getId()) {
            Toast.makeText(this, "开始下载...", Toast.LENGTH_SHORT).show();
            DownApkUtils.downUrl(this,
                    "https://sdk-host.example/sdk.php/Home/Game/gameDownUrl");
        } else if (down_back != null && v.getId() == down_back.getId()) {
            downDialog.cancel();
        }
    }

    /**
     * Checks run in a fixed order, and each failure stops with its own toast: special characters
     * in any field, then any empty field, then new and repeated passwords not matching, then a
     * wrong old password. Inputs are trimmed first, so spaces at either end are never checked or
     * hashed.
     */
    private void changePW() {
        String pw0 = change_pw0.getText().toString().trim();
        String pw1 = change_pw1.getText().toString().trim();
        String pw2 = change_pw2.getText().toString().trim();
        // The non-short-circuit | calls all three checks, but the result is the same as with ||.
        if (OtherUtils.hasSpecialCharacter(pw0)
                | OtherUtils.hasSpecialCharacter(pw1)
                | OtherUtils.hasSpecialCharacter(pw2)) {
            Toast.makeText(context, "不能使用特殊字符作为密码！", Toast.LENGTH_SHORT).show();
        } else {
            if (OtherUtils.isEmpty(pw1) | OtherUtils.isEmpty(pw2)
                    | OtherUtils.isEmpty(pw0)) {
                Toast.makeText(context, "密码不能为空！", Toast.LENGTH_SHORT).show();
            } else {
                if (pw1.equals(pw2)) {
                    // The stored value read under the key "vqspassword" is compared with the MD5
                    // of the typed old password, so it must hold a hash in the same format.
                    String password = OtherUtils.getStringDate("vqspassword");
                    if (Md5Util.md5(pw0).equals(password)) {
                        // Only the MD5 of the new password is put on userinfo before it is handed
                        // to FloatFunc with the dialog.
                        userinfo.setNew_password(Md5Util.md5(pw1));
                        FloatFunc.changePW(context, userinfo, changeDialog);
                    } else {
                        Toast.makeText(context, "您的密码有误！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "两次密码不一致！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * If the helper app is already installed, only a toast is shown; otherwise the download of the
     * helper app starts.
     */
    private void down() {
        boolean appInstall = DeviceUtils.isAppInstall(getPackageManager(),
                "com.sydera.iphoneassess");
        if (appInstall == true) {
            Toast.makeText(this, "已经安装了", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "开始下载...", Toast.LENGTH_SHORT).show();
            DownApkUtils.downUrl(this,
                    "https://sdk-host.example/sdk.php/Home/Game/gameDownUrl");
        }
    }

    /**
     * Copies five string extras into a new UserInfo; any extra that is absent becomes null on the
     * object.
     */
    private UserInfo getUserinfo(Intent intent) {
        UserInfo userinfo = new UserInfo();
        userinfo.setUsername(intent.getStringExtra("username"));
        userinfo.setPassword(intent.getStringExtra("password"));
        userinfo.setDeviceinfo(intent.getStringExtra("deviceinfo"));
        userinfo.setIsBind(intent.getStringExtra("isBind"));
        userinfo.setUserid(intent.getStringExtra("userid"));
        return userinfo;
    }

}
