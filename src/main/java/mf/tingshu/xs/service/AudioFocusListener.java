/*
 * Maps audio focus changes onto the shared MusicService player. A transient loss pauses, regaining
 * focus resumes, and a permanent loss pauses after giving focus up. Any other change, such as a
 * request to duck, is ignored.
 */
package mf.tingshu.xs.service;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final MusicService service;

    AudioFocusListener(MusicService service) {
        this.service = service;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            // Each branch checks the player for null because focus changes can arrive before the
            // service has created one.
            if (service.player != null) {
                service.player.setPlayWhenReady(false);
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (service.player != null) {
                service.player.setPlayWhenReady(true);
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            service.audioManager.abandonAudioFocus(service.focusListener);
            if (service.player != null) {
                service.player.setPlayWhenReady(false);
            }
        }
    }
}
