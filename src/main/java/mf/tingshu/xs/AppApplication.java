package mf.tingshu.xs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import mf.tingshu.xs.service.DownloadService;
import mf.tingshu.xs.service.MusicService;

/**
 * Keeps the application context and the music service intent for code that has no context of
 * its own, and starts DownloadService, whose start command subscribes to the chapter download tasks
 * that the playlist posts. The database and the downloader are set up by their own users
 * (DatabaseManager, DownloadService).
 */
public class AppApplication extends Application {

    private static Context appContext;
    private static Intent musicIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        // getAppContext and getMusicIntent return null until this runs.
        appContext = getApplicationContext();
        // The intent is built once, so binding and stopping refer to the same service intent.
        musicIntent = new Intent(appContext, MusicService.class);
        // DownloadService is started here so its subscription exists before the playlist posts any
        // download task.
        startService(new Intent(this, DownloadService.class));
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * The same intent binds the player to MusicService and stops the service on exit.
     */
    public static Intent getMusicIntent() {
        return musicIntent;
    }
}
