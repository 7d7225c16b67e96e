/*
 * Builds a plain-text ACTION_SEND intent carrying the app name and wraps it in a chooser, so the
 * user always picks the receiving app from a list titled 分享给好友.
 */
package mf.tingshu.xs.ui.fragment;

import android.content.Intent;
import android.view.View;

import mf.tingshu.xs.R;

/**
 * 分享给好友: hands the app name to the system share chooser.
 */
class RecommendClickListener implements View.OnClickListener {
    final MineFragment fragment;

    RecommendClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.app_name));
        fragment.startActivity(Intent.createChooser(intent, "分享给好友"));
    }
}
