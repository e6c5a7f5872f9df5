/*
 * Shows the day chosen for a camera's cloud playback and a calendar for choosing another day.
 * Picking a day writes it into the date text and hides the calendar. onViewClicked routes clicks
 * by view id: back closes the screen, the calendar button shows or hides the calendar, the
 * no-video area opens it, and the buy button opens the purchase page. The unbinder created in
 * onCreate is released in onDestroy.
 */
package vstc.SZSYS.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.opgl.decode.GLFrameSurface;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import vstc.SZSYS.client.R;
import vstc.SZSYS.mk.cameraplay.view.MyPictureCameraSurface;
import vstc.SZSYS.net.okhttp.HttpConstants;
import vstc.SZSYS.widgets.CloudCalendarView;

/**
 * Cloud-storage playback of a camera: the day to play is picked in the calendar. The recordings
 * come from the camera's cloud, which this screen does not reach, so it shows that the day has no
 * video.
 */
public class CloudStorageActivity extends Activity {
    LinearLayout ivNoVideo;
    GLSurfaceView glsurfaceview;
    MyPictureCameraSurface c61sView;
    FrameLayout flVideo;
    Button btnBuyservice;
    LinearLayout llPlayLayout;
    Button btnBack;
    RelativeLayout rlTobar;
    FrameLayout content;
    ImageView imIcon;
    ImageView imIconRight;
    TextView tvDateText;
    LinearLayout activityCloud;
    LinearLayout rlTimeDialog;
    ImageView ivBlur;
    TextView tvTopTime;
    GLFrameSurface vrSurface;
    ImageView zooinImage;
    ImageView zoooutImage;
    CloudCalendarView rlCalendarView;
    ImageView ivCalenBtn;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_storage);
        unbinder = ButterKnife.bind(this);
        // Starts on today's date, written as four-digit year, month and day; the US locale keeps
        // the digits independent of the device language.
        tvDateText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        rlCalendarView.setOnDayPickListener(new CloudCalendarView.OnDayPickListener() {
            @Override
            public void onDayPick(String day) {
                // The picked day string is shown exactly as the calendar hands it over, replacing
                // the date shown before.
                tvDateText.setText(day);
                rlCalendarView.setVisibility(View.GONE);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_calen_btn:
                // A visible calendar is hidden, and one in any other state, GONE or INVISIBLE,
                // becomes visible.
                rlCalendarView.setVisibility(rlCalendarView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_no_video:
                rlCalendarView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_buyservice:
                // ACTION_VIEW with a URI lets the system pick an app to open the page;
                // startActivity throws ActivityNotFoundException if no app can handle it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HttpConstants.CLOUD_BUY_PAGE)));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
