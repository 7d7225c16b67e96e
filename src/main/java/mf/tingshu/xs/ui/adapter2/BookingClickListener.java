/*
 * Toggles a book's subscription from a search result row, updating the holder's booked flag, the
 * stored collection and the button's look. A BookState event with index 5 is posted only when
 * subscribing; unsubscribing posts nothing.
 */
package mf.tingshu.xs.ui.adapter2;

import android.graphics.Color;
import android.view.View;

import mf.tingshu.xs.R;
import mf.tingshu.xs.event.BookState;
import mf.tingshu.xs.event.RxBus;
import tingshu.model.bean.BookBean;
import tingshu.model.bean.BookListItem;

class BookingClickListener implements View.OnClickListener {

    final SearchResultHolder holder;
    final BookBean book;

    BookingClickListener(SearchResultHolder searchResultHolder, BookBean book) {
        this.holder = searchResultHolder;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        // Unsubscribing deletes the entry by book id and restores the unsubscribed background,
        // white text and subscribe label.
        if (holder.booked) {
            holder.bookingStore.deleteCollect(book.getId());
            holder.bookingButton.setBackgroundResource(R.drawable.detail_unbooking_bg);
            holder.bookingText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.bookingText.setText("订阅");
            holder.booked = false;
        } else {
            // The collect entry stores the book id in title, the name in cover, the cover url in
            // author and the click time as its creation time.
            BookListItem item = new BookListItem();
            item.setTitle(book.getId());
            item.setCover(book.getName());
            item.setDescription(book.getDescription());
            item.setAuthor(book.getCover());
            item.setTag(book.getTag());
            item.setCreatedAt(System.currentTimeMillis());
            holder.bookingStore.saveCollect(item);
            holder.bookingButton.setBackgroundResource(R.drawable.detail_booking_bg);
            holder.bookingText.setTextColor(Color.parseColor("#B4B4B4"));
            holder.bookingText.setText("已订阅");
            holder.booked = true;
            // The event is built inside this branch, so only the subscribe path notifies RxBus
            // listeners.
            BookState event = new BookState();
            event.setIndex(5);
            RxBus.getInstance().post(event);
        }
    }
}
