package vstc.SZSYS.mvp.presenter;

import vstc.SZSYS.activity.IHomeMainActivity;
import vstc.SZSYS.bean.results.NewInterFaceResult;
import vstc.SZSYS.data.LoginData;
import vstc.SZSYS.fragment.MsgCenterFragment;
import vstc.SZSYS.mvp.base.BaseMvpPresenter;
import vstc.SZSYS.mvp.model.MessageModel;
import vstc.SZSYS.mvp.view.MessageView;
import vstc.SZSYS.rx.RxCallBack;
import vstc.SZSYS.utils.LogTools;

public class MessagePresenter extends BaseMvpPresenter<MessageView> {
    private final MessageModel model;

    public MessagePresenter(MessageModel model) {
        this.model = model;
    }

    /**
     * Once the view is attached, fetches the summary, keeps it in the home and shows it; news not
     * yet seen also puts the red point on the home's message button.
     */
    @Override
    public void attachView(MessageView view) {
        super.attachView(view);
        model.getSummary(MsgCenterFragment.userid, LoginData.LOGIN_SUCESS_AUTHKEY_NEW, new RxCallBack<NewInterFaceResult>() {
            @Override
            public void onSuccess(NewInterFaceResult result) {
                IHomeMainActivity.mNewInterFaceResult = result;
                if (result.isChange() && IHomeMainActivity.ahm_radiogroup != null) {
                    IHomeMainActivity.ahm_radiogroup.shwoMessageRedPoint(true);
                }
                if (mView != null) {
                    mView.showSummaryChange(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LogTools.e("summary failed: " + msg);
            }
        });
    }
}
