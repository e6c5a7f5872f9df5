package vstc.SZSYS.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A small red dot on a target view, at its top right for position 2, else its top left. The
 * target is put in a frame with the dot; a new dot on the same target replaces the old one.
 */
public class RedPointView extends View {

    public RedPointView(Context context, View target, int position) {
        super(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        setBackground(dot);
        setVisibility(GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout frame;
        if (parent instanceof FrameLayout && RedPointView.class.equals(parent.getTag())) {
            frame = (FrameLayout) parent;
            frame.removeViews(1, frame.getChildCount() - 1);
        } else {
            frame = new FrameLayout(context);
            frame.setTag(RedPointView.class);
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(frame, index, params);
        }
        int size = (int) (8 * context.getResources().getDisplayMetrics().density);
        frame.addView(this, new FrameLayout.LayoutParams(size, size, Gravity.TOP | (position == 2 ? Gravity.END : Gravity.START)));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
