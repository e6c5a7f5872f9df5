/*
 * Hosts the message screen with two tabs: alarm messages in a MsgCenterFragment and consultation
 * in an InformationFragment, swapped into rl_content by setFragment when a tab is clicked.
 * initData registers three broadcast receivers on the host activity, and onDestroy unregisters
 * them; among them, one toggles the filter icon and one draws a red point on the consultation tab.
 * A handler polls DualauthenticationUtils.netAp to show or hide the no-network tip, starting from
 * onResume. Tab state is shared through fragmentPosition and isShowFiltrateView. The consultation
 * tab also clears the change flag and the red point kept in static fields of IHomeMainActivity.
 */
package vstc.SZSYS.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import vstc.SZSYS.activity.IHomeMainActivity;
import vstc.SZSYS.activity.NetCheckTipActivity;
import vstc.SZSYS.bean.results.NewInterFaceResult;
import vstc.SZSYS.client.R;
import vstc.SZSYS.mk.dualauthentication.crl.DualauthenticationUtils;
import vstc.SZSYS.mvp.base.BaseMvpFragment;
import vstc.SZSYS.mvp.helper.MsgFireareHelper;
import vstc.SZSYS.mvp.model.MessageModel;
import vstc.SZSYS.mvp.presenter.MessagePresenter;
import vstc.SZSYS.mvp.view.MessageView;
import vstc.SZSYS.net.okhttp.FinalConstants;
import vstc.SZSYS.utils.LogTools;
import vstc.SZSYS.utils.ThreadUtils;
import vstc.SZSYS.widgets.RedPointView;

/**
 * 消息主界面
 */

public class MessAgeFragment extends BaseMvpFragment<MessagePresenter, MessageView> implements MessageView {

    /**
     * Looked up by hand in setContentView rather than bound, so unbind leaves it set. Its
     * visibility follows isShowFiltrateView and the current tab.
     */
    public ImageView ivFiltrate;

    @BindView(R.id.no_net_tip)
    View noNetLayout;

    @BindView(R.id.tv_alarmmsg)
    TextView tvAlarmmsg;
    @BindView(R.id.tv_consultation)
    TextView tvConsultation;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    /**
     * Returned by ButterKnife.bind in setContentView and released in onDestroyView, which nulls
     * the bound view fields below.
     */
    Unbinder unbinder;
    private FiltrateReciver mFiltrateReciver;
    /**
     * Holds only the most recently created red point on the consultation tab; showSummaryChange
     * and RedPointReciver each replace it, and the consultation click hides it.
     */
    private RedPointView badgeView;
    private RedPointReciver mRedPointReciver;

    /**
     * 筛选boradcase名称
     */
    public static String FILTRATE_RECIVER_ACTION = "FILTRATE.RECIVER.ACTION";
    /**
     * 小红点boradcase名称
     */
    public static String REDPOINT_RECIVER_ACTION = "REDPOINT.RECIVER.ACTION";


    public class FiltrateShow extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        }

    }

    private FiltrateShow filtrateShow = null;


    /**
     * Child fragment currently shown in rl_content; each setFragment call replaces it with the
     * value switchContent returns.
     */
    private Fragment mContent;
    private MsgCenterFragment mMsgCenterFragment;
    private InformationFragment mInformationFragment;
    /**
     * 0 while the alarm tab (MsgCenterFragment) is showing, 1 for the consultation tab
     * (InformationFragment); FiltrateReciver reads it so the filter icon appears only on tab 0.
     */
    private int fragmentPosition = 0;

    private final int REF_STATUS_WIFI = 110;
    /**
     * Polls netAp while it returns true: the tip stays shown and the check repeats every 2000 ms,
     * and the first false hides the tip and cancels any queued check. For example, results true,
     * true, false show the tip twice and then stop polling.
     */
    private Handler vHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == REF_STATUS_WIFI) {

                // Once the fragment is detached getContext can return null, so polling stops here
                // without rescheduling.
                if (isAdded() == false) {
                    return;
                }

                if (DualauthenticationUtils.netAp(getContext())) {
                    vHandler.sendEmptyMessageDelayed(REF_STATUS_WIFI, 2000);
                    if (noNetLayout != null) {
                        noNetLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (noNetLayout != null) {
                        noNetLayout.setVisibility(View.GONE);
                    }
                    vHandler.removeMessages(REF_STATUS_WIFI);
                }
            }
        }
    };

    @Override
    public View setContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_message, null);

        LogTools.print("MessAgeFragment setContentView");

        // Must run before the tab views are used, since it fills tvAlarmmsg, tvConsultation,
        // rlContent, llAll and noNetLayout.
        unbinder = ButterKnife.bind(this, view);

        ivFiltrate = view.findViewById(R.id.iv_filtrate);

        //VSTC 版本只保留报警消息，屏蔽咨询
        if ("SZSYS".equalsIgnoreCase("VSTC")) {
            tvAlarmmsg.setVisibility(View.VISIBLE);
            tvAlarmmsg.setClickable(false);

            tvConsultation.setVisibility(View.GONE);
            tvConsultation.setClickable(false);
        }

        return view;
    }

    @Override
    public MessagePresenter bindPresenter() {
        return new MessagePresenter(new MessageModel());
    }

    @Override
    public void initData() {

        // Each receiver is created and registered on the host activity only once, guarded by its
        // null check; onDestroy unregisters the same instances.
        if (mRedPointReciver == null) {
            mRedPointReciver = new RedPointReciver();
            IntentFilter filterr = new IntentFilter();
            filterr.addAction(REDPOINT_RECIVER_ACTION);
            getActivity().registerReceiver(mRedPointReciver, filterr);
        }

        if (mFiltrateReciver == null) {
            mFiltrateReciver = new FiltrateReciver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(FILTRATE_RECIVER_ACTION);
            getActivity().registerReceiver(mFiltrateReciver, filter);
        }
        if (filtrateShow == null) {
            filtrateShow = new FiltrateShow();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.message.filtrate");
            getActivity().registerReceiver(filtrateShow, filter);
        }
        // Opens the alarm tab, then runs the onResume work directly so the network check and
        // filter icon are set up right after initialisation.
        setFragment(0);
        fragmentPosition = 0;

        onResume();
    }

    @Override
    public void setListenner() {
        // The filter action lives in MsgCenterFragment, so the click is ignored until setFragment
        // has created it and set mContent.
        ivFiltrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContent != null && mMsgCenterFragment != null) {
                    mMsgCenterFragment.goFiltrate();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

        // First network check comes 1000 ms after resume; the handler then repeats it every 2000
        // ms while netAp returns true.
        vHandler.sendEmptyMessageDelayed(REF_STATUS_WIFI, 1000);

        ThreadUtils.getIns().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                LogTools.print("MsgFireareHelper==" + MsgFireareHelper.getHelper(getActivity()).isAllDzChosen() + "======" + MsgFireareHelper.getHelper(getActivity()).isAllCameraChosen());
                // Shows no_filtrate only when both the all-dz and all-camera choices hold,
                // otherwise yes_filtrate; for example, all cameras chosen but not all dz gives
                // yes_filtrate.
                if (MsgFireareHelper.getHelper(getActivity()).isAllDzChosen() && MsgFireareHelper.getHelper(getActivity()).isAllCameraChosen()) {
                    ivFiltrate.setBackgroundResource(R.drawable.no_filtrate);
                } else {
                    ivFiltrate.setBackgroundResource(R.drawable.yes_filtrate);
                }
            }
        });

    }

    /**
     * Last value of the show extra from FiltrateReciver; it lets the alarm tab click restore the
     * filter icon after the consultation tab hid it.
     */
    private boolean isShowFiltrateView = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogTools.print("Msg 生命周期 onDestroyView()");
        // Dropping the child fragments means the first setFragment after a new view creates fresh
        // ones. unbind nulls the bound views and throws if called a second time.
        mMsgCenterFragment = null;
        mInformationFragment = null;
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogTools.print("Msg 生命周期 onDestroy()");

        if (mFiltrateReciver != null) {
            getActivity().unregisterReceiver(mFiltrateReciver);
        }
        if (mRedPointReciver != null) {
            getActivity().unregisterReceiver(mRedPointReciver);
        }
        if (filtrateShow != null) {
            getActivity().unregisterReceiver(filtrateShow);
        }

    }


    @Override
    public void onFragmentRusume() {

    }

    @Override
    public void onKeyBack() {

    }

    @OnClick({R.id.tv_alarmmsg, R.id.tv_consultation, R.id.no_net_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_net_tip:
                startActivity(new Intent(getActivity(),NetCheckTipActivity.class));
                break;
            // Switching tabs swaps the child fragment, records the position and swaps the white
            // and light text colours; the filter icon comes back only if the last broadcast asked
            // for it.
            case R.id.tv_alarmmsg:
                setFragment(0);
                fragmentPosition = 0;
                tvAlarmmsg.setTextColor(getResources().getColor(R.color.colorWhite));
                tvConsultation.setTextColor(getResources().getColor(R.color.colorWhitelight));
                if (isShowFiltrateView) {
                    ivFiltrate.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_consultation:
                setFragment(1);
                fragmentPosition = 1;
                tvAlarmmsg.setTextColor(getResources().getColor(R.color.colorWhitelight));
                tvConsultation.setTextColor(getResources().getColor(R.color.colorWhite));
                ivFiltrate.setVisibility(View.GONE);
                // Opening consultation treats the change as seen, clearing the change flag in the
                // shared result, the red point on the main radio group and this tab's badge.
                if (IHomeMainActivity.mNewInterFaceResult != null) {
                    IHomeMainActivity.mNewInterFaceResult.setChange(false);
                }
                if (IHomeMainActivity.ahm_radiogroup != null) {
                    IHomeMainActivity.ahm_radiogroup.shwoMessageRedPoint(false);
                }

                if (badgeView != null && badgeView.isShown()) {
                    badgeView.hide();
                }

                break;
        }
    }

    /**
     * Creates each child fragment lazily and reuses it until onDestroyView clears it; a position
     * other than 0 or 1 changes no fragment but still schedules the animation.
     */
    public void setFragment(int position) {
        LogTools.print("切换fragment position=" + position);
        switch (position) {
            case 0:
                if (mMsgCenterFragment == null) {
                    LogTools.print("生成新的mMsgCenterFragment");
                    mMsgCenterFragment = new MsgCenterFragment();
                }
                mContent = switchContent(getFragmentManager(), mContent, mMsgCenterFragment, R.id.rl_content);
                break;
            case 1:
                if (mInformationFragment == null) {
                    LogTools.print("生成新的mInformationFragment");
                    mInformationFragment = new InformationFragment();
                }
                mContent = switchContent(getFragmentManager(), mContent, mInformationFragment, R.id.rl_content);
                break;
        }

        // After 200 ms replays the radio group animation through the static
        // IHomeMainActivity.ahm_radiogroup.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogTools.print("scrollR:" + FinalConstants.radiogroupFlag);
                IHomeMainActivity.ahm_radiogroup.showAnimation();
            }
        }, 200);
    }


    /**
     * Reads the boolean extra show, false when absent, into isShowFiltrateView. True shows the
     * icon and replays the animation only on tab 0; false hides it on either tab.
     */
    public class FiltrateReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean saveConfig = intent.getBooleanExtra("show", false);
            if (saveConfig) {
                isShowFiltrateView = true;
                if (ivFiltrate != null&&fragmentPosition==0) {
                    ivFiltrate.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LogTools.print("scrollR:" + FinalConstants.radiogroupFlag);
                            IHomeMainActivity.ahm_radiogroup.showAnimation();
                        }
                    }, 200);
                }
            } else {
                isShowFiltrateView = false;
                if (ivFiltrate != null) {
                    ivFiltrate.setVisibility(View.GONE);
                }

            }

        }
    }


    /**
     * 小红点显示
     *
     * @param newInterFaceResult
     */

    @Override
    public void showSummaryChange(NewInterFaceResult newInterFaceResult) {
        // Attaches a new RedPointView to tvConsultation each time the result reports a change, and
        // does nothing when it does not.
        if (newInterFaceResult.isChange()) {
            badgeView = new RedPointView(getActivity(), tvConsultation, 2);
            badgeView.show();
        }
    }

    private class RedPointReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The red point is drawn only while the consultation tab is visible. tvConsultation is
            // set to null by unbind(), so a broadcast after onDestroyView must not touch it.
            if (tvConsultation != null && tvConsultation.getVisibility() == View.VISIBLE) {
                badgeView = new RedPointView(getActivity(), tvConsultation, 2);
                badgeView.show();
            }
        }
    }


}
