/*
 * A Handler bound to a RegulateActivity; it keeps the activity reference but passes each message
 * to the default Handler behavior.
 */
package dornebex.example.mylibrary;

import android.os.Handler;
import android.os.Message;

class RegulateHandler extends Handler {

    RegulateHandler(RegulateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }

    final RegulateActivity activity;
}
