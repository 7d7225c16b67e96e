/*
 * A view that animates itself: start sets playing and invalidates, and each onDraw while playing
 * schedules the next redraw. The loop runs until stop clears the flag.
 */
package mf.tingshu.xs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

import mf.tingshu.xs.R;

/**
 * Equaliser-like columns: they jump to random heights while started and stand still at half
 * height when stopped.
 */
public class AudioColumnView extends View {

    private static final int COLUMN_COUNT = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private boolean playing;

    public AudioColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void start() {
        playing = true;
        invalidate();
    }

    public void stop() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Columns and the gaps between them have the same width.
        float columnWidth = getWidth() / (COLUMN_COUNT * 2f - 1);
        for (int i = 0; i < COLUMN_COUNT; i++) {
            // While playing, top falls in [0, 0.8 × height), so every column keeps at least a
            // fifth of the height.
            float top = playing ? random.nextFloat() * getHeight() * 0.8f : getHeight() / 2f;
            // With a width of 140, columnWidth is 140 / 7 = 20, the lefts are 0, 40, 80 and 120,
            // and the last column ends at 140.
            float left = i * 2 * columnWidth;
            canvas.drawRect(left, top, left + columnWidth, getHeight(), paint);
        }
        if (playing) {
            // Redraws about every 150 ms; a redraw still pending after stop draws the still
            // columns and posts nothing further.
            postInvalidateDelayed(150);
        }
    }
}
