/*
 * Runs a search when Enter is released in the search box. The key-down is ignored, so one press
 * starts only one search.
 */
package mf.tingshu.xs.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import mf.tingshu.xs.utils.ToastUtils;

class SearchKeyListener implements View.OnKeyListener {
    final SearchActivity activity;

    SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            // Spaces are trimmed, so input made only of spaces counts as empty and gets a toast
            // instead of a search.
            String key = activity.mSearchET.getText().toString().trim();
            if (TextUtils.isEmpty(key)) {
                ToastUtils.showToast("输入框为空，请输入");
                return false;
            }

            SearchResultActivity.start(activity, key);
        }
        // Returning false leaves the key event unconsumed in every case.
        return false;
    }
}
