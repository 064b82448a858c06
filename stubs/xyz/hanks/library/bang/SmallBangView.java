// Stand-in for the SmallBangView of the "smallbang" library (xyz.hanks), which no registry
// serves. Used by Splash (likeAnimationView) and PhoneBoosted (bangView) as a layout tag.
package xyz.hanks.library.bang;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

/** A FrameLayout that plays a short burst: its children pop and a ring of dots flies apart. */
public class SmallBangView extends FrameLayout {
    private static final int[] DOT_COLORS = {0xFFFF5722, 0xFFFFC107, 0xFF4CAF50, 0xFF2196F3, 0xFFE91E63};
    private static final int DOT_COUNT = 10;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OvershootInterpolator popInterpolator = new OvershootInterpolator();
    private ValueAnimator animator;
    private float progress = 1f;

    public SmallBangView(Context context) {
        this(context, null);
    }

    public SmallBangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Plays the burst once over 600 ms, restarting it if it is already running. */
    public void likeAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            float scale = 0.5f + 0.5f * popInterpolator.getInterpolation(progress);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (progress >= 1f) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float distance = progress * Math.min(getWidth(), getHeight()) / 2f;
        float radius = (1f - progress) * 3f * density;
        for (int i = 0; i < DOT_COUNT; i++) {
            double angle = 2 * Math.PI * i / DOT_COUNT;
            dotPaint.setColor(DOT_COLORS[i % DOT_COLORS.length]);
            dotPaint.setAlpha((int) (255 * (1f - progress)));
            canvas.drawCircle(getWidth() / 2f + (float) Math.cos(angle) * distance,
                    getHeight() / 2f + (float) Math.sin(angle) * distance, radius, dotPaint);
        }
    }
}
