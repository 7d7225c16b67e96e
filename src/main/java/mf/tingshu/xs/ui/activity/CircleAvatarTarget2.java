package mf.tingshu.xs.ui.activity;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Same circular avatar target as CircleAvatarTarget; it also writes to mRoundImageView, whatever
 * view it was built with.
 */
class CircleAvatarTarget2 extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final mf.tingshu.xs.ui.activity.MainActivity activity;

    CircleAvatarTarget2(mf.tingshu.xs.ui.activity.MainActivity activity, android.widget.ImageView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    protected void setResource(android.graphics.Bitmap resource) {
        // Creating it from the activity resources scales the bitmap for the screen density.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        activity.mRoundImageView.setImageDrawable(circularBitmapDrawable);
    }
}
