/*
 * Runs after the book introduction text has been laid out. It shows the expand arrow and makes the
 * text clickable only when the text wraps past four lines.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

//图书详情的简介
class BookDetailsIntroLayoutListener implements Runnable {
    final BookDetailsFragment fragment;

    BookDetailsIntroLayoutListener(BookDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // getLineCount returns 0 until the view has been laid out, so this check gives a real
        // count only after layout.
        int lines = fragment.mIntroduceTv.getLineCount();
        if (lines > 4) {
            fragment.mIntroIv.setVisibility(View.VISIBLE);
            fragment.mIntroduceTv.setClickable(true);
        } else {
            fragment.mIntroIv.setVisibility(View.GONE);
            fragment.mIntroduceTv.setClickable(false);
        }
    }
}
