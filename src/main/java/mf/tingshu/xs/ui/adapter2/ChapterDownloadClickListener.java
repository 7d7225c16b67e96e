/*
 * Click listener attached to an uncached chapter's status icon, holding the ChapterListHolder that
 * created it.
 */
package mf.tingshu.xs.ui.adapter2;

import android.view.View;

class ChapterDownloadClickListener implements View.OnClickListener {

    final ChapterListHolder holder;

    ChapterDownloadClickListener(ChapterListHolder chapterListHolder) {
        this.holder = chapterListHolder;
    }

    @Override
    public void onClick(View v) {

    }
}
