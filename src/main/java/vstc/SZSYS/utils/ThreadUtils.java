package vstc.SZSYS.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread, or in order on one worker thread.
 */
public class ThreadUtils {
    private static final ThreadUtils ins = new ThreadUtils();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService singleThread = Executors.newSingleThreadExecutor();

    public static ThreadUtils getIns() {
        return ins;
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void runSingleThread(Runnable runnable) {
        singleThread.execute(runnable);
    }
}
