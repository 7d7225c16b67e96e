package mf.tingshu.xs.ui.activity;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Glide target that shows the loaded avatar bitmap cropped to a circle in mRoundImageView.
 */
class CircleAvatarTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    final mf.tingshu.xs.ui.activity.MainActivity activity;

    CircleAvatarTarget(mf.tingshu.xs.ui.activity.MainActivity activity, android.widget.ImageView view) {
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
