/*
 * Screen that immediately forwards to the music player with `isBack` set, then closes itself.
 */
package mf.tingshu.xs.ui.activity;

import android.content.Intent;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.base.BaseActivity;

public class TransferActivity extends BaseActivity {

    @Override
    protected void initData() {
        super.initData();
        Intent intent = new Intent(TransferActivity.this, MusicPlayerActivity.class);
        intent.putExtra("isBack", true);
        // `FLAG_ACTIVITY_NEW_TASK` lets the player start in its own task if needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Layout for the short-lived screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer;
    }
}
