/*
 * Draws one book in a horizontal list: the cover image, the name and, only for the first three
 * rows of the 畅销排行 section, a ranking badge. The adapter calls getLayoutId and initViews once per
 * holder, then bindData for each item the holder shows.
 */
package mf.tingshu.xs.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mf.tingshu.xs.R;
import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.adapter.BaseItemHolder;

/**
 * 热门推荐书籍  RecyclerView 的Holder
 */

public class BookCoverHolder extends BaseItemHolder<BookBean>  {

    private ImageView cover;
    private TextView nameView;

    private ImageView rankingView;

    @Override
    protected int getLayoutId() {
        return R.layout.item_hot_horizontal;
    }

    @Override
    public void initViews() {
        cover = findView(R.id.book_cover);
        nameView = findView(R.id.book_name);
        rankingView = findView(R.id.book_ranking);

    }

    @Override
    public void bindData(BookBean t, int pos) {

        // The badge depends on both the section name and the row position: pos 0, 1 and 2 get the
        // top-1, top-2 and top-3 drawables, and pos 3 and beyond get none.
        if(t.getSectionName().equals("畅销排行")) {//热门排行榜
            switch (pos) {
                case 0:
                    rankingView.setBackgroundResource(R.drawable.hot_top_1);
                    rankingView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    rankingView.setBackgroundResource(R.drawable.hot_top_2);
                    rankingView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    rankingView.setBackgroundResource(R.drawable.hot_top_3);
                    rankingView.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Holders are reused for other rows, so a badge set by an earlier bind has to
                    // be hidden explicitly here and in the else branch.
                    rankingView.setVisibility(View.GONE);
                    break;
            }
        }else{//其他类型隐藏排名图标
            rankingView.setVisibility(View.GONE);
        }


        Glide.with(getContext())
                .load(t.getCover())//封面地址
                .asBitmap()
                .centerCrop()
                .into(cover);

        nameView.setText(t.getBookName());
    }

    @Override
    public void onViewRecycled(int pos) {

    }
}
