/*
 * Finishes play detail setup once the MediaService binds. It stores the binder on the activity,
 * starts listening for phone call state, attaches the seek bar listener and starts the one-second
 * progress loop.
 */
package mf.tingshu.xs.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import mf.tingshu.xs.service.MediaService;

class PlayDetailServiceConnection implements ServiceConnection {

    private final PlayDetailActivity activity;

    PlayDetailServiceConnection(PlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        MediaService.MediaBinder binder = (MediaService.MediaBinder) iBinder;
        // The calls below and the progress task all go through activity.binder, so it is stored
        // first.
        this.activity.binder = binder;
        this.activity.phoneListener = this.activity.new PhoneCallListener(this.activity);
        this.activity.telephonyManager = (TelephonyManager) this.activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Registers the activity's PhoneCallListener for call state changes via the system
        // TelephonyManager.
        this.activity.telephonyManager.listen(this.activity.phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        // The seek bar listener is attached only after the binder exists.
        this.activity.mSeekBar.setOnSeekBarChangeListener(new PlayDetailSeekBarListener(this.activity));
        // Posting progressTask here starts its self-reposting one-second loop.
        this.activity.handler.post(this.activity.progressTask);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }
}
