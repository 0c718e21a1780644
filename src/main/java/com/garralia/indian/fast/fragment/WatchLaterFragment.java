/*
 * Shows the saved watch-later videos in a list, reloading them through WatchLaterDb.listAll on
 * each resume. A tap plays an entry, and a long press offers play, copy, share or delete. The
 * layout inflated in onCreateView is shared: its views are bound there, and the native ad listener
 * later fills the ad container inside it. mList holds the shown rows, and every action indexes it
 * by list position, so it has to match the adapter's data. Deleting removes the row from storage
 * first and rebuilds the list after a delay, while the native ad is created per view and released
 * in onDestroyView.
 */
package com.garralia.indian.fast.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.garralia.indian.fast.activity.media.VideoPlayer;
import com.garralia.indian.fast.adapter.WatchLaterAdapter;
import com.garralia.indian.fast.database.WatchLaterDb;
import com.garralia.indian.fast.utils.Utils;
import com.garralia.indian.fast.view.ads.AdmobAds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.gc.materialdesign.widgets.SnackBar;

import java.util.ArrayList;
import java.util.List;

public class WatchLaterFragment extends Fragment {

    @Bind(R.id.listViewFragment)
    ListView mListView;
    @Bind(R.id.fragmentEmptyView)
    RelativeLayout mEmptyView;
    @Bind(R.id.fragmentEmptyText)
    TextView emptyText;
    @Bind(R.id.backButtonText)
    TextView mBackText;

    /**
     * Rows from the last successful listAll call; when a load throws, this keeps its earlier
     * value, and click handlers read it by the clicked position.
     */
    List<WatchLaterDb> mList;
    /**
     * Ad object for the current view; it is set back to null in onDestroyView, which makes late
     * load callbacks return early.
     */
    private NativeAd nativeAd;
    private RelativeLayout nativeAdContainer;
    private LinearLayout l_adView;
    /**
     * Root of the inflated layout; onAdLoaded searches it for the ad containers once the load
     * completes.
     */
    private View view;
    private ClipboardManager mClipboardManager;
    private ClipData mClipData;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_tabs, container, false);
        // Called after view is assigned, because the ad listener looks up its containers in that
        // view.
        showNativeAd();
        // Fills the @Bind fields from the inflated view; onViewCreated and onResume depend on them
        // being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The native ad belongs to this view; a load that arrives later finds no current ad.
        if (nativeAd != null) {
            // Detaches the ad from its registered views before releasing it, then clears the
            // field.
            nativeAd.unregisterView();
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBackText.setText("Watch Later");
        emptyText.setText("You Haven't Saved Any Video Yet");

    }

    @Override
    public void onResume() {
        super.onResume();

        AdmobAds.fullAd(getActivity(), getString(R.string.menu_full));

        // Refreshed on each resume; the copy action in the long-press menu writes through it.
        mClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);


        try {
            mList = WatchLaterDb.listAll(WatchLaterDb.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new adapter over mList replaces the previous one on every resume, so rows added while
        // away are shown.
        WatchLaterAdapter adapter = new WatchLaterAdapter(getActivity(), mList);
        mListView.setAdapter(adapter);

        //set the empty list view
        mListView.setEmptyView(mEmptyView);

        adapter.notifyDataSetChanged();

        // Long-press and tap listeners are installed again on each resume, replacing the earlier
        // ones.
        onListClick();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                openLink(position);

            }
        });

    }

    private void deleteWatchLater(final int position) {

        //Delete from database first and after that delete from view.
        WatchLaterDb db = mList.get(position);
        db.delete();

        // The reload runs 800 ms later on this thread's looper; until then mList still holds the
        // deleted row at its old position.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The screen was left before the reload; the next resume reads the list again.
                if (getActivity() == null) {
                    return;
                }

                try {
                    mList = WatchLaterDb.listAll(WatchLaterDb.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WatchLaterAdapter adapter = new WatchLaterAdapter(getActivity(), mList);
                // Swapping in a new adapter keeps the empty view set in onResume, so it appears
                // once the last row is gone.
                mListView.setAdapter(adapter);

            }
        }, 800);
    }

    private void openLink(int position) {
        // The URL goes both into the intent data and into the "videoUrl" extra, and the row's name
        // goes into "videoName"; position must be valid in mList.
        String link = mList.get(position).getUrl();
        Intent intent = new Intent(getActivity(), VideoPlayer.class);
        intent.setData(Uri.parse(link));
        intent.putExtra("videoUrl", link);
        intent.putExtra("videoName", mList.get(position).getName());
        getActivity().startActivity(intent);
    }

    private void onListClick() {
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The dialog is titled with the pressed row's name, read from mList at the
                // captured position.
                builder.setTitle(mList.get(position).getName());

                builder.setItems(R.array.watch_later_choice, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into R.array.watch_later_choice, so that array's
                        // order must be play, copy, share, delete to match cases 0 to 3.
                        switch (which) {
                            case 0:

                                openLink(position);

                                break;
                            case 1:

                                // Name and URL are joined by a newline; a row named "Clip" with
                                // URL "u" copies as "Clip\nu".
                                String copyLink = mList.get(position).getName() + "\n" + mList.get(position).getUrl();

                                // Set the clipboard's primary clip.
                                mClipData = ClipData.newPlainText("input", copyLink);
                                mClipboardManager.setPrimaryClip(mClipData);
                                Utils.msg(getString(R.string.copied), getActivity());
                                AdmobAds.show();
                                break;
                            case 2:

                                // Same name-newline-URL text as the copy action, with the name
                                // also sent separately as the title extra.
                                String shareLink = mList.get(position).getName() + "\n" + mList.get(position).getUrl();
                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_SEND);
                                i.setType("text/plain");
                                i.putExtra(Intent.EXTRA_TITLE, mList.get(position).getName());
                                i.putExtra(Intent.EXTRA_TEXT, shareLink);
                                // If starting the chooser throws, the exception is printed and
                                // nothing else happens.
                                try {
                                    getActivity().startActivity(Intent.createChooser(i, getString(R.string.share_with)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 3:

                                //Set alert dialog if user sure for delete this.
                                new android.support.v7.app.AlertDialog.Builder(getActivity())
                                        .setTitle(getString(R.string.delet_item))
                                        .setMessage("Are you sure you want to delete this item?")
                                        .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                                // The snackbar appears at once, before the delayed
                                                // reload has removed the row from the list.
                                                deleteWatchLater(position);
                                                SnackBar snackbar = new SnackBar(getActivity(), getString(R.string.deleted), null, null);
                                                snackbar.show();
                                                AdmobAds.show();
                                            }
                                        }).setNegativeButton(getString(R.string.cancel), null).show();
                                break;

                        }
                    }
                });
                // The listener then returns true, marking the long press as consumed so a tap is
                // not also delivered.
                AlertDialog dialog = builder.create();
                dialog.show();
                //Click handled
                return true;
            }
        });
    }

    private void showNativeAd() {
        // The ad is stored in the field before loadAd runs, so onAdLoaded can compare the
        // delivered ad with the current one.
        nativeAd = new NativeAd(getActivity(), "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A callback for an ad that was destroyed and cleared finds nativeAd null or
                // different, and returns before touching any views.
                if (nativeAd == null || nativeAd != ad) {
                    // The loaded ad is not the current one.
                    return;
                }
                // Unregister the current ad's earlier views; an older ad was released in
                // onDestroyView.
                nativeAd.unregisterView();


                // Add the Ad view into the ad container.
                nativeAdContainer = (RelativeLayout) view.findViewById(R.id.adViewContainer);
                LayoutInflater inflater = LayoutInflater.from(getActivity());

                // Inflate the ad_unit_home layout
                l_adView = (LinearLayout) inflater.inflate(R.layout.ad_unit_home, nativeAdContainer, false);
                // Inflated without attaching, then added explicitly, so each successful load
                // appends one ad layout to the container.
                nativeAdContainer.addView(l_adView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) l_adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) l_adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = (MediaView) l_adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = (TextView) l_adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = (TextView) l_adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) l_adView.findViewById(R.id.native_ad_call_to_action);


                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add adChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) view.findViewById(R.id.ad_choices_container);
                // Looked up from the fragment root, which now includes the added ad layout, so the
                // container may sit in either layout.
                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd);
                adChoicesContainer.addView(adChoicesView);

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and call-to-action button are passed as clickable, while the
                // whole container is registered for the ad's interaction tracking.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });

        //Load the ads
        nativeAd.loadAd();
    }
}
