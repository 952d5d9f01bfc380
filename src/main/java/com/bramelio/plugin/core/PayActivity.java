package com.bramelio.plugin.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramelio.plugin.conf.AppContext;
import com.bramelio.plugin.conf.code.FUNCODE_CODE;
import com.bramelio.plugin.conf.code.SERVICE_CODE;
import com.bramelio.plugin.manager.nativelib.NativeLoader;
import com.bramelio.plugin.manager.request.PayRequestBuilder;
import com.bramelio.plugin.manager.resource.DrawableCache;
import com.bramelio.plugin.manager.resource.ImageAsset;
import com.bramelio.plugin.manager.task.TaskManager;
import com.bramelio.plugin.model.impl.Model;
import com.bramelio.plugin.view.page.base.HeaderListener;
import com.bramelio.plugin.view.page.base.HeaderType;
import com.bramelio.plugin.view.page.base.OrderPage;
import com.bramelio.plugin.view.toast.ToastBuilder;

import java.net.URLDecoder;
import java.util.HashMap;

/**
 * 插件的支付页面：收到支付数据(表单串)后显示订单和支付渠道；支付时先取凭证，再查询交易结果，
 * 结果以respCode(00成功 01失败 02取消 03未知)、errorCode、respMsg返回给调起的页面
 */
public class PayActivity extends Activity implements Model
{
    private HashMap<String, String> order;
    private OrderPage page;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppContext.context = getApplicationContext();
        NativeLoader.loadNativeLibrary();
        order = parse(getIntent().getStringExtra("data"));
        page = new OrderPage(this, order.get("merchantName"), order.get("mhtOrderNo"), order.get("mhtOrderName"),
                order.get("mhtOrderAmt"));
        page.setHeaderListener(new HeaderListener(page)
        {
            @Override
            public View.OnClickListener getClickListener()
            {
                return new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        onBackPressed();
                    }
                };
            }
        });
        setContentView(page.createView(HeaderType.HEADER_BACK));

        // 支付渠道：12支付宝 13微信
        boolean wechat = "13".equals(order.get("payChannelType"));
        LinearLayout payLayout = page.getPayLayout();
        ImageView logo = new ImageView(this);
        logo.setImageDrawable(DrawableCache.getInstance().getDrawable(wechat ? ImageAsset.WECHAT_LOGO : ImageAsset.ALI_LOGO, 0, 0));
        payLayout.addView(logo);
        Button payButton = new Button(this);
        payButton.setText(wechat ? "微信支付" : "支付宝支付");
        payButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                request(FUNCODE_CODE.VOUCHER_GET, PayRequestBuilder.getInstance().buildVoucherRequest(order.get("appId"),
                        order.get("nowPayOrderNo"), order.get("orderSysReserveSign"), order.get("payChannelType")));
            }
        });
        payLayout.addView(payButton);
    }

    private void request(FUNCODE_CODE funcode, String request)
    {
        TaskManager.getInstance().setModel(this);
        TaskManager.getInstance().execute(SERVICE_CODE.TRADE, funcode, ProgressDialog.show(this, "", "正在支付…"), request);
    }

    @Override
    public void onResponse(FUNCODE_CODE funcode, String response)
    {
        HashMap<String, String> answer = parse(response == null ? "responseMsg=网络连接失败" : response);
        if (!"A001".equals(answer.get("responseCode")))
        {
            finishWith(funcode == FUNCODE_CODE.VOUCHER_GET ? "01" : "03", answer.get("responseCode"), answer.get("responseMsg"));
        } else if (funcode == FUNCODE_CODE.VOUCHER_GET)
        {
            // 凭证交给支付渠道后，查询交易结果
            request(FUNCODE_CODE.QUERY_TRADE_RESULT,
                    PayRequestBuilder.getInstance().buildQueryRequest(order.get("appId"), order.get("mhtOrderNo")));
        } else
        {
            boolean paid = "A001".equals(answer.get("transStatus"));
            finishWith(paid ? "00" : "01", paid ? "" : answer.get("transStatus"), answer.get("responseMsg"));
        }
    }

    @Override
    public void onBackPressed()
    {
        finishWith("02", "", "支付已取消");
    }

    @Override
    protected void onDestroy()
    {
        page.releaseViewResource();
        super.onDestroy();
    }

    private void finishWith(String respCode, String errorCode, String respMsg)
    {
        new ToastBuilder(this).setText(respMsg).build().show();
        setResult(RESULT_OK, new Intent().putExtra("respCode", respCode).putExtra("errorCode", errorCode)
                .putExtra("respMsg", respMsg));
        finish();
    }

    /** a=b&c=d，值做URL解码 */
    private static HashMap<String, String> parse(String form)
    {
        HashMap<String, String> map = new HashMap<String, String>();
        for (String pair : form.split("&"))
        {
            int eq = pair.indexOf('=');
            if (eq < 0)
            {
                continue;
            }
            try
            {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e)
            {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
