/*
 * Reports a dialog cancel, such as a tap outside when that is allowed, to the bind listener as
 * close code 2; without a listener nothing happens.
 */
package com.geetest.sdk.Bind;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener{
    final GT3BindController outer;

    CancelListener(GT3BindController controller) {
        this.outer = controller;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (outer.bindListener != null) {
            //！-- 2为取消
            outer.bindListener.gt3CloseDialog(2);
        }
    }
}
