package mf.tingshu.xs.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

/**
 * Round image (the player's cover disk) that can spin, pause and go on spinning.
 */
public class CircleImageView extends ImageView {

    private final Path clipPath = new Path();
    private final ObjectAnimator rotateAnimator;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One turn every 20 seconds, without end.
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotateAnimator.setDuration(20000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * Spins on from the current angle when it was paused, otherwise from the start.
     */
    public void startRotate() {
        // isStarted stays true while the animator is paused, so a paused disk resumes from its
        // current angle instead of jumping back to 0.
        if (rotateAnimator.isStarted()) {
            rotateAnimator.resume();
        } else {
            // Only reached before the first start or after the animator has ended; it then spins
            // from 0.
            rotateAnimator.start();
        }
    }

    public void pauseRotate() {
        rotateAnimator.pause();
    }

    public void resumeRotate() {
        rotateAnimator.resume();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is reused on every frame, so it is reset first; otherwise each frame would add
        // another circle to it.
        clipPath.reset();
        // The radius is half the shorter side, so a non-square view clips to the largest centred
        // circle. For example, 200x300 px gives radius 100 at (100, 150).
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
