/*
 * Toggles whether the current book is collected, from the play detail screen. With a network and
 * loaded chapters, it flips the icon, tells the ReaderPresenter and stores the new state in the
 * activity's collected flag, then logs a Reader event. Without a network it hands over to the
 * activity's retry check.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import mf.tingshu.xs.presenter.contract.ReaderContract;
import mf.tingshu.xs.R;
import mf.tingshu.xs.utils.NetworkUtil;

class PlayDetailCollectClickListener implements View.OnClickListener {

    private final PlayDetailActivity activity;

    PlayDetailCollectClickListener(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The network is checked first, so an offline tap changes neither the icon nor the
        // collected state.
        if (NetworkUtil.isNetworkAvailable()) {
            // Until the book and its chapters have come there is no book to collect, as for the
            // chapter buttons.
            if (PlayDetailActivity.chapters == null) {
                return;
            }
            // The next tap reads this flag, so it has to flip together with the icon and the
            // presenter call.
            if (this.activity.collected) {
                this.activity.mCollectIv.setBackgroundResource(R.drawable.ic__play_uncollect);
                ((ReaderContract.ReaderPresenter) this.activity.presenter).setCollected(false);
                this.activity.collected = false;
            } else {
                this.activity.mCollectIv.setBackgroundResource(R.drawable.ic__play_collect);
                ((ReaderContract.ReaderPresenter) this.activity.presenter).setCollected(true);
                this.activity.collected = true;
            }
            // Reached only after a toggle; the early return for missing chapters logs nothing.
            Map map = new HashMap();
            map.put("type", "收藏");
            MobclickAgent.onEvent(this.activity.getBaseContext(), "Reader", map);
            return;
        }
        this.activity.checkNetworkAndRetry();
    }
}
