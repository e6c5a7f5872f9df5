/*
 * Launches the app as the signed-in user demo and waits until the home's loading header is gone.
 * It then lets the main looper settle, prints the text of every shown TextView and saves the whole
 * window as a PNG. Both the print walk and the render start from the window's decor view.
 */
package vstc.SZSYS;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import vstc.SZSYS.activity.IHomeMainActivity;
import vstc.SZSYS.client.R;

/**
 * Starts the app under Robolectric against the cloud-API stand-in, prints what the home shows
 * and draws it to target/screen.png. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        IHomeMainActivity home = CloudSupport.startApp("demo", "demo-key").get();
        final View screen = home.getWindow().getDecorView();
        CloudSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.head_view).getVisibility() == View.GONE;
            }
        });
        // Fifty rounds of a 10 ms sleep plus 20 ms of looper time give background loads and posted
        // work about half a second of real time and one second of looper time before the screen is
        // captured.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped, so only visible text is printed, depth first
        // in child order.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
