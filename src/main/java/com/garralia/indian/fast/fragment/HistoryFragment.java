/*
 * Shows the saved search history as a list and lets the user open, share, copy, bookmark or delete
 * each entry, while also loading a native ad and an interstitial ad. onCreateView inflates the
 * layout, starts both ad loads and binds the views. onResume then reads every SearchHistoryDb
 * record into mList, builds a fresh HistoryAdapter and reattaches the click and long-click
 * listeners, so list positions index the list read most recently. The native ad and the inflated
 * root are kept in fields because the ad callback arrives later and fills a container inside that
 * root; onDestroyView and onDestroy release the ad objects.
 */
package com.garralia.indian.fast.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garralia.indian.fast.R;
import com.garralia.indian.fast.activity.main.MainActivity;
import com.garralia.indian.fast.adapter.HistoryAdapter;
import com.garralia.indian.fast.database.BookmarksDb;
import com.garralia.indian.fast.database.SearchHistoryDb;
import com.garralia.indian.fast.utils.Utils;
import com.garralia.indian.fast.view.ads.AdmobAds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the interstitial ad, so the interface callbacks at the end of the
 * class belong to interstitialAd_fb; the native ad uses a separate anonymous listener.
 */
public class HistoryFragment extends Fragment implements InterstitialAdListener {

    /**
     * Current native ad: set in showNativeAd and cleared in onDestroyView. onAdLoaded compares
     * against it to drop callbacks from an ad that has been replaced.
     */
    private NativeAd nativeAd;
    private LinearLayout l_adView;
    private RelativeLayout nativeAdContainer;
    /**
     * Root of the inflated layout, kept so the native ad callback can look up its containers after
     * onCreateView has returned.
     */
    private View view;

    /**
     * The four bound views below are assigned by ButterKnife.bind in onCreateView and set back to
     * null on unbind.
     */
    @Bind( R.id.listViewFragment )
    ListView mListView;
    /**
     * Records read on the latest onResume or on the delayed reload after a delete; every click
     * handler turns a list position into a record through this list.
     */
    List<SearchHistoryDb> mList;
    @Bind( R.id.fragmentEmptyView )
    RelativeLayout mEmptyView;
    @Bind( R.id.fragmentEmptyText )
    TextView emptyText;
    @Bind( R.id.backButtonText )
    TextView mBackText;

    private ClipData mClipData;
    /**
     * Fetched on each onResume and used by the copy choice of the long-press menu.
     */
    private ClipboardManager mClipboardManager;

    /**
     * Working values for the bookmark choice: title and link come from the pressed record, and
     * first becomes the bookmark's uppercase sort letter.
     */
    private String title, link, first;

    // Facebook Ads full
    private InterstitialAd interstitialAd_fb;
    /**
     * Placement ID passed to each new InterstitialAd in loadInterstitialAdFB.
     */
    public static final String innerstialIDFB = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";


    /**
     * A new ad object is made on every view creation; the one it replaces is destroyed here, and
     * the latest in onDestroy.
     */
    private void loadInterstitialAdFB(){
        if(interstitialAd_fb != null){
            interstitialAd_fb.destroy();
        }
        interstitialAd_fb = new InterstitialAd(getActivity(), innerstialIDFB);
        interstitialAd_fb.setAdListener(this);
        // The ad shows itself as soon as it loads, through onAdLoaded further down.
        interstitialAd_fb.loadAd();
    }

    @Override
    public void onDestroy() {
        if(interstitialAd_fb != null){
            interstitialAd_fb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The native ad belongs to this view; a load that arrives later finds no current ad.
        if(nativeAd != null){
            nativeAd.unregisterView();
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroyView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tabs, container, false);

        // Both ad loads start before binding; their results arrive later through listeners, and
        // the native callback works from the view field rather than the bound fields.
        showNativeAd();
        loadInterstitialAdFB();

        // onViewCreated relies on this having run, since it writes to mBackText and emptyText.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout's header and empty-list texts are set here for the history screen.
        mBackText.setText("History");
        emptyText.setText("There Is No Search History");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Passes the menu_full string resource to AdmobAds.fullAd on every resume; the copy,
        // bookmark and delete actions later call AdmobAds.show.
        AdmobAds.fullAd(getActivity(), getString(R.string.menu_full));

        mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        // The list is read again on every resume, so entries added while the screen was away
        // appear; a new adapter replaces the old one rather than updating it.
        mList = SearchHistoryDb.listAll(SearchHistoryDb.class);
        HistoryAdapter adapter = new HistoryAdapter(getActivity(), mList);
        mListView.setAdapter(adapter);
        // With no records, the list view hides itself and shows mEmptyView with its empty-history
        // text instead.
        mListView.setEmptyView(mEmptyView);
        adapter.notifyDataSetChanged();

        // Listeners are reattached on each resume; they read mList only when fired, so they follow
        // whichever list was loaded last.
        onItemLongClick();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openLink(position);
            }
        });

    }

    /**
     * A long press opens a menu titled with the entry's title. The case numbers in the switch
     * follow the order of the items in R.array.history_choice, so reordering that array changes
     * which action runs.
     */
    private void onItemLongClick() {
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(mList.get(position).getHistoryTitle());
                builder.setItems(R.array.history_choice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                openLink(position);
                                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                break;

                            case 1:
                                shareUrl(position);

                                break;

                            case 2:
                                // Copies only the link, not the title, as plain text labelled
                                // "input".
                                mClipData = ClipData.newPlainText("input", mList.get(position).getHistoryLink());
                                mClipboardManager.setPrimaryClip(mClipData);
                                Utils.msg(getActivity().getString(R.string.copied), getActivity());

                                AdmobAds.show();
                                break;

                            case 3:
                                title = mList.get(position).getHistoryTitle();
                                link = mList.get(position).getHistoryLink();

                                if (link.contains("https://www.")){
                                    char firstCh = link.charAt(12);
                                    first = Character.toString(firstCh).toUpperCase();
                                }else if (link.contains("http://www.")){
                                    char firstCh = link.charAt(11);
                                    first = Character.toString(firstCh).toUpperCase();
                                }
                                else if (link.contains("http://m.")){
                                    char firstCh = link.charAt(9);
                                    first = Character.toString(firstCh).toUpperCase();
                                }
                                else  if (link.contains("https://m.")){
                                    char firstCh = link.charAt(10);
                                    first = Character.toString(firstCh).toUpperCase();
                                }else {
                                    // with an empty title, take the bookmark's sort letter from the link (9th character)
                                    if(title.isEmpty()){
                                        char firstCh = link.charAt(8);
                                        first = Character.toString(firstCh).toUpperCase();
                                    }else {
                                        char firstCh = title.charAt(0);
                                        first = Character.toString(firstCh).toUpperCase();
                                    }
                                }


                                // Saved with Color.GREEN as its colour; every press of this choice
                                // saves a new BookmarksDb record.
                                BookmarksDb bookmarks = new BookmarksDb(link, title, first, Color.GREEN);
                                bookmarks.save();

                                Utils.msg(getActivity().getString(R.string.saved_bookmark), getActivity());

                                AdmobAds.show();
                                break;

                            case 4:
                                // Deletion needs a second confirmation; Cancel just closes the
                                // dialog, since its listener is null.
                                new AlertDialog.Builder(getActivity())
                                        .setTitle(getString(R.string.delet_item))
                                        .setMessage("Are you sure you want to delete this item?")
                                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                deleteHistory(position);
                                                Utils.msg(getString(R.string.deleted), getActivity());
                                                AdmobAds.show();
                                            }
                                        })
                                        .setNegativeButton(getString(R.string.cancel), null)
                                        .show();
                                break;
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                // Returning true consumes the long press, so the plain click listener does not
                // also open the link.
                return true;
            }
        });
    }

    /**
     * Deletes the record at once but rebuilds the list only after 800 ms, reading all records
     * again into mList and setting a new adapter. The Handler made here posts to the calling
     * thread's looper, which is the UI thread for dialog clicks.
     */
    private void deleteHistory(int position) {
        SearchHistoryDb db = mList.get(position);
        db.delete();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The screen was left before the reload; the next resume reads the list again.
                if (getActivity() == null) {
                    return;
                }
                mList = SearchHistoryDb.listAll(SearchHistoryDb.class);
                HistoryAdapter adapter = new HistoryAdapter(getActivity(), mList);
                mListView.setAdapter(adapter);
            }
        }, 800);
    }

    /**
     * Opens the entry by starting MainActivity with the link in the "bookmarksurl" extra and
     * finishing the current activity; a null link does nothing.
     */
    private void openLink(int position) {
        String url = mList.get(position).getHistoryLink();
        if (url != null) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("bookmarksurl", url);
            startActivity(intent);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        }
    }

    public void shareUrl(int position) {
        final String url = mList.get(position).getHistoryLink();
        final String title = mList.get(position).getHistoryTitle();
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TITLE, title);
        share.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        try {
            getActivity().startActivity(Intent.createChooser(share, getString(R.string.share_with)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * Creates a new native ad each time the view is created and fills the ad layout only when it
     * loads; errors, clicks and impressions get empty handlers.
     */
    private void showNativeAd() {
        nativeAd = new NativeAd(getActivity(), "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load for an ad that onDestroyView has destroyed or a newer call has
                // replaced, so a late callback does not fill a view that is gone.
                if (nativeAd == null || nativeAd != ad){
                    return;
                }
                // Clears any earlier registration before registerViewForInteraction runs at the
                // end.
                nativeAd.unregisterView();

                nativeAdContainer = (RelativeLayout) view.findViewById(R.id.adViewContainer);
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit_home, nativeAdContainer, false);
                // Each load adds another inflated ad_unit_home to the container, and another
                // AdChoicesView below, without removing earlier ones.
                nativeAdContainer.addView(l_adView);

                ImageView nativeAdIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) l_adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) l_adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) l_adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);

                // The AdChoices container is looked up in the fragment's root, not inside the
                // inflated ad unit.
                LinearLayout adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd);
                adChoicesContainer.addView(adChoicesView);

                // Only the title and the call-to-action button react to taps; the media, body and
                // icon are shown but not registered as clickable.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        nativeAd.loadAd();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    /**
     * Load failures are ignored, so no interstitial appears for that view.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    /**
     * Shows the interstitial the moment it finishes loading, so after each view creation whose
     * load succeeds it appears without any user action.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        interstitialAd_fb.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
