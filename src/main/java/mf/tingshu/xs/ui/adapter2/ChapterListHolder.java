/*
 * Binds a chapter row: its name, a highlight when the record's finished flag is set, and a status
 * icon showing whether the chapter audio is cached.
 */
package mf.tingshu.xs.ui.adapter2;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mf.tingshu.xs.R;
import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.ui.adapter.BaseItemHolder;
import mf.tingshu.xs.utils.BookCacheUtil;

public class ChapterListHolder extends BaseItemHolder<BookDetail> {

    private ImageView playingIcon;
    private TextView nameView;
    private ImageView statusIcon;

    @Override
    public void initViews() {
        playingIcon = findView(R.id.play_list_playing);
        nameView = findView(R.id.play_list_name);
        statusIcon = findView(R.id.play_list_status);
    }

    @Override
    public void bindData(BookDetail data, int position) {
        nameView.setText(data.getBookName());
        // A finished record shows the playing icon and the highlight text color. Otherwise the
        // icon is set to GONE, so it takes no space, and the default color is used.
        if (data.isFinished()){
            playingIcon.setVisibility(View.VISIBLE);
            nameView.setTextColor(Color.parseColor("#FA481B"));
        }else {
            playingIcon.setVisibility(View.GONE);
            nameView.setTextColor(Color.parseColor("#454545"));
        }
        // The cache check passes intro and cover, which DownloadTaskListener fills with the task
        // url and the book id. The cover is turned into text by string concatenation.
        if (BookCacheUtil.isAudioCached(data.getIntro(), data.getCover() + "")) {
            statusIcon.setBackgroundResource(R.drawable.ic_bookdetial_download);
        } else {
            // Only an uncached chapter gets a download click listener on its status icon.
            statusIcon.setBackgroundResource(R.drawable.ic_bookdetial_undownload);
            statusIcon.setOnClickListener(new ChapterDownloadClickListener(this));
        }
    }

    @Override
    public void onViewRecycled(int holderPosition) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_play_chapterlist;
    }

}
