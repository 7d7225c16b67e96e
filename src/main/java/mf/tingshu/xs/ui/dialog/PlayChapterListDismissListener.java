/*
 * A click just dismisses the chapter list dialog, with no listener callback and no change to order
 * or selection.
 */
package mf.tingshu.xs.ui.dialog;

import android.view.View;

class PlayChapterListDismissListener implements View.OnClickListener
{
    final PlayChapterListDialog dialog;

    PlayChapterListDismissListener(PlayChapterListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
