/*
 * Builds notifications for two cases: being signed in elsewhere, and push alerts that carry a
 * device uid. It also resolves a uid to the device name saved in the local camera database.
 */
package vstc.SZSYS.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import vstc.SZSYS.bean.results.PushBean;
import vstc.SZSYS.client.R;
import vstc.SZSYS.utils.LogTools;
import vstc.SZSYS.utils.MySharedPreferenceUtil;
import vstc.SZSYS.utilss.DatabaseUtil;
import vstc.SZSYS.utilss.MNotification;

public class MessageHelper {

	public static MNotification getMNotification(Context context){
		//离线通知
		MNotification notification = new MNotification();
		notification.icon = R.drawable.eye4;
		notification.tickerText = context.getString(com.common.R.string.app_name)+context.getString( com.common.R.string.message_notify_offlinenotify);
		notification.when = System.currentTimeMillis();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Each assignment replaces the previous one, so defaults ends as DEFAULT_ALL, which covers
		// sound, vibration and lights.
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.defaults = Notification.DEFAULT_VIBRATE;
		notification.defaults = Notification.DEFAULT_ALL;
		String message =context.getString(com.common.R.string.message_notify_other_login);
		
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// Both comparisons are between constant strings and are false, so the else branch runs
			// and the tap target is BSplashActivity.
			if( "SZSYS".equalsIgnoreCase("vstc") )//设置登录界面的跳转
			{
				intent.setClass(context, Class.forName("vstc.SZSYS.activity.BSplashActivity"));
			}else if( "SZSYS".equals("GENIUS") )//设置登录界面的跳转
			{
				intent.setClass(context, Class.forName("vstc.SZSYS.activity.BStartActivity"));
			}else{
				intent.setClass(context, Class.forName("vstc.SZSYS.activity.BSplashActivity"));
			}
			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		// FLAG_CANCEL_CURRENT cancels any existing matching pending intent with request code 0, so
		// the new extras and flags always apply.
		PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		notification.setLatestEventInfo(context,"SampleUser01"
				, message, pending);
		return notification;
	}
	
	public static MNotification getMNotification(Context context, PushBean pb) {
		MNotification notification = new MNotification();
		LogTools.print("====1=======");
		String mMessage = pb.getAlert_body();
		long when = System.currentTimeMillis();
		notification.icon = R.drawable.eye4;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		// For uid "ABC" and body "Motion", the ticker reads "ABC Motion".
		notification.tickerText = pb.getUid() + " " + mMessage;
		notification.when = when;
		LogTools.LogWe("====ISEXIT======" + MySharedPreferenceUtil.getBoolean(context, "isexit", false));
		return notification;
	}
	
	/**
	 * 根据uid获得设备名称
	 * 
	 * @param context
	 * @param uid
	 * @return 设备名称，未找到时返回默认名称
	 */
	public static String getDeviceNameForUid(Context context, String uid) {
		// A null or empty uid skips the database and returns the default name.
		if (uid != null && !uid.equals("")) {
			DatabaseUtil mDatabaseUtil = new DatabaseUtil(context);
			mDatabaseUtil.open();
			Cursor cursor = mDatabaseUtil.fetchAllCameras();
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// Column 1 holds the device name and column 2 holds the uid.
					String deviceName = cursor.getString(1);
					String uid1 = cursor.getString(2);
					String name2 = cursor.getString(3);
					String pwd = cursor.getString(4);
					if (uid1 != null && !uid1.isEmpty()) {
						// The first matching row wins, and the cursor and database are closed
						// before returning.
						if (uid.equals(uid1)) {
							cursor.close();
							mDatabaseUtil.close();
							return deviceName;
						}
					}
				}
				cursor.close();
			}
			mDatabaseUtil.close();

			// Reached when no row matches or the cursor is null.
			return "您的摄像机设备";
		} else {
			return "您的摄像机设备";
		}
	}
	
}
