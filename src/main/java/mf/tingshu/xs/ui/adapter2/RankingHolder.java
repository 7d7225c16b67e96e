/*
 * Binds a ranking row: a rank number colored by position, the cover through Glide, and the book's
 * name, content, major and minor texts.
 */
package mf.tingshu.xs.ui.adapter2;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mf.tingshu.xs.R;
import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.adapter.BaseItemHolder;

public class RankingHolder extends BaseItemHolder<BookBean> {

    private ImageView coverView;
    private TextView nameView;
    private TextView contentView;
    private TextView updateView;
    private TextView majorView;
    private TextView minorView;
    private TextView numView;

    @Override
    public void initViews() {
        numView = findView(R.id.book_num);
        coverView = findView(R.id.book_cover);
        nameView = findView(R.id.book_name);
        contentView = findView(R.id.book_content);
        updateView = findView(R.id.book_updata);
        majorView = findView(R.id.book_major);
        minorView = findView(R.id.book_minor);
    }

    @Override
    public void bindData(BookBean data, int position) {
        // Positions 0, 1 and 2 each get their own rank color, and every later position shares a
        // fourth color.
        if (position == 0) {
            numView.setTextColor(Color.parseColor("#FA481B"));
        } else if (position == 1) {
            numView.setTextColor(Color.parseColor("#FFA000"));
        } else if (position == 2) {
            numView.setTextColor(Color.parseColor("#62C946"));
        } else {
            numView.setTextColor(Color.parseColor("#B4B4B4"));
        }
        // The addition runs before the string is appended, so position 0 displays 1 and position 9
        // displays 10.
        numView.setText(position + 1 + "");
        Glide.with(getContext()).load(data.getCover()).asBitmap().centerCrop().into(coverView);
        nameView.setText(data.getName());
        contentView.setText(data.getContent());
        majorView.setText(data.getMajor());
        minorView.setText(data.getMinor());
    }

    @Override
    public void onViewRecycled(int holderPosition) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_ranking_list;
    }
}
