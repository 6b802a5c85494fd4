/*
 * Binds custom ads into RecyclerView rows that show a name, a description, an icon and an action
 * label. The label is WEB or ANDROID depending on app_type, and becomes ANDROID_ENGAGAUGE when
 * isAppInstalled finds the package enabled. Tapping a row reads that label to either launch the
 * installed app or open the ad link. The click is then reported through sendClickRequest, which
 * uses the static appId that setAppId sets.
 */
package belnobex;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltefen.englishtokannadatranslator.customutil.adsclass.AdSettingsResponce;
import com.eltefen.englishtokannadatranslator.customutil.adsclass.CustomAdUtility;
import com.eltefen.englishtokannadtranslator.R;
import com.google.gson.JsonElement;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SponsorAdapter extends RecyclerView.Adapter<SponsorAdapter.SponsorViewHolder>{
    private List<AdSettingsResponce.CustomAdsAppListItem> items;
    /**
     * Static, so every adapter shares it, and it must be set through setAppId before a row is
     * tapped; putting a null value into a JSONObject removes the key, so the request would carry
     * no app_id.
     */
    public static String   appId;

    public static void setAppId(String appId1) {
        appId = appId1;
    }
    private Context context;
    public class SponsorViewHolder extends RecyclerView.ViewHolder {

        TextView nameText,descText,installText;
        ImageView iconView;
        public SponsorViewHolder(View itemView) {
            super(itemView);
            nameText=itemView.findViewById(R.id.more_txt);
            descText=itemView.findViewById(R.id.sponser_desc);
            iconView=itemView.findViewById(R.id.sponser_image);
            installText=itemView.findViewById(R.id.install_txt);

        }
    }

    public SponsorAdapter(List<AdSettingsResponce.CustomAdsAppListItem> items, Context context) {
        this.items = items;
        this.context = context;
    }
    /**
     * Returns true only when the package exists and is enabled; a missing package throws
     * NameNotFoundException, which gives false. An installed but disabled app also gives false.
     */
    public static boolean isAppInstalled(Context context, String appPackageName){
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appPackageName,0);
            app_installed = applicationInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * Builds the JSON body {app_id, request_id}, creates a new ApiService and queues
     * incrementAppClick asynchronously. Success and failure are only logged, and a JSONException
     * from put skips the call.
     */
    private void sendClickRequest(String requestid)
    {
        try {
            JSONObject params = new JSONObject();
           params.put("app_id",appId);
           params.put("request_id",requestid);
            RequestBody body=   RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params.toString());
            ApiService apiService= ApiClient.createService();
            Call<JsonElement> call=apiService.incrementAppClick(body);
            AppLog.debug("request",params.toString());
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onFailure(Call<JsonElement> apiCall, Throwable t) {
                    Log.d("response",""+t.getMessage());

                }

                @Override
                public void onResponse(Call<JsonElement> apiCall, Response<JsonElement> response) {

                    Log.d("response",""+response.body());

                }
            });



        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SponsorViewHolder holder, int position) {
        holder.nameText.setText(items.get(position).getAppName());
        holder.descText.setText(items.get(position).getAppDescription());
        holder.nameText.setSelected(true);
        holder.nameText.hasFocusable();
        holder.nameText.setSelected(true);

        String url= ApiClient.baseUrl+items.get(position).getAppIcon();

        Glide.with(context)
                .load(url).into(holder.iconView);

        AppLog.debug("app_type","::"+items.get(position).getApp_type().toLowerCase());

        // The match ignores case, so only "web" picks the WEB label and every other type shows
        // ANDROID.
        if(items.get(position).getApp_type().toLowerCase().equals("web"))
        {
            holder.installText.setText(CustomAdUtility.WEB);
        }
        else {
            holder.installText.setText(CustomAdUtility.ANDROID);
        }
        try{
            // The label switches to ANDROID_ENGAGAUGE only when the package is installed and
            // enabled; any exception leaves the WEB or ANDROID label in place.
            if (isAppInstalled(context, items.get(position).getAppPackage())){

                holder.installText.setText(CustomAdUtility.ANDROID_ENGAGAUGE);

            }
        }
        catch (Exception  e)
        {
            e.printStackTrace();
        }



        // The listener captures this bind's position. Each rebind of a recycled holder replaces
        // the listener, so it always refers to the row currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text set above serves as the installed flag, so the package manager is
                // not asked again.
                if(holder.installText.getText().toString().equals(CustomAdUtility.ANDROID_ENGAGAUGE))
                {
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(items.get(position).getAppPackage());
                    context.startActivity(launchIntent);
                }
               else {
                   Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).getAppLink()));
                   context.startActivity(intent);
                }
           // The click is reported after navigation starts, and the try keeps a failure while
           // sending from escaping the click handler.
           try {
               sendClickRequest("" + items.get(position).getAppId());

           }
           catch (Exception e)
           {
               e.printStackTrace();
           }
            }
        });


    }

    @Override
    public SponsorAdapter.SponsorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself while the row keeps
        // the layout params from its parent.
        return new SponsorViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_item_sponser_ad,parent,false));

    }
}
