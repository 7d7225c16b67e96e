/*
 * Binds a downloaded-book row: it loads the cover, fills the descriptive texts and shows a chapter
 * count read from the repository. It also creates the open and delete listeners, which reach back
 * into the holder for the repository and swipe menu.
 */
package mf.tingshu.xs.ui.adapter2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

import mf.tingshu.xs.R;
import tingshu.model.bean.BookDetail;
import tingshu.model.bean.BookSummary;
import mf.tingshu.xs.model.store.DataRepository;
import mf.tingshu.xs.ui.adapter.BaseItemHolder;

/**
 * 下载记录
 */
public class DownloadRecordHolder extends BaseItemHolder<BookSummary> {

    private ImageView cover;
    private TextView bookName;
    private TextView bookContent;
    private TextView followerText;
    private TextView authorText;
    private TextView chapterCountText;
    private LinearLayout itemLayout;
    private TextView deleteButton;

    /**
     * Package-private and set on every bind; both listeners read it through the holder.
     */
    DataRepository bookManager;
    SwipeMenuLayout swipeMenu;

    @Override
    public void initViews() {
        swipeMenu = findView(R.id.book_swipe_menu);
        itemLayout = findView(R.id.book_layout_item);
        cover = findView(R.id.book_cover);
        bookName = findView(R.id.book_name);
        bookContent = findView(R.id.book_content);
        followerText = findView(R.id.book_follower);
        authorText = findView(R.id.book_author);
        chapterCountText = findView(R.id.book_has_chapter);
        deleteButton = findView(R.id.book_del_btn);
    }

    @Override
    public void bindData(BookSummary summary, int position) {
        // Assigned before the listeners are built, since both of them use it.
        bookManager = DataRepository.getInstance();

        itemLayout.setOnClickListener(new DownloadRecordClickListener(this,summary));
        // Read as DownloadService.saveBook writes the record: the cover from getCover(), the name
        // from getTitle(), and the other fields map as shown. getId() is the book key.
        Glide.with(getContext())
                .load(summary.getCover())
                .asBitmap()
                .centerCrop()
                .into(cover);
        bookName.setText(summary.getTitle());
        bookContent.setText(summary.getCategory());
        followerText.setText(summary.getLatestChapter());
        authorText.setText(summary.getStatus());

        // The same list is counted here and later handed to the delete listener, so a deletion
        // removes exactly the chapters that were counted at bind time.
        List<BookDetail> chapters = bookManager.getChapters(summary.getId());
        if (chapters == null) {
            chapterCountText.setText("0");
        } else {
            chapterCountText.setText(chapters.size() + "");
        }
        // The bound position travels through the listener to the task's BookState count.
        deleteButton.setOnClickListener(new DownloadRecordDeleteListener(this,summary,chapters,position));
    }

    @Override
    public void onViewRecycled(int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_download_record;
    }



}
