/*
 * Hosts BookPlaylistFragment for the BookBean read from the Parcelable "bookDetail" extra, placed
 * in player_chapter_container.
 */
package mf.tingshu.xs.ui.activity;

import android.os.Bundle;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.base.BaseActivity;
import mf.tingshu.xs.ui.fragment.BookPlaylistFragment;
import tingshu.model.bean.BookBean;

/**
 * Chapter list of the book passed in the "bookDetail" extra, shown through the playlist fragment.
 */
public class PlayerChapterActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player_chapter;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        BookBean book = getIntent().getParcelableExtra("bookDetail");
        // replace removes any fragment already in the container, including one restored after
        // recreation, so only one playlist is shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.player_chapter_container, BookPlaylistFragment.newInstance(book))
                .commit();
    }
}
