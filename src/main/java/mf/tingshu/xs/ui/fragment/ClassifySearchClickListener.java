/*
 * Opens the search screen from the classify fragment's context when the bound view is clicked,
 * keeping no state beyond the fragment reference.
 */
package mf.tingshu.xs.ui.fragment;

import android.view.View;

import mf.tingshu.xs.ui.activity.SearchActivity;

class ClassifySearchClickListener implements View.OnClickListener {
    final ClassifyFragment fragment;

    ClassifySearchClickListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SearchActivity.start(fragment.getContext());
    }
}
