package mf.tingshu.xs.ui.dialog;

import android.view.View;

import mf.tingshu.xs.ui.base.BaseRecyclerAdapter;

/**
 * Marks the tapped chapter in the dialog before the listener is told, so the highlight is set even
 * when no listener is set.
 */
class PlayChapterListItemClickListener implements BaseRecyclerAdapter.OnItemClickListener
{
    final PlayChapterListDialog dialog;

    PlayChapterListItemClickListener(PlayChapterListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        dialog.selectChapter(position);
        if (dialog.mListener != null) {
            // The position is the adapter position. In reversed order it is not the index into
            // dialog.mChapters.
            dialog.mListener.onChapterSelected(position);
        }
    }
}
