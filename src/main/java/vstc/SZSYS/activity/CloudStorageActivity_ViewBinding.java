/*
 * Binds a CloudStorageActivity's views to its fields and sends their clicks to its handler, using
 * the Butter Knife helper classes. The constructor finds each view by resource id inside the given
 * source view, casts it to the field's type and stores it on the target. Four of these views also
 * get a debounced click listener that forwards to target.onViewClicked. Those four views are also
 * kept in this object's own fields so that unbind can detach their listeners. unbind nulls every
 * bound field, removes the listeners and drops the target, so it works once per binding.
 */
package vstc.SZSYS.activity;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opgl.decode.GLFrameSurface;

import vstc.SZSYS.client.R;
import vstc.SZSYS.mk.cameraplay.view.MyPictureCameraSurface;
import vstc.SZSYS.widgets.CloudCalendarView;

/**
 * The type parameter lets the same binding serve the activity or any subclass of it, since only
 * the fields and handler it inherits are touched.
 */
public class CloudStorageActivity_ViewBinding<T extends CloudStorageActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind; null is the marker that the bindings were already
   * cleared.
   */
  protected T target;

  /**
   * Kept apart from target.ivNoVideo so the listener can still be removed after unbind has nulled
   * the target's field; the three fields below serve the same purpose.
   */
  private View ivNoVideoView;

  private View btnBuyserviceView;

  private View btnBackView;

  private View ivCalenBtnView;

  @UiThread
  public CloudStorageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so that, if the id is absent from
    // source, the lookup error says which binding needed it.
    view = Utils.findRequiredView(source, R.id.iv_no_video, "field 'ivNoVideo' and method 'onViewClicked'");
    target.ivNoVideo = Utils.castView(view, R.id.iv_no_video, "field 'ivNoVideo'", LinearLayout.class);
    ivNoVideoView = view;
    // A debouncing listener drops further clicks that arrive before the current one is finished,
    // so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clickable views share this one handler, which has to tell them apart by the
        // clicked view, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; a missing view or one of
    // another class fails with the given description.
    target.glsurfaceview = Utils.findRequiredViewAsType(source, R.id.glsurfaceview, "field 'glsurfaceview'", GLSurfaceView.class);
    target.c61sView = Utils.findRequiredViewAsType(source, R.id.c61sView, "field 'c61sView'", MyPictureCameraSurface.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_buyservice, "field 'btnBuyservice' and method 'onViewClicked'");
    target.btnBuyservice = Utils.castView(view, R.id.btn_buyservice, "field 'btnBuyservice'", Button.class);
    btnBuyserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llPlayLayout = Utils.findRequiredViewAsType(source, R.id.ll_play_layout, "field 'llPlayLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTobar = Utils.findRequiredViewAsType(source, R.id.rl_tobar, "field 'rlTobar'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, com.vivo.push.R.id.content, "field 'content'", FrameLayout.class);
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", ImageView.class);
    target.imIconRight = Utils.findRequiredViewAsType(source, R.id.im_icon_right, "field 'imIconRight'", ImageView.class);
    target.tvDateText = Utils.findRequiredViewAsType(source, R.id.tv_date_text, "field 'tvDateText'", TextView.class);
    target.activityCloud = Utils.findRequiredViewAsType(source, R.id.activity_cloud, "field 'activityCloud'", LinearLayout.class);
    target.rlTimeDialog = Utils.findRequiredViewAsType(source, R.id.rl_time_dialog, "field 'rlTimeDialog'", LinearLayout.class);
    target.ivBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'ivBlur'", ImageView.class);
    target.tvTopTime = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tvTopTime'", TextView.class);
    target.vrSurface = Utils.findRequiredViewAsType(source, R.id.vrSurface, "field 'vrSurface'", GLFrameSurface.class);
    target.zooinImage = Utils.findRequiredViewAsType(source, R.id.zooin_image, "field 'zooinImage'", ImageView.class);
    target.zoooutImage = Utils.findRequiredViewAsType(source, R.id.zooout_image, "field 'zoooutImage'", ImageView.class);
    target.rlCalendarView = Utils.findRequiredViewAsType(source, R.id.rl_calendar_view, "field 'rlCalendarView'", CloudCalendarView.class);
    view = Utils.findRequiredView(source, R.id.iv_calen_btn, "field 'ivCalenBtn' and method 'onViewClicked'");
    target.ivCalenBtn = Utils.castView(view, R.id.iv_calen_btn, "field 'ivCalenBtn'", ImageView.class);
    ivCalenBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is checked and used so the rest of the method works on one stable reference.
    T target = this.target;
    // A second unbind, or one after the target was cleared, lands here rather than nulling fields
    // on nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivNoVideo = null;
    target.glsurfaceview = null;
    target.c61sView = null;
    target.flVideo = null;
    target.btnBuyservice = null;
    target.llPlayLayout = null;
    target.btnBack = null;
    target.rlTobar = null;
    target.content = null;
    target.imIcon = null;
    target.imIconRight = null;
    target.tvDateText = null;
    target.activityCloud = null;
    target.rlTimeDialog = null;
    target.ivBlur = null;
    target.tvTopTime = null;
    target.vrSurface = null;
    target.zooinImage = null;
    target.zoooutImage = null;
    target.rlCalendarView = null;
    target.ivCalenBtn = null;

    // Listeners are removed through the kept views because the target's matching fields were
    // nulled just above.
    ivNoVideoView.setOnClickListener(null);
    ivNoVideoView = null;
    btnBuyserviceView.setOnClickListener(null);
    btnBuyserviceView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivCalenBtnView.setOnClickListener(null);
    ivCalenBtnView = null;

    // Cleared last, after all fields and listeners, so that any later unbind call fails at the
    // check above.
    this.target = null;
  }
}
