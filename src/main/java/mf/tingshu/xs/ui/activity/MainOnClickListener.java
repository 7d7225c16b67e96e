/*
 * Debounced click listener that forwards each click DebouncingOnClickListener lets through to
 * MainActivity.onClick; clicks in quick succession after the first are dropped.
 */
package mf.tingshu.xs.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainOnClickListener extends DebouncingOnClickListener {
    final MainActivity_ViewBinding binding;
    final MainActivity activity;

    MainOnClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
