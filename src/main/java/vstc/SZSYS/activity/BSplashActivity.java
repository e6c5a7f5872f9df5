/*
 * Copies the saved user id and auth key into the static fields the message screens read, using
 * empty strings when nothing was saved. It then starts the home screen.
 */
package vstc.SZSYS.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import vstc.SZSYS.data.LoginData;
import vstc.SZSYS.fragment.MsgCenterFragment;
import vstc.SZSYS.utils.MySharedPreferenceUtil;

/**
 * The launcher: loads the signed-in user that sign-in saved, opens the home and finishes.
 */
public class BSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MsgCenterFragment.userid = MySharedPreferenceUtil.getString(this, MySharedPreferenceUtil.USER_ID, "");
        LoginData.LOGIN_SUCESS_AUTHKEY_NEW = MySharedPreferenceUtil.getString(this, MySharedPreferenceUtil.AUTHKEY, "");
        startActivity(new Intent(this, IHomeMainActivity.class));
        // Finishing takes the launcher off the back stack, so Back from the home screen does not
        // return here.
        finish();
    }
}
