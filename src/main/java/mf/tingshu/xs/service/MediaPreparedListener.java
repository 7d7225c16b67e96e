/*
 * Starts playback as soon as the MediaPlayer is prepared, then seeks through the binder to the
 * progress stored in the service settings.
 */
package mf.tingshu.xs.service;

import android.media.MediaPlayer;

class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaService.MediaBinder service;

    MediaPreparedListener(MediaService.MediaBinder service) {
        this.service = service;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        service.mediaService.mediaPlayer.start(); //准备完成立刻开始播放
        service.seekTo(service.mediaService.settings.getProgress());
    }
}
