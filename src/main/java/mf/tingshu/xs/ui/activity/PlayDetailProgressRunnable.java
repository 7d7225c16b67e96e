/*
 * Drives the play detail screen once a second. Each tick refreshes the time labels and syncs the
 * seek bar. Near the end of a chapter it moves on to the next one, and it saves listening history.
 * Every run reposts the activity's progressTask on the activity handler, so the loop continues
 * until that task is removed.
 */
package mf.tingshu.xs.ui.activity;

import java.util.List;

import tingshu.model.bean.BookDetail;
import mf.tingshu.xs.presenter.contract.ReaderContract;

class PlayDetailProgressRunnable implements Runnable {

    private final PlayDetailActivity activity;

    PlayDetailProgressRunnable(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The labels update on every tick, even before the binder reports real values.
        this.activity.mDuration.setText(this.activity.timeFormat.format(this.activity.binder.getDuration()));
        this.activity.mCurrentTime.setText(this.activity.timeFormat.format(this.activity.binder.getPosition()));
        // The seek bar, chapter advance and history all wait until duration and position both
        // exceed 500 and differ. An unprepared track at 0/0, or one sitting exactly at its end, is
        // skipped.
        if (this.activity.binder.getDuration() > 500 && this.activity.binder.getPosition() > 500 && this.activity.binder.getDuration() != this.activity.binder.getPosition()) {
            this.activity.mSeekBar.setMax(this.activity.binder.getDuration());
            this.activity.mSeekBar.setProgress(this.activity.binder.getPosition());
            // Near the end of the current chapter: move on to the next one if there is one
            if (this.activity.binder.getPosition() > this.activity.binder.getDuration() - 200) {
                // With duration 60000 and position 59850, 59850 > 59800, so the advance runs; at
                // 59700 it does not.
                List<BookDetail> chapters = PlayDetailActivity.chapters;
                if (chapters != null) {
                    // A next chapter exists only while chapterPosition < size - 1; with 10
                    // chapters, position 9 is the last and nothing advances.
                    if (chapters.size() - 1 > this.activity.chapterPosition) {
                        // While timingSuspended is set, each chapter end uses up one from
                        // timingPosition. At 1 it drops to 0, the play flags clear and uiHandler
                        // gets message 1, so the started check below loads nothing.
                        if (this.activity.timingSuspended) {
                            this.activity.timingPosition = this.activity.timingPosition - 1;
                            if (this.activity.timingPosition <= 0) {
                                this.activity.started = false;
                                this.activity.playing = false;
                                this.activity.timingSuspended = false;
                                this.activity.uiHandler.sendEmptyMessage(1);
                            }
                        }
                        // chapterPosition is advanced before the chapter is fetched, and its
                        // history starts at position 0.
                        if (this.activity.started) {
                            ((ReaderContract.ReaderPresenter) this.activity.presenter).loadChapterContent(PlayDetailActivity.chapters.get(++this.activity.chapterPosition));
                            ((ReaderContract.ReaderPresenter) this.activity.presenter).saveHistory(this.activity.chapterPosition, 0);
                        }
                    }
                }
            }
            // Saves the current chapter and binder position on every qualifying tick while started
            // is true.
            if (this.activity.started) {
                ((ReaderContract.ReaderPresenter) this.activity.presenter).saveHistory(this.activity.chapterPosition, this.activity.binder.getPosition());
            }
        }
        // Reposts the activity's progressTask, not necessarily this instance, one second later.
        this.activity.handler.postDelayed(this.activity.progressTask, 1000L);
    }
}
