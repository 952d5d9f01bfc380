/*
 * Shows the current game's gift packs and lets the user claim one and copy its code. onCreate
 * hides the floating window through the static FloatService.show flag, which onDestroy sets back.
 * init then binds the views and builds one reusable code dialog, and getinfo posts the game id to
 * the gift-list endpoint. The reply is decoded and parsed in setInfo, which refills giftlist for
 * GiftAdapter to render. Tapping a row's claim view first looks for a code cached under GIFT plus
 * the gift id, and getGift posts a claim, caches the returned code and shows it in the shared
 * dialog only when none is cached.
 */
package com.sydera.sdk.floatwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sydera.sdk.http.HttpCallBackInterface;
import com.sydera.sdk.http.HttpManger;
import com.sydera.sdk.login.LoginError;
import com.sydera.sdk.utils.DeviceUtils;
import com.sydera.sdk.utils.DialogUtils;
import com.sydera.sdk.utils.DownApkUtils;
import com.sydera.sdk.utils.Encrypt;
import com.sydera.sdk.utils.ImageUtils;
import com.sydera.sdk.utils.JsonUtils;
import com.sydera.sdk.utils.OtherUtils;
import com.sydera.sdk.utils.ViewUtils;
import com.sydera.sdk.utils.ZipUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftActivity extends Activity implements OnClickListener {
	private TextView back;
	private ListView listview;
	private GiftAdapter adapter;
	private ImageView gameicon;
	private TextView gamename;
	private TextView gamekind;
	private TextView gifts;
	/**
	 * Shared between setInfo, which refills it, and GiftAdapter, which reads it by position; each
	 * entry is one gift from the list reply's data array.
	 */
	private List<Gift> giftlist = new ArrayList<GiftActivity.Gift>();
	private ImageView dialog_back;
	private TextView gift_code;
	private Button copy;
	private TextView dialog_quit;
	private TextView down;
	private android.content.ClipboardManager myClipboard;
	/**
	 * A single dialog reused for every gift; its gift_code text is overwritten before each show,
	 * and the copy button copies whatever text is there at that moment.
	 */
	private Dialog giftDialog;
	/**
	 * Read from the launching Intent in getinfo, together with userPW, and sent only with claim
	 * requests.
	 */
	private String userid;
	private String userPW;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cleared here and set back in onDestroy, so the flag stays false for as long as this
		// screen exists.
		FloatService.show=false;
		setContentView(ViewUtils.getIdByName(this, "layout", "vqs_gift_vqs"));
		// init must run first, because the HTTP callback started by getinfo writes to the views
		// and the adapter that init creates.
		init();
		getinfo();
	}

	private void getinfo() {
		userid = getIntent().getStringExtra("userid");
		userPW = getIntent().getStringExtra("password");
		// The request body is built in three steps: the game id wrapped as JSON, encoded by
		// Encrypt, then compressed. The reply goes through Encrypt.decode before it is parsed.
		String data = JsonUtils.String2JsonABC(DeviceUtils.gameid).toString();
		byte[] bytes = ZipUtils.compress(Encrypt.encode(data).getBytes());
		HttpEntity Entity = new ByteArrayEntity(bytes);
		HttpManger.getInstance().post(
				"https://sdk.example/sdk.php/Home/GiftService/GiftList",
				new HttpCallBackInterface() {
					public void onSuccess(String result) {
						try {
							JSONObject json = new JSONObject(
									Encrypt.decode(result));
							setInfo(json);
							// setInfo only refills giftlist, so the list redraws only after this
							// notify.
							adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							Toast.makeText(GiftActivity.this, "没有礼包", Toast.LENGTH_SHORT).show();
							finish();
							e.printStackTrace();
						}

					}

					public void onFailure(String errorID) {
						Toast.makeText(GiftActivity.this, "没有礼包", Toast.LENGTH_SHORT).show();
						finish();
					}
				}, Entity);
	}

	private void setInfo(JSONObject json) {
		try {
			// Cleared first so a repeated load replaces the entries instead of appending to them.
			giftlist.clear();
			// json的error（错误码）msg为状态码json格式如下:
			/*
			 * { "error": "0", "msg": "1111", "data": [{ "haoid":"2", //礼包ID
			 * "haoname":"我是礼包", //礼包名称 "remain":"1000", //礼包剩余总数
			 * "content":"11111111" //礼包内容 }] }
			 */
			String isEmpty = json.getString("error");
			// A missing or non-"0" error code is treated as no gifts. The game header is then read
			// from a data object, and the count shows zero.
			if (OtherUtils.isEmpty(isEmpty) || !isEmpty.equals("0")) {
				JSONObject gameInfo = json.getJSONObject("data");
				gamename.setText(gameInfo.getString("game_name"));
				gamekind.setText(gameInfo.getString("game_style"));
				ImageUtils.setImage(gameicon, gameInfo.getString("game_icon"));
				gifts.setText("0款");
				Toast.makeText(GiftActivity.this, "没有礼包", Toast.LENGTH_SHORT).show();
			} else {
				// On success the header sits under game and data is an array of gifts. The count
				// label is its length, so three entries give 3 followed by the unit text.
				JSONObject gameInfo = json.getJSONObject("game");
				ImageUtils.setImage(gameicon, gameInfo.getString("game_icon"));
				gamename.setText(gameInfo.getString("game_name"));
				gamekind.setText(gameInfo.getString("game_style"));
				JSONArray data = json.getJSONArray("data");
				gifts.setText(data.length() + "款");
				for (int i = 0; i < data.length(); i++) {
					// Every field is read with getString, so an entry missing any of the four keys
					// throws and the catch below closes the screen.
					JSONObject info = (JSONObject) data.get(i);
					Gift gift = new Gift();
					gift.setAmount(info.getString("remain"));
					gift.setContent(info.getString("content"));
					gift.setGiftname(info.getString("haoname"));
					gift.setHaoid(info.getString("haoid"));
					giftlist.add(gift);
				}
			}

		} catch (Exception e) {
			// Any missing key or wrong type in either branch lands here, and a partly filled
			// giftlist is left behind as the screen closes.
			Toast.makeText(GiftActivity.this, "没有礼包", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void init() {
		myClipboard = (android.content.ClipboardManager) this
				.getSystemService(CLIPBOARD_SERVICE);
		back = (TextView) ViewUtils.find(this, "id", "back");
		listview = (ListView) ViewUtils.find(this, "id", "listview");
		gameicon = (ImageView) ViewUtils.find(this, "id", "gameicon");
		gamename = (TextView) ViewUtils.find(this, "id", "gamename");
		gamekind = (TextView) ViewUtils.find(this, "id", "gamekind");
		gifts = (TextView) ViewUtils.find(this, "id", "gifts");
		adapter = new GiftAdapter();
		listview.setAdapter(adapter);
		back.setOnClickListener(this);
		View view = View.inflate(this,
				ViewUtils.getIdByName(this, "layout", "vqs_gift_dialog"), null);
		dialog_back = (ImageView) ViewUtils.find(view, "id", "dialog_back");
		gift_code = (TextView) ViewUtils.find(view, "id", "gift_code");
		copy = (Button) ViewUtils.find(view, "id", "copy");
		dialog_quit = (TextView) ViewUtils.find(view, "id", "dialog_quit");
		down = (TextView) ViewUtils.find(view, "id", "down");
		giftDialog = DialogUtils.build(this, view, true);
		dialog_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				giftDialog.dismiss();
			}
		});
		copy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ClipData myClip;
				// Copies the code currently shown in the dialog, trimmed of surrounding spaces.
				myClip = ClipData.newPlainText("text", gift_code.getText()
						.toString().trim());
				myClipboard.setPrimaryClip(myClip);
				Toast.makeText(GiftActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
			}
		});
		dialog_quit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				giftDialog.dismiss();
			}
		});
		down.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				down();
			}

		});
	}

	private void down() {
		String packageName = "com.sydera.iphoneassess";
		PackageManager packageManager = this.getPackageManager();
		// If the app with this package is already installed, only a notice is shown; otherwise
		// DownApkUtils starts fetching it from the download endpoint.
		if (DeviceUtils.isAppInstall(packageManager, packageName)) {
			Toast.makeText(this, "已经安装了", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, "开始下载", Toast.LENGTH_SHORT).show();
			DownApkUtils
					.downUrl(this, "https://sdk.example/sdk.php/Home/Game/gameDownUrl");
		}
	}

	/**
	 * Renders giftlist rows. The four view fields are reassigned on every getView call, so they
	 * hold only the most recently bound row.
	 */
	class GiftAdapter extends BaseAdapter {

		TextView giftname;
		TextView amount;
		TextView content;
		TextView lingqu;

		@Override
		public int getCount() {
			return giftlist.size();
		}

		@Override
		public Object getItem(int position) {
			return giftlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so rows are told apart by position only.
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			// Only a null view is inflated and recycled views are reused, but the child lookups
			// still run on every bind.
			if (OtherUtils.isEmpty(view)) {
				view = View.inflate(GiftActivity.this,
						ViewUtils.getIdByName(GiftActivity.this, "layout",
								"vqs_gift_item"), null);
			}
			giftname = (TextView) ViewUtils.find(view, "id", "giftname");
			amount = (TextView) ViewUtils.find(view, "id", "amount");
			content = (TextView) ViewUtils.find(view, "id", "content");
			lingqu = (TextView) ViewUtils.find(view, "id", "lingqu");
			giftname.setText(giftlist.get(position).getGiftname());
			amount.setText(giftlist.get(position).getAmount());
			content.setText(giftlist.get(position).getContent());
			final int itemIndex = position;
			// 已领取过的礼包直接显示本地保存的礼包码
			lingqu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					String code = getCode(giftlist.get(itemIndex).getHaoid());
					// An empty cached value means the gift was never claimed on this device, so a
					// claim request is sent; otherwise the stored code is shown with no network
					// call.
					if (OtherUtils.isEmpty(code)) {
						getGift(position, giftlist.get(itemIndex).getHaoid());
					} else {
						gift_code.setText(code);
						giftDialog.show();
					}
				}
			});
			return view;
		}
	}

	/**
	 * Holds one list entry; its four strings are copied as they are from the reply fields remain,
	 * content, haoname and haoid.
	 */
	public class Gift {
		private String amount;
		private String content;
		private String giftname;
		private String haoid;

		public String getGiftname() {
			return giftname;
		}

		public void setGiftname(String giftname) {
			this.giftname = giftname;
		}

		public String getHaoid() {
			return haoid;
		}

		public void setHaoid(String haoid) {
			this.haoid = haoid;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

	}

	@Override
	public void onClick(View v) {
		// This check guards against a click that arrives before init has assigned back.
		if (!OtherUtils.isEmpty(back)) {
			// 返回
			if (v.getId() == back.getId()) {
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Restores the flag cleared in onCreate before the activity is torn down.
		FloatService.show=true;
		super.onDestroy();
	}

	/**
	 * Posts the game id, user id, password and gift id, encoded and compressed like the list
	 * request. On error "0" with a non-empty gift_code, the code is cached through setCode before
	 * the dialog opens, so later taps on the same gift skip the network.
	 */
	public void getGift(final int position, final String haoid) {
		// json的error（错误码）msg为状态码；json格式如下:
		/*
		 * { // 成功 "error": "0", "msg": "0000", "data": { "gift_code":
		 * "MDILK78DFFDSLKNe", // 礼包码 } //其它错误 "error": "1", "msg": "0001" }
		 */
		String data = JsonUtils.String2JsonABC(DeviceUtils.gameid, userid,
				userPW, haoid).toString();
		byte[] bytes = ZipUtils.compress(Encrypt.encode(data).getBytes());
		HttpEntity Entity = new ByteArrayEntity(bytes);
		HttpManger.getInstance().post(
				"https://sdk.example/sdk.php/Home/GiftService/ReceiveGift",
				new HttpCallBackInterface() {
					public void onSuccess(String result) {
						JSONObject json;
						try {
							json = new JSONObject(Encrypt.decode(result));
							if (json.getString("error").equals("0")) {
								JSONObject data = json.getJSONObject("data");
								String code = data.getString("gift_code");
								if (!OtherUtils.isEmpty(code)) {
									setCode(haoid, code);
									gift_code.setText(code);
									giftDialog.show();
								} else {
									Toast.makeText(GiftActivity.this, "领取失败",
											0).show();
								}
							} else {
								// A non-zero error passes the numeric msg to LoginError.Error; a
								// msg that is not numeric throws and falls to the failure toast.
								int mag = json.getInt("msg");
								LoginError.Error(GiftActivity.this, mag);
							}
						} catch (Exception e) {
							Toast.makeText(GiftActivity.this, "领取失败", Toast.LENGTH_SHORT).show();
						}
					}

					public void onFailure(String errorID) {
						Log.e("", "");
						Toast.makeText(GiftActivity.this, "领取失败", Toast.LENGTH_SHORT).show();
					}
				}, Entity);

	}

	private void setCode(String haoid, String code) {
		// Codes are keyed by GIFT plus the gift id, so gift id 2 is stored under GIFT2. getCode
		// reads the same key, so both must keep this prefix.
		OtherUtils.setStringDate("GIFT" + haoid, code);
	}

	private String getCode(String haoid) {
		String code = OtherUtils.getStringDate("GIFT" + haoid);
		return code;
	}
}
