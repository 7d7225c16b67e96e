/*
 * Click handler that only dismisses the chapter list dialog; no listener callback fires and the
 * selection is untouched.
 */
package mf.tingshu.xs.ui.dialog;

import android.view.View;

class PlayChapterListCancelListener implements View.OnClickListener
{
    final PlayChapterListDialog dialog;

    PlayChapterListCancelListener(PlayChapterListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
