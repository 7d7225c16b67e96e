/*
 * Glide target that shows a loaded bitmap as a circle. Glide hands it the decoded bitmap, and it
 * wraps that bitmap in a circular drawable on the main screen's round image view.
 */
package mf.tingshu.xs.ui.activity;

import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

class CircleAvatarTarget extends BitmapImageViewTarget {
    final MainActivity activity;

    CircleAvatarTarget(MainActivity activity, ImageView view) {
        super(view);
        this.activity = activity;
    }

    @Override
    protected void setResource(Bitmap resource) {
        // `setCircular(true)` makes the drawable clip itself to a circle. For a non-square bitmap,
        // the circle's diameter is the shorter side.
        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
        circularBitmapDrawable.setCircular(true);
        activity.mRoundImageView.setImageDrawable(circularBitmapDrawable);
    }
}
