package com.opgl.decode;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Stand-in for the video vendor's GL frame view (not served): a GLSurfaceView that inflates from
 * a layout and draws nothing.
 */
public class GLFrameSurface extends GLSurfaceView {

    public GLFrameSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
