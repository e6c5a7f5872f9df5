/*
 * Binds MessAgeFragment's views from the inflated layout: it finds the two tab TextViews, the
 * content and outer layouts and the no-network tip, and stores them in the fragment's fields.
 * Clicks on the two tabs and the tip go to onViewClicked through a DebouncingOnClickListener.
 * unbind reverses this once, nulling the fields and detaching the listeners.
 */
package vstc.SZSYS.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vstc.SZSYS.client.R;

public class MessAgeFragment_ViewBinding<T extends MessAgeFragment> implements Unbinder {
  protected T target;

  /**
   * These three fields keep their own reference to each clickable view, so unbind can remove its
   * listener after the target's fields are nulled.
   */
  private View view2131299725;

  private View view2131299750;

  private View view2131298749;

  @UiThread
  public MessAgeFragment_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw when the id is absent or the view has another type, so
    // the layout must contain all five ids.
    view = Utils.findRequiredView(source, R.id.tv_alarmmsg, "field 'tvAlarmmsg' and method 'onViewClicked'");
    target.tvAlarmmsg = Utils.castView(view, R.id.tv_alarmmsg, "field 'tvAlarmmsg'", TextView.class);
    view2131299725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consultation, "field 'tvConsultation' and method 'onViewClicked'");
    target.tvConsultation = Utils.castView(view, R.id.tv_consultation, "field 'tvConsultation'", TextView.class);
    view2131299750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.no_net_tip, "field 'noNetLayout' and method 'onViewClicked'");
    target.noNetLayout = view;
    view2131298749 = view;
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
    // target is cleared at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAlarmmsg = null;
    target.tvConsultation = null;
    target.rlContent = null;
    target.llAll = null;
    target.noNetLayout = null;

    view2131299725.setOnClickListener(null);
    view2131299725 = null;
    view2131299750.setOnClickListener(null);
    view2131299750 = null;
    view2131298749.setOnClickListener(null);
    view2131298749 = null;

    this.target = null;
  }
}
