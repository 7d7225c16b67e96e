/*
 * Handles errors reported by GT3Geetest: it stops the run, then shows the error on the UI thread
 * if the activity is alive, and otherwise just dismisses the dialog.
 */
package com.geetest.sdk.Bind;

import android.app.Activity;

class GeetestListener implements GT3Geetest.OnErrorListener{
    final GT3BindController outer;

    GeetestListener(GT3BindController controller) {
        this.outer = controller;
    }

    @Override
    public void onError(String errorMsg, String errorCode) {
        outer.running = false;
        if (outer.activity != null && !((Activity) outer.activity).isFinishing()) {
            ((Activity) outer.activity).runOnUiThread(new ValidateErrorRunnable(this, errorMsg, errorCode));
        }else {
            outer.dismissDialog();
        }

    }
}
