/*
 * Binds a listening-history row inside a swipe menu, filling cover, title and two text lines from
 * a ChapterDetail, and attaching item-click and delete listeners that receive this holder.
 */
package mf.tingshu.xs.ui.adapter2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import mf.tingshu.xs.R;
import tingshu.model.bean.ChapterDetail;
import mf.tingshu.xs.ui.adapter.BaseItemHolder;

/**
 * 历史收听记录
 */
public class HistoryRecordHolder extends BaseItemHolder<ChapterDetail> {

    private ImageView cover;
    private TextView bookName;
    private TextView bookContent;
    private TextView updateText;
    private LinearLayout itemLayout;
    private TextView deleteButton;
    /**
     * Not private so other classes in the package can reach the menu through the holder.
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
    public void bindData(ChapterDetail detail, int position) {

        // The listeners are rebuilt on each bind so a recycled row acts on its current record.
        itemLayout.setOnClickListener(new HistoryItemClickListener(this, detail));
        // The image URL is read from getChapterName(), while getVolumeName() supplies the title
        // and the two chapter URL fields supply the text lines.
        Glide.with(getContext())
                .load(detail.getChapterName())
                .asBitmap()
                .centerCrop()
                .into(cover);
        bookName.setText(detail.getVolumeName());
        bookContent.setText(detail.getPrevChapterUrl());
        updateText.setText(detail.getNextChapterUrl());
        // The bound position is captured for the delete listener.
        deleteButton.setOnClickListener(new HistoryDeleteListener(this,detail,position));

    }


    @Override
    public void onViewRecycled(int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_history_record;
    }



}
