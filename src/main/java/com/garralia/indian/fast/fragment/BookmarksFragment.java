/*
 * Shows the saved bookmarks in a list and lets the user open, share, copy or delete each one,
 * alongside Facebook native and interstitial ads and an AdmobAds full-screen call. onCreateView
 * inflates the layout, starts a native ad load and binds the views. onViewCreated sets the header
 * texts and loads an interstitial. Each onResume rereads every BookmarksDb row into mList and
 * builds a new adapter and new click listeners. Every item action looks rows up by list position
 * in mList, so mList and the adapter are always replaced together.
 */
package com.garralia.indian.fast.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.garralia.indian.fast.adapter.BookmarksAdapter;
import com.garralia.indian.fast.database.BookmarksDb;
import com.garralia.indian.fast.utils.Utils;
import com.garralia.indian.fast.view.ads.AdmobAds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class BookmarksFragment extends Fragment implements InterstitialAdListener {

    /**
     * These fields are filled by the generated binder during onCreateView and stay null until
     * then.
     */
    @Bind(R.id.listViewFragment) ListView mListView;
    @Bind(R.id.fragmentEmptyView) RelativeLayout mEmptyView;
    @Bind(R.id.fragmentEmptyText) TextView emptyText;
    @Bind(R.id.backButtonText) TextView mBackText;

    /**
     * Rows read from BookmarksDb on each resume and after each delete. It is null until the first
     * read succeeds, and list positions index straight into it.
     */
    List<BookmarksDb> mList;
    /**
     * Fetched on each resume; only the copy action uses it.
     */
    private ClipboardManager mClipboardManager;
    private ClipData mClipData;
    private InterstitialAd interstitialAd_fb;
    public static final String innerstialIDFB = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";


    /**
     * Root view from onCreateView; the native ad load callback searches it for the ad and
     * AdChoices containers.
     */
    private View view;
    private RelativeLayout nativeAdContainer;
    private LinearLayout l_adView;
    private NativeAd nativeAd;


    private void loadInterstitialAdFB()
    {
        // A recreated view loads a new interstitial; the one it replaces is destroyed first.
        if (interstitialAd_fb != null) {
            interstitialAd_fb.destroy();
        }
        // The fragment itself receives the interstitial callbacks.
        interstitialAd_fb = new InterstitialAd(getActivity(), innerstialIDFB);
        interstitialAd_fb.setAdListener(this);
        interstitialAd_fb.loadAd();
    }

    @Override
    public void onDestroy() {
        if (interstitialAd_fb != null) {
            interstitialAd_fb.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The native ad belongs to this view; a load that arrives later finds no current ad.
        if (nativeAd != null) {
            // Detaches the ad from the views registered in onAdLoaded before the ad is destroyed.
            nativeAd.unregisterView();
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        view = inflater.inflate(R.layout.fragment_tabs, container, false);
        // Runs before bind; it needs only the view field set on the line above, because all its
        // view lookups happen later in the load callback.
        showNativeAd ();
        ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadInterstitialAdFB();
        mBackText.setText("Bookmarks");
        emptyText.setText("You Haven't Saved Any Bookmark Yet");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requested on every resume, with its id read from a string resource.
        AdmobAds.fullAd(getActivity(), getString(R.string.menu_full));
        mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        try {
            // If listAll throws, mList keeps its earlier value, which is null on the first resume.
            mList = BookmarksDb.listAll(BookmarksDb.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        // A fresh adapter on each resume, so the list reflects rows saved while this screen was
        // away.
        final BookmarksAdapter adapter = new BookmarksAdapter(getActivity(), mList);
        mListView.setAdapter(adapter);
        // The list view shows mEmptyView instead of itself whenever the adapter has no items.
        mListView.setEmptyView(mEmptyView);
        adapter.notifyDataSetChanged();

        // Posted to the main thread's queue, so this second refresh runs after the current resume
        // work finishes.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

        onListClick();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                openLink(position);
            }
        });
    }

    /**
     * Sets a long-press handler that offers a menu of actions for the pressed row.
     */
    private void onListClick (){

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The dialog title is the row's title; its entries come from
                // R.array.camera_choice.
                builder.setTitle(mList.get(position).getTitle());
                builder.setItems(R.array.camera_choice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped entry: 0 opens, 1 shares, 2 copies the
                        // URL, 3 deletes after confirmation; any other index does nothing.
                        switch (which) {
                            case 0:
                                openLink(position);
                                break;
                            case 1:
                                shareUrl(position);
                                break;
                            case 2:
                                // The bookmark's URL goes to the clipboard as plain text under the
                                // label "input".
                                mClipData = ClipData.newPlainText("input", mList.get(position).getBookmarks());
                                mClipboardManager.setPrimaryClip(mClipData);
                                Utils.msg(getActivity().getString(R.string.copied), getActivity());
                                AdmobAds.show();
                                break;

                            case 3:
                                // The row is deleted only on the positive button; the negative
                                // button has no listener and just closes the dialog.
                                new AlertDialog.Builder(getActivity())
                                        .setTitle(getString(R.string.delet_item))
                                        .setMessage("Are you sure you want to delete this item?")
                                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                deleteBookmark(position);
                                                AdmobAds.show();
                                                Utils.msg(getString(R.string.deleted), getActivity());
                                            }
                                        }).setNegativeButton(getString(R.string.cancel), null).show();

                                break;
                            default:
                                break;
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                // Returning true consumes the long press, so the short-click handler does not also
                // open the link.
                return true;
            }
        });
    }

    /**
     * Deletes the row at once, then rebuilds mList and the adapter 800 ms later.
     */
    private void deleteBookmark (int position){
        BookmarksDb db = mList.get(position);
        db.delete();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The screen was left before the reload; the next resume reads the list again.
                if (getActivity() == null) {
                    return;
                }
                try {
                    mList = BookmarksDb.listAll(BookmarksDb.class);
                }catch (Exception e){
                    e.printStackTrace();
                }
                BookmarksAdapter adapter = new BookmarksAdapter(getActivity(), mList);
                // Replacing only the adapter keeps the click listeners already set on the list
                // view.
                mListView.setAdapter(adapter);
            }
        }, 800);
    }

    private void openLink (int position){
        // position must be a valid index into mList, the same list the current adapter was built
        // from.
        String url = mList.get(position).getBookmarks();
        // A bookmark with no URL is ignored and the screen stays open.
        if (url != null) {

            Intent intent = new Intent(getActivity(), MainActivity.class);
            // MainActivity reads the URL from the "bookmarksurl" extra.
            intent.putExtra("bookmarksurl", url);
            startActivity(intent);

            // Finishing the host activity removes it from the back stack; the fade transition
            // applies to this switch.
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    //share url
    public void shareUrl(int position) {
        // The share text is the title, a newline, then the URL; a row titled "Home" with URL u is
        // sent as "Home\nu".
        String url = mList.get(position).getBookmarks();
        String title = mList.get(position).getTitle();
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TITLE, title);
        share.putExtra(Intent.EXTRA_TEXT, title + "\n" + url);
        try {
            // A failure to start the chooser is caught and logged, so sharing cannot crash the
            // screen.
            getActivity().startActivity(Intent.createChooser(share, getString(R.string.share_with)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }






    /**
     * Callbacks for the interstitial loaded in loadInterstitialAdFB arrive here and take no
     * action.
     */
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }






    /**
     * Creates a new native ad, stores it in nativeAd and starts its load; when the load completes,
     * the ad views are filled in.
     */
    private void showNativeAd () {
        // Each call replaces nativeAd, so only the ad from the latest view creation passes the
        // identity check in onAdLoaded.
        nativeAd = new NativeAd(getActivity(), "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if (nativeAd == null || nativeAd != ad) {
                    // Loaded ad is not the current one
                    return;
                }
                // Clears any earlier registration before the views are registered again below.
                nativeAd.unregisterView();

                // The container is looked up in the root view saved by onCreateView.
                nativeAdContainer = (RelativeLayout) view.findViewById(R.id.adViewContainer);


                // Inflate the Ad view.
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                // Inflated without attaching, then added by hand to the container on the next
                // line.
                l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit_home, nativeAdContainer, false);
                nativeAdContainer.addView(l_adView);

                ImageView nativeAdIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) l_adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) l_adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) l_adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);


                // Setting the Text.

                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());


                // Downloading and setting the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                // The icon is downloaded and shown by the ad library rather than set directly.
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and setting the cover image.

                nativeAdMedia.setNativeAd(nativeAd);

                // Add adChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);
                // The AdChoices icon is built from the same ad as the rest of the unit.
                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd);
                adChoicesContainer.addView(adChoicesView);



                // Views that react to clicks
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button are passed as clickable; the other
                // ad views are not in this list.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Registering the container, with the title and call to action as clickable
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

// Request an ad
        nativeAd.loadAd();
    }



}
