/*
 * Binds MsgCenterFragment's layout to its fields. Fourteen views are only looked up and stored.
 * Nine more (three tv_recently, three iv_recently and three ll_recently_select views) also get a
 * DebouncingOnClickListener that hands the clicked view to target.onViewClicked. unbind nulls all
 * twenty-three fields, removes the nine listeners through the binding's own references and clears
 * target, so a binding can be released only once. The constructor needs the fragment's inflated
 * layout as source and runs on the UI thread.
 */
package vstc.SZSYS.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vstc.SZSYS.client.R;
import vstc.SZSYS.widgets.LoadMoreListView;

public class MsgCenterFragment_ViewBinding<T extends MsgCenterFragment> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view, kept so unbind can detach its listener after the fragment's own
   * field is nulled. The first three hold the tv_recently views; after that, iv_recently and
   * ll_recently_select views alternate for groups 1 to 3.
   */
  private View view2131299887;

  private View view2131299888;

  private View view2131299889;

  private View view2131298317;

  private View view2131298524;

  private View view2131298318;

  private View view2131298525;

  private View view2131298319;

  private View view2131298526;

  @UiThread
  public MsgCenterFragment_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are fetched by findRequiredViewAsType, which finds and casts
    // in one step and throws if the id is missing or the type differs.
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", RelativeLayout.class);
    target.pbProgrssbar = Utils.findRequiredViewAsType(source, R.id.pb_progrssbar, "field 'pbProgrssbar'", ProgressBar.class);
    target.tvLoadProgress = Utils.findRequiredViewAsType(source, R.id.tv_load_progress, "field 'tvLoadProgress'", TextView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", LinearLayout.class);
    target.alarmEmpty = Utils.findRequiredViewAsType(source, R.id.alarm_empty, "field 'alarmEmpty'", RelativeLayout.class);
    // Clickable views take two steps: findRequiredView, with a message naming both the field and
    // the method, then castView to store the typed view.
    view = Utils.findRequiredView(source, R.id.tv_recently_1, "field 'tvRecently1' and method 'onViewClicked'");
    target.tvRecently1 = Utils.castView(view, R.id.tv_recently_1, "field 'tvRecently1'", TextView.class);
    view2131299887 = view;
    // DebouncingOnClickListener lets a click through only when no earlier debounced click is still
    // being posted, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each numbered group is a recently label, its LoadMoreListView and the layout that wraps
    // them; groups 2 and 3 below repeat this order.
    target.elvListview1 = Utils.findRequiredViewAsType(source, R.id.elv_listview_1, "field 'elvListview1'", LoadMoreListView.class);
    target.llRecently1 = Utils.findRequiredViewAsType(source, R.id.ll_recently_1, "field 'llRecently1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recently_2, "field 'tvRecently2' and method 'onViewClicked'");
    target.tvRecently2 = Utils.castView(view, R.id.tv_recently_2, "field 'tvRecently2'", TextView.class);
    view2131299888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.elvListview2 = Utils.findRequiredViewAsType(source, R.id.elv_listview_2, "field 'elvListview2'", LoadMoreListView.class);
    target.llRecently2 = Utils.findRequiredViewAsType(source, R.id.ll_recently_2, "field 'llRecently2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recently_3, "field 'tvRecently3' and method 'onViewClicked'");
    target.tvRecently3 = Utils.castView(view, R.id.tv_recently_3, "field 'tvRecently3'", TextView.class);
    view2131299889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.elvListview3 = Utils.findRequiredViewAsType(source, R.id.elv_listview_3, "field 'elvListview3'", LoadMoreListView.class);
    target.llRecently3 = Utils.findRequiredViewAsType(source, R.id.ll_recently_3, "field 'llRecently3'", LinearLayout.class);
    target.llListContent = Utils.findRequiredViewAsType(source, R.id.ll_list_content, "field 'llListContent'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    // srl is the SwipeRefreshLayout; like llListContent and llAll, it is bound but gets no
    // listener here.
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    // The icon and the select row of each group both route to the same onViewClicked, so a click
    // on either passes its own view, not the group's label.
    view = Utils.findRequiredView(source, R.id.iv_recently_1, "field 'ivRecently1' and method 'onViewClicked'");
    target.ivRecently1 = Utils.castView(view, R.id.iv_recently_1, "field 'ivRecently1'", ImageView.class);
    view2131298317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recently_select_1, "field 'llRecentlySelect1' and method 'onViewClicked'");
    target.llRecentlySelect1 = Utils.castView(view, R.id.ll_recently_select_1, "field 'llRecentlySelect1'", LinearLayout.class);
    view2131298524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recently_2, "field 'ivRecently2' and method 'onViewClicked'");
    target.ivRecently2 = Utils.castView(view, R.id.iv_recently_2, "field 'ivRecently2'", ImageView.class);
    view2131298318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recently_select_2, "field 'llRecentlySelect2' and method 'onViewClicked'");
    target.llRecentlySelect2 = Utils.castView(view, R.id.ll_recently_select_2, "field 'llRecentlySelect2'", LinearLayout.class);
    view2131298525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recently_3, "field 'ivRecently3' and method 'onViewClicked'");
    target.ivRecently3 = Utils.castView(view, R.id.iv_recently_3, "field 'ivRecently3'", ImageView.class);
    view2131298319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recently_select_3, "field 'llRecentlySelect3' and method 'onViewClicked'");
    target.llRecentlySelect3 = Utils.castView(view, R.id.ll_recently_select_3, "field 'llRecentlySelect3'", LinearLayout.class);
    view2131298526 = view;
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
    T target = this.target;
    // this.target is cleared at the end, so a second call throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields lets it drop the destroyed view tree; any code that runs later
    // must check these fields for null.
    target.rlNodata = null;
    target.pbProgrssbar = null;
    target.tvLoadProgress = null;
    target.headView = null;
    target.alarmEmpty = null;
    target.tvRecently1 = null;
    target.elvListview1 = null;
    target.llRecently1 = null;
    target.tvRecently2 = null;
    target.elvListview2 = null;
    target.llRecently2 = null;
    target.tvRecently3 = null;
    target.elvListview3 = null;
    target.llRecently3 = null;
    target.llListContent = null;
    target.llAll = null;
    target.srl = null;
    target.ivRecently1 = null;
    target.llRecentlySelect1 = null;
    target.ivRecently2 = null;
    target.llRecentlySelect2 = null;
    target.ivRecently3 = null;
    target.llRecentlySelect3 = null;

    // Listeners are removed through the binding's own references, since the target fields were
    // nulled above; each reference is then released.
    view2131299887.setOnClickListener(null);
    view2131299887 = null;
    view2131299888.setOnClickListener(null);
    view2131299888 = null;
    view2131299889.setOnClickListener(null);
    view2131299889 = null;
    view2131298317.setOnClickListener(null);
    view2131298317 = null;
    view2131298524.setOnClickListener(null);
    view2131298524 = null;
    view2131298318.setOnClickListener(null);
    view2131298318 = null;
    view2131298525.setOnClickListener(null);
    view2131298525 = null;
    view2131298319.setOnClickListener(null);
    view2131298319 = null;
    view2131298526.setOnClickListener(null);
    view2131298526 = null;

    // Marks the binding as spent, which arms the check at the top of unbind.
    this.target = null;
  }
}
