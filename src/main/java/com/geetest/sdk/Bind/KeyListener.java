/*
 * Handles the back key on the captcha dialog: the first press reports close code 3 and dismisses
 * the dialog. Repeats and other keys return false, so the dialog handles them as usual.
 */
package com.geetest.sdk.Bind;

import android.content.DialogInterface;
import android.view.KeyEvent;

class KeyListener implements DialogInterface.OnKeyListener{
    final GT3BindController outer;

    KeyListener(GT3BindController controller) {
        this.outer = controller;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (outer.bindListener != null) {
                //3 返回键
                outer.bindListener.gt3CloseDialog(3);
            }
            outer.dismissDialog();
            handled = true;
        }
        return handled;
    }
}
