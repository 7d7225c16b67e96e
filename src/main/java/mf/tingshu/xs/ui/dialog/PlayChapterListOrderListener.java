/*
 * Each click flips the dialog's mDescending flag, updates the order button's label and icon, and
 * refills the adapter from mChapters in the new order.
 */
package mf.tingshu.xs.ui.dialog;

import android.view.View;

import mf.tingshu.xs.R;

/**
 * Toggles the chapter list between the stored order and the reverse order. dialog.mChapters itself
 * is never reordered.
 */
class PlayChapterListOrderListener implements View.OnClickListener
{
    final PlayChapterListDialog dialog;

    PlayChapterListOrderListener(PlayChapterListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // 倒叙变正序
        if (dialog.mDescending) {
            // Going back to stored order replaces the adapter data with mChapters in a single
            // call.
            dialog.mDescending = false;
            dialog.mOrderBtnTv.setText("正序");
            dialog.mOrderBtnIv.setBackgroundResource(R.drawable.ic_positive_sequence);
            // 刷新列表
            dialog.mAdapter.setData(dialog.mChapters);
        }
        // 正序变倒叙
        else {
            dialog.mDescending = true;
            dialog.mOrderBtnTv.setText("倒叙");
            dialog.mOrderBtnIv.setBackgroundResource(R.drawable.ic_bookdetail_flashback);
            // 刷新列表
            dialog.mAdapter.clear();
            // Walks mChapters from last to first, so chapters [A, B, C] appear in the adapter as
            // C, B, A; an empty list leaves the adapter empty.
            for (int i=dialog.mChapters.size()-1; i>=0; i--)
                dialog.mAdapter.add(dialog.mChapters.get(i));
        }
    }
}
