/*
 * Records the checked tab's position in the shared FinalConstants.radiogroupFlag and draws a red
 * dot over the message button while that button is activated. shwoMessageRedPoint sets the
 * activated state and forces a redraw; dispatchDraw reads that state each time the group draws.
 */
package vstc.SZSYS.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.RadioGroup;

import vstc.SZSYS.client.R;
import vstc.SZSYS.net.okhttp.FinalConstants;

/**
 * The home's bottom tabs. It can show a red point on the message button and animate the checked
 * button.
 */
public class HomeRadioGroup extends RadioGroup implements RadioGroup.OnCheckedChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HomeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        setWillNotDraw(false);
        setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Stores the child index, not the view id, so the first tab is 0, the second 1, and so on.
        FinalConstants.radiogroupFlag = indexOfChild(findViewById(checkedId));
    }

    /**
     * The message button is activated while its red point shows.
     */
    public void shwoMessageRedPoint(boolean show) {
        findViewById(R.id.rb_message).setActivated(show);
        // Without this the group would not redraw, and the dot would not appear or vanish until
        // some other redraw.
        invalidate();
    }

    public void showAnimation() {
        View checked = findViewById(getCheckedRadioButtonId());
        if (checked != null) {
            ScaleAnimation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f, checked.getWidth() / 2f, checked.getHeight() / 2f);
            animation.setDuration(200);
            checked.startAnimation(animation);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View button = findViewById(R.id.rb_message);
        if (button.isActivated()) {
            // Children are drawn first so the dot sits on top. The radius is 4 dp; at density 2
            // that is 8 px, with the centre 16 px left of the button's right edge and 16 px below
            // its top.
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(button.getRight() - 2 * radius, button.getTop() + 2 * radius, radius, paint);
        }
    }
}
