/*
 * Shows a full-screen custom ad from the ads JSON stored in RemoteConfig. onCreate parses the JSON
 * and picks one random item as the featured ad, which showAd draws. The remaining items go to a
 * SponsorAdapter list. Tapping the featured views or a list row launches the ad's app when its
 * label marks it installed, and otherwise opens the ad link. The screen closes itself when the
 * data is empty, fails to parse or has fewer than two items, and the close icon finishes it at any
 * time.
 */
package belnobex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltefen.englishtokannadatranslator.customutil.adsclass.AdSettingsResponce;
import com.eltefen.englishtokannadatranslator.customutil.adsclass.CustomAdUtility;
import com.eltefen.englishtokannadtranslator.R;
import com.google.gson.Gson;

import com.bumptech.glide.Glide;

import java.util.Random;

public class FullScreenAdActivity extends AppCompatActivity {

    /**
     * Fills the featured views from one item and must run after setContentView. Image paths are
     * relative, so baseUrl is put in front of them, and the main image is blurred through
     * ImageTransform.
     */
    public void showAd(final AdSettingsResponce.CustomAdsAppListItem ad)
    {

        Log.d("Single_ad_responsedata","fullscren_native ads");
        ImageView bannerImg=findViewById(R.id.cus_banner_ads);
        ImageView appIcon =findViewById(R.id.appinstall_app_icon);
        ImageView mImg=findViewById(R.id.main_img);
        TextView appTitle=findViewById(R.id.app_title);
        TextView  install_txt=findViewById(R.id.install_txt);
        String url=""+ApiClient.baseUrl+ad.getAppBanner();
        String iconUrl=""+ApiClient.baseUrl+ad.getAppIcon();
            Glide.with(this)
                .load(iconUrl).into(appIcon);
        Glide.with(this)
                .load(iconUrl).into(bannerImg);
        Glide.with(this)
                .load(url).into(bannerImg);
        Glide.with(this)
                .load(url)
                .transform(new ImageTransform(this)).into(mImg);
        appTitle.setText(ad.getAppName());
        appTitle.hasFocusable();
        appTitle.setSelected(true);
        AppLog.debug("app_type","::"+ad.getApp_type().toLowerCase());

        // The match ignores case, so only "web" (for example "Web") picks the WEB label and every
        // other type picks ANDROID. An exception here reaches onCreate's catch, which finishes the
        // activity.
        if(ad.getApp_type().toLowerCase().equals("web"))
        {
            install_txt.setText(CustomAdUtility.WEB);
        }
        else {
            install_txt.setText(CustomAdUtility.ANDROID);
        }
        try
        {
           // An installed package replaces the label with ANDROID_ENGAGAUGE, and the click
           // listener reads this exact text to choose between launching the app and opening the
           // link.
           if(CustomAdUtility.appInstalledOrNot(this, ad.getAppPackage())){
               install_txt.setText(CustomAdUtility.ANDROID_ENGAGAUGE);
           }
           install_txt.setText(install_txt.getText().toString().replace("\n"," "));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // One listener serves the title, icon, banner and label, so a tap on any of them records a
        // hit with the RemoteConfig app id and the ad id before navigating.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomAdUtility.setHitCount(RemoteConfig.getString(RemoteConfig.APP_ID_KEY), ad.getAppId()+"");

                if(install_txt.getText().equals(CustomAdUtility.ANDROID_ENGAGAUGE))
                {

                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(ad.getAppPackage());
                    startActivity(launchIntent);
                }
                else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAppLink()));
                    startActivity(intent);
                }
            }
        };

        appTitle.setOnClickListener(onClickListener);
        appIcon.setOnClickListener(onClickListener);
        bannerImg.setOnClickListener(onClickListener);
        install_txt.setOnClickListener(onClickListener);




    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.custom_activity_full_screen_ads);
        // The ads JSON is read from RemoteConfig and not fetched here; an empty value leads to the
        // else branch, which finishes the activity.
        String responceData= RemoteConfig.getString(RemoteConfig.ADS_DATA_KEY);



        AppLog.debug("FULLSCREEN"," Ads INITIAL");
        RecyclerView recyclerView=findViewById(R.id.sponserRecycler);
        ImageView close_im=findViewById(R.id.close_img);
        close_im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (!TextUtils.isEmpty(responceData)) {

            try
            {
                Gson gson = new Gson();
                AdSettingsResponce settingsResponceModel = gson.fromJson(responceData, AdSettingsResponce.class);
                AppLog.debug("responsedata",":"+settingsResponceModel.getData().getCustomAdsAppList().size());
                // One item becomes the featured ad and at least one must remain for the list. For
                // example, 3 items give 1 featured ad and 2 list rows.
                if(settingsResponceModel.getData().getCustomAdsAppList().size()<2)
                {
                    finish();
                    return;
                }

                AppLog.debug("responsedata",""+settingsResponceModel.getStatus()+" :: "+settingsResponceModel.getData().getCustomAdsAppList().size());
                recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL ,false));
                // nextInt(size) gives an index from 0 to size-1; with 5 items, i is 0 to 4.
                int i=new Random().nextInt(settingsResponceModel.getData().getCustomAdsAppList().size());

                AdSettingsResponce.CustomAdsAppListItem mainItem=settingsResponceModel.getData().getCustomAdsAppList().get(i);
                // Removing the featured item from the list that feeds the adapter keeps it out of
                // the rows below.
                settingsResponceModel.getData().getCustomAdsAppList().remove(mainItem);
                showAd(mainItem);

                SponsorAdapter sponsorAdapter = new SponsorAdapter(settingsResponceModel.getData().getCustomAdsAppList(), FullScreenAdActivity.this);
               // The app id goes into a static field shared by every SponsorAdapter and is read
               // when a row click is reported.
               SponsorAdapter.setAppId(""+settingsResponceModel.getData().getAppId());
                recyclerView.setAdapter(sponsorAdapter);

            }
            catch (Exception e)
            {
                e.printStackTrace();

                   finish();
            }


            AppLog.debug("FULLSCREEN"," DIALOG SHOWED");


        }

        else
        {
            AppLog.debug("FULLSCREEN","EMPTY_STRN");
            finish();
        }



    }
}
