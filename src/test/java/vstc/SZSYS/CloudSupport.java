package vstc.SZSYS;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import camvendor.CloudApiServer;
import vstc.SZSYS.activity.BSplashActivity;
import vstc.SZSYS.activity.IHomeMainActivity;
import vstc.SZSYS.net.okhttp.HttpConstants;
import vstc.SZSYS.utils.MySharedPreferenceUtil;
import vstc.SZSYS.utilss.DatabaseUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the cloud-API stand-in on 127.0.0.1, as a signed-in user.
 */
public final class CloudSupport {
    private static CloudApiServer server;

    /** Starts the stand-in with the shipped data, points the app at it and saves the user as sign-in does. */
    public static void signIn(String userid, String authkey) throws Exception {
        if (server == null) {
            server = new CloudApiServer(new File("stubs/cloud/cloud-data.json"));
        }
        System.setProperty(HttpConstants.API_BASE_PROPERTY, server.base());
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(MySharedPreferenceUtil.NAME, 0).edit()
                .putString(MySharedPreferenceUtil.USER_ID, userid).putString(MySharedPreferenceUtil.AUTHKEY, authkey).commit();
    }

    /** Launches the app as Android does and follows the splash to the home. */
    public static ActivityController<IHomeMainActivity> startApp(String userid, String authkey) throws Exception {
        signIn(userid, authkey);
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(BSplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(IHomeMainActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(IHomeMainActivity.class, home).setup();
    }

    /** Adds a camera to the camera table, as the camera list does. */
    public static void addCamera(String name, String did) {
        new DatabaseUtil(RuntimeEnvironment.getApplication()).open().close();
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase(DatabaseUtil.DATABASE_NAME, 0, null);
        db.execSQL("INSERT INTO cameralist (name, did, user, pwd, linktype, status, typezoom) VALUES (?, ?, 'admin', '888888', '1', 'online', 1)",
                new Object[]{name, did});
        db.close();
    }

    /** Lets the main looper run until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }
}
