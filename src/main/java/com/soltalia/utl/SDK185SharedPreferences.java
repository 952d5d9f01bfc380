/*
 * Keeps a login account name and password for a later sign-in. The name goes to a text file under
 * the external storage root, and both values go to private shared preferences named by DATABASE
 * under the keys account and passwd. Each reader creates the folder and an empty file if they are
 * missing, then splits the file's first line on '#'. It falls back to the preferences when that
 * leaves an empty result. File errors are printed and swallowed, so callers get an empty string
 * instead of an exception.
 */
package com.soltalia.utl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class SDK185SharedPreferences {
	private static final String DATABASE = "sdk185";

	/**
	 * Overwrites the file with just the name, then commits both values to the preferences. The
	 * commit happens even when storage is not mounted or the file write failed.
	 */
	public static void saveSharePreferences(Context context, String name,
			String passwd) {
		String PATHFILE="sdk185";
		String file="sdk185account.txt";
		String info_str=name;//密码只存在应用自己的SharedPreferences里
		
		// 判断sd卡是否存在
				if (Environment.getExternalStorageState().equals(
						android.os.Environment.MEDIA_MOUNTED)) {
						File sdFilePath = Environment.getExternalStorageDirectory();
						File file_path = new File(sdFilePath + File.separator + PATHFILE);
						if (!file_path.isDirectory()) {
							file_path.mkdirs(); // 文件夹不存在，则创建新的目录
						}
						File file_info = new File(sdFilePath + File.separator + PATHFILE
								+ File.separator + file);

						if (!file_info.exists()) {
							try {
								file_info.createNewFile();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

						BufferedWriter bufferedWriter = null;
						try {
							bufferedWriter = new BufferedWriter(new OutputStreamWriter(
									new FileOutputStream(file_info)));

							if (null != bufferedWriter)
								bufferedWriter.write(info_str);
							bufferedWriter.flush();
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							try {
								if (null != bufferedWriter)
									bufferedWriter.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
				}
				SharedPreferences preferences = context.getSharedPreferences(DATABASE,
						Activity.MODE_PRIVATE);

				SharedPreferences.Editor editor = preferences.edit();

				editor.putString("account", name);
				editor.putString("passwd", passwd);
				// commit writes synchronously, and its boolean result is ignored.
				editor.commit();
		
	}
	
	/**
	 * Returns the part of the file's first line before any '#', for example alice from alice#x.
	 * For an empty file, readLine returns null and split throws. The exception is caught and the
	 * result stays empty, so the preference value is used.
	 */
	public static String getSharePreferencesAccount(Context context){
		String PATHFILE="sdk185";
		String result="";
		// 判断sd卡是否存在
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
				File sdFilePath = Environment.getExternalStorageDirectory();
				File file_path = new File(sdFilePath + File.separator + PATHFILE);
				if (!file_path.isDirectory()) {
					file_path.mkdirs(); // 文件夹不存在，则创建新的目录
				}
				String file="sdk185account.txt";
				
				
				File file_info = new File(sdFilePath + File.separator + PATHFILE
						+ File.separator + file);

				if (!file_info.exists()) {
					try {
						file_info.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				BufferedReader bufferedReader = null;
				try {
					bufferedReader = new BufferedReader(new InputStreamReader(
							new FileInputStream(file_info)));

					if (null != bufferedReader){
						String str;
							str = bufferedReader.readLine();
							 String[] strs = str.split("#");
							 String name=strs[0];
							 result=name;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (null != bufferedReader)
							bufferedReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
		}
		// This fallback is used when storage is not mounted, when the file is empty or unreadable,
		// or when the line starts with '#'.
		if("".equals(result))
		result = context.getSharedPreferences(DATABASE,
				Activity.MODE_PRIVATE).getString("account", "");
		return result;
		
	}

	/**
	 * Returns the text between the first and second '#' of the file's first line. A line holding
	 * only a name without '#', as saveSharePreferences writes it, has no strs[1], so indexing
	 * throws. The exception is caught and the preference passwd value is returned instead.
	 */
	public static String getSharePreferencesPwd(Context context){
		String PATHFILE="sdk185";
		String result="";
		// 判断sd卡是否存在
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
				File sdFilePath = Environment.getExternalStorageDirectory();
				File file_path = new File(sdFilePath + File.separator + PATHFILE);
				if (!file_path.isDirectory()) {
					file_path.mkdirs(); // 文件夹不存在，则创建新的目录
				}
				String file="sdk185account.txt";
				
				
				File file_info = new File(sdFilePath + File.separator + PATHFILE
						+ File.separator + file);

				if (!file_info.exists()) {
					try {
						file_info.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				BufferedReader bufferedReader = null;
				try {
					bufferedReader = new BufferedReader(new InputStreamReader(
							new FileInputStream(file_info)));

					if (null != bufferedReader){
						String str;
							str = bufferedReader.readLine();
							 String[] strs = str.split("#");
							 String pwd=strs[1];
							 result=pwd;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						if (null != bufferedReader)
							bufferedReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
		}
		if("".equals(result))
		result = context.getSharedPreferences(DATABASE,
				Activity.MODE_PRIVATE).getString("passwd", "");
		return result;
	}

	/**
	 * Rewrites the file's first line as its part before '#', and sets passwd to an empty string in
	 * the preferences. For an empty file, split on the null line throws before the writer opens,
	 * so the file is left as it was.
	 */
	public static void clearSharePreferencesPwd(Context context){
		//将密码传成空
		String PATHFILE="sdk185";
		String file="sdk185account.txt";
		//判断sd卡是否存在
				if (Environment.getExternalStorageState().equals(
						android.os.Environment.MEDIA_MOUNTED)) {
						File sdFilePath = Environment.getExternalStorageDirectory();
						File file_path = new File(sdFilePath + File.separator + PATHFILE);
						if (!file_path.isDirectory()) {
							file_path.mkdirs(); // 文件夹不存在，则创建新的目录
						}
						File file_info = new File(sdFilePath + File.separator + PATHFILE
								+ File.separator + file);

						if (!file_info.exists()) {
							try {
								file_info.createNewFile();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}

						BufferedWriter bufferedWriter = null;
						try {
							// read the stored account before the writer truncates the file
							BufferedReader bufferedReader = null;
							bufferedReader = new BufferedReader(new InputStreamReader(
									new FileInputStream(file_info)));
							String str;
							try {
								str=bufferedReader.readLine();
							} finally {
								bufferedReader.close();
							}
							String[] strs = str.split("#");
							 String name=strs[0];
							bufferedWriter = new BufferedWriter(new OutputStreamWriter(
									new FileOutputStream(file_info)));
							if (null != bufferedWriter)
								bufferedWriter.write(name);
							bufferedWriter.flush();
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							try {
								if (null != bufferedWriter)
									bufferedWriter.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
				}
		
		SharedPreferences preferences = context.getSharedPreferences(DATABASE,
				Activity.MODE_PRIVATE);

		SharedPreferences.Editor editor = preferences.edit();
		// Only passwd is cleared and account is kept. After this call the password reader falls
		// back to this empty value, while the account reader still finds the name.
		editor.putString("passwd", "");
		editor.commit();
	}

}
