/*
 * Runs after the author intro text has been laid out. It shows the expand arrow and makes the text
 * clickable only when the text wraps past four lines.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

//作者简介
class BookDetailsAuthorIntroListener implements Runnable {
    final BookDetailsFragment fragment;

    BookDetailsAuthorIntroListener(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getLineCount returns 0 until the view has been laid out, so this check gives a real
        // count only after layout.
        int lines = fragment.mAuthorIntroTv.getLineCount();
        if (lines > 4) {
            fragment.mAuthorIntroIv.setVisibility(View.VISIBLE);
            fragment.mAuthorIntroTv.setClickable(true);
        } else {
            fragment.mAuthorIntroIv.setVisibility(View.GONE);
            fragment.mAuthorIntroTv.setClickable(false);
        }
    }
}
