/*
 * Chooses one banner ad and shows it in a RelativeLayout the caller supplies, using ad lists and
 * settings kept in AdBaseManager. After start() triggers requestAds, showBanner picks an ad
 * according to adSource: on the 1 path it inflates a native item view from gdtAds and hands it to
 * the listener, on the 2 path it shows nothing, and otherwise it draws an entry from
 * interstitialAds straight into the container. The package's Glide targets and click listeners
 * read the fields that showBanner fills before starting any load.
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

import java.util.Random;

import zsjh.advertising.system.AdUrls;
import zsjh.advertising.system.R;
import zsjh.advertising.system.model.AdInfo;
import zsjh.advertising.system.utils.HttpUtils;

/**
 * Banner管理器
 */
public class BannerAdManager extends AdBaseManager {

    private final String TAG = "AdBannerManager";

    /**
     * 上下文
     */
    Context context;

    /**
     * 广告展示布局
     */
    View adView;

    /**
     * 广告展示容器
     */
    RelativeLayout container;

    /**
     * 广告数据
     */
    AdInfo adData;

    private ImageView logoView;

    private TextView titleView;

    private TextView introView;

    /**
     * 当前广告索引
     */
    private int adIndex = 0;

    /**
     * Banner事件监听
     */
    zsjh.advertising.system.b.AdListener listener;

    /**
     * 消息队列
     */
    Handler handler = new AdMessageHandler(this);

    /**
     * 创建 Banner 管理器
     *
     * @param context 上下文环境
     */
    public BannerAdManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 触发 banner 广告
     *
     * @return BannerAdManager
     */
    public BannerAdManager start() {
        requestAds();
        return this;
    }

    /**
     * 展示广告
     *
     * @param container 广告容器
     */
    public BannerAdManager showBanner(zsjh.advertising.system.b.AdListener adListener, RelativeLayout container) {
        // adListener must not be null on the 1 path or the default path, because both call it
        // without a check.
        this.listener = adListener;
        this.container = container;

        if (adSource == 2) {
            // 类型 2 不展示 Banner
        } else {
            if (adSource == 1) {
                // attachToRoot is false, so the inflated view is not added to the container; the
                // listener receives it through onAdDisplay and places it.
                adView = LayoutInflater.from(context).inflate(R.layout.gdt_item_banner, container, false);
                logoView = (ImageView) adView.findViewById(R.id.gdt_banner_logo);
                titleView = (TextView) adView.findViewById(R.id.gdt_banner_title);
                introView = (TextView) adView.findViewById(R.id.gdt_banner_intro);
                if (gdtAds.size() >= 1) {
                    // Uniform pick: with three native ads, nextInt(3) returns 0, 1 or 2.
                    adIndex = new Random().nextInt(gdtAds.size());
                    adData = gdtAds.get(adIndex);
                    this.listener.onAdDisplay(adView);
                    // Reports exposure on the native data object for the view just handed to the
                    // listener, before the logo image has loaded.
                    adData.getNativeData().onExposured(adView);
                    Glide.with(context)
                            .load(adData.getLogoUrl())
                            .into(new BannerPlaceholderTarget(this, logoView));
                    titleView.setText(adData.getTitle());
                    introView.setText(adData.getSummary());
                    adView.setOnClickListener(new BannerItemClickListener(this));
                } else {
                    this.listener.onAdError("GDT Error！");
                }
            } else {

                // A single ad is used directly and two or more go through pickWeightedIndex; an
                // empty list reports an error and returns before adData is touched.
                int length = interstitialAds.size();
                if (length > 1) {
                    adIndex = pickWeightedIndex(interstitialAds);
                } else if (length == 1) {
                    adIndex = 0;
                } else {
                    this.listener.onAdError("没有获取到Banner数据！");
                    return this;
                }
                adData = interstitialAds.get(adIndex);
                Glide.with(context.getApplicationContext())
                        .load(adData.getImageUrl())
                        .centerCrop().into(new BannerLogoTarget(this, this.container));
                this.container.setOnClickListener(new BannerViewClickListener(this));
            }
        }
        return this;
    }

    /**
     * 请求 Banner 广告
     */
    private void requestBannerAd() {
        // Requests zone 22125 with this device's ID, screen size and OS version;
        // BannerRequestCallback handles the reply.
        httpClient = HttpUtils.getInstance();
        httpClient.getAsync(AdUrls.buildZone22125Url(deviceId, getScreenWidth(), getScreenHeight(),
                getOsVersion()), new BannerRequestCallback(this));
    }

}
