/*
 * Drives the message page of the home screen for a signed-in user. Each test launches the app,
 * finds the MessAgeFragment in ahm_content, and waits until the summary result is stored and the
 * loading header is gone. Tests then click tabs, send the page's broadcasts or change the network,
 * and idle the main looper. Finally they check the shown tab fragment, text colours, the filter
 * icon, the red dots and the no-network bar.
 */
package vstc.SZSYS.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import vstc.SZSYS.CloudSupport;
import vstc.SZSYS.activity.IHomeMainActivity;
import vstc.SZSYS.activity.NetCheckTipActivity;
import vstc.SZSYS.client.R;
import vstc.SZSYS.mvp.helper.MsgFireareHelper;
import vstc.SZSYS.widgets.RedPointView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageScreenTest {
    private ActivityController<IHomeMainActivity> controller;
    private IHomeMainActivity home;
    private MessAgeFragment page;

    @Before
    public void start() throws Exception {
        // mNewInterFaceResult is static and outlives each test, so it is cleared first; otherwise
        // the wait below could pass on the previous launch's result.
        IHomeMainActivity.mNewInterFaceResult = null;
        controller = CloudSupport.startApp("demo", "demo-key");
        home = controller.get();
        page = (MessAgeFragment) home.getSupportFragmentManager().findFragmentById(R.id.ahm_content);
        CloudSupport.waitFor(() -> IHomeMainActivity.mNewInterFaceResult != null
                && home.findViewById(R.id.head_view).getVisibility() == View.GONE);
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        // 300 ms of looper time lets a tab switch finish before the checks.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    private View redPoint() {
        // The red dot wraps tv_consultation in a frame: child 0 is the label and child 1 the dot.
        ViewGroup frame = (ViewGroup) home.findViewById(R.id.tv_consultation).getParent();
        assertTrue(frame.getChildAt(1) instanceof RedPointView);
        return frame.getChildAt(1);
    }

    private Fragment shownTab() {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            // Skips the message page itself and returns the first visible fragment, which is the
            // current tab.
            if (fragment != page && !fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchBetweenAlarmsAndNews() {
        assertTrue(shownTab() instanceof MsgCenterFragment);
        click(R.id.tv_consultation);
        assertTrue(shownTab() instanceof InformationFragment);
        assertEquals(home.getResources().getColor(R.color.colorWhite), ((TextView) home.findViewById(R.id.tv_consultation)).getCurrentTextColor());
        assertEquals(home.getResources().getColor(R.color.colorWhitelight), ((TextView) home.findViewById(R.id.tv_alarmmsg)).getCurrentTextColor());
        assertEquals(View.GONE, home.findViewById(R.id.iv_filtrate).getVisibility());
        // Opening the news tab clears the summary's change flag, deactivates the message tab
        // button and hides the news dot.
        assertFalse(IHomeMainActivity.mNewInterFaceResult.isChange());
        assertFalse(home.findViewById(R.id.rb_message).isActivated());
        assertFalse(redPoint().isShown());

        click(R.id.tv_alarmmsg);
        assertTrue(shownTab() instanceof MsgCenterFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_filtrate).getVisibility());
    }

    @Test
    public void summaryChangeAndBroadcastShowTheRedPoint() throws Exception {
        // For the demo user the summary reports a change at launch, so both dots start on.
        assertTrue(home.findViewById(R.id.rb_message).isActivated());
        assertTrue(redPoint().isShown());
        click(R.id.tv_consultation);
        assertFalse(redPoint().isShown());
        home.sendBroadcast(new Intent(MessAgeFragment.REDPOINT_RECIVER_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(redPoint().isShown());
        // After the page is detached, a further broadcast must not throw; nothing else is checked
        // for it.
        home.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        home.sendBroadcast(new Intent(MessAgeFragment.REDPOINT_RECIVER_ACTION));
        ShadowLooper.idleMainLooper();

        IHomeMainActivity.mNewInterFaceResult = null;
        // A second launch as the empty user yields a summary with no change, so the tab button
        // stays plain.
        home = CloudSupport.startApp("empty", "empty-key").get();
        CloudSupport.waitFor(() -> IHomeMainActivity.mNewInterFaceResult != null);
        assertFalse(home.findViewById(R.id.rb_message).isActivated());
    }

    @Test
    public void filterIconFollowsTheBroadcastAndTheChoice() {
        View icon = home.findViewById(R.id.iv_filtrate);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(R.drawable.no_filtrate, shadowOf(icon.getBackground()).getCreatedFromResId());
        home.sendBroadcast(new Intent(MessAgeFragment.FILTRATE_RECIVER_ACTION).putExtra("show", false));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, icon.getVisibility());
        home.sendBroadcast(new Intent(MessAgeFragment.FILTRATE_RECIVER_ACTION).putExtra("show", true));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, icon.getVisibility());

        // Storing a filter choice and cycling pause and resume is enough to switch the icon, so
        // the page rereads the stored choice on resume.
        MsgFireareHelper.getHelper(home).setChosen(MsgFireareHelper.KEY_DZ, Collections.singleton("1"), 3);
        controller.pause().resume();
        assertEquals(R.drawable.yes_filtrate, shadowOf(icon.getBackground()).getCreatedFromResId());
    }

    @Test
    public void noNetworkBarShowsUntilTheNetworkIsBack() {
        ConnectivityManager manager = home.getSystemService(ConnectivityManager.class);
        // A null active network means offline; resume plus 5 s of looper time lets the page
        // notice.
        shadowOf(manager).setActiveNetworkInfo(null);
        controller.pause().resume();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        View bar = home.findViewById(R.id.no_net_tip);
        assertEquals(View.VISIBLE, bar.getVisibility());
        click(R.id.no_net_tip);
        assertEquals(NetCheckTipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The bar hides within 2 s of looper time once a connected Wi-Fi network is reported, with
        // no further lifecycle call.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
