package com.bramelio.plugin.core.task;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.bramelio.plugin.conf.code.FUNCODE_CODE;
import com.bramelio.plugin.conf.code.SERVICE_CODE;
import com.bramelio.plugin.model.impl.Model;
import com.jalvotia.wuxia.NetUtils;

/**
 * 把请求串发给支付后台，关闭进度框后把应答交给Model
 */
public class RequestTask extends AsyncTask<String, Integer, String>
{
    private final Model model;
    private final SERVICE_CODE sCode;
    private final FUNCODE_CODE fCode;
    private final ProgressDialog pDialog;

    public RequestTask(Model model, SERVICE_CODE sCode, FUNCODE_CODE fCode, ProgressDialog pDialog)
    {
        this.model = model;
        this.sCode = sCode;
        this.fCode = fCode;
        this.pDialog = pDialog;
    }

    @Override
    protected String doInBackground(String... params)
    {
        String response = NetUtils.post(sCode.getUrl(), params[0]);
        return response.length() == 0 ? null : response;
    }

    @Override
    protected void onPostExecute(String response)
    {
        pDialog.dismiss();
        model.onResponse(fCode, response);
    }
}
