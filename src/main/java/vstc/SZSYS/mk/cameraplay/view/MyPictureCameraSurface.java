package vstc.SZSYS.mk.cameraplay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The area that shows a camera's still pictures.
 */
public class MyPictureCameraSurface extends View {

    public MyPictureCameraSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
