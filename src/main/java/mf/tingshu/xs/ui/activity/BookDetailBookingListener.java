/*
 * Toggles the book's subscription on the detail screen. Each click flips the activity's booked
 * flag, tells the presenter the new collected state, and restyles the booking button and label to
 * match. In both directions it then posts a BookState event with index 2 on the shared RxBus.
 */
package mf.tingshu.xs.ui.activity;

import android.graphics.Color;
import android.view.View;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.BookState;
import mf.tingshu.xs.event.RxBus;
import mf.tingshu.xs.presenter.contract.BookInfoContract;

class BookDetailBookingListener implements View.OnClickListener{
    final BookDetailActivity activity;

    BookDetailBookingListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The branch is chosen from the state before the click, so the presenter receives the
        // opposite of the old flag.
        if (activity.booked) {
            ((BookInfoContract.BookInfoPresenter) activity.presenter).setCollected(false, activity.book);
            activity.mBookingBtn.setBackgroundResource(R.drawable.detail_unbooking_bg);
            activity.mBookingTv.setTextColor(Color.parseColor("#FFFFFF"));
            activity.mBookingTv.setText("订阅");
            activity.booked = false;
        } else {
            ((BookInfoContract.BookInfoPresenter) activity.presenter).setCollected(true, activity.book);
            activity.mBookingBtn.setBackgroundResource(R.drawable.detail_booking_bg);
            activity.mBookingTv.setTextColor(Color.parseColor("#B4B4B4"));
            activity.mBookingTv.setText("已订阅");
            activity.booked = true;
        }
        BookState event = new BookState();
        event.setIndex(2);
        RxBus.getInstance().post(event);
    }
}
