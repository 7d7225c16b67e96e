/*
 * Bound service that keeps one MediaPlayer for its whole lifetime; MediaBinder forwards play,
 * pause, seek and speed calls to it. load resets the player, sets the new url and prepares it
 * asynchronously, and MediaPreparedListener receives the prepared callback.
 */
package mf.tingshu.xs.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.io.IOException;

import mf.tingshu.xs.model.store.ReaderPrefs;
import mf.tingshu.xs.utils.ToastUtils;

public class MediaService extends Service {

    public MediaPlayer mediaPlayer = new MediaPlayer();
    ReaderPrefs settings;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MediaBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        settings = ReaderPrefs.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public class MediaBinder extends Binder {
        /**
         * Lets holders of this binder reach the service, such as the MediaPreparedListener that
         * load passes it to.
         */
        final MediaService mediaService = MediaService.this;

        public void play() {
            mediaPlayer.start();
        }

        public void pause() {
            mediaPlayer.pause();
        }

        public void load(String url) {
            // reset() lets setDataSource be called again on the same player for a new url. A url
            // that cannot be opened leaves the player without a source, so it is not prepared.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(url);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            ToastUtils.show("正在努力加载");
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once, and the prepared callback arrives later.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
        }

        public boolean isPlaying(){
            return mediaPlayer.isPlaying();
        }

        /**
         * Release is final: the field keeps the released player, so this binder cannot load or
         * play again.
         */
        public void release(){
            if(mediaPlayer!=null){
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        }

        /**
         * The duration is in milliseconds, as MediaPlayer reports it.
         */
        public int getDuration(){
            return mediaPlayer.getDuration();
        }

        /**
         * The current position is in milliseconds; together with getDuration it gives playback
         * progress.
         */
        public int getPosition(){
            return mediaPlayer.getCurrentPosition();
        }

        public void seekTo(int m){
            mediaPlayer.seekTo(m);
        }

        /**
         * On Android 6.0 and up, setting a non-zero speed on a prepared or paused player starts
         * playback. That is why the else branch pauses it again, keeping a stopped player stopped.
         */
        public void setSpeed(float speed){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(mediaPlayer.isPlaying()){
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                }else {
                    mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
                    mediaPlayer.pause();
                }
            }else {// 安卓6.0以下系统不能调节语速
                ToastUtils.show("Android6.0以下系统不支持调速功能");
            }
        }

    }
}
