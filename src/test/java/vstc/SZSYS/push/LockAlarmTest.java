/*
 * Robolectric tests for LockAlarmActivity, the screen that shows a camera alarm, runs an
 * animation, loops a sound at the maximum music volume and holds a wake lock. ring() builds the
 * first activity through start(), and close() finishes whichever activity start() built last. A
 * test that calls start() again replaces controller and alarm, so later assertions and close() act
 * on the newest activity, and earlier ones stay as they are. Playback is served by
 * ShadowMediaPlayer, and timed work only runs when a test idles the main looper.
 */
package vstc.SZSYS.push;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.widget.TextView;

import com.google.android.gms.appindexing.AppIndex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.concurrent.TimeUnit;

import vstc.SZSYS.activity.BSplashActivity;
import vstc.SZSYS.bean.affair.AlarmAffiar;
import vstc.SZSYS.client.R;
import vstc.SZSYS.mk.cameraplay.PushPlayAcitvity;
import vstc.SZSYS.mk.cameraplay.model.PushBean;
import vstc.SZSYS.push.data.MessageReceiver;
import vstc.SZSYS.service.BridgeService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockAlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests read the music volume from this AudioManager to see what the activity changed, so
     * they rely on the activity reaching the same audio state through the application.
     */
    private final AudioManager audio = app.getSystemService(AudioManager.class);
    private ActivityController<LockAlarmActivity> controller;
    private LockAlarmActivity alarm;

    @Before
    public void ring() {
        // Every media source is reported as 60000 ms long with a preparation delay of 0, so the
        // sound starts at once and would outlast the 30-second ring window that the first test
        // checks.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // A normal ringer mode and a music volume of 5 are the baseline: the tests expect ringing
        // to raise the volume to the maximum, and stopping to put it back to 5.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // The dz "2" and event "sound" here come back as the push_dz and doorbell extras in the
        // look test.
        start(new Intent().putExtra("customContent", "{\"dz\":\"2\",\"event\":\"sound\"}"));
    }

    /**
     * Mutates the given intent by adding the same alarm (camera Garden, uid VSTA100001AAAAA,
     * 2026-12-17 08:00:00) and tfcard "0". It then runs setup(), which takes the activity through
     * create, start, resume and visible, and idles so that posted start-up work runs before any
     * assertion.
     */
    private void start(Intent intent) {
        intent.putExtra("alarm", new AlarmAffiar("Garden", "", "VSTA100001AAAAA", "", "motion", "2026-12-17 08:00:00"));
        controller = Robolectric.buildActivity(LockAlarmActivity.class, intent.putExtra("tfcard", "0")).setup();
        alarm = controller.get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Only the activity from the latest start() is finished, and idling runs the work that
     * finishing posts.
     */
    @After
    public void close() {
        alarm.finish();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) alarm.findViewById(id)).getText().toString();
    }

    private int volume() {
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Test
    public void alarmShowsAndRingsForThirtySeconds() {
        assertEquals("Garden", text(R.id.cameraname));
        assertEquals("2026-12-17 08:00:00", text(R.id.cameratime));
        assertTrue(((AnimationDrawable) alarm.findViewById(R.id.lock_moving).getBackground()).isRunning());
        assertTrue(LockAlarmActivity.sensorMediaPlayer.isPlaying());
        assertTrue(LockAlarmActivity.sensorMediaPlayer.isLooping());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(AppIndex.AppIndexApi.isIndexing());

        // Idling 30 seconds of clock time is expected to end the ring: the static player becomes
        // null and the volume is restored from max to 5.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertNull(LockAlarmActivity.sensorMediaPlayer);
        assertEquals(5, volume());
        // The wake lock and the indexing action are released only by pausing and stopping. The
        // stub AppIndex reports indexing while any connected client still has an action started.
        controller.pause().stop();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertFalse(AppIndex.AppIndexApi.isIndexing());
    }

    @Test
    public void cancelAndTheHomeKeyCloseTheAlarm() {
        alarm.findViewById(R.id.cancel).performClick();
        // 20 seconds is shorter than the 30-second ring window, so the null player and the
        // restored volume must come from the cancel click and not from the timeout.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertTrue(alarm.isFinishing());
        assertNull(LockAlarmActivity.sensorMediaPlayer);
        assertEquals(5, volume());

        start(new Intent());
        // After 15 seconds the second alarm is still playing, and only the homekey broadcast is
        // expected to finish it.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertTrue(LockAlarmActivity.sensorMediaPlayer.isPlaying());
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void lookOpensThePlaybackOrHandsTheAlarmToTheApp() {
        // With the customContent from ring(), look starts PushPlayAcitvity with a PushBean named
        // after the alarm and with the event and dz values, and it finishes the alarm.
        alarm.findViewById(R.id.look).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PushPlayAcitvity.class.getName(), play.getComponent().getClassName());
        assertEquals("Garden", ((PushBean) play.getSerializableExtra("pushBean")).getName());
        assertEquals("sound", play.getStringExtra("doorbell"));
        assertEquals("2", play.getStringExtra("push_dz"));
        assertTrue(alarm.isFinishing());
        // The playback activity is really built, so that the next look can be seen to finish it.
        PushPlayAcitvity player = Robolectric.buildActivity(PushPlayAcitvity.class, play).setup().get();

        start(new Intent());
        alarm.findViewById(R.id.look).performClick();
        assertTrue(player.isFinishing());
        // With no customContent, look while a player is open finishes that player, and the next
        // started intent carries doorbell "doorbell".
        assertEquals("doorbell", shadowOf(app).getNextStartedActivity().getStringExtra("doorbell"));

        // pushType 1 with pushStatus 2 sends look to BSplashActivity instead, passing
        // customContent and pushStatus through unchanged.
        start(new Intent().putExtra("pushType", 1).putExtra("pushStatus", 2).putExtra("customContent", "{}"));
        alarm.findViewById(R.id.look).performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(BSplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("{}", launch.getStringExtra("customContent"));
        assertEquals(2, launch.getIntExtra("pushStatus", 0));
    }

    @Test
    public void remoteStopsCloseTheAlarm() {
        app.sendBroadcast(new Intent(MessageReceiver.ACTION_STOP_ALARM).setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertTrue(alarm.isFinishing());

        start(new Intent());
        // A stop command for another camera's uid must leave the alarm open. Only VSTA100001AAAAA,
        // the uid that start() gives the alarm, closes it.
        Robolectric.buildService(BridgeService.class, new Intent(BridgeService.ACTION_STOP_ALARM).putExtra("uid", "VSTA100002BBBBB"))
                .create().startCommand(0, 1);
        assertFalse(alarm.isFinishing());
        Robolectric.buildService(BridgeService.class, new Intent(BridgeService.ACTION_STOP_ALARM).putExtra("uid", "VSTA100001AAAAA"))
                .create().startCommand(0, 2);
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void updateEventStopAlarmAndRingerModeChanges() {
        // updateEvent is static, yet it reaches the running activity: the shown name and time
        // change while the sound keeps playing.
        LockAlarmActivity.updateEvent("VSTA100002BBBBB", "1", "0", "Porch", "motion", "2026-12-17 09:00:00");
        ShadowLooper.idleMainLooper();
        assertEquals("Porch", text(R.id.cameraname));
        assertEquals("2026-12-17 09:00:00", text(R.id.cameratime));
        assertTrue(LockAlarmActivity.sensorMediaPlayer.isPlaying());

        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Switching to silent and then broadcasting the change is expected to make the activity
        // drop the music volume to 0.
        app.sendBroadcast(new Intent("android.media.RINGER_MODE_CHANGED"));
        ShadowLooper.idleMainLooper();
        assertEquals(0, volume());

        // stopAlarm silences the player and, unlike cancel, leaves the activity open.
        LockAlarmActivity.stopAlarm("Porch", "2026-12-17 09:00:00");
        ShadowLooper.idleMainLooper();
        assertNull(LockAlarmActivity.sensorMediaPlayer);
        assertFalse(alarm.isFinishing());
    }
}
