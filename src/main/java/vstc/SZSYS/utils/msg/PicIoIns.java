/*
 * Resolves picture addresses for message-center entries by posting JSON requests through
 * OkHttpHelper and answering through an RxCallBack<String>. getD005Pic looks up files by the
 * entry's file id and reports image file names. getD1Pic derives an id from the entry's tfcard
 * value and reports the "url" field of the reply. Both send the user id from MsgCenterFragment and
 * the auth key from LoginData, and report failure as onFailed(0, "").
 */
package vstc.SZSYS.utils.msg;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vstc.SZSYS.adapter.RecentlyLogAdapter;
import vstc.SZSYS.bean.reqeust.D1PicBean;
import vstc.SZSYS.bean.reqeust.RqpushFileid;
import vstc.SZSYS.bean.results.MsgCenterDeatilsBean;
import vstc.SZSYS.bean.results.PushFileidBean;
import vstc.SZSYS.data.LoginData;
import vstc.SZSYS.fragment.MsgCenterFragment;
import vstc.SZSYS.net.okhttp.HttpConstants;
import vstc.SZSYS.net.okhttp.OkHttpHelper;
import vstc.SZSYS.rx.HttpCallBack;
import vstc.SZSYS.rx.JsonBean;
import vstc.SZSYS.rx.RxCallBack;
import vstc.SZSYS.utils.LogTools;

/**
 * 网络请求图片地址
 */
 public class PicIoIns {


    /**
     * 获取D005
     * @param bean
     * @param callBack
     */
    public static void getD005Pic( MsgCenterDeatilsBean bean,final RxCallBack<String> callBack ){
        // The request carries the user id, the login auth key, the entry's file id and the fixed
        // type "D005", serialized with Gson as the POST body.
        RqpushFileid rqpushFileid = new RqpushFileid(MsgCenterFragment.userid, LoginData.LOGIN_SUCESS_AUTHKEY_NEW,bean.getFileid(),"D005");
        Gson gson = new Gson();
        String request = gson.toJson(rqpushFileid);

        OkHttpHelper.L().runPost(HttpConstants.Dpush_fileid, request, new HttpCallBack() {
            @Override
            public void onFinish(JsonBean result) {
                // An exact text match: only a body of literally [] counts as empty, so an empty
                // array with whitespace goes on to parsing and ends in onFailed through the
                // no-image path.
                if(!result.getJson().equals("[]")){
                    Gson gson = new Gson();
                    // TypeToken keeps the generic element type so Gson builds PushFileidBean
                    // objects rather than generic maps.
                    List<PushFileidBean> list = gson.fromJson(result.getJson(), new TypeToken<List<PushFileidBean>>(){}.getType());
                    boolean hasImage = false;
                    for(int i =0 ;i<list.size();i++){

                        // onSuccess is called once per "image" entry. Several images give several
                        // callbacks, and a non-empty list with no image gives onFailed(0, "").
                        if(list.get(i).getFile_Type().equals("image")){
                            hasImage = true;
                            String file_name = list.get(i).getFile_name();
                            LogTools.print("图片地址："+file_name );
                            callBack.onSuccess(file_name);
                        }
                    }
                    if(!hasImage){
                        callBack.onFailed(0,"");
                    }
                }else {
                    callBack.onFailed(0,"");
                }
            }

            @Override
            public void onError(JsonBean result) {
                callBack.onFailed(0,"");
            }
        });
    }


    /**
     * 获取DB1
     * @param bean
     * @param rxCallBack
     */
    public static void getD1Pic(MsgCenterDeatilsBean bean, final RxCallBack<String>  rxCallBack){
        LogTools.print("MsgDb1PicRunnable:"+bean.toString());
        // The request is made only when tfcard starts with the RecentlyLogAdapter.Db1Pic prefix,
        // does not end in "***0" and is neither "" nor "0".
        if(bean.getTfcard().startsWith(RecentlyLogAdapter.Db1Pic)&&!bean.getTfcard().endsWith("***0")&&!bean.getTfcard().equals("")&&!bean.getTfcard().equals("0")){
            // The prefix is removed with replace, so the remainder of tfcard becomes the id sent
            // in the D1PicBean.
            final D1PicBean d1PicBean = new D1PicBean(MsgCenterFragment.userid,bean.getTfcard().replace(RecentlyLogAdapter.Db1Pic,""), LoginData.LOGIN_SUCESS_AUTHKEY_NEW);
            OkHttpHelper.L().runPost("https://api.camvendor.example/push/D1/imgurl", new Gson().toJson(d1PicBean), new HttpCallBack() {
                @Override
                public void onFinish(JsonBean result) {
                    String response = result.getJson();
                    LogTools.print("DB1获取图片-地址：https://api.camvendor.example/push/D1/imgurl");
                    LogTools.print("DB1获取图片-参数："+new Gson().toJson(d1PicBean));
                    LogTools.print("DB1获取图片-结果："+response);
                    try {
                        // A body that is not a JSON object also throws JSONException here and ends
                        // in onFailed(0, "").
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when "url" is missing; the exception is
                        // caught here, printed and reported as onFailed(0, "").
                        if(jsonObject.getString("url")!=null){
                            String imgPath = jsonObject.getString("url");
                            rxCallBack.onSuccess(imgPath);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        rxCallBack.onFailed(0,"");
                    }
                }

                @Override
                public void onError(JsonBean result) {
                    // On a request error this logs and reports onFailed(0, "").
                    LogTools.print("DB1获取图片-地址：https://api.camvendor.example/push/D1/imgurl");
                    LogTools.print("DB1获取图片-参数："+new Gson().toJson(d1PicBean));
                    LogTools.print("DB1获取图片-结果："+result.getJson());
                    rxCallBack.onFailed(0,"");
                }
            });
        }else{
            // On this path the callback is never invoked, so a caller waiting for onSuccess or
            // onFailed gets neither.
            LogTools.print( bean.getDate()+"--没有下载地址");
        }
    }


}
