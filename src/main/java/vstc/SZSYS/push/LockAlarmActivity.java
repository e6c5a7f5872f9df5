/*
 * Shows a full-screen alarm screen for a pushed device event and rings an alarm sound until the
 * user or a timer stops it. onCreate fills the static mAlarmDevice from the "alarm" extra, shows
 * its name and time, starts the image animation and queues message 1 on MediaPlayerHandler to
 * start the looping sound, then queues message 2 to stop it after 30 seconds. The handlers, text
 * views, media player and mAlarmDevice are static, so the static updateEvent can refresh the
 * labels and restart the sound of the screen that is open. finish() is the common teardown: it
 * queues the stop, ends the home-key watch and clears the callbacks registered with
 * MessageReceiver and BridgeService. Those callbacks, stopAlarm() and stopP2pAlarm(), close the
 * screen through finish() as well.
 */
package vstc.SZSYS.push;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

import vstc.SZSYS.BaseActivity2;
import vstc.SZSYS.bean.AlarmDevice;
import vstc.SZSYS.bean.affair.AlarmAffiar;
import vstc.SZSYS.client.R;
import vstc.SZSYS.mk.cameraplay.PushPlayAcitvity;
import vstc.SZSYS.mk.cameraplay.model.PushBean;
import vstc.SZSYS.push.data.MessageReceiver;
import vstc.SZSYS.service.BridgeService;
import vstc.SZSYS.utils.LogTools;
import vstc.SZSYS.utils.Utils;
import vstc.SZSYS.utilss.DatabaseUtil;
import vstc.SZSYS.utilss.HomeWatcher;

public class LockAlarmActivity extends BaseActivity2 implements View.OnClickListener, MessageReceiver.StopLockAlarmInterface, BridgeService.StopP2pLockAlarmInterface{
	
    private ImageView alarm_Imageview;
    private AnimationDrawable animationDrawable;
	
	/**
	 * Shared by sensorAlarmSound and the stop path: currentVolume holds the music volume saved
	 * just before the alarm changes it, and stopping restores that value.
	 */
	public static AudioManager mAudioManager;
	public static int currentVolume;
    public static String did;
	public static Context mContext;
    public static AlarmDevice mAlarmDevice;
    private HomeWatcher mHomeWatcher;
	private static DatabaseUtil dbUtil;
	public static TextView cameraName;
	public static TextView cameraEvent;
	private TextView cancel;
	private TextView look;
	
	private PowerManager.WakeLock mWakelock;
	
	/**
	 * Copies "name" into cameraName and "data" into cameraEvent from the message bundle; onCreate
	 * must have set both text views before any message arrives.
	 */
	public static Handler updateHandler = new Handler() {
		public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
			LogTools.e("---------name"+bundle.getString("name"));
			cameraName.setText(bundle.getString("name"));
			cameraEvent.setText(bundle.getString("data"));
        }
	};

    public static MediaPlayer sensorMediaPlayer;
    /**
     * The message's what value is passed as the id to sensorAlarmSound, so 1 starts the sound and
     * 2 stops it; mContext must be set before the first message is handled.
     */
    public static Handler MediaPlayerHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            sensorAlarmSound(mContext, msg.what);
        }
    };
    
	@SuppressLint("InvalidWakeLockTag") @Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);

		// SCREEN_DIM_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is
		// acquired in onResume; onPause releases it, so acquires and releases stay paired.
		mWakelock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, "SimpleTimer");

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);



		setContentView(R.layout.lock_alarm);
		// MediaPlayerHandler reads mContext when it starts the sound, so this must be set before
		// message 1 is sent below.
		mContext=this;

		Intent intent = getIntent();

		// A fresh AlarmDevice replaces any left in the static field by an earlier instance of this
		// screen.
		mAlarmDevice = new AlarmDevice();

		dbUtil = new DatabaseUtil(mContext);

        alarm_Imageview = findViewById(R.id.lock_moving);
        alarm_Imageview.setBackgroundResource(R.drawable.lock_moving);
        animationDrawable = (AnimationDrawable) alarm_Imageview.getBackground();
		animationDrawable.start();//开始动画


		cancel=findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		look = findViewById(R.id.look);
		look.setOnClickListener(this);
		cameraName=findViewById(R.id.cameraname);
		cameraName.setText("");
		cameraEvent=findViewById(R.id.cameratime);
		cameraEvent.setText("");

		// Lets the two push paths close this screen through stopAlarm/stopP2pAlarm; finish()
		// clears both registrations again.
		MessageReceiver.setStopLockAlarmInterface(this);
		BridgeService.setStopP2pLockAlarmInterface(this);
		 
		 mHomeWatcher = new HomeWatcher(this); 
		 // Pressing Home closes the screen, and finish() also stops the sound.
		 mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() { 
				@Override 
				public void onHomePressed() { 
					// home key
					finish();
				} 
				@Override 
				public void onHomeLongPressed() { 
				} 
			});
		 mHomeWatcher.startWatch();
		 
		 IntentFilter filter = new IntentFilter();   
			filter.addAction("android.media.RINGER_MODE_CHANGED"); 
			// Registered here and unregistered in onDestroy; the receiver adjusts volume only
			// while the sound is playing.
			registerReceiver(mReceiver, filter);

		if (intent != null) 
		{
			
			// The launching intent must carry an AlarmAffiar under "alarm"; without it the getter
			// calls below throw.
			AlarmAffiar alarmAffiar = (AlarmAffiar)intent.getSerializableExtra("alarm");
			
			mAlarmDevice.setName(alarmAffiar.getLinkname());
			mAlarmDevice.setDevPwd(alarmAffiar.getPwd());
			mAlarmDevice.setId(alarmAffiar.getUid());
			mAlarmDevice.setUser(alarmAffiar.getUser());
			mAlarmDevice.setEvent(alarmAffiar.getEvent());
			mAlarmDevice.setTime(alarmAffiar.getDate());


			LockAlarmActivity.did = alarmAffiar.getUid();

			cameraName.setText(mAlarmDevice.getName());
			cameraEvent.setText(mAlarmDevice.getTime());

			// Message 1 creates a player only when none exists, so a start sent while the sound is
			// already ringing changes nothing.
			MediaPlayerHandler.sendEmptyMessage(1);
		}


        /*
         * 开启30秒定时关闭铃声
         * An earlier screen's pending stop is dropped first, so it cannot cut this alarm short.
         */
        MediaPlayerHandler.removeMessages(2);
        MediaPlayerHandler.sendEmptyMessageDelayed(2,30000);

		// App Indexing client; onStart connects it and onStop disconnects it.
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		mWakelock.acquire();
	}

	@Override
	protected void onPause()
	{

		super.onPause();

		mWakelock.release();

	}

	/**
	 * Turns a compact yyyyMMddHHmmss string into yyyy-MM-dd HH:mm:ss, and "0" into the current
	 * time. Each insert index counts the separators already added: 14 characters grow to 15, 16,
	 * 17, 18 and then 19. Input shorter than 12 characters makes the last insert throw.
	 */
	private static  String time(String string) 
	{
		if (string.equals("0")) 
		{
			return getTime();
		}
		
		else
		{
			StringBuilder builder = new StringBuilder(string);
			builder.insert(4, "-");
			builder.insert(7, "-");
			builder.insert(10, " ");
			builder.insert(13, ":");
			builder.insert(16, ":");
			return builder.toString();
		}
	}
	
	private static String getTime()

	{
		Date date=new Date();
		// Formats the current time in the device's default time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(date);
	}


	@Override
	public void finish() {
		
		super.finish();

		// The stop is queued rather than run here, so the sound ends when the handler processes
		// message 2, after finish() returns.
		MediaPlayerHandler.sendEmptyMessage(2);

		mHomeWatcher.stopWatch();
		// Clearing both callbacks keeps the receivers from calling back into this screen after it
		// has closed.
		MessageReceiver.setStopLockAlarmInterfaceToNull();
		BridgeService.setStopP2pLockAlarmInterfaceToNull();
	}


	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{	
		case R.id.cancel:
			
			finish();
			
			break;
			
		case R.id.look:

			// Pushes of type 1 or 2 with status 2 and a non-null customContent are handed to
			// Utils.startApp with their extras and the screen closes; every other push opens
			// PushPlayAcitvity.
			int pushType = getIntent().getIntExtra("pushType",0);
			int pushStatus = getIntent().getIntExtra("pushStatus",0);
			String customContent = getIntent().getStringExtra("customContent");

			if(pushType == 1 || pushType == 2){
				if(pushStatus == 2 && customContent!=null){
					Intent intent = new Intent();
					intent.putExtra("pushType",pushType);
					intent.putExtra("pushStatus",pushStatus);
					intent.putExtra("customContent",customContent);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Utils.startApp(this,intent);

					finish();
					return;
				}
			}

			PushPlayAcitvity.clearOldActivity();

			Intent intent = new Intent(this, PushPlayAcitvity.class);
			intent.putExtra("pushBean",
					new PushBean(mAlarmDevice.getTime(), getIntent().getStringExtra("tfcard"), mAlarmDevice.getName(), mAlarmDevice.getId()));

			// The defaults stay when customContent is null, is not JSON or lacks keys. Because
			// "dz" is read first, a missing "dz" throws before "event" is read and both defaults
			// are kept; a missing "event" keeps the "dz" value that was read and leaves
			// "doorbell".
			String doorbell = "doorbell";
			String push_dz = "";
			try{
				JSONObject jsonObject = new JSONObject(customContent);

				push_dz = jsonObject.getString("dz");
				doorbell = jsonObject.getString("event");
			}catch (Exception e){}

			intent.putExtra("doorbell",doorbell);
			intent.putExtra("push_dz", push_dz);

			startActivity(intent);
			finish();
			break;
		}
		
	}
	
	
	/**
	 * Restarts the alarm for a new event. It removes the pending timed stop, queues a stop, posts
	 * the new labels, queues a start and schedules a new 30-second stop. The handler runs messages
	 * in order, so the stop releases the old player before the start creates a new one.
	 */
	public static void updateEvent(String uid, String eventId, String time, String name, String event, String data)
	{
		MediaPlayerHandler.removeMessages(2);
		if (mAlarmDevice == null) 
		{
			mAlarmDevice = new AlarmDevice();
		}
		mAlarmDevice.setName(name);
		mAlarmDevice.setId(uid);
		mAlarmDevice.setEvent(event);

        MediaPlayerHandler.sendEmptyMessage(2);
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("name",name);
		bundle.putString("event",event);
        bundle.putString("data",data);
        msg.setData(bundle);
        updateHandler.sendMessage(msg);

        MediaPlayerHandler.sendEmptyMessage(1);
        MediaPlayerHandler.sendEmptyMessageDelayed(2,30000);
	}
	
	/**
	 * Queues message 2 to stop the sound; the labels on screen stay as they are.
	 */
	public static void stopAlarm(String name, String time){

        MediaPlayerHandler.sendEmptyMessage(2);

		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("name",name);
		bundle.putString("event",time);
		msg.setData(bundle);

	}

	@Override
	public void stopAlarm() {
		finish();
	}

	@Override
	public void stopP2pAlarm() {
		// Called from BridgeService, with the same teardown as stopAlarm().
		finish();
	}

	/*
	* 开启(1)或关闭(2)报警铃声
	* */
	public static void sensorAlarmSound(Context context, int id ){
		// The volume is saved before it is changed: silent and vibrate modes set music volume to
		// 0, normal mode sets it to the stream maximum. The sound then loops until message 2
		// arrives.
		if(id == 1 && sensorMediaPlayer == null){
			mAudioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);


			switch (mAudioManager.getRingerMode()) {
				case AudioManager.RINGER_MODE_SILENT:
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
					break;
				case AudioManager.RINGER_MODE_VIBRATE:
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
					break;
				case AudioManager.RINGER_MODE_NORMAL:
					mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
					break;
				default:
					break;
			}

			sensorMediaPlayer = MediaPlayer.create(context, R.raw.sensor_alarm);
			sensorMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			sensorMediaPlayer.setLooping(true);
			sensorMediaPlayer.start();
		}

		try {
			// Restores the saved volume, then releases the player and sets it to null so the next
			// message 1 creates a new one; any exception here is discarded.
			if (id == 2 && sensorMediaPlayer != null) {
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
				sensorMediaPlayer.stop();
				sensorMediaPlayer.prepareAsync();
				sensorMediaPlayer.release();
				sensorMediaPlayer = null;
			}
		}catch (Exception e){}
	}

	/*
	* 根据UID从数据库查询设备数据并填入 mAlarmDevice
	* */
	private static void getData(String uid){
		dbUtil.open();
		Cursor cursor = dbUtil.fetchAllCameras();
		String name ;
		String pwd;
		String did;
		String user;
		int typezoom;
		String status;
		String linktype;
		if(cursor != null){

			LogTools.LogWe("cursor != null"+String.valueOf(cursor.getCount()));

			while(cursor.moveToNext()){
				name = cursor.getString(1);
				did = cursor.getString(2);
				user = cursor.getString(3);
				pwd = cursor.getString(4);
				linktype = cursor.getString(5);
				status = cursor.getString(6);
				typezoom  = cursor.getInt(7);
				
				if(uid.equalsIgnoreCase(did)){
					mAlarmDevice.setName(name);
					mAlarmDevice.setDevPwd(pwd);
					mAlarmDevice.setId(did);
					mAlarmDevice.setUser(user);
					mAlarmDevice.setTypezoom(typezoom);
					mAlarmDevice.setStatus(status);
					mAlarmDevice.setLinktype(linktype);

					LogTools.LogWe("Lockactivity getCameraList:"+did + "---name:" + name+ ",status:" + status+ ",linktype:" + linktype+ ",typezoom:" + typezoom);
					break;
				}
			}
		}
		else{
			LogTools.LogWe("cursor == null");
		}
		if (cursor != null) {
			cursor.close();
		}
		dbUtil.close();
	}

	/*
	* 监听铃声模式的变化，以便改变音量大小
	* */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {      
			   if(intent.getAction().equals("android.media.RINGER_MODE_CHANGED")){      
			        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);                    
			        int ringerMode = audioManager.getRingerMode(); 

			        if (sensorMediaPlayer != null) {
			        	switch (ringerMode) {
						case AudioManager.RINGER_MODE_SILENT:
							audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
							break;
						case AudioManager.RINGER_MODE_VIBRATE:
							audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
							break;
						case AudioManager.RINGER_MODE_NORMAL:
							audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
							break;
						default:
							break;
						}
					}
			   }      
		  }
		
	};

	private GoogleApiClient client;
	/**
	 * Describes this page as a completed view action for App Indexing; onStart and onStop report
	 * it.
	 */
	public Action getIndexApiAction()
	{
		Thing object = new Thing.Builder().setName("LockAlarm Page").setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]")).build();
		return new Action.Builder("http://schema.org/ViewAction").setObject(object).setActionStatus("http://schema.org/CompletedActionStatus").build();
	}
	@Override
	public void onStart() {
		super.onStart();
		// Connects before start so the index call has a client; onStop ends the action before
		// disconnecting.
		client.connect();
		AppIndex.AppIndexApi.start(client, getIndexApiAction());
	}
	@Override
	public void onStop() {
		super.onStop();
		AppIndex.AppIndexApi.end(client, getIndexApiAction());
		client.disconnect();
	}
}
