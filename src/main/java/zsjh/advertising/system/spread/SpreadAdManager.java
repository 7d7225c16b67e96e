/*
 * Runs one splash (spread) ad as a singleton. Its package-private fields (callback, container,
 * closeView, adInfo, countdownThread) are shared with the helper listeners, targets and
 * SpreadHandler. init stores the listener and views, then picks a source from the inherited
 * adSource: 2 fetches an ad over HTTP, 1 loads a GDT native ad, and any other value relies on the
 * inherited ad listener. On the GDT path, onADLoaded fills an inflated view, puts it in the
 * container and wires the click and skip listeners. Every failure reaches the listener as onError.
 */
package zsjh.advertising.system.spread;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;

import java.util.List;

import zsjh.advertising.system.AdUrls;
import zsjh.advertising.system.R;
import zsjh.advertising.system.b.AdEventListener;
import zsjh.advertising.system.model.AdInfo;
import zsjh.advertising.system.utils.HttpUtils;

public class SpreadAdManager extends AdBaseManager implements NativeAD.NativeAdListener {

    /**
     * The instance is created on the first getInstance call with that call's Context and is then
     * reused, so Contexts passed on later calls are ignored.
     */
    private static SpreadAdManager sInstance;
    Context context;
    AdEventListener callback;
    RelativeLayout container;
    RelativeLayout closeView;
    private final String TAG = "AdSpreadManager";
    private ImageView imageView;
    private ImageView logoView;
    private TextView titleView;
    private TextView introView;
    int adIndex = 0;
    private NativeAD nativeAd;
    AdInfo adInfo;
    NativeADDataRef adData;
    View adView;
    /**
     * Display duration. setDuration can change it, and init puts a value of 0 back to 4000.
     */
    int duration = 4000;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that first calls getInstance. That thread must have a Looper.
     */
    Handler handler = new SpreadHandler(this);
    /**
     * SpreadImageTarget sets this once the image is ready; it runs SplashTimeoutTask.
     */
    Thread countdownThread;

    private SpreadAdManager(Context _context) {
        super(_context);
        context = _context;
    }

    public static SpreadAdManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SpreadAdManager(context);
        }
        return sInstance;
    }

    public SpreadAdManager load() {
        requestAds();
        return this;
    }

    /**
     * Returns this so calls can be chained. Init later replaces a 0 with 4000, but negative values
     * are kept as given.
     */
    public SpreadAdManager setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * The container must already exist, because both the GDT path and the HTTP path later add
     * views to it or set its background. closeView may be null, in which case it is skipped.
     */
    public SpreadAdManager init(AdEventListener listener, RelativeLayout container, RelativeLayout closeView) {
        callback = listener;
        this.container = container;
        this.closeView = closeView;

        // Example: setDuration(0) followed by init leaves duration at 4000.
        if (duration == 0) {
            duration = 4000;
        }

        // adSource comes from the base class. 2 fetches the ad over HTTP, 1 loads a GDT native ad,
        // and any other value waits on the inherited ad listener through SplashLoadCallback.
        if (adSource == 2) {
            requestAd();
        } else if (adSource == 1) {
            showGdtAd();
        } else {
            setAdListener(new SplashLoadCallback(this));
        }

        return this;
    }

    private void showGdtAd() {
        // Inflated with attachToRoot set to false, so the view joins the container only after
        // onADLoaded has data for it.
        adView = LayoutInflater.from(context).inflate(R.layout.gdt_item_spread, container, false);

        imageView = (ImageView) adView.findViewById(R.id.gdt_spread_img);
        logoView = (ImageView) adView.findViewById(R.id.gdt_spread_logo);
        titleView = (TextView) adView.findViewById(R.id.gdt_spread_title);
        introView = (TextView) adView.findViewById(R.id.gdt_spread_intro);

        // An app id of eight characters or fewer counts as not set, and it is reported as an error
        // instead of being loaded.
        if (gdtAppId.length() > 8) {
            nativeAd = new NativeAD(context, gdtAppId, gdtPosId, this);
            // Asks for one ad. The result comes back through onADLoaded, onNoAD or onADError on
            // this object.
            nativeAd.loadAD(1);
        } else {
            if (callback != null) {
                callback.onError("GDT Error");
            }
        }
    }

    private void requestAd() {
        // The request runs asynchronously, and AdRequestCallback handles the response on an OkHttp
        // dispatcher thread.
        httpClient = HttpUtils.getInstance();
        httpClient.getAsync(AdUrls.buildZone22124Url(deviceId, getScreenWidth(), getScreenHeight(), getOsVersion()),
                new AdRequestCallback(this));
    }

    /**
     * 信息流加载成功回调
     */
    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        // Only the first entry is used. An empty list is reported the same way as a failed load.
        if (list.size() > 0) {
            adData = list.get(0);
            // The container is cleared before the inflated view is added, so the view is never
            // added on top of earlier content.
            container.removeAllViews();
            container.addView(adView);
            // Tells the SDK about the exposure only after the view is in the container.
            adData.onExposured(adView);
            // 调用 glide 加载网络图片，然后进行展示
            Glide.with(context.getApplicationContext())
                    .load(adData.getImgUrl())
                    .centerCrop()
                    .into(new SplashBannerImageTarget(this, imageView));

            // 调用 glide 加载广告LOGO
            Glide.with(context.getApplicationContext())
                    .load(adData.getIconUrl())
                    .centerCrop()
                    .into(logoView);
            // 广告标题
            titleView.setText(adData.getTitle());
            // 广告副本
            introView.setText(adData.getDesc());

            adView.setOnClickListener(new SplashBannerClickListener(this));
            if (closeView != null) {
                closeView.setOnClickListener(new SplashBannerSkipListener(this));
            }
        } else {
            if (callback != null) {
                callback.onError("GDT Error");
            }
        }
    }

    /**
     * 拉取广告失败回调
     */
    @Override
    public void onNoAD(AdError error) {
        // All three GDT failure paths send the same text, so the listener cannot tell them apart.
        if (callback != null) {
            callback.onError("GDT Error");
        }
    }

    /**
     * 广告状态改变回调
     */
    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {
    }

    /**
     * 广告错误回调
     */
    @Override
    public void onADError(NativeADDataRef nativeADDataRef, AdError error) {
        if (callback != null) {
            callback.onError("GDT Error");
        }
    }

}
