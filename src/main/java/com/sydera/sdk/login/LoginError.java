/*
 * Shows a short toast for a numeric error code returned by the server, mapping each listed code
 * between 100851 and 100899 to a fixed message.
 */
package com.sydera.sdk.login;

import android.content.Context;
import android.widget.Toast;

/**
 * Keeps no state; its single static method is called as LoginError.Error without an instance.
 */
public class LoginError {
	/**
	 * msg is the integer taken from a reply's "msg" field when "error" is not "0", as LoginFunc
	 * does; any Context that can show a toast works for activity.
	 */
	public static void Error(Context activity,int msg){
		// Codes missing from this switch, such as 100859, 100860, 100863 to 100867 and 100897,
		// fall to default, so the user sees nothing for them.
		switch (msg) {
		// Codes 100851 to 100858 report an empty device, game or channel field, an unknown game or
		// channel, a system error, or an empty account or password.
		case 100851:
			Toast.makeText(activity, "设备号为空", Toast.LENGTH_SHORT).show();
			break;
			
		case 100852:
			Toast.makeText(activity, "游戏ID为空", Toast.LENGTH_SHORT).show();
			break;
			
		case 100853:
			Toast.makeText(activity, "渠道为空", Toast.LENGTH_SHORT).show();
			break;
			
		case 100854:
			Toast.makeText(activity, "游戏不存在", Toast.LENGTH_SHORT).show();
			break;
			
		case 100855:
			Toast.makeText(activity, "渠道不存在", Toast.LENGTH_SHORT).show();
			break;
			
		case 100856:
			Toast.makeText(activity, "系统错误", Toast.LENGTH_SHORT).show();
			break;
			
		case 100857:
			Toast.makeText(activity, "账号为空", Toast.LENGTH_SHORT).show();
			break;
			
		case 100858:
			Toast.makeText(activity, "密码为空", Toast.LENGTH_SHORT).show();
			break;
			
		// 100861 and 100862 single out a wrong password or a wrong account, while 100874 covers
		// the case where either one is wrong.
		case 100861:
			Toast.makeText(activity, "密码错误", Toast.LENGTH_SHORT).show();
			break;
			
		case 100862:
			Toast.makeText(activity, "账号错误", Toast.LENGTH_SHORT).show();
			break;
			
		// Codes 100868 to 100879 concern account creation, binding, email checks and matching the
		// device to the account.
		case 100868:
			Toast.makeText(activity, "账号已存在", Toast.LENGTH_SHORT).show();
			break;
			
		case 100869:
			Toast.makeText(activity, "新账号为空", Toast.LENGTH_SHORT).show();
			break;
			
		case 100870:
			Toast.makeText(activity, "新密码为空", Toast.LENGTH_SHORT).show();
			break;
			
		case 100871:
			Toast.makeText(activity, "账号ID为空", Toast.LENGTH_SHORT).show();
			break;
			
		case 100872:
			Toast.makeText(activity, "账号不存在", Toast.LENGTH_SHORT).show();
			break;
			
		case 100873:
			Toast.makeText(activity, "从未登录过此游戏", Toast.LENGTH_SHORT).show();
			break;
			
		case 100874:
			Toast.makeText(activity, "账号或密码错误", Toast.LENGTH_SHORT).show();
			break;
			
		case 100875:
			Toast.makeText(activity, "邮箱为空", Toast.LENGTH_SHORT).show();
			break;
			
		case 100876:
			Toast.makeText(activity, "邮箱格式有误", Toast.LENGTH_SHORT).show();
			break;
			
		case 100877:
			Toast.makeText(activity, "邮箱已存在", Toast.LENGTH_SHORT).show();
			break;
			
		case 100878:
			Toast.makeText(activity, "设备号与账号不符", Toast.LENGTH_SHORT).show();
			break;
			
		case 100879:
			Toast.makeText(activity, "游戏未绑定骑士游戏ID", Toast.LENGTH_SHORT).show();
			break;

		// Codes 100880 to 100884 concern gift packs: missing pack, empty pack ID, already claimed,
		// device mismatch or a failed claim.
		case 100880:
			Toast.makeText(activity, "没有此游戏礼包", Toast.LENGTH_SHORT).show();
			break;
			
		case 100881:
			Toast.makeText(activity, "礼包ID为空", Toast.LENGTH_SHORT).show();
			break;
			
		case 100882:
			Toast.makeText(activity, "已经领取过该礼包", Toast.LENGTH_SHORT).show();
			break;

		case 100883:
			Toast.makeText(activity, "设备号与用户不符", Toast.LENGTH_SHORT).show();
			break;
			
		case 100884:
			Toast.makeText(activity, "领取失败", Toast.LENGTH_SHORT).show();
			break;
			
		// Codes 100885 to 100896 concern payments and orders, including empty amounts or order
		// numbers, promo codes, payment methods, coin balance and order storage failures.
		case 100885:
			Toast.makeText(activity, "金额为空", Toast.LENGTH_SHORT).show();
			break;
			
		case 100886:
			Toast.makeText(activity, "订单为空", Toast.LENGTH_SHORT).show();
			break;
			
		case 100887:
			Toast.makeText(activity, "益玩订单号为空", Toast.LENGTH_SHORT).show();
			break;
			
		case 100888:
			Toast.makeText(activity, "充值类型为空", Toast.LENGTH_SHORT).show();
			break;
			
		case 100889:
			Toast.makeText(activity, "不能使用自己的优惠码", Toast.LENGTH_SHORT).show();
			break;
			
		case 100890:
			Toast.makeText(activity, "此优惠码不存在", Toast.LENGTH_SHORT).show();
			break;
			
		case 100891:
			Toast.makeText(activity, "此支付方式不存在", Toast.LENGTH_SHORT).show();
			break;
			
		case 100892:
			Toast.makeText(activity, "金币不足", Toast.LENGTH_SHORT).show();
			break;
			
		case 100893:
			Toast.makeText(activity, "此支付方式已关闭", Toast.LENGTH_SHORT).show();
			break;
			
		case 100894:
			Toast.makeText(activity, "此用户未注册此游戏", Toast.LENGTH_SHORT).show();
			break;
			
		case 100895:
			Toast.makeText(activity, "订单入库失败,系统异常", Toast.LENGTH_SHORT).show();
			break;
			
		case 100896:
			Toast.makeText(activity, "订单更新失败,系统异常", Toast.LENGTH_SHORT).show();
			break;
			
		// 100898 and 100899 report a frozen account and an account that is already bound.
		case 100898:
			Toast.makeText(activity, "账号被冻结", Toast.LENGTH_SHORT).show();
			break;
			
		case 100899:
			Toast.makeText(activity, "已经绑定过了", Toast.LENGTH_SHORT).show();
			break;
			
		// Unknown codes produce no toast and no other feedback.
		default:
			break;
		}
		
	}
}
