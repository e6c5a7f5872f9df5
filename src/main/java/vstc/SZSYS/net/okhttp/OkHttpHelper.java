/*
 * Holds a single OkHttpClient and sends requests asynchronously. Each answer is posted back
 * through a main-looper Handler. runPost sends a JSON body and reports the text answer through
 * HttpCallBack. runGetBitmap fetches an image and reports it through RxCallBack.
 */
package vstc.SZSYS.net.okhttp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import vstc.SZSYS.rx.HttpCallBack;
import vstc.SZSYS.rx.JsonBean;
import vstc.SZSYS.rx.RxCallBack;

/**
 * Posts JSON to the cloud API on OkHttp's threads and answers on the main thread.
 */
public class OkHttpHelper {
    /**
     * Content type of every runPost body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpHelper helper;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Lazy singleton. Synchronizing keeps two threads from creating two clients, and so two
     * connection pools.
     */
    public static synchronized OkHttpHelper L() {
        if (helper == null) {
            helper = new OkHttpHelper();
        }
        return helper;
    }

    public void runPost(String url, String json, final HttpCallBack callBack) {
        // When the system property is set, every occurrence of BASE_URL in the url is swapped for
        // it. A url that does not contain BASE_URL is sent unchanged.
        String base = System.getProperty(HttpConstants.API_BASE_PROPERTY);
        if (base != null) {
            url = url.replace(HttpConstants.BASE_URL, base);
        }
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        // enqueue runs the call on OkHttp's threads, so runPost returns before any answer.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reaches onError with the exception's toString as its text.
                answer(callBack, false, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read to a string here, off the main thread. Any non-2xx status goes
                // to onError with that body.
                answer(callBack, response.isSuccessful(), response.body().string());
            }
        });
    }

    /**
     * Fetches the picture at url and hands it to the callback on the main thread.
     */
    public void runGetBitmap(String url, final RxCallBack<Bitmap> callBack) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                picture(callBack, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // decodeStream returns null for data it cannot decode, so an undecodable body,
                // like a failed status, ends in onFailed.
                picture(callBack, response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null);
            }
        });
    }

    private void picture(final RxCallBack<Bitmap> callBack, final Bitmap bitmap) {
        // Hands the result to the main thread so that callbacks may touch views.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    callBack.onSuccess(bitmap);
                } else {
                    callBack.onFailed(0, "no picture");
                }
            }
        });
    }

    private void answer(final HttpCallBack callBack, final boolean success, final String json) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callBack.onFinish(new JsonBean(json));
                } else {
                    callBack.onError(new JsonBean(json));
                }
            }
        });
    }
}
