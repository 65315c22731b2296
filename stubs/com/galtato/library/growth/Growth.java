// Replaces the Growth SDK, which no registry serves: does its work on the device.
package com.galtato.library.growth;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import java.util.Collections;
import org.json.JSONObject;

public class Growth {
    private static final Growth instance = new Growth();
    private Activity activity;
    private IGrowth deepLinkListener;

    public static Growth getInstance(Activity activity) {
        instance.activity = activity;
        return instance;
    }

    public static void setActivityLifecycleCallbacks(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                Uri link = activity.getIntent().getData();
                if (link != null && instance.deepLinkListener != null) {
                    instance.deepLinkListener.onReceiveDeepLinkUrl(link.toString());
                }
            }
            public void onActivityStarted(Activity activity) {}
            public void onActivityResumed(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    public void setDeepLinkListener(IGrowth listener) {
        deepLinkListener = listener;
    }

    public void originateShareWithCampaign(String utm_campaign, String URI, IGrowth listener) {
        getShareUrlForAppDownload(utm_campaign, URI, null, null, null, null, null, listener);
    }

    public void originateShareWithCampaign(String utm_campaign, String URI, String utm_source, String utm_medium,
            String utm_term, String campaign_content, String default_url, IGrowth listener) {
        getShareUrlForAppDownload(utm_campaign, URI, utm_source, utm_medium, utm_term, campaign_content, default_url,
                listener);
    }

    public void getShareUrlForAppDownload(String ID, String deeplink_uri, String utm_source, String utm_medium,
            String utm_term, String campaign_content, String default_url, IGrowth listener) {
        if (deeplink_uri == null || deeplink_uri.isEmpty()) {
            listener.onReceiveErrorForShareUrl(new JSONObject(Collections.singletonMap("message", "link missing")));
            return;
        }
        String[] names = {"utm_campaign", "utm_source", "utm_medium", "utm_term", "utm_content", "default_url"};
        String[] values = {ID, utm_source, utm_medium, utm_term, campaign_content, default_url};
        Uri.Builder builder = Uri.parse(deeplink_uri).buildUpon();
        for (int i = 0; i < names.length; i++) {
            if (values[i] != null) {
                builder.appendQueryParameter(names[i], values[i]);
            }
        }
        listener.onReceiveShareUrl(builder.build().toString());
    }

    public void addGrowthModule() {
        activity.getSharedPreferences("growth", Activity.MODE_PRIVATE).edit().putBoolean("registered", true).apply();
    }
}
