/*
 * Shows the current book's cover as a spinning disc and, when online settings allow, one image ad.
 * The cover URL arrives in the arguments from newInstance and Glide loads it in initData; the host
 * then drives rotation through startDisk, pauseDisk and resumeDisk. startDisk requests the ad with
 * this fragment as listener, and onAdListLoaded or onError decide whether the ad layout is shown.
 */
package mf.tingshu.xs.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.List;

import mf.tingshu.xs.R;
import mf.tingshu.xs.ui.base.BaseFragment;
import mf.tingshu.xs.utils.OnlineParameterManager;
import mf.tingshu.xs.widget.CircleImageView;

import zsjh.advertising.system.b.AdListListener;
import zsjh.advertising.system.model.AdInfo;
import zsjh.advertising.system.spread.AdLoader;

/**
 * @Description 唱片效果Fragment
 */

public class PlayDiskFragment extends BaseFragment implements AdListListener {
    private OnlineParameterManager appConfig;

    private String coverUrl;

    @BindView(R.id.ad_layout)
    RelativeLayout mAdLayout;
    @BindView(R.id.ad_img)
    ImageView mAdImg;
    @BindView(R.id.ad_close_iv)
    ImageView mCloseBtn;
    @BindView(R.id.play_book_cover)
    CircleImageView mBookCover;

    AdLoader adLoader;

    /**
     * Stores the URL under key coverUrl, the key initData reads back.
     */
    public static PlayDiskFragment newInstance(String coverUrl) {
        Bundle arguments = new Bundle();
        arguments.putString("coverUrl", coverUrl);
        PlayDiskFragment fragment = new PlayDiskFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_play_disk;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        appConfig = OnlineParameterManager.getInstance();
        // Kept in a field so resumeDisk can reload the same cover later. loadCover updates it.
        coverUrl = getArguments().getString("coverUrl");
        // The first load uses the book background drawable as placeholder and on error, and
        // center-crops the image.
        Glide.with(this)
                .load(coverUrl)
                .asBitmap()
                .placeholder(R.drawable.ic_book_bg)
                .error(R.drawable.ic_book_bg)
                .centerCrop()
                .into(mBookCover);
    }

    public void loadCover(String coverUrl){
        this.coverUrl = coverUrl;
        // Unlike the first load there is no placeholder or error image; dontAnimate skips Glide's
        // fade so the new cover appears at once.
        Glide.with(this)
                .load(coverUrl)
                .dontAnimate()
                .into(mBookCover);
    }

    public void startDisk() {
        mBookCover.startRotate();

        // Each call builds a new AdLoader and asks for one ad; with the text-ad flag off the ad
        // area is simply hidden.
        if (appConfig.isPlayerTextAdEnabled()) {
            adLoader = new AdLoader(getContext());
            adLoader.load(this, 1);
        } else {
            mAdLayout.setVisibility(View.GONE);
        }


    }

    public void pauseDisk() {
        mBookCover.pauseRotate();

        // Hiding on pause depends on the dialog-ad flag; with that flag off the ad area is left as
        // it was.
        if (appConfig.isPlayerDialogAdEnabled()) {
            mAdLayout.setVisibility(View.GONE);
        }

    }

    public void resumeDisk() {
        mBookCover.resumeRotate();
        Glide.with(this)
                .load(coverUrl)
                .error(R.drawable.ic_book_bg)
                .dontAnimate()
                .into(mBookCover);
    }

    @Override
    public void onAdListLoaded(List<AdInfo> result) {
        mAdLayout.setVisibility(View.VISIBLE);
        // Expects at least one ad: only entry 0's image is loaded, into an AdImageTarget that also
        // gets the whole list, as does the click listener.
        Glide.with(getContext()).load(result.get(0).getImageUrl()).dontAnimate().into(new AdImageTarget(this, mAdImg, result));

        mAdImg.setOnClickListener(new AdClickListener(this, result));
    }

    @Override
    public void onError(String error) {
        // Any load failure just hides the ad area; the error text is not used.
        mAdLayout.setVisibility(View.GONE);
    }
}
