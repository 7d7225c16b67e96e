/*
 * Binds a favourited book row inside a swipe menu, loading the cover with Glide, filling the name,
 * description and update texts, and attaching one listener to open the book and one to delete it.
 */
package mf.tingshu.xs.ui.adapter2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import mf.tingshu.xs.R;
import tingshu.model.bean.BookListItem;
import mf.tingshu.xs.ui.adapter.BaseItemHolder;

/**
 * 收藏的书籍
 */
public class CollectRecordHolder extends BaseItemHolder<BookListItem> {

    private ImageView cover;
    private TextView bookName;
    private TextView bookContent;
    private TextView updateText;
    private LinearLayout itemLayout;
    private TextView deleteButton;
    /**
     * Not private so CollectDeleteListener can close the menu before deleting.
     */
    SwipeMenuLayout swipeMenu;

    @Override
    public void initViews() {
        swipeMenu = findView(R.id.book_swipe_menu);
        itemLayout = findView(R.id.book_layout_item);
        cover = findView(R.id.book_cover);
        bookName = findView(R.id.book_name);
        bookContent= findView(R.id.book_content);
        updateText = findView(R.id.book_updata);
        deleteButton = findView(R.id.book_del_btn);
    }


    @Override
    public void bindData(BookListItem book, int position) {
        // Listeners are rebuilt on each bind so they hold the row's current book and position.
        itemLayout.setOnClickListener(new CollectItemClickListener(this,book));
        // getAuthor() is loaded as the cover image and getCover() shown as the name, the same
        // field mapping CollectItemClickListener uses.
        Glide.with(getContext())
                .load(book.getAuthor())
                .asBitmap()
                .centerCrop()
                .into(cover);
        bookName.setText(book.getCover());
        bookContent.setText(book.getDescription());
        updateText.setText(book.getTag());
        // The position captured here is what CollectDeleteTask later reports.
        deleteButton.setOnClickListener(new CollectDeleteListener(this,book,position));
    }

    @Override
    public void onViewRecycled(int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_collect_record;
    }


}
