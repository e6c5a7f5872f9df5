/*
 * Receives Firebase push deliveries and turns each into a local notification. handleIntent is
 * overridden to read the incoming intent's extras directly: sent time, title, event, uid, image
 * address, type, dz and tfcard. These are packed into a DbPushBean, whose toString form is put
 * under "contentGoogle" on an intent for PushCallbackActivity. NotificationHelper then shows the
 * notification, using one of two variants chosen by the PermissionTool checks, so tapping it leads
 * to PushCallbackActivity with that string.
 */
package vstc.SZSYS.push;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

import vstc.SZSYS.client.R;
import vstc.SZSYS.dialog.PushTipDialog;
import vstc.SZSYS.permissions.utils.NotificationHelper;
import vstc.SZSYS.permissions.utils.PermissionTool;
import vstc.SZSYS.push.data.DbPushBean;
import vstc.SZSYS.utils.LogTools;
import vstc.SZSYS.utils.MySharedPreferenceUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	public static int GOOGLE = 0x01003;



	private static Dialog local;
	private Context context;
	private DbPushBean mDbPushBean = null;

	/**
	 * Called when message is received.
	 *
	 * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		super.onMessageReceived(remoteMessage);

		// The loop compares each data key but takes no action on any match.
		if (remoteMessage.getData().size() > 0) {
			Map<String, String> map = remoteMessage.getData();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (entry.getKey().equals("zzz_uid"))
				{

				}
				else if (entry.getKey().equals("zzz_time"))
				{

				}
				else if (entry.getKey().equals("zzz_event"))
				{

				}
			}
		}

	}

	/*
	* 重写handleIntent，直接从intent中取出推送数据并显示通知
	* */
	@Override
	public void handleIntent(Intent intent) {
		int type = MySharedPreferenceUtil.getPushType(this);
		try {
			LogTools.debug("push", "google receive !!! intent=" + intent.toString());
			// Only intents with a nonzero "google.sent_time" produce a notification; all others
			// are ignored.
			long startTime = intent.getLongExtra("google.sent_time",0);
			if (startTime != 0) {
				String content = intent.getStringExtra("gcm.notification.title");
				String event = intent.getStringExtra("event");
				// Missing optional extras become "" so DbPushBean receives empty strings for them;
				// the title and event may still be null.
				String uid = intent.getStringExtra("uid") != null ? intent.getStringExtra("uid") : "";
				String alert = intent.getStringExtra("gcm.notification.sound2") != null ? intent.getStringExtra("gcm.notification.sound2") : "";

				// Keeps the first ten digits of the millisecond sent time, which gives seconds for
				// a 13-digit value: 1234567890123 becomes "1234567890". A value with fewer than
				// ten digits throws and is caught below.
				String string_time = (startTime + "").substring(0, 10);

				String cover ;
				// A non-empty "imgurl" takes precedence; otherwise "cover" is used, or "" when
				// neither is set.
				if(intent.hasExtra("imgurl") && (intent.getStringExtra("imgurl")!=null && intent.getStringExtra("imgurl").length()>0)){
					cover = intent.getStringExtra("imgurl");
				}else{
					cover = intent.getStringExtra("cover") != null ? intent.getStringExtra("cover") : "";
				}

				String type_push = intent.getStringExtra("type") != null ? intent.getStringExtra("type") : "";
				String dz = intent.getStringExtra("dz") != null ? intent.getStringExtra("dz") : "";
				String tfcard = intent.getStringExtra("tfcard") != null? intent.getStringExtra("tfcard") : "";

				LogTools.debug("push", "google receive !!! string_time=" + string_time + ", zzz_uid=" + uid + ", zzz_event=" + event);
				mDbPushBean = new DbPushBean(string_time,content,event,uid,tfcard,type_push, dz,cover);

				String message = mDbPushBean.toString();

				Intent intent1 = new Intent(this, PushCallbackActivity.class);
				intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent1.putExtra("contentGoogle", message);

				// showNotificationGoogleH is used only when both permission checks pass; otherwise
				// showNotificationGoogle is used with the same arguments.
				if (PermissionTool.reqCheckPermission() && PermissionTool.reqCheckTarget(this)) {
					NotificationHelper.getInstances().showNotificationGoogleH(this, content, message, intent1);
				} else {
					NotificationHelper.getInstances().showNotificationGoogle(this, content, message, intent1);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 在屏幕顶部弹出推送提示对话框
	 */
	private void sendNotification(final String title, final String messageBody, final String uid) {
		context = this;
		Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				local = new PushTipDialog(context, R.style.MyDialog, title, messageBody);

				local.getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
				WindowManager.LayoutParams wlp = local.getWindow().getAttributes();
				local.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				local.getWindow().setGravity(Gravity.TOP);
				wlp.y = 50;
				local.show();
			}
		});
	}

	/**
	 * Returns the Gson JSON of mDbPushBean as last built by handleIntent (null if none), not of
	 * the message passed in. The message must carry a notification payload, or getTitle throws.
	 */
	private String getContentJson(RemoteMessage message){
		RemoteMessage.Notification notification = message.getNotification();
		LogTools.print("google push data=" + message.getFrom() + "=====" + message.getData());
		Log.e("FROM", message.getFrom());
		long zzz_time = message.getSentTime() / 1000;
		String titles = notification.getTitle();

		Map<String, String> extFlds = message.getData();
		String zzz_event = extFlds.get("event");
		String zzz_user = extFlds.get("uid");
		String alert;
		if (notification.getSound() != null) {
			alert = notification.getSound();
		}

		String string_time = (zzz_time + "").substring(0, 10);

		Gson gson = new Gson();
		String push_json = gson.toJson(mDbPushBean);

		return push_json;
	}
}
