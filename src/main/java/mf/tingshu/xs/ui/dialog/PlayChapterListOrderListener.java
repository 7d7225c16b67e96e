package mf.tingshu.xs.ui.dialog;

import android.view.View;

import mf.tingshu.xs.R;

/**
 * Toggles the chapter list between the stored order and the reverse order. dialog.chapters itself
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
        if (dialog.reversed) {
            // Going back to the stored order hands the original list straight to the adapter.
            dialog.reversed = false;
            dialog.mOrderBtnTv.setText("正序");
            dialog.mOrderBtnIv.setBackgroundResource(R.drawable.ic_positive_sequence);
            // 刷新列表
            dialog.adapter.setData(dialog.chapters);
        }
        // 正序变倒叙
        else {
            dialog.reversed = true;
            dialog.mOrderBtnTv.setText("倒叙");
            dialog.mOrderBtnIv.setBackgroundResource(R.drawable.ic_bookdetail_flashback);
            // 刷新列表
            dialog.adapter.clear();
            // Rebuilds the adapter item by item from last to first. With 3 chapters the adapter
            // holds 2, 1, 0.
            for (int i=dialog.chapters.size()-1; i>=0; i--)
                dialog.adapter.add(dialog.chapters.get(i));
        }
    }
}
