/*
 * Builds the SDK's login screens as dialogs over the host activity: a wait dialog, a quick-start
 * screen, account login, registration, a bind prompt, a bind form, a notice web page and a
 * third-party bind form. All buttons share one click handler, which switches dialogs or checks
 * form input before handing work to LoginFunc. play first asks the server for a notice page; when
 * there is none, or the notice is closed, LoginFunc.autoRegister takes over with the wait,
 * bind-prompt and quick-start dialogs. One shared UserInfo holds device info and the current
 * credentials, while each submit builds a second UserInfo with the typed name and an MD5-hashed
 * password.
 */
package com.sydera.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sydera.sdk.UserInfo;
import com.sydera.sdk.VqsManager;
import com.sydera.sdk.http.HttpCallBackInterface;
import com.sydera.sdk.http.HttpManger;
import com.sydera.sdk.http.LoginListener;
import com.sydera.sdk.utils.DeviceUtils;
import com.sydera.sdk.utils.DialogUtils;
import com.sydera.sdk.utils.DownApkUtils;
import com.sydera.sdk.utils.Md5Util;
import com.sydera.sdk.utils.OtherUtils;
import com.sydera.sdk.utils.ViewUtils;

import org.json.JSONObject;

/**
 * Each click is matched by comparing view ids in a fixed else-if order, so if two screens ever use
 * the same id, only the first matching branch runs.
 */
public class LoginManager implements View.OnClickListener {
    /**
     * Built and shown as soon as the manager is constructed, then handed to every LoginFunc call;
     * nothing in this class hides it.
     */
    private Dialog waitDialog;
    private View waitview;
    private Activity activity;
    private Button faststart_btn;
    private View fastloginview;
    private TextView forget_pw;
    private TextView login_tv;
    private TextView register_tv;
    private Dialog fastloginDialog;
    private TextView username_tv;
    private TextView fastlogin_down;

    private Button bs_bind;
    private TextView bs_quit;
    private View bindstartview;
    private Dialog bsDialog;
    private TextView bindstart_down;

    private Dialog loginDialog;
    private View loginview;
    private TextView login_back;
    private EditText login_username;
    private EditText login_password;
    private Button login_login;
    private TextView login_register;
    private TextView login_down;

    private View registerview;
    private Dialog registerDialog;
    private ImageView reg_back;
    private EditText reg_username;
    private EditText reg_password;
    private EditText reg_password2;
    private Button reg_register;
    private TextView register_down;
    private LinearLayout reg_code_ll;


    private ImageView bs_back;
    private Dialog bindDialog;
    private View bindview;
    private ImageView bind_back;
    private EditText bind_username;
    private EditText bind_password;
    private EditText bind_password2;
    private Button bind_bind;
    private TextView bind_down;
    private LinearLayout bind_code_ll;

    /**
     * Replaced only when a non-empty listener is passed to play or OtherBind, so passing null
     * keeps the earlier one; fast start and account login forward it to LoginFunc.Login.
     */
    private LoginListener loginListener;


    //第三方绑定
    private View otherbindview;
    private Dialog otherBindDialog;
    private EditText otherbind_username;
    private EditText otherbind_password;
    private EditText otherbind_password2;
    private Button otherbind_bind;
    /**
     * The manager's own account record: initdata fills in device info and OtherBind fills in name
     * and password; it goes to LoginFunc as the first UserInfo argument, and the bind paths copy
     * its name and password as the old credentials.
     */
    private UserInfo userInfo;

    /**
     * initView must run before initdata and before any public call, because every dialog and view
     * field is created there; constructing the manager already shows the wait dialog, so it has to
     * be built on the main thread like any Android view.
     */
    public LoginManager(Activity activity) {
        this.activity = activity;
        userInfo = new UserInfo();
        initView();
        initdata();
    }

    /**
     * The name and password are stored as given, without hashing, and later copied unchanged as
     * the old credentials when the third-party bind button is pressed; the dialog is built in
     * initView, so once the constructor has run the null check passes.
     */
    public void OtherBind(LoginListener loginListener, String name, String pw) {
        if (!OtherUtils.isEmpty(loginListener)) {
            this.loginListener = loginListener;
        }
        if (!OtherUtils.isEmpty(otherBindDialog)) {
            userInfo.setUsername(name);
            userInfo.setPassword(pw);
            otherBindDialog.show();
        }
    }

    /**
     * Device info is captured once here; register, bind and third-party bind all copy it from the
     * shared record into their request objects.
     */
    private void initdata() {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        userInfo.setDeviceinfo(DeviceUtils.getDeviceInfo(activity));
    }

    /**
     * Layouts and views are found by resource name at runtime, so each name string must match a
     * resource in the host app exactly, or the lookup fails when the manager is built.
     */
    private void initView() {
        waitview = View.inflate(activity, ViewUtils.getIdByName(activity, "layout", "vqs_waitview_layout"), null);
        waitDialog = DialogUtils.build(activity, waitview, false);
        // The wait dialog goes up before any request, so the user sees it from construction until
        // other code dismisses it.
        waitDialog.show();

        fastloginview = View.inflate(activity, ViewUtils.getIdByName(activity, "layout", "vqs_fastlogin_layout"), null);
        faststart_btn = (Button) ViewUtils.find(fastloginview, "id", "faststart");
        login_tv = (TextView) ViewUtils.find(fastloginview, "id", "login");
        fastlogin_down = (TextView) ViewUtils.find(fastloginview, "id", "fastlogin_down");
        register_tv = (TextView) ViewUtils.find(fastloginview, "id", "register");
        username_tv = (TextView) ViewUtils.find(fastloginview, "id", "username");
        forget_pw = (TextView) ViewUtils.find(fastloginview, "id", "forget_pw");
        // HTML markup is used only to draw the text underlined.
        forget_pw.setText(Html.fromHtml("<u>忘记密码</u>"));
        faststart_btn.setOnClickListener(this);
        fastlogin_down.setOnClickListener(this);
        login_tv.setOnClickListener(this);
        register_tv.setOnClickListener(this);
        forget_pw.setOnClickListener(this);
        fastloginDialog = DialogUtils.build(activity, fastloginview, false);

        //login
        loginview = View.inflate(activity, ViewUtils.getIdByName(activity, "layout", "vqs_login_layout"), null);
        login_back = (TextView) ViewUtils.find(loginview, "id", "login_back");
        login_username = (EditText) ViewUtils.find(loginview, "id", "login_username");
        login_password = (EditText) ViewUtils.find(loginview, "id", "login_password");
        login_login = (Button) ViewUtils.find(loginview, "id", "login_login");
        login_down = (TextView) ViewUtils.find(loginview, "id", "login_down");
        login_register = (TextView) ViewUtils.find(loginview, "id", "login_register");
        login_back.setOnClickListener(this);
        login_login.setOnClickListener(this);
        login_register.setOnClickListener(this);
        login_down.setOnClickListener(this);
        loginDialog = DialogUtils.build(activity, loginview, false);

        //快速注册
        registerview = View.inflate(activity, ViewUtils.getIdByName(activity, "layout", "vqs_register_layout"), null);
        reg_back = (ImageView) ViewUtils.find(registerview, "id", "reg_back");
        reg_username = (EditText) ViewUtils.find(registerview, "id", "reg_username");
        reg_password = (EditText) ViewUtils.find(registerview, "id", "reg_password");
        reg_password2 = (EditText) ViewUtils.find(registerview, "id", "reg_password2");
        reg_code = (EditText) ViewUtils.find(registerview, "id", "reg_code");
        reg_code_ll = (LinearLayout) ViewUtils.find(registerview, "id", "reg_code_ll");
        register_down = (TextView) ViewUtils.find(registerview, "id", "register_down");
        reg_register = (Button) ViewUtils.find(registerview, "id", "reg_register");
        reg_back.setOnClickListener(this);
        register_down.setOnClickListener(this);
        reg_register.setOnClickListener(this);
        registerDialog = DialogUtils.build(activity, registerview, false);
        // showCode is read once, at construction, so changing it later does not show or hide the
        // verification-code row on an existing manager.
        if (VqsManager.showCode) {
            reg_code_ll.setVisibility(View.VISIBLE);
        } else {
            reg_code_ll.setVisibility(View.GONE);
        }


        bindstartview = View.inflate(activity, ViewUtils.getIdByName(activity, "layout", "vqs_bindstart_layout"), null);
        bs_bind = (Button) ViewUtils.find(bindstartview, "id", "bs_bind");
        bs_quit = (TextView) ViewUtils.find(bindstartview, "id", "bs_quit");
        bs_back = (ImageView) ViewUtils.find(bindstartview, "id", "bs_back");
        bindstart_down = (TextView) ViewUtils.find(bindstartview, "id", "bindstart_down");
        bs_bind.setOnClickListener(this);
        bs_back.setOnClickListener(this);
        bs_quit.setOnClickListener(this);
        bindstart_down.setOnClickListener(this);
        bsDialog = DialogUtils.build(activity, bindstartview, false);
        bindview = View.inflate(activity, ViewUtils.getIdByName(activity, "layout", "vqs_bind_layout"), null);
        bind_back = (ImageView) ViewUtils.find(bindview, "id", "bind_back");
        bind_username = (EditText) ViewUtils.find(bindview, "id", "bind_username");
        bind_password = (EditText) ViewUtils.find(bindview, "id", "bind_password");
        bind_password2 = (EditText) ViewUtils.find(bindview, "id", "bind_password2");
        bind_code_ll = (LinearLayout) ViewUtils.find(bindview, "id", "bind_code_ll");
        bind_code = (EditText) ViewUtils.find(bindview, "id", "bind_code");
        bind_down = (TextView) ViewUtils.find(bindview, "id", "bind_down");
        bind_bind = (Button) ViewUtils.find(bindview, "id", "bind_bind");
        bind_down.setOnClickListener(this);
        bind_back.setOnClickListener(this);
        bind_bind.setOnClickListener(this);
        bindDialog = DialogUtils.build(activity, bindview, false);
        // The bind form follows the same one-time showCode rule as the register form.
        if (VqsManager.showCode) {
            bind_code_ll.setVisibility(View.VISIBLE);
        } else {
            bind_code_ll.setVisibility(View.GONE);
        }

        // The notice fields are declared below initView; Java allows that, and they are still
        // assigned here before any use.
        noticeview = View.inflate(activity, ViewUtils.getIdByName(activity, "layout", "vqs_notice_layout"), null);
        close = (Button) ViewUtils.find(noticeview, "id", "close");
        notice_back = (ImageView) ViewUtils.find(noticeview, "id", "notice_back");
        webView = (WebView) ViewUtils.find(noticeview, "id", "webView");
        notice_down = (TextView) ViewUtils.find(noticeview, "id", "notice_down");
        noticeDialog = DialogUtils.build(activity, noticeview, false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // Notice pages load with JavaScript turned off, so a page that needs scripts will not run
        // them.
        webView.getSettings().setJavaScriptEnabled(false);
        // Closing the notice and pressing its back control do the same thing: both continue into
        // auto-registration, the same path play takes when there is no notice.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.cancel();
                LoginFunc.autoRegister(activity, userInfo, waitDialog, bsDialog, fastloginDialog, username_tv);
            }
        });
        notice_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.cancel();
                LoginFunc.autoRegister(activity, userInfo, waitDialog, bsDialog, fastloginDialog, username_tv);
            }
        });
        notice_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                down();
            }
        });

        otherbindview = View.inflate(activity, ViewUtils.getIdByName(activity, "layout", "vqs_otherbind_layout"), null);
        otherbind_username = (EditText) ViewUtils.find(otherbindview, "id", "other_bind_username");
        otherbind_password = (EditText) ViewUtils.find(otherbindview, "id", "other_bind_password");
        otherbind_password2 = (EditText) ViewUtils.find(otherbindview, "id", "other_bind_password2");
        otherbind_bind = (Button) ViewUtils.find(otherbindview, "id", "other_bind_bind");
        otherBindDialog = DialogUtils.build(activity, otherbindview, false);
        // Only the bind button of this layout gets a listener here.
        otherbind_bind.setOnClickListener(this);

    }


    /**
     * These fields are all set in initView; the code row is read by the register and bind submits.
     */
    private View noticeview;
    private Button close;
    private ImageView notice_back;
    private Dialog noticeDialog;
    private WebView webView;
    private TextView notice_down;

    private EditText reg_code;
    private EditText bind_code;

    // Shows the notice page when the server returns one; otherwise reports failure to the callback.
    private void getNotice(final HttpCallBackInterface callback) {
        // The callback's onSuccess is never called: success here means showing the notice dialog,
        // whose close controls continue the flow themselves.
        HttpManger.getInstance().post("http://gamehub.example/sdk.php/Home/News/getGameTitle", new HttpCallBackInterface() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only an "error" value of "0" counts as success; org.json turns a numeric 0
                    // into "0", and a missing key throws, which the catch below sends to
                    // onFailure.
                    if (json.getString("error").equals("0")) {
                        String url = json.getString("data");
                        // The "data" value is loaded directly as the page address.
                        webView.loadUrl(url);
                        noticeDialog.show();
                    } else {
                        callback.onFailure("");
                    }
                } catch (Exception e) {
                    // A malformed reply ends the same way as a server error, so play still moves
                    // on to auto-registration.
                    callback.onFailure("");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorID) {
                callback.onFailure("");
            }
        }, "game_id", DeviceUtils.gameid);
    }

    /**
     * Either outcome leads to LoginFunc.autoRegister: at once if there is no notice, or after the
     * notice dialog is closed.
     */
    public void play(LoginListener loginListener) {
        if (!OtherUtils.isEmpty(loginListener)) {
            this.loginListener = loginListener;
        }
        getNotice(new HttpCallBackInterface() {
            @Override
            public void onSuccess(String result) {


            }

            @Override
            public void onFailure(String errorID) {
                LoginFunc.autoRegister(activity, userInfo, waitDialog, bsDialog, fastloginDialog, username_tv);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (faststart_btn != null && v.getId() == faststart_btn.getId()) {
            // The same shared record is passed as both the manager record and the credentials, so
            // fast start logs in with whatever it currently holds.
            LoginFunc.Login(loginListener, activity, userInfo, userInfo, waitDialog, fastloginDialog, loginDialog);
        } else if (login_tv != null && v.getId() == login_tv.getId()) {
            // The next dialog is shown before the current one is cancelled, so a dialog stays on
            // screen during the switch.
            loginDialog.show();
            fastloginDialog.cancel();
        } else if (register_tv != null && v.getId() == register_tv.getId()) {
            registerDialog.show();
            fastloginDialog.cancel();
            // The register form is cleared each time it is opened from here or from the login
            // screen, so old input never carries over.
            reg_password.setText("");
            reg_password2.setText("");
            reg_username.setText("");
            reg_code.setText("");
        } else if (login_back != null && v.getId() == login_back.getId()) {
            fastloginDialog.show();
            loginDialog.cancel();
        } else if (login_login != null && v.getId() == login_login.getId()) {
            String username = login_username.getText().toString().trim();
            String password = login_password.getText().toString().trim();
            // The bitwise | evaluates every check, and the special-character check comes first, so
            // an empty username with a flagged password shows the special-character message rather
            // than the empty-name one.
            if (OtherUtils.hasSpecialCharacter(username) | OtherUtils.hasSpecialCharacter(password)) {
                Toast.makeText(activity, "不能使用特殊字符作为密码！", Toast.LENGTH_SHORT).show();
            } else if (OtherUtils.isEmpty(username)) {
                Toast.makeText(activity, "用户名不能为空", Toast.LENGTH_SHORT).show();
            } else if (OtherUtils.isEmpty(password)) {
                Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // This local copy hides the field on purpose: the typed name and hashed password
                // go in the new object, and this.userInfo is passed separately as the manager
                // record.
                UserInfo userInfo = new UserInfo();
                userInfo.setUsername(username);
                userInfo.setPassword(Md5Util.md5(password));
                LoginFunc.Login(loginListener, activity, this.userInfo, userInfo, waitDialog, fastloginDialog, loginDialog);
            }
        } else if (login_register != null && v.getId() == login_register.getId()) {
            loginDialog.cancel();
            registerDialog.show();
            reg_password.setText("");
            reg_password2.setText("");
            reg_username.setText("");
            reg_code.setText("");
        } else if (reg_back != null && v.getId() == reg_back.getId()) {
            fastloginDialog.show();
            registerDialog.cancel();
        } else if (reg_register != null && v.getId() == reg_register.getId()) {
            String username = reg_username.getText().toString().trim();
            String password = reg_password.getText().toString().trim();
            String password2 = reg_password2.getText().toString().trim();
            if (OtherUtils.hasSpecialCharacter(username) | OtherUtils.hasSpecialCharacter(password) | OtherUtils.hasSpecialCharacter(password2)) {
                Toast.makeText(activity, "不能使用特殊字符作为密码！", Toast.LENGTH_SHORT).show();
            } else if (OtherUtils.isEmpty(username)) {
                Toast.makeText(activity, "用户名不能为空", Toast.LENGTH_SHORT).show();
            } else if (OtherUtils.isEmpty(password)) {
                Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
            } else if (OtherUtils.isEmpty(password2)) {
                // An empty confirmation field shows the same mismatch message as two different
                // passwords.
                Toast.makeText(activity, "两次密码不一致", Toast.LENGTH_SHORT).show();
            } else if (!password.equals(password2)) {
                Toast.makeText(activity, "两次密码不一致", Toast.LENGTH_SHORT).show();
            } else {
                UserInfo userInfo = new UserInfo();
                userInfo.setUsername(username);
                userInfo.setPassword(Md5Util.md5(password));
                userInfo.setDeviceinfo(this.userInfo.getDeviceinfo());
                // The code is read even when the code row is hidden, in which case it is normally
                // empty.
                LoginFunc.register(activity, this.userInfo, userInfo, waitDialog, username_tv, registerDialog, fastloginDialog, reg_code.getText().toString().trim());
            }
        } else if (bs_bind != null && v.getId() == bs_bind.getId()) {
            // Shown from the bind prompt, which auto-registration receives as bsDialog.
            bindDialog.show();
            bsDialog.cancel();
        } else if (bs_quit != null && v.getId() == bs_quit.getId()) {
            fastloginDialog.show();
            bsDialog.cancel();
        } else if (bs_back != null && v.getId() == bs_back.getId()) {
            fastloginDialog.show();
            bsDialog.cancel();
        } else if (bind_back != null && v.getId() == bind_back.getId()) {
            fastloginDialog.show();
            bindDialog.cancel();
        } else if (bind_bind != null && v.getId() == bind_bind.getId()) {
            String username = bind_username.getText().toString().trim();
            String password = bind_password.getText().toString().trim();
            String password2 = bind_password2.getText().toString().trim();
            if (OtherUtils.hasSpecialCharacter(username) | OtherUtils.hasSpecialCharacter(password) | OtherUtils.hasSpecialCharacter(password2)) {
                Toast.makeText(activity, "不能使用特殊字符作为密码！", Toast.LENGTH_SHORT).show();
            } else if (OtherUtils.isEmpty(username)) {
                Toast.makeText(activity, "用户名不能为空", Toast.LENGTH_SHORT).show();
            } else if (OtherUtils.isEmpty(password)) {
                Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
            } else if (OtherUtils.isEmpty(password2)) {
                Toast.makeText(activity, "两次密码不一致", Toast.LENGTH_SHORT).show();
            } else if (!password.equals(password2)) {
                Toast.makeText(activity, "两次密码不一致", Toast.LENGTH_SHORT).show();
            } else {
                // The old name and password come from the shared record and the new ones from the
                // form, with only the new password hashed here.
                UserInfo userInfo = new UserInfo();
                userInfo.setUsername(this.userInfo.getUsername());
                userInfo.setPassword(this.userInfo.getPassword());
                userInfo.setNew_username(username);
                userInfo.setNew_password(Md5Util.md5(password));
                userInfo.setDeviceinfo(this.userInfo.getDeviceinfo());
                // The dialog to close on success is passed in, and the shared record goes along,
                // so LoginFunc can act on both.
                LoginFunc.bind(activity, waitDialog, fastloginDialog, username_tv, bindDialog, this.userInfo, userInfo, bind_code.getText().toString().trim());
            }
        } else if (otherbind_bind != null && v.getId() == otherbind_bind.getId()) {
            String username = otherbind_username.getText().toString().trim();
            String password = otherbind_password.getText().toString().trim();
            String password2 = otherbind_password2.getText().toString().trim();
            if (OtherUtils.hasSpecialCharacter(username) | OtherUtils.hasSpecialCharacter(password) | OtherUtils.hasSpecialCharacter(password2)) {
                Toast.makeText(activity, "不能使用特殊字符作为密码！", Toast.LENGTH_SHORT).show();
            } else if (OtherUtils.isEmpty(username)) {
                Toast.makeText(activity, "用户名不能为空", Toast.LENGTH_SHORT).show();
            } else if (OtherUtils.isEmpty(password)) {
                Toast.makeText(activity, "密码不能为空", Toast.LENGTH_SHORT).show();
            } else if (OtherUtils.isEmpty(password2)) {
                Toast.makeText(activity, "两次密码不一致", Toast.LENGTH_SHORT).show();
            } else if (!password.equals(password2)) {
                Toast.makeText(activity, "两次密码不一致", Toast.LENGTH_SHORT).show();
            } else {

                // Works like the bind submit but reads the third-party form; the old credentials
                // are those stored by OtherBind.
                UserInfo userInfo = new UserInfo();
                userInfo.setUsername(this.userInfo.getUsername());
                userInfo.setPassword(this.userInfo.getPassword());
                userInfo.setNew_username(username);
                userInfo.setNew_password(Md5Util.md5(password));
                userInfo.setDeviceinfo(this.userInfo.getDeviceinfo());
                LoginFunc.otherBind(activity, waitDialog, fastloginDialog, username_tv, otherBindDialog, this.userInfo, userInfo, bind_code.getText().toString().trim());
            }
        } else if (bind_down != null && v.getId() == bind_down.getId()) {
            // Every download link on every screen goes through down().
            down();
        } else if (bindstart_down != null && v.getId() == bindstart_down.getId()) {
            down();
        } else if (login_down != null && v.getId() == login_down.getId()) {
            down();
        } else if (fastlogin_down != null && v.getId() == fastlogin_down.getId()) {
            down();
        } else if (register_down != null && v.getId() == register_down.getId()) {
            down();
        } else if (forget_pw != null && v.getId() == forget_pw.getId()) {
            // Opens the password-recovery page in whatever app handles VIEW intents; startActivity
            // throws ActivityNotFoundException if no app can handle it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("http://gamehub.example/index.php/Home/Accont/findpassword.html");
            intent.setData(content_url);
            activity.startActivity(intent);
        }
    }

    /**
     * Checks for a fixed package name: if it is installed, only a toast is shown; otherwise a
     * toast is shown and DownApkUtils is given a fixed download address.
     */
    private void down() {
        if (DeviceUtils.isAppInstall(activity.getPackageManager(), "com.sydera.iphoneassess")) {
            Toast.makeText(activity, "已经安装了", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "开始下载", Toast.LENGTH_SHORT).show();
            DownApkUtils.downUrl(activity, "https://gamehub.example/sdk.php/Home/Game/gameDownUrl");
        }
    }

}
