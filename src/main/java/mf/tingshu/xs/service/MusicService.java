/*
 * Bound service that plays audio urls with one ExoPlayer, which onCreate builds with repeat mode
 * and speed taken from ReaderPrefs. PlayerBinder drives the player: play and playUrl go ahead only
 * once audio focus is granted, and pause gives focus back. PlayerEventListener stores each state
 * change and forwards it to the registered PlaybackCallback. A call-state listener pauses on
 * ringing and resumes when the line goes idle.
 */
package mf.tingshu.xs.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import mf.tingshu.xs.R;
import mf.tingshu.xs.model.store.ReaderPrefs;

public class MusicService extends Service {
    /**
     * The same listener instance goes to every request and abandon call, which is how AudioManager
     * pairs them.
     */
    AudioManager.OnAudioFocusChangeListener focusListener = new AudioFocusListener(this);
    AudioManager audioManager;
    private TelephonyManager telephonyManager;
    /**
     * Created in onCreate, which runs on the main thread, so the runnables posted to it run there.
     */
    Handler handler;
    // 注册播放器状态监听器
    private PlayerEventListener playerListener;
    // 注册电话状态监听器
    private PhoneCallListener phoneListener;
    private ReaderPrefs settings;
    private DefaultTrackSelector trackSelector;
    /**
     * Runnable for the progress ticks; release and onDestroy remove it from the handler.
     */
    Runnable progressRunnable = new ProgressUpdater(this);
    PlaybackCallback playbackCallback;
    /**
     * These hold the last values PlayerEventListener saw.
     */
    boolean playWhenReady;
    int playbackState;
    SimpleExoPlayer player;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new PlayerBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        settings = ReaderPrefs.getInstance();
        // The player exists before the call-state listener, which may hear the current state at once.
        initPlayer();
        phoneListener = new PhoneCallListener(this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        handler = new Handler();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Asks for long-lived focus on the music stream. Any result other than granted counts as
     * refused, and the caller then does nothing.
     */
    private boolean requestAudioFocus() {
        int result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is already null here if PlayerBinder.release() ran first; otherwise it is
        // released here.
        if (player != null) {
            player.removeListener(playerListener);
            player.release();
        }
        // Removing the pending tick and the call-state listener stops both from running after the
        // service is gone.
        handler.removeCallbacks(progressRunnable);
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private void initPlayer() {

        // 创建默认的 BandwidthMeter
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        player = new SimpleExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
        // 添加监听器
        playerListener = new PlayerEventListener();
        player.addListener(playerListener);
        // Any stored mode other than REPEAT_MODE_ONE becomes REPEAT_MODE_OFF; for example,
        // REPEAT_MODE_ALL plays once.
        player.setRepeatMode(settings.getPlayerMode() == Player.REPEAT_MODE_ONE ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        // The speed comes from settings.getReadBg(), with the pitch fixed at 1.
        PlaybackParameters playbackParameters = new PlaybackParameters(settings.getReadBg(), 1f);
        player.setPlaybackParameters(playbackParameters);

    }

    /**
     * Client hooks. playUrl fires onSourceReady and onPlaybackStarted right after prepare, before
     * any audio has buffered.
     */
    public interface PlaybackCallback {
        void onSeekPosition(int position);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlaybackStarted();

        void onSourceReady();
    }

    // 定义来电状态监听器
    private final class PhoneCallListener extends PhoneStateListener {

        private Context context;

        public PhoneCallListener(Context ctx) {
            context = ctx;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    try {
                        player.setPlayWhenReady(false);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
                // 挂电话
                case TelephonyManager.CALL_STATE_IDLE:
                    try {
                        player.setPlayWhenReady(true);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    private class PlayerEventListener implements Player.EventListener {
        // ExoPlayer的状态发生改变
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // These are stored before the callback check, so the fields stay current even when no
            // callback is set.
            MusicService.this.playWhenReady = playWhenReady;
            MusicService.this.playbackState = playbackState;
            if (playbackCallback != null) {
                playbackCallback.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    public class PlayerBinder extends Binder {

        public void startProgressUpdates() {
            // Posts the progress runnable once on the main-thread handler.
            handler.post(progressRunnable);
        }

        public void play() {
            // Without granted focus, the call is ignored.
            if (requestAudioFocus()) {
                player.setPlayWhenReady(true);
            }
        }

        /**
         * Giving up focus lets other apps play; play must request it again.
         */
        public void pause() {
            player.setPlayWhenReady(false);
            audioManager.abandonAudioFocus(focusListener);
        }

        /**
         * Each call builds a new progressive source, with a user agent made from the app name, and
         * replaces whatever was prepared before.
         */
        public void playUrl(String url) {
            if (requestAudioFocus()) {
                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(),
                        Util.getUserAgent(getApplicationContext(), getApplicationContext().getString(R.string.app_name)), bandwidthMeter);
                MediaSource audioSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url));
                // playWhenReady is set before prepare, so playback starts as soon as enough audio
                // has buffered.
                player.setPlayWhenReady(true);
                player.prepare(audioSource);
                if (playbackCallback != null) {
                    playbackCallback.onSourceReady();
                    playbackCallback.onPlaybackStarted();
                }
            }
        }

        public boolean isPlaying() {
            // Reports the play request, not whether audio is sounding, so it stays true while
            // buffering.
            return player.getPlayWhenReady();
        }

        public void release() {
            if (player != null) {
                player.release();
                // After release, every other binder method throws NullPointerException until the
                // service is created again, and the progress tick stops until startProgressUpdates.
                player = null;
                handler.removeCallbacks(progressRunnable);
                trackSelector = null;
                audioManager.abandonAudioFocus(focusListener);
            }
        }

        public long getDuration() {
            // The value is in milliseconds, or C.TIME_UNSET while the duration is unknown.
            return player.getDuration();
        }

        public void seekTo(long m) {
            player.seekTo(m);
        }

        /**
         * Relative seek in milliseconds: for example, at 30000 a call with -15000 seeks to 15000.
         */
        public void seekBy(int m) {
            player.seekTo(player.getCurrentPosition() + m);
        }

        public void setSpeed(float speed) {
            // The pitch stays 1, and the new speed is not written back to settings.
            PlaybackParameters playbackParameters = new PlaybackParameters(speed, 1f);
            player.setPlaybackParameters(playbackParameters);
        }

        /**
         * Only one callback is kept: a new one replaces the old, and null stops delivery.
         */
        public void setPlaybackCallback(PlaybackCallback callback) {
            playbackCallback = callback;
        }

        public void setRepeatMode(int mode) {
            // Same mapping as initPlayer: anything other than REPEAT_MODE_ONE turns repeat off.
            if (mode == Player.REPEAT_MODE_ONE) {
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
            } else {
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
            }
        }

    }

}
