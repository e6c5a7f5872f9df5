/*
 * Exercises the cloud storage screen under Robolectric. Each test starts a fresh activity, clicks
 * a view by id and checks the resulting view state or started intent. The click helper drains the
 * main looper so that work posted by the click has run before the asserts.
 */
package vstc.SZSYS.activity;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import vstc.SZSYS.client.R;
import vstc.SZSYS.net.okhttp.HttpConstants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloudStorageActivityTest {
    private CloudStorageActivity screen;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(CloudStorageActivity.class).setup().get();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void opensWithEveryViewBound() {
        assertNotNull(screen.vrSurface);
        assertNotNull(screen.glsurfaceview);
        assertNotNull(screen.c61sView);
        assertNotNull(screen.content);
        // The date label starts at today's date, formatted with the same yyyy-MM-dd pattern.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), screen.tvDateText.getText().toString());
    }

    @Test
    public void backClosesTheScreen() {
        click(R.id.btn_back);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void calendarButtonTogglesAndAPickedDayShows() {
        click(R.id.iv_calen_btn);
        assertEquals(View.VISIBLE, screen.rlCalendarView.getVisibility());
        click(R.id.iv_calen_btn);
        assertEquals(View.GONE, screen.rlCalendarView.getVisibility());
        click(R.id.iv_calen_btn);
        // The last cell is expected to hold the month's final day, so the label's tail is compared
        // with that cell's text, for example -31 for a 31-day month.
        int lastDay = screen.rlCalendarView.getCount() - 1;
        // The third click reopened the calendar; picking a day must also close it again.
        screen.rlCalendarView.performItemClick(null, lastDay, lastDay);
        String day = (String) screen.rlCalendarView.getItemAtPosition(lastDay);
        assertTrue(screen.tvDateText.getText().toString().endsWith("-" + day));
        assertEquals(View.GONE, screen.rlCalendarView.getVisibility());
    }

    @Test
    public void noVideoOpensTheCalendar() {
        click(R.id.iv_no_video);
        assertEquals(View.VISIBLE, screen.rlCalendarView.getVisibility());
    }

    @Test
    public void buyServiceOpensThePurchasePage() {
        click(R.id.btn_buyservice);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The purchase page opens as a plain VIEW intent on the fixed address from HttpConstants.
        assertEquals(HttpConstants.CLOUD_BUY_PAGE, page.getDataString());
    }
}
