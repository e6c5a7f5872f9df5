/*
 * Builds the summary request from the user id and auth key, posts it through OkHttpHelper, and
 * turns the JSON answer into a NewInterFaceResult for the caller's callback.
 */
package vstc.SZSYS.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import vstc.SZSYS.bean.results.NewInterFaceResult;
import vstc.SZSYS.net.okhttp.HttpConstants;
import vstc.SZSYS.net.okhttp.OkHttpHelper;
import vstc.SZSYS.rx.HttpCallBack;
import vstc.SZSYS.rx.JsonBean;
import vstc.SZSYS.rx.RxCallBack;

public class MessageModel {

    /**
     * Asks the cloud API for the user's consultation summary.
     */
    public void getSummary(String userid, String authkey, final RxCallBack<NewInterFaceResult> callBack) {
        JsonObject request = new JsonObject();
        request.addProperty("userid", userid);
        request.addProperty("authkey", authkey);
        // OkHttpHelper delivers this callback on the main thread.
        OkHttpHelper.L().runPost(HttpConstants.NEWS_SUMMARY, request.toString(), new HttpCallBack() {
            @Override
            public void onFinish(JsonBean result) {
                try {
                    // A body that Gson cannot parse throws a RuntimeException, which is reported
                    // as a failure with code 0 and the raw body.
                    callBack.onSuccess(new Gson().fromJson(result.getJson(), NewInterFaceResult.class));
                } catch (RuntimeException e) {
                    callBack.onFailed(0, result.getJson());
                }
            }

            @Override
            public void onError(JsonBean result) {
                // On a non-2xx status the message is the response body; on a failed request it is
                // the exception's text.
                callBack.onFailed(0, result.getJson());
            }
        });
    }
}
