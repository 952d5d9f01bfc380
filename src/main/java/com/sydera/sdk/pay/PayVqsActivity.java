/*
 * Screen where a player picks an amount and one of two payment channels, then starts the payment
 * through PayFunc.goToPay. Six tiles hold preset amounts, the last standing for a custom amount
 * typed into the edit box. Clicking a tile writes its value into that box, and the box's text
 * watcher recomputes money and refreshes the coin label and final amount. The chosen tile and
 * channel are kept in static fields, so they carry over into later instances and are reset only by
 * the back button or the back text. A result delivered to this activity reaches onActivityResult,
 * which notifies VqsManager.payListener and closes the screen.
 */
package com.sydera.sdk.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydera.sdk.VqsManager;
import com.sydera.sdk.floatwindow.FloatService;
import com.sydera.sdk.utils.OtherUtils;
import com.sydera.sdk.utils.QQkefuUtils;
import com.sydera.sdk.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于支付平台币的activity
 * 
 */
public class PayVqsActivity extends Activity {

	// 用户名
	private TextView payvqs_userid;
	// 用户中心
	private TextView usercenter_tv;
	// 最终金额
	private TextView fianlamount_tv;
	// 支付方式
	private GridView pay_kinds_gridview;
	// 提交支付
	private Button pay_bt;
	// 返回
	private TextView pay_back;
	private TextView prvqs;
	// 可选金额，最后一项对应"其他"
	private final int[] MONEYCOUNT = { 10, 100, 500, 1000, 2000, 0 };
	// 购买数量
	private TextView tv1, tv2, tv3, tv4, tv5, tv6;
	private List<TextView> tvs = new ArrayList<TextView>();
	// 其他数量
	private EditText pay_other_edittext;

	private PayKindsAdapter paykindsAdapter;

	// 购买数量在数组中的位置
	public static int mPosition_count = 0;
	// 支付方式
	public static int mPosition_kinds = 0;
	// 购买数量
	private int money = 0;
	// 接收参数
	private String consumerId = "0", consumerName = "", mhtOrderName = "vqs游戏";
	private String paygameorder;
	private String customparameter;

	// 屏幕方向
	private int orientation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏浮点
		FloatService.show = false;

		// The layout must be set before initView, because every view is looked up by name inside
		// it.
		setContentView(ViewUtils.getIdByName(this, "layout",
				"vqs_pay_vqs_layout"));
		// 获取参数
		Intent intent = getIntent();
		// These replace the field defaults even when an extra is absent, since getStringExtra
		// returns null for a missing key.
		consumerId = intent.getStringExtra("consumerId");
		consumerName = intent.getStringExtra("consumerName");
		mhtOrderName = intent.getStringExtra("mhtOrderName");
		paygameorder = intent.getStringExtra("paygameorder");
		customparameter = intent.getStringExtra("customparameter");

		// 关联UI
		initView();
		// 设置控件内容
		setViews();
		// 0 means landscape and 1 portrait; any other value leaves the field at 0. The adapter
		// reads it when the grid lays out its rows after onCreate returns.
		Configuration cof = getResources().getConfiguration();
		if (cof.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			orientation = 0;
		} else if (cof.orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientation = 1;
		}
		super.onCreate(savedInstanceState);
	}

	/**
	 * 关联UI
	 * 
	 */
	private void initView() {
		pay_kinds_gridview = (GridView) ViewUtils.find(this, "id",
				"pay_kinds_gridview");
		tv1 = (TextView) ViewUtils.find(this, "id", "tv1");
		tv2 = (TextView) ViewUtils.find(this, "id", "tv2");
		tv3 = (TextView) ViewUtils.find(this, "id", "tv3");
		tv4 = (TextView) ViewUtils.find(this, "id", "tv4");
		tv5 = (TextView) ViewUtils.find(this, "id", "tv5");
		tv6 = (TextView) ViewUtils.find(this, "id", "tv6");
		tvs.clear();
		tvs.add(tv1);
		tvs.add(tv2);
		tvs.add(tv3);
		tvs.add(tv4);
		tvs.add(tv5);
		tvs.add(tv6);

		payvqs_userid = (TextView) ViewUtils
				.find(this, "id", "payvqs_userid");
		usercenter_tv = (TextView) ViewUtils
				.find(this, "id", "usercenter_tv");
		fianlamount_tv = (TextView) ViewUtils.find(this, "id",
				"fianlamount_tv");
		pay_back = (TextView) ViewUtils.find(this, "id", "pay_back");
		pay_bt = (Button) ViewUtils.find(this, "id", "pay_bt");
		pay_other_edittext = (EditText) ViewUtils.find(this, "id",
				"pay_other_edittext");

		prvqs = (TextView) ViewUtils.find(this, "id", "prvqs");
	}

	/**
	 * 设置UI内容
	 * 
	 */
	private void setViews() {
		payvqs_userid.setText(PayFunc.USERNAME);
		paykindsAdapter = new PayKindsAdapter();
		pay_kinds_gridview.setAdapter(paykindsAdapter);
		// Restores the previously chosen tile from the static index. For example, index 1 gives
		// money 100 and a label of 10000 coins, while the custom tile gives 0.
		money = MONEYCOUNT[mPosition_count];
		prvqs.setText("(" + money * 100 + " 456币)");
		setCountPosition(mPosition_count);
		pay_other_edittext.requestFocus();

		for (int i = 0; i < tvs.size(); i++) {
			// Index 5 is the custom tile: it gets a text label, and its MONEYCOUNT value of 0 sets
			// the box to 0 when clicked.
			if (i == 5) {
				tvs.get(i).setText("其他");
			} else {
				tvs.get(i).setText(MONEYCOUNT[i] + "元");
			}
			// j copies i so each listener keeps its own tile index.
			final int j = i;
			tvs.get(i).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					setCountPosition(j);
					money = MONEYCOUNT[j];
					// Writing the box fires onTextChanged, which refreshes the coin label and the
					// final amount from this value.
					pay_other_edittext.setText(money + "");
				}
			});
		}

		pay_other_edittext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!OtherUtils.isEmpty(s)) {
					// Text longer than nine digits is treated as Integer.MAX_VALUE instead of
					// parsed, since it may not fit an int, while nine digits always fit. The cap
					// below then brings the value down to 2000.
					money = s.length() > 9 ? Integer.MAX_VALUE : Integer.valueOf(s.toString());
				} else {
					money = 0;
				}
				// Amounts above 2000 are capped and written back. That setText re-enters this
				// method with "2000", which passes the check, so it recurses only once. Typing
				// 2500, for example, leaves money at 2000 and the label at 200000.
				if(money > 2000){
					money = 2000;
					pay_other_edittext.setText(money + "");
				}
				prvqs.setText("(" + money * 100 + " 456币)");
				fianlamount_tv.setText(money + "");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		pay_other_edittext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setCountPosition(5);
			}
		});

		// Tapping or focusing the box highlights the custom tile but keeps the typed amount in
		// money.
		pay_other_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					setCountPosition(5);
				}
			}
		});

		pay_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaving this way also clears the static selection, so the next screen opens on
				// the first tile and channel.
				PayVqsActivity.this.finish();
				mPosition_count = 0;
				mPosition_kinds = 0;
			}
		});

		pay_kinds_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Redrawing both rows moves the check mark to the chosen channel.
				mPosition_kinds = position;
				paykindsAdapter.notifyDataSetChanged();
			}
		});

		pay_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pay();
			}
		});
		
		usercenter_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				QQkefuUtils.startQQ(PayVqsActivity.this);
			}
		});
	}

	/**
	 * 设置支付数目位置
	 * 
	 * @param position
	 */
	private void setCountPosition(int position) {
		// Every tile is greyed first so only the chosen one stays highlighted.
		setTextColorG();
		tvs.get(position).setBackgroundColor(Color.rgb(76, 174, 249));
		mPosition_count = position;
	}

	/**
	 * 重置所有支付数目的背景色
	 * 
	 */
	private void setTextColorG() {
		for (int i = 0; i < tvs.size(); i++) {
			tvs.get(i).setBackgroundColor(Color.rgb(210, 210, 210));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		mPosition_count = 0;
		mPosition_kinds = 0;
		super.onBackPressed();
	}

	/**
	 * 支付
	 * 
	 */
	private void pay() {
		// The amount is sent as money times 100, so 100 becomes "10000". Channel 0 sends type "12"
		// and channel 1 sends "13", both with pay_style "2"; any other index does nothing.
		switch (mPosition_kinds) {
		case 0:
			PayFunc.goToPay(PayVqsActivity.this, mhtOrderName, money * 100 + "",
					"12", consumerId, consumerName, paygameorder, "2", customparameter);
			break;
		case 1:
			PayFunc.goToPay(PayVqsActivity.this, mhtOrderName, money * 100 + "",
					"13", consumerId, consumerName, paygameorder, "2", customparameter);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no data the screen stays open and no listener is called.
		if (null == data) {
			return;
		}
		// Each of the four codes is checked on its own. Only "00" sets result 123, and any other
		// code calls no listener and leaves the toast below empty.
		String respCode = data.getExtras().getString("respCode");
		String errorCode = data.getExtras().getString("errorCode");
		String respMsg = data.getExtras().getString("respMsg");
		StringBuilder temp = new StringBuilder();
		// 支付成功
		if (respCode.equals("00")) {
			temp.append("交易状态:成功");
			// 通知支付结果回调-支付成功
			VqsManager.payListener.PaySuccess("success");
			setResult(123);
		}
		// 支付取消
		if (respCode.equals("02")) {
			temp.append("交易状态:取消");
			// 通知支付结果回调-支付取消
			VqsManager.payListener.PayCanle("canle");
		}
		// 支付失败
		if (respCode.equals("01")) {
			temp.append("交易状态:失败").append("\n").append("错误码:" + errorCode)
					.append("原因:" + respMsg);
			// 通知支付结果回调-支付失败
			VqsManager.payListener.PayFailure("failure");
		}
		// 支付状态未知
		if (respCode.equals("03")) {
			temp.append("交易状态:未知").append("\n").append("错误码:" + errorCode)
					.append("原因:" + respMsg);
			// 通知支付结果回调-支付失败
			VqsManager.payListener.PayFailure("failure");
		}
		// The screen closes for every non-null result, whatever the code.
		finish();
		Toast.makeText(PayVqsActivity.this, temp.toString(), Toast.LENGTH_SHORT).show();
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 支付类型适配器
	 * 
	 */
	class PayKindsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Two fixed rows: position 0 matches type "12" in pay() and position 1 matches "13".
			return 2;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, so nothing carries over between redraws.
			View v = View.inflate(PayVqsActivity.this, ViewUtils.getIdByName(
					PayVqsActivity.this, "layout", "vqs_pay_item_layout"), null);
			ImageView image = (ImageView) ViewUtils.find(v, "id", "image");
			ImageView xuanzhong = (ImageView) ViewUtils.find(v, "id",
					"xuanzhong");
			TextView name_h = (TextView) ViewUtils
					.find(v, "id", "name_h");
			TextView name_v = (TextView) ViewUtils
					.find(v, "id", "name_v");
			if (position == mPosition_kinds) {
				xuanzhong.setVisibility(View.VISIBLE);
			} else {
				xuanzhong.setVisibility(View.INVISIBLE);
			}
			// Landscape shows name_h; portrait or an unknown orientation shows name_v.
			if (orientation == 0) {
				name_h.setVisibility(View.VISIBLE);
				name_v.setVisibility(View.GONE);
			} else {
				name_v.setVisibility(View.VISIBLE);
				name_h.setVisibility(View.GONE);
			}

			switch (position) {
			case 0:
				name_h.setText("支付宝");
				name_v.setText("支付宝");
				image.setImageDrawable(getResources().getDrawable(
						ViewUtils.getIdByName(PayVqsActivity.this, "drawable",
								"zhifubao_vqs")));
				break;
			case 1:
				name_h.setText("微信");
				name_v.setText("微信");
				image.setImageDrawable(getResources().getDrawable(
						ViewUtils.getIdByName(PayVqsActivity.this, "drawable",
								"weixin_vqs")));
				break;
			default:
				break;
			}
			return v;
		}

	}
}
