/*
 * Checks the alarm message list on the home screen against the demo and empty accounts. It covers
 * loading from the cloud with progress, the three recent-day headers and their lists, refresh
 * fetching only missing marks, paging, pull-to-refresh, pictures and the filter dialog. Each test
 * launches the app and waits for the loading header to hide. Some tests then write rows straight
 * into the local message store and refresh through the MsgCenterFragment.
 */
package vstc.SZSYS.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import vstc.SZSYS.CloudSupport;
import vstc.SZSYS.activity.IHomeMainActivity;
import vstc.SZSYS.bean.results.MsgCenterDeatilsBean;
import vstc.SZSYS.client.R;
import vstc.SZSYS.data.LoginData;
import vstc.SZSYS.mvp.helper.MsgDbHelper;
import vstc.SZSYS.utils.MySharedPreferenceUtil;
import vstc.SZSYS.utils.msg.MsgDataIns;
import vstc.SZSYS.widgets.LoadMoreListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterTest {
    private IHomeMainActivity home;

    private void load(String userid, String authkey) throws Exception {
        home = CloudSupport.startApp(userid, authkey).get();
        waitForLoad();
    }

    private void waitForLoad() throws Exception {
        CloudSupport.waitFor(() -> home.findViewById(R.id.head_view).getVisibility() == View.GONE);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private ListView list(int id) {
        return home.findViewById(id);
    }

    private MsgCenterFragment fragment() {
        return (MsgCenterFragment) home.getSupportFragmentManager().findFragmentById(R.id.rl_content);
    }

    @Test
    public void listFillsFromTheCloudWithProgress() throws Exception {
        load("demo", "demo-key");
        assertEquals(100, ((ProgressBar) home.findViewById(R.id.pb_progrssbar)).getProgress());
        assertEquals("100%", text(R.id.tv_load_progress));
        // The done flag is stored per user, under the user id followed by _isdoneformsg.
        assertTrue(MySharedPreferenceUtil.getBoolean(home, "demo_isdoneformsg", false));
        // The headers show the three newest days, newest first.
        assertEquals("2026-12-16", text(R.id.tv_recently_1));
        assertEquals("2026-12-15", text(R.id.tv_recently_2));
        assertEquals("2026-12-14", text(R.id.tv_recently_3));
        assertEquals(2, list(R.id.elv_listview_1).getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.rl_nodata).getVisibility());

        home.findViewById(R.id.tv_recently_2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, list(R.id.elv_listview_2).getVisibility());
    }

    @Test
    public void secondLoadFetchesOnlyNewMarks() throws Exception {
        load("demo", "demo-key");
        // The demo account yields 5 messages on the first load. Deleting one day's rows and
        // refreshing must fetch only that day's 1 message. Because addResult only adds, this also
        // shows the count is reset between loads.
        assertEquals(5, MsgDataIns.L().getResultCount());
        new MsgDbHelper(home).getWritableDatabase().delete("msg", "date = ?", new String[]{"2026-12-15"});
        fragment().onRefresh();
        waitForLoad();
        assertEquals(1, MsgDataIns.L().getResultCount());
        assertEquals("2026-12-15", text(R.id.tv_recently_2));
    }

    /** Loads the demo user, then stores count messages on a newer day and lists them. */
    private void storeNewestDay(int count) throws Exception {
        load("demo", "demo-key");
        List<MsgCenterDeatilsBean> rows = new ArrayList<>();
        // Starting the seconds at 10 keeps the times two-digit and distinct; 13 rows run from
        // 10:00:10 to 10:00:22.
        for (int i = 10; i < 10 + count; i++) {
            rows.add(new MsgCenterDeatilsBean("VSTA100001AAAAA", "2026-12-17", "10:00:" + i, "motion", "1", "0", ""));
        }
        // 2026-12-17 is newer than every stored day, so after the refresh these rows fill the
        // first list.
        new MsgDbHelper(home).insert(rows);
        fragment().onRefresh();
        waitForLoad();
        ShadowLooper.idleMainLooper();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void busyDayLeavesEveryDayHeaderOnScreen() throws Exception {
        // Thirteen rows in the top list on a 360x640 screen must not push any day header off
        // screen.
        storeNewestDay(13);
        for (int id : new int[]{R.id.ll_recently_select_1, R.id.ll_recently_select_2, R.id.ll_recently_select_3}) {
            assertTrue(home.findViewById(id).getHeight() > 0);
            assertTrue(home.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        // Opening the third day must keep its header visible while its list gets a real height.
        home.findViewById(R.id.ll_recently_select_3).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(list(R.id.elv_listview_3).getHeight() > 0);
        assertTrue(home.findViewById(R.id.ll_recently_select_3).getGlobalVisibleRect(new Rect()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void pullRefreshesOnlyWhenTheTouchedListIsAtItsTop() throws Exception {
        storeNewestDay(13);
        SwipeRefreshLayout srl = home.findViewById(R.id.srl);
        // Scrolled to row 6, list 1 can scroll up, so the refresh layout must report that its
        // child can scroll up.
        list(R.id.elv_listview_1).setSelection(6);
        ShadowLooper.idleMainLooper();
        assertTrue(srl.canChildScrollUp());
        home.findViewById(R.id.ll_recently_select_2).performClick();
        ShadowLooper.idleMainLooper();
        // Touching list 2, which is at its top, makes the layout answer for list 2; touching list
        // 1 again switches back.
        list(R.id.elv_listview_2).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(srl.canChildScrollUp());
        list(R.id.elv_listview_1).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(srl.canChildScrollUp());
        list(R.id.elv_listview_1).setSelection(0);
        ShadowLooper.idleMainLooper();
        assertFalse(srl.canChildScrollUp());
    }

    @Test
    public void listShowsAPageAndTheNextOneAtItsEnd() throws Exception {
        storeNewestDay(25);
        LoadMoreListView list = (LoadMoreListView) list(R.id.elv_listview_1);
        // The 25 stored rows show as a first page of 20.
        assertEquals(20, list.getAdapter().getCount());
        // First 0 plus 10 visible is below 20, so no page loads; first 10 plus 10 reaches 20, and
        // the last 5 rows are added.
        list.onScroll(list, 0, 10, 20);
        assertEquals(20, list.getAdapter().getCount());
        list.onScroll(list, 10, 10, 20);
        assertEquals(25, list.getAdapter().getCount());
    }

    @Test
    public void failedMarksShowTheStoreAndAnEmptyAccountShowsNoData() throws Exception {
        load("demo", "demo-key");
        // With a bad auth key the mark request fails, and the list still shows what the local
        // store already holds.
        LoginData.LOGIN_SUCESS_AUTHKEY_NEW = "wrong-key";
        fragment().onRefresh();
        waitForLoad();
        assertEquals("2026-12-16", text(R.id.tv_recently_1));

        // An account with no messages shows the no-data and empty-alarm views and hides both the
        // list and the filter icon.
        load("empty", "empty-key");
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_nodata).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.alarm_empty).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_list_content).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_filtrate).getVisibility());
    }

    private boolean hasPicture(ListView list, int row) {
        // Builds the row view fresh from the adapter; a picture is present once its ImageView has
        // a drawable.
        return ((ImageView) list.getAdapter().getView(row, null, list).findViewById(R.id.iv_pic)).getDrawable() != null;
    }

    @Test
    public void picturesResolveThroughD1AndFileId() throws Exception {
        load("demo", "demo-key");
        ListView list = list(R.id.elv_listview_1);
        // The pictures are not there right after the load, so the test waits until both demo rows
        // have one.
        CloudSupport.waitFor(() -> hasPicture(list, 0) && hasPicture(list, 1));
    }

    @Test
    public void filterNarrowsTheList() throws Exception {
        load("demo", "demo-key");
        home.findViewById(R.id.iv_filtrate).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        // items: alarm types 1, 3, 2, then cameras VSTA100001AAAAA, VSTA100002BBBBB
        assertEquals(5, dialog.getListView().getCount());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Item 4 is the second camera. After confirming, only its messages remain, leaving one row
        // in the first list and 2026-12-12 as the third day.
        dialog.getListView().performItemClick(null, 4, 4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, list(R.id.elv_listview_1).getAdapter().getCount());
        assertEquals("2026-12-12", text(R.id.tv_recently_3));
    }
}
