/*
 * Fetches an ad-settings JSON document from a remote service, keeps its raw text under
 * RemoteConfig.ADS_DATA_KEY, and later reads that text back to fill ad views and per-network ad
 * preferences. loadAdsSettings posts the package and publisher id. On success it stores the body
 * and calls setModelToPrefValue, which copies flags and ids into RemoteConfig. On failure it
 * blanks the stored text, and setAdsPreferences then writes fixed defaults from AdConstants. Each
 * view loader parses the same stored string with Gson into AdSettingsResponce, shows one random
 * entry or the whole app list, and wires clicks that report a hit through setHitCount before
 * opening the app or its link. That stored text is the only state the methods share, so the
 * loaders do nothing while it is empty.
 */
package com.eltefen.englishtokannadatranslator.customutil.adsclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltefen.englishtokannadtranslator.R;
import com.eltefen.englishtokannadatranslator.utils.AdConstants;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import belnobex.ApiClient;
import belnobex.FullScreenAdActivity;
import belnobex.ImageTransform;
import belnobex.AppLog;
import belnobex.RemoteConfig;
import belnobex.SponsorAdapter;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * Every member is static. The class keeps no instance state; apart from the public strings
 * declared below, everything lives in RemoteConfig.
 */
public class CustomAdUtility {

    /**
     * These values are sent as "publisher_id" and "package" in the settings request. They are
     * public and not final, so another class can reassign them, and a change only takes effect if
     * it happens before loadAdsSettings runs.
     */
    public static String PUBLISHER_ID = "40";
    public static String APPLICATION_ID = "com.eltefen.englishtokannadtranslator";



    /**
     * These label strings double as state. The click listeners compare the label shown in
     * install_txt with ANDROID_ENGAGAUGE to choose between launching an installed app and opening
     * its link. A label that equals ANDROID_ENGAGAUGE always takes the launch path.
     */
    public static String WEB = "Learn More";
    public static String ANDROID = "Install Now";
    public static String ANDROID_ENGAGAUGE = "Open App";
    /**
     * The request is sent only when checkInternetVPNConnectionDailog returns true; otherwise only
     * the no-internet dialog is shown. Because enqueue is asynchronous, this method returns before
     * the response is stored. Code that reads ADS_DATA_KEY right after calling it can still see
     * the previous text.
     */
    public static void loadAdsSettings(Context context)
    {
        try {
            AppLog.debug("APICALL", "API CALL START SUCCESSFULLY");
            if (checkInternetVPNConnectionDailog(context)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("package", APPLICATION_ID);
                jsonObject.put("publisher_id", PUBLISHER_ID);
                // The body is a JSON object with the two keys "package" and "publisher_id", built
                // from the static fields above. It is sent with a UTF-8 JSON media type.
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()
                );
                ApiClient.createService().getAdsSettings(body).enqueue(new Callback<JsonElement>() {

                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        try {
                            AppLog.debug("APICALL", "::" + response.body().toString());
                            // The body is parsed here only to read "status". A "0" returns out of
                            // onResponse entirely, so the second try block below does not run
                            // either, and the earlier stored text and preferences stay as they
                            // were. A null body throws at the toString call and lands in the catch
                            // below.
                            JSONObject obj_main = new JSONObject(response.body().toString());
                            if (obj_main.getString("status").equals("0")) {
                                return;
                            }
                            // The raw text must be stored before setModelToPrefValue is called,
                            // because that method reads the stored text from RemoteConfig rather
                            // than taking the response as an argument.
                            RemoteConfig.putString(RemoteConfig.ADS_DATA_KEY, response.body().toString());
                            Log.e("CUSTOMADS SPONSERVALUE", "native ads---" + response.body().toString());
                            setModelToPrefValue();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stores and applies the response once more; falls back to the defaults if that fails
                        try {
                            RemoteConfig.putString(RemoteConfig.ADS_DATA_KEY, response.body().toString());
                            Log.e("CUSTOMADS After SPONSER", "native ads---" + response.body().toString());
                            setModelToPrefValue();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            // Blanking the stored text makes setAdsPreferences fail to parse it
                            // and reach its empty-text branch, which writes the AdConstants
                            // defaults.
                            RemoteConfig.putString(RemoteConfig.ADS_DATA_KEY, "");
                            setAdsPreferences();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.d("response", "" + t.getLocalizedMessage());
                        // A transport failure takes the same path as a failed parse: the text is
                        // blanked and the defaults are written, so the ad views find nothing to
                        // show afterwards.
                        RemoteConfig.putString(RemoteConfig.ADS_DATA_KEY, "");
                        setAdsPreferences();
                    }

                });
                // The request is logged after it has already been queued. The log carries the
                // request object, not the response.
                AppLog.info("request", jsonObject.toString());
            } else {
                // The dialog is shown when there is no connection and also when a VPN interface is
                // up, because both make the check above return false.
                showInternetConnectionDailog(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A parseable status of "0" ends the method. A JSONException, for example on empty text, is
     * only printed, and the flow goes on to the emptiness check. If the Gson status is "1",
     * FullScreenAdActivity is started with FLAG_ACTIVITY_BROUGHT_TO_FRONT; any other status shows
     * nothing.
     */
    public static void loadFullScreenAds(Context context)
    {
        AppLog.info("FULLSCREEN", " DIALOG SHOW");
        try {
            String tempData = RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY);
            {
                AppLog.debug("CUSTOMADS", "::OFFER" + tempData);

                try {
                    JSONObject obj_main = new JSONObject(tempData);
                    if (obj_main.getString("status").equals("0")) {
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                if (!TextUtils.isEmpty(tempData)) {
                    Gson gson = new Gson();
                    // The same text is parsed a second time, now into the typed model, because the
                    // org.json pass above was used only for the early "0" check.
                    AdSettingsResponce sponserResponce = gson.fromJson(tempData, AdSettingsResponce.class);
                    if (sponserResponce.getStatus().equals("1"))
                    {
                        {
                            Intent intent = new Intent(context, FullScreenAdActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            context.startActivity(intent);
                        }
                    }
                } else {
                    AppLog.info("FULLSCREEN", " NOT LOADED");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }






    /**
     * Shows one randomly picked entry from the stored app list in the custom_short_banner_ads
     * layout, inside bannerAdContainer. Every failure inside the try, such as text that does not
     * match the model or a missing view id, is printed, and the container is left as it was.
     */
    public static void loadShortBannerAds(final Activity context,ViewGroup bannerAdContainer)
    {
        AppLog.debug("CUSTOMADS", "::loadShortBannerAds");
        String tempData = RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY);
        AppLog.debug("CUSTOMADS", "::loadShortBannerAds" + tempData);
        if (!TextUtils.isEmpty(tempData)) {
            try {
                // Inflating with a null root means the layout_* attributes of the layout's root
                // are not applied until addView attaches the view to the container.
                View headerView = context.getLayoutInflater().inflate(R.layout.custom_short_banner_ads, null);

                Gson gson = new Gson();
                AdSettingsResponce responce = gson.fromJson(tempData, AdSettingsResponce.class);
                // An empty list hides the container and returns before random.nextInt, which
                // throws IllegalArgumentException for a bound of 0.
                if(responce.getData().getCustomAdsAppList().size()<1)
                {
                    bannerAdContainer.setVisibility(View.GONE);
                    return;
                }

                Log.d("Single_ad_responsedata", "loadShortBannerAds" + responce.getStatus() + " :: " + responce.getData().getCustomAdsAppList().size());
                ImageView icon_img = headerView.findViewById(R.id.appinstall_app_icon);
                TextView title_txt = headerView.findViewById(R.id.app_title);
                final TextView install_txt = headerView.findViewById(R.id.install_txt);
                Random random = new Random();
                int count_val = responce.getData().getCustomAdsAppList().size();
                // nextInt(count_val) gives an index from 0 to count_val - 1. For example, 3 apps
                // give 0, 1 or 2. A new Random is made on each call, so each load may show a
                // different app.
                int pos = random.nextInt(count_val);

                final AdSettingsResponce.CustomAdsAppListItem item = responce.getData().getCustomAdsAppList().get(pos);
                final AdSettingsResponce  adsSetting = responce;
                // The icon path is joined to ApiClient.baseUrl by plain string concatenation. The
                // stored path must fit onto the base as it stands, with no slash added or removed.
                String  app_icon = ApiClient.baseUrl+item.getAppIcon();

                Glide.with(context).load(app_icon).into(icon_img);

                title_txt.setText(item.getAppName() );
                title_txt.hasFocusable();
                // Marking the title as selected is what a TextView needs before a
                // marquee-ellipsized line will scroll.
                title_txt.setSelected(true);
                // Only an app_type of "web", in any letter case, gets the WEB label. Every other
                // value gets ANDROID.
                if(item.getApp_type().toLowerCase().equals("web"))
                {
                    install_txt.setText(WEB	);

                }
                else {
                    install_txt.setText(ANDROID);
                }
                // The installed check runs for every item, web ones included, and overrides either
                // label when the package is found. Any exception from the check leaves the label
                // set just above.
                try {
                    if(appInstalledOrNot(context,item.getAppPackage()))
                    {
                        install_txt.setText(ANDROID_ENGAGAUGE);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }


                // The container is not cleared first, so each call appends another banner view to
                // it.
                bannerAdContainer.addView(headerView);
                bannerAdContainer.setVisibility(View.VISIBLE);

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every click first reports a hit, using the response's app id and the
                        // shown item's id. The request is sent whether or not the launch that
                        // follows succeeds.
                        setHitCount(""+adsSetting.getData().getAppId(), "" + item.getAppId());

                        if(install_txt.getText().equals(ANDROID_ENGAGAUGE))
                        {
                            // The label set earlier decides this branch. "Open App" means the
                            // package was found, so its launch intent from PackageManager is
                            // started.
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(item.getAppPackage());
                            context.startActivity(launchIntent);
                        }
                        else {
                            // Otherwise the item's link is opened with ACTION_VIEW, so whichever
                            // app on the device resolves that URI handles it.
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink()));
                            context.startActivity(in);
                        }
                    }
                };

                title_txt.setOnClickListener(onClickListener);
                install_txt.setOnClickListener(onClickListener);
                icon_img.setOnClickListener(onClickListener);
                // The container shares the same listener, so a tap anywhere on it counts as a
                // click on the ad.
                bannerAdContainer.setOnClickListener(onClickListener);
                bannerAdContainer.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Works the same way as loadShortBannerAds: random pick, labels, installed check, listeners.
     * It differs only in inflating custom_banner_ads_1, and its log tags name loadNativeAds.
     */
    public static void loadBannerAds(final Activity context,ViewGroup bannerAdContainer)
    {
        AppLog.debug("CUSTOMADS", "::loadNativeAds");
        String tempData = RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY);
        AppLog.debug("CUSTOMADS", "::loadNativeAds" + tempData);
        if (!TextUtils.isEmpty(tempData)) {
            try {
                View headerView = context.getLayoutInflater().inflate(R.layout.custom_banner_ads_1, null);

                Gson gson = new Gson();
                AdSettingsResponce responce = gson.fromJson(tempData, AdSettingsResponce.class);
                // An empty list hides the container. This check also keeps nextInt below from
                // receiving a bound of 0.
                if(responce.getData().getCustomAdsAppList().size()<1)
                {
                    bannerAdContainer.setVisibility(View.GONE);
                    return;
                }

                Log.d("Single_ad_responsedata", responce.getStatus() + " :: " + responce.getData().getCustomAdsAppList().size());
                ImageView icon_img = headerView.findViewById(R.id.appinstall_app_icon);
                TextView title_txt = headerView.findViewById(R.id.app_title);
                final TextView install_txt = headerView.findViewById(R.id.install_txt);
                Random random = new Random();
                int count_val = responce.getData().getCustomAdsAppList().size();
                int pos = random.nextInt(count_val);

                final AdSettingsResponce.CustomAdsAppListItem item = responce.getData().getCustomAdsAppList().get(pos);
                final AdSettingsResponce  adsSetting = responce;
                // The icon is loaded asynchronously by Glide. The view is attached and shown
                // before the image arrives.
                String  app_icon = ApiClient.baseUrl+item.getAppIcon();

                Glide.with(context).load(app_icon).into(icon_img);

                title_txt.setText(item.getAppName() );
                title_txt.hasFocusable();
                title_txt.setSelected(true);
                if(item.getApp_type().toLowerCase().equals("web"))
                {
                    install_txt.setText(WEB	);

                }
                else {
                    install_txt.setText(ANDROID);
                }
                try {
                    // This overrides the WEB or ANDROID label whenever the item's package is
                    // installed.
                    if(appInstalledOrNot(context,item.getAppPackage()))
                    {
                        install_txt.setText(ANDROID_ENGAGAUGE);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }


                // As in the short banner, nothing is removed first, so repeated calls on one
                // container stack more banners.
                bannerAdContainer.addView(headerView);
                bannerAdContainer.setVisibility(View.VISIBLE);

                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The hit is recorded before the branch on the label, so both the launch
                        // path and the link path count the click.
                        setHitCount(""+adsSetting.getData().getAppId(), "" + item.getAppId());

                        if(install_txt.getText().equals(ANDROID_ENGAGAUGE))
                        {
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(item.getAppPackage());
                            context.startActivity(launchIntent);
                        }
                        else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink()));
                            context.startActivity(in);
                        }
                    }
                };

                title_txt.setOnClickListener(onClickListener);
                install_txt.setOnClickListener(onClickListener);
                icon_img.setOnClickListener(onClickListener);
                bannerAdContainer.setOnClickListener(onClickListener);
                bannerAdContainer.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Builds a larger single-app card from custom_single_ads. It uses the same random pick and
     * labels as the banner loaders but fills three image views. Here the listeners are set before
     * the view is attached, and main_img gets no click listener.
     */
    public static void loadNativeAds(final Activity context,ViewGroup nativeAdContainer)
    {
        AppLog.debug("CUSTOMADS", "::loadNativeAds");
        String tempData = RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY);
        AppLog.info("CUSTOMADS", "::loadNativeAds" + tempData);
        if (!TextUtils.isEmpty(tempData)) {
            try {
                View headerView = context.getLayoutInflater().inflate(R.layout.custom_single_ads, null);

                Gson gson = new Gson();
                AdSettingsResponce responce = gson.fromJson(tempData, AdSettingsResponce.class);
                if(responce.getData().getCustomAdsAppList().size()<1)
                {
                    nativeAdContainer.setVisibility(View.GONE);
                    return;
                }

                Log.d("Single_ad_responsedata", responce.getStatus() + " :: " + responce.getData().getCustomAdsAppList().size());
                // cus_banner_ads, appinstall_app_icon and main_img must all exist in
                // custom_single_ads. A missing id gives a null view, which throws at the first use
                // and is caught below.
                ImageView banner_img = headerView.findViewById(R.id.cus_banner_ads);
                ImageView icon_img = headerView.findViewById(R.id.appinstall_app_icon);
                ImageView main_img = headerView.findViewById(R.id.main_img);
                TextView title_txt = headerView.findViewById(R.id.app_title);
                final TextView install_txt = headerView.findViewById(R.id.install_txt);
                Random random = new Random();
                int count_val = responce.getData().getCustomAdsAppList().size();
                // For example, with 4 apps the index is 0–3. The same card layout is filled each
                // time, but the app may differ from one load to the next.
                int pos = random.nextInt(count_val);

                final AdSettingsResponce.CustomAdsAppListItem item = responce.getData().getCustomAdsAppList().get(pos);
                final AdSettingsResponce  adsSetting = responce;
                String icon_banner = ApiClient.baseUrl+item.getAppBanner();
                String  app_icon = ApiClient.baseUrl+item.getAppIcon();

                Glide.with(context).load(app_icon).into(icon_img);
                // banner_img receives two Glide requests in a row. Glide clears the earlier
                // request on a target when a new one starts, so the banner image is the one that
                // remains.
                Glide.with(context).load(app_icon).into(banner_img);
                Glide.with(context).load(icon_banner).into(banner_img);
                // main_img shows the same banner image run through ImageTransform, so it can
                // differ in look from banner_img.
                Glide.with(context).load(icon_banner).transform(new ImageTransform(context)).into(main_img);

                title_txt.setText(item.getAppName() );
                title_txt.hasFocusable();
                title_txt.setSelected(true);
                // app_type is lowercased here and again in the test below. A null app_type throws
                // at this point and is caught by the outer catch.
                AppLog.debug("app_type", "::" + item.getApp_type().toLowerCase());
                if(item.getApp_type().toLowerCase().equals("web"))
                {
                    install_txt.setText(WEB	);

                }
                else {
                    install_txt.setText(ANDROID);
                }
                try {
                    if(appInstalledOrNot(context,item.getAppPackage()))
                    {
                        install_txt.setText(ANDROID_ENGAGAUGE);
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }


                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setHitCount(""+adsSetting.getData().getAppId(), "" + item.getAppId());

                        // The branch depends on the label text at the time of the click, not on a
                        // fresh installed check.
                        if(install_txt.getText().equals(ANDROID_ENGAGAUGE))
                        {
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(item.getAppPackage());
                            context.startActivity(launchIntent);
                        }
                        else {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getAppLink()));
                            context.startActivity(in);
                        }
                    }
                };

                title_txt.setOnClickListener(onClickListener);
                icon_img.setOnClickListener(onClickListener);
                banner_img.setOnClickListener(onClickListener);
                install_txt.setOnClickListener(onClickListener);
                nativeAdContainer.setOnClickListener(onClickListener);

                // Like the banner loaders, this appends to the container without clearing it.
                nativeAdContainer.addView(headerView);
                nativeAdContainer.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the whole stored app list as a horizontal RecyclerView built from custom_sponser_ads.
     * context must be an Activity. Any other Context fails the cast inside the try, and the error
     * is only printed.
     */
    public static void loadOfferHorizontalAds(final Context  context,ViewGroup offeradContainerHorizontal)
    {
        AppLog.debug("CUSTOMADS", "::OFFER");
        String tempData = RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY);
        AppLog.debug("CUSTOMADS", "::OFFER" + tempData);

        // data holds the same stored text as tempData, and only data is used below.
        String data = RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY);
        AppLog.debug("CUSTOMADS", "::OFFER" + data);
        {


            try {
                JSONObject obj_main = new JSONObject(data);
                // A parseable status of "0" ends the method. Unparseable text, such as an empty
                // string, is printed and then stopped by the emptiness check below.
                if (obj_main.getString("status").equals("0")) {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            if (!TextUtils.isEmpty(data)) {
                try {
                    View headerView = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_sponser_ads, null);

                    Gson gson = new Gson();
                    AdSettingsResponce responce = gson.fromJson(data, AdSettingsResponce.class);

                    // An empty list hides the container and returns, so an earlier sponsor row
                    // stays in place but hidden.
                    if(responce.getData().getCustomAdsAppList().size()<1)
                    {
                        offeradContainerHorizontal.setVisibility(View.GONE);
                        return;
                    }


                    Log.d("responsedata", responce.getStatus() + " :: " + responce.getData().getCustomAdsAppList().size());
                    offeradContainerHorizontal.setVisibility(View.VISIBLE);
                    // Unlike the single-app loaders, this clears the container before adding, so
                    // repeated calls keep one row.
                    offeradContainerHorizontal.removeAllViews();
                    RecyclerView recyclerView = headerView.findViewById(R.id.sponserRecycler);

                    recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    SponsorAdapter popularJsonAdapter = new SponsorAdapter(responce.getData().getCustomAdsAppList(),context);
                    // setAppId is called on SponsorAdapter itself, not on the instance made above.
                    // The app id is therefore set at class level for every adapter.
                    SponsorAdapter.setAppId(""+responce.getData().getAppId());
                    recyclerView.setAdapter(popularJsonAdapter);

                    offeradContainerHorizontal.addView(headerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Same flow as loadOfferHorizontalAds with the same layout, except that it has no status "0"
     * check. Text whose status is "0" but that still parses with a non-empty app list is shown.
     */
    public static void loadOfferBanner(final Context  context,ViewGroup sponserContainer)
    {
        AppLog.debug("CUSTOMADS", "::OFFER");
        String tempData = RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY);
        AppLog.debug("CUSTOMADS", "::OFFER" + tempData);

        AppLog.info("SPONSER"," Ads=loadOfferBanner>" );
        {
            if (!TextUtils.isEmpty(tempData)) {
                try {
                    View headerView = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_sponser_ads, null);

                    Gson gson = new Gson();
                    AdSettingsResponce responce = gson.fromJson(tempData, AdSettingsResponce.class);

                    // A model whose data or app list is null throws here and is caught below,
                    // which leaves the container unchanged.
                    if(responce.getData().getCustomAdsAppList().size()<1)
                    {
                        sponserContainer.setVisibility(View.GONE);
                        return;
                    }
                    Log.d("responsedata", responce.getStatus() + " :: " + responce.getData().getCustomAdsAppList().size());
                    sponserContainer.setVisibility(View.VISIBLE);
                    // Old child views are removed before the new row is added, so calling this
                    // again replaces the row.
                    sponserContainer.removeAllViews();
                    RecyclerView recyclerView = headerView.findViewById(R.id.sponserRecycler);

                    recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                    SponsorAdapter popularJsonAdapter = new SponsorAdapter(responce.getData().getCustomAdsAppList(),context);
                    SponsorAdapter.setAppId(""+responce.getData().getAppId());
                    recyclerView.setAdapter(popularJsonAdapter);

                    sponserContainer.addView(headerView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
    /**
     * Stored text that parses with status "1" is handed to setModelToPrefValue. Empty stored text
     * gets the fixed defaults. Non-empty text with any other status, or text that is not JSON,
     * writes nothing. For example, after onFailure blanks the text, JSONObject("") throws, the
     * catch prints it, and the empty branch then runs.
     */
    public static void setAdsPreferences() {
        String tempData = RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY);
        try {

            try {
                JSONObject obj_main = new JSONObject(tempData);
                if (obj_main.getString("status").equals("1")) {
                    setModelToPrefValue();
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }



        if (TextUtils.isEmpty(tempData)) {
            AppLog.debug("data", "Entry");
            // In the default path all three network flags are true, so code reading them sees
            // every network enabled.
            RemoteConfig.putBoolean(RemoteConfig.GAN_ENABLED_KEY, true);
            RemoteConfig.putBoolean(RemoteConfig.FB_ENABLED_KEY, true);
            RemoteConfig.putBoolean(RemoteConfig.MO_ENABLED_KEY, true);
            // The fallback interval is 7, the same value setModelToPrefValue uses when app data is
            // not a number.
            RemoteConfig.putInt(RemoteConfig.INTERVAL_KEY, 7);
            RemoteConfig.putString(RemoteConfig.GAN_APP_ID_KEY, AdConstants.GAN_APP_ID);
            RemoteConfig.putString(RemoteConfig.GAN_INTERSTITIAL_KEY, AdConstants.GAN_INTERSTITIAL);
            RemoteConfig.putString(RemoteConfig.GAN_BANNER_KEY, AdConstants.GAN_BANNER);
            RemoteConfig.putString(RemoteConfig.GAN_REWARDED_KEY, AdConstants.GAN_REWARDED);
            RemoteConfig.putString(RemoteConfig.GAN_NATIVE_KEY, AdConstants.GAN_NATIVE_AD_ID);
            RemoteConfig.putString(RemoteConfig.GAN_ID_KEY, AdConstants.GAN_NATIVE_AD_ID);
            RemoteConfig.putString(RemoteConfig.MO_NATIVE_BANNER_KEY, AdConstants.MO_NATIVE_BANNER_ID);

            RemoteConfig.putString(RemoteConfig.FB_INTERSTITIAL_KEY, AdConstants.FB_INTERSTITIAL_ID);
            RemoteConfig.putString(RemoteConfig.FB_ID_KEY, AdConstants.FB_APP_ID);
            RemoteConfig.putString(RemoteConfig.FB_BANNER_KEY, AdConstants.FB_BANNER_ID);
            RemoteConfig.putString(RemoteConfig.FB_REWARDED_KEY, AdConstants.FB_REWARDED_ID);
            RemoteConfig.putString(RemoteConfig.FB_NATIVE_BANNER_KEY, "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID");
            RemoteConfig.putString(RemoteConfig.FB_NATIVE_KEY, AdConstants.FB_NATIVE_ID);
            RemoteConfig.putString(RemoteConfig.MO_NATIVE_KEY, AdConstants.MO_NATIVE_ID);
            RemoteConfig.putString(RemoteConfig.MO_INTERSTITIAL_KEY, AdConstants.MO_INTERSTITIAL_ID);

            RemoteConfig.putString(RemoteConfig.MO_REWARDED_KEY, AdConstants.MO_REWARDED_ID);
            RemoteConfig.putString(RemoteConfig.MORE_APPS_KEY, "https://play.google.com/store/apps/developer?id=SampleDeveloper");
            // The default version code "10" equals the threshold in checkVersionCode. Since 10 <
            // 10 is false, the defaults never open the update dialog.
            RemoteConfig.putString(RemoteConfig.VERSION_CODE_KEY, "10");
            RemoteConfig.putString(RemoteConfig.PRIVACY_POLICY_KEY, "https://apps-privacy.example/privacy-policy.html");
            RemoteConfig.putString(RemoteConfig.APP_LINK_KEY, "https://play.google.com/store/apps/details?id=com.eltefen.englishtokannadtranslator");
            return;
        }
    }

    /**
     * Copies the stored response into RemoteConfig keys. A parseable status "0" ends the method. A
     * JSONException is only printed, and the code goes on to Gson. For empty text Gson returns
     * null, and the getData call then throws to the caller. Callers wrap this method in try blocks
     * or call it only after status "1".
     */
    public static void setModelToPrefValue() {
        String tempData = RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY);
        AppLog.debug("CUSTOMADS", "::OFFER" + tempData);
        {

            try {
                JSONObject obj_main = new JSONObject(tempData);
                if (obj_main.getString("status").equals("0")) {
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        Gson gson = new Gson();
        AdSettingsResponce sponserResponce = gson.fromJson(tempData, AdSettingsResponce.class);
        AdSettingsResponce.Data data = sponserResponce.getData();
        // The enable flags are written first and then read back below, so each network's ids are
        // overwritten only when its flag is now true. A disabled network keeps whatever ids it had
        // before.
        RemoteConfig.putBoolean(RemoteConfig.GAN_ENABLED_KEY,data.isGANADS());
        RemoteConfig.putBoolean(RemoteConfig.FB_ENABLED_KEY, data.isFBADS());
        RemoteConfig.putBoolean(RemoteConfig.MO_ENABLED_KEY, data.isMOADS());
        // Joining with "" turns a null value into the text "null" instead of storing null.
        // APP_LINK_KEY below is stored without this join.
        RemoteConfig.putString(RemoteConfig.APP_ID_KEY, "" + data.getAppId());
        RemoteConfig.putString(RemoteConfig.VERSION_CODE_KEY, "" + data.getAppVersionCode());
        // The raw app data string is stored here as text, and it is also parsed below as the
        // interval.
        RemoteConfig.putString("INTRESTIAL_CLICK", "" + data.getAppData());
        RemoteConfig.putString(RemoteConfig.MORE_APPS_KEY, "" + data.getAppMoreApps());
        RemoteConfig.putString(RemoteConfig.PRIVACY_POLICY_KEY, "" + data.getAppPrivacyPolicy());
        RemoteConfig.putBoolean("EXIT_STATUS", data.isAppExitStatus());
        // FORCE_UPDATE is set from isAppIsLive, and EXIT_STATUS from isAppExitStatus. These two
        // keys are plain string literals, not RemoteConfig constants.
        RemoteConfig.putBoolean("FORCE_UPDATE", data.isAppIsLive());
        RemoteConfig.putString(RemoteConfig.APP_LINK_KEY, data.getAppLink());
        AppLog.debug("version", "::" + data.getAppVersionCode() + " :: " + RemoteConfig.getString(RemoteConfig.VERSION_CODE_KEY));

        try {
            // For example, app data "5" stores 5. Text such as "abc", or a null that throws in
            // parseInt, stores 7 instead.
            RemoteConfig.putInt(RemoteConfig.INTERVAL_KEY, Integer.parseInt(data.getAppData()));
        } catch (Exception e) {
            e.printStackTrace();
            RemoteConfig.putInt(RemoteConfig.INTERVAL_KEY, 7);
        }

        // GAN_NATIVE_BANNER_KEY is written only here. The defaults path in setAdsPreferences does
        // not set it.
        if (RemoteConfig.getBoolean(RemoteConfig.GAN_ENABLED_KEY)) {

            RemoteConfig.putString(RemoteConfig.GAN_INTERSTITIAL_KEY, data.getGANInterstitialAds());
            RemoteConfig.putString(RemoteConfig.GAN_BANNER_KEY, data.getGANBannerAds());
            RemoteConfig.putString(RemoteConfig.GAN_REWARDED_KEY, data.getGANRewarededAds());
            RemoteConfig.putString(RemoteConfig.GAN_NATIVE_KEY, data.getGANNativeAds());
            RemoteConfig.putString(RemoteConfig.GAN_ID_KEY, data.getGANId());
            RemoteConfig.putString(RemoteConfig.GAN_NATIVE_BANNER_KEY, data.getGANNativeBanner());
        }

        if (RemoteConfig.getBoolean(RemoteConfig.FB_ENABLED_KEY)) {
            RemoteConfig.putString(RemoteConfig.FB_INTERSTITIAL_KEY, data.getFBInterstitialAds());
            RemoteConfig.putString(RemoteConfig.FB_ID_KEY, data.getFBId());
            RemoteConfig.putString(RemoteConfig.FB_BANNER_KEY, data.getFBBannerAds());
            RemoteConfig.putString(RemoteConfig.FB_NATIVE_BANNER_KEY, data.getFBNativeBanner());
            RemoteConfig.putString(RemoteConfig.FB_NATIVE_KEY, data.getFBNativeAds());
            RemoteConfig.putString(RemoteConfig.FB_REWARDED_KEY, data.getFBRewarededAds());
        }
        // The MO block has no id key, unlike the GAN and FB blocks. Only its four ad-unit keys
        // change.
        if (RemoteConfig.getBoolean(RemoteConfig.MO_ENABLED_KEY)) {
            RemoteConfig.putString(RemoteConfig.MO_NATIVE_KEY, data.getMONativeAds());

            RemoteConfig.putString(RemoteConfig.MO_INTERSTITIAL_KEY, data.getMOInterstitialAds());
            RemoteConfig.putString(RemoteConfig.MO_NATIVE_BANNER_KEY, data.getMONativeBanner());
            RemoteConfig.putString(RemoteConfig.MO_REWARDED_KEY, data.getMORewarededAds());
        }
    }



    /**
     * Only NameNotFoundException maps to false. Any other exception propagates, which is why the
     * ad loaders wrap this call in their own try.
     */
    public static boolean appInstalledOrNot(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Fire-and-forget: the request is queued and both callbacks only log. Nothing retries, and
     * nothing tells the caller whether the count was recorded. Both ids arrive as strings, built
     * by the callers with "" + id.
     */
    public static void setHitCount(String appid, String requestid)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", appid);
            jsonObject.put("request_id", requestid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString()
        );
        Log.e("request", "::" + body.toString());
        // The call is asynchronous, so setHitCount returns at once, and the click handlers go on
        // to start activities without waiting for it.
        ApiClient.createService().incrementAppClick( body).enqueue(new Callback<JsonElement>() {

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                Log.e("request", "::" + response.body());

            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Log.e("request", "::" + t.getLocalizedMessage());

            }

        });
    }


    // True only when a connection is available and no VPN interface is up
    public static boolean checkInternetVPNConnectionDailog(Context context) {
        // A connected device with a VPN up returns false in the first branch. No connection
        // returns false in the second. Only the remaining case returns true.
        // isConnectingToInternet can run twice, so a state change between the two calls is seen by
        // the second.
        if(isConnectingToInternet(context) && checkVPN() )
        {
            return false;
        }
        else if(!isConnectingToInternet(context) )
        {
            return false;
        }
        else
        {
            return true;
        }
    }


    /**
     * iface is set only to the names of interfaces that are up, and it starts empty. A down
     * interface is therefore tested against the most recent up name. The method returns true
     * exactly when some up interface's name contains "tun", "ppp" or "pptp", for example "tun0". A
     * SocketException gives false.
     */
    public static boolean checkVPN() {
        List niList;
        try {
            niList = Collections.list(NetworkInterface.getNetworkInterfaces());
            String iface = "";
            for (Iterator iterator = niList.iterator(); iterator.hasNext();) {
                NetworkInterface intf = (NetworkInterface) iterator.next();
                if (intf.isUp())
                    iface = intf.getName();
                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp"))
                {
                    return true;
                }
            }
        } catch (SocketException e1) {
            e1.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the stored APP_LINK_KEY value with ACTION_VIEW. A null link, or no app able to handle
     * it, throws inside the try and is only printed.
     */
    public static void checkAppUpdate(Context context) {
        try {
            String app_link=RemoteConfig.getString(RemoteConfig.APP_LINK_KEY);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(app_link));
            context.startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is not cancelable, so back presses and outside touches do nothing. Only the close
     * image and the cancel button dismiss it. The update button opens the app link without
     * dismissing, so the dialog is still there when the user returns.
     */
    public static void showVersionUpdateDailog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dailog_app_update);
        Button cancel_button = dialog.findViewById(R.id.cancel_button);
        ImageView close_img = dialog.findViewById(R.id.close_img);
        TextView app_details_txt = dialog.findViewById(R.id.app_details_txt);
        Button update_bttn = dialog.findViewById(R.id.update_bttn);
        String app_name=context.getString(R.string.app_name);
        // The message is built from the app_name string resource plus fixed English text.
        app_details_txt.setText("Dear Users, \n"+app_name+ " Added Some more words in daily Uses !!");
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        update_bttn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAppUpdate(context);
            }
        });
        dialog.show();
    }

    /**
     * Same non-cancelable dialog layout pattern as the update dialog, but its main button
     * dismisses the dialog and then re-runs the connection check. It opens wireless settings only
     * when the check still fails. It never restarts the settings request.
     */
    public static void showInternetConnectionDailog(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_no_internet_found_dialog);
        AppLog.info("DAILOG", "INTERNET CONNECTION");
        Button cancel_button = dialog.findViewById(R.id.cancel_button);
        ImageView close_img = dialog.findViewById(R.id.close_img);
        TextView app_details_txt = dialog.findViewById(R.id.app_details_txt);
        Button update_bttn = dialog.findViewById(R.id.update_bttn);
        close_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        update_bttn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The check is repeated at click time, so a connection restored while the dialog
                // was open skips the settings screen.
                if(!checkInternetVPNConnectionDailog(context)) {
                    context.startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                }
            }
        });
        dialog.show();
    }




    /**
     * Returns true as soon as any network reports CONNECTED. A missing ConnectivityManager, a null
     * info array or an empty array gives false.
     */
    public static boolean isConnectingToInternet(Context _context) {

        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }

        }
        return false;

    }


    /**
     * Compares the stored version code with a hard-coded 10. For example, "12" shows the update
     * dialog, while "10" or "9" do not. Empty or non-numeric text throws NumberFormatException,
     * which is caught, so no dialog appears.
     */
    public static void checkVersionCode(Context context) {
        String version_code = RemoteConfig.getString(RemoteConfig.VERSION_CODE_KEY);
        try {
            AppLog.debug("check_version", version_code + "::" + 10 + " :: " + (10 < Integer.parseInt(version_code)));
            if (10 < Integer.parseInt(version_code)) {
                showVersionUpdateDailog(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
