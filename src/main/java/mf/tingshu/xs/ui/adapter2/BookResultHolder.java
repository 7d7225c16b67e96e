/*
 * Binds a book result row: cover, name, content, follower count and last chapter, plus a subscribe
 * button whose state comes from DataRepository. bindData reads whether the book id is collected,
 * styles the button to match, and attaches a fresh BookResultClickListener that flips that state.
 * The package-visible fields are shared with that listener, which rewrites them on each click.
 */
package mf.tingshu.xs.ui.adapter2;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mf.tingshu.xs.R;
import tingshu.model.bean.BookBean;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.ui.adapter.BaseItemHolder;

public class BookResultHolder extends BaseItemHolder<BookBean> {

    private ImageView coverView;
    private TextView nameView;
    private TextView contentView;
    private TextView updateView;
    private TextView followerView;
    private TextView lastChapterView;
    RelativeLayout bookingButton;
    DataRepository bookingStore;
    TextView bookingText;
    /**
     * Whether the bound book is in the collection. It is re-read on every bind, so a recycled row
     * does not keep the previous book's state.
     */
    boolean booked;

    @Override
    public void initViews() {
        coverView = findView(R.id.book_cover);
        nameView = findView(R.id.book_name);
        contentView = findView(R.id.book_content);
        updateView = findView(R.id.book_updata);
        followerView = findView(R.id.book_follower);
        lastChapterView = findView(R.id.book_last_chapter);
        bookingButton = findView(R.id.book__booking_btn);
        bookingText = findView(R.id.book_booking_tv);
    }

    @Override
    public void bindData(BookBean data, int position) {
        // The repository singleton is fetched on each bind rather than in initViews.
        bookingStore = DataRepository.getInstance();
        booked = bookingStore.isCollected(data.getId());
        Glide.with(getContext()).load(data.getCover()).asBitmap().centerCrop().into(coverView);
        nameView.setText(data.getName());
        contentView.setText(data.getContent());
        followerView.setText(data.getFollower());
        lastChapterView.setText(data.getLastChapter());
        // The subscribed look is a booking background with grey text; the unsubscribed look is the
        // other background with white text.
        if (booked){
            bookingButton.setBackgroundResource(R.drawable.detail_booking_bg);
            bookingText.setTextColor(Color.parseColor("#B4B4B4"));
            bookingText.setText("已订阅");
        }else {
            bookingButton.setBackgroundResource(R.drawable.detail_unbooking_bg);
            bookingText.setTextColor(Color.parseColor("#FFFFFF"));
            bookingText.setText("订阅");
        }
        // A new listener is made on each bind and captures this bind's book. Clicks after the row
        // is rebound therefore act on the new item.
        bookingButton.setOnClickListener(new BookResultClickListener(this, data));
    }

    @Override
    public void onViewRecycled(int holderPosition) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_book_result;
    }
}
