/*
 * Clears the stored search history, then reloads the list from the repository so the adapter shows
 * whatever the store now holds.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import mf.tingshu.xs.model.store.DataRepository;

class SearchRefreshHistoryListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchRefreshHistoryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DataRepository.getInstance().clearSearches();
        activity.historyAdapter.setData(DataRepository.getInstance().getSearches());
    }
}
