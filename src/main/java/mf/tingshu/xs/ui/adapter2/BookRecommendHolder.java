/*
 * Row holder that shows a book's cover and name. Glide loads the cover url as a center-cropped
 * bitmap into the image view, and the name is set as text.
 */
package mf.tingshu.xs.ui.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mf.tingshu.xs.R;
import tingshu.model.bean.BookBean;
import mf.tingshu.xs.ui.adapter.BaseItemHolder;

public class BookRecommendHolder extends BaseItemHolder<BookBean> {

    private ImageView coverView;
    private TextView nameView;

    @Override
    public void initViews() {
        coverView = findView(R.id.book_cover);
        nameView = findView(R.id.book_name);
    }

    @Override
    public void bindData(BookBean data, int position) {
        // Relies on initViews having run after createView so both views are found. The Glide
        // context is the one captured from the parent at creation.
        Glide.with(getContext()).load(data.getCover()).asBitmap().centerCrop().into(coverView);
        nameView.setText(data.getName());
    }

    @Override
    public void onViewRecycled(int holderPosition) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bookdetail_recom;
    }
}
