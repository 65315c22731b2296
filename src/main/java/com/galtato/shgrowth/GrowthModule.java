/*
 * Bridges Titanium JavaScript calls to the Growth SDK, with this module acting as the SDK's
 * IGrowth listener. The share-URL methods record the caller's callback in one shared field, call
 * into the SDK, and later receive the result through onReceiveShareUrl or
 * onReceiveErrorForShareUrl. Those methods pass JavaScript a single-entry map keyed "deeplinkurl"
 * or "error". Deep links use a separate callback, set by registerEventCallBack and invoked from
 * onReceiveDeepLinkUrl. onAppCreate registers lifecycle callbacks when the app starts.
 */
package com.galtato.shgrowth;

import com.galtato.library.growth.Growth;
import com.galtato.library.growth.IGrowth;

import java.util.HashMap;

import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.titanium.TiApplication;
import org.json.JSONObject;

@Kroll.module
public class GrowthModule extends KrollModule implements IGrowth {

    /**
     * Static because the onAppCreate hook runs on the class and needs no module instance.
     */
    private static TiApplication mApplication = null;
    private final String DEEPLINK_URL = "deeplinkurl";
    private final String ERROR = "error";
    /**
     * Shared by all three share-URL methods, so a new request replaces the previous callback and
     * only the latest caller gets results.
     */
    private KrollFunction mCallBackFunction = null;
    /**
     * Kept apart from mCallBackFunction so that share requests overwriting their callback never
     * disturb the deep-link listener.
     */
    private  KrollFunction mIGrowthCallBack = null;


    @Kroll.onAppCreate
    public static void onAppCreate(TiApplication app) {
        mApplication = app;
        // Registers the application's activity lifecycle callbacks with the Growth SDK
        Growth.setActivityLifecycleCallbacks(app);
    }

    @Kroll.method
    public void originateShareWithCampaign(String utm_campaign, String shareUrl, KrollFunction callback) {
        // Stored before the SDK call because the result methods read this field and do nothing
        // while it is null.
        this.mCallBackFunction = callback;
        Growth.getInstance(TiApplication.getAppCurrentActivity()).originateShareWithCampaign(utm_campaign, shareUrl, this);
    }

    @Kroll.method
    public void registerEventCallBack(KrollFunction callback){
        this.mIGrowthCallBack = callback;
        // This module becomes the deep-link listener, so events arrive in onReceiveDeepLinkUrl.
        Growth.getInstance(TiApplication.getAppCurrentActivity()).setDeepLinkListener(this);
    }

    @Kroll.method
    public void originateShareWithCampaign(String utm_campaign, String URI, String utm_source, String utm_medium,
                                           String utm_term, String campaign_content,
                                           String default_url, KrollFunction callback) {
        this.mCallBackFunction = callback;
        Growth.getInstance(TiApplication.getAppCurrentActivity()).originateShareWithCampaign(utm_campaign, URI,
                utm_source, utm_medium, utm_term, campaign_content, default_url, this);
    }

    @Kroll.method
    @Deprecated
    public void getShareUrlForAppDownload(String ID, String deeplink_uri, String utm_source,
                                          String utm_medium, String utm_term, String campaign_content,
                                          String default_url, KrollFunction callback) {
        this.mCallBackFunction = callback;
        Growth.getInstance(TiApplication.getAppCurrentActivity()).getShareUrlForAppDownload(ID, deeplink_uri,
                utm_source, utm_medium, utm_term, campaign_content, default_url, this);
    }

    @Kroll.method
    public void addGrowthModule() {
        Growth.getInstance(TiApplication.getAppCurrentActivity()).addGrowthModule();
    }





    @Override
    public void onReceiveErrorForShareUrl(JSONObject jsonError) {
        // With no stored share callback, the error is discarded.
        if(null == mCallBackFunction) {
            return;
        }
        if (null != jsonError) {
            HashMap<String, String> map = new HashMap<>();
            try {
                // The JSON error is flattened to text, so JavaScript receives a string under
                // "error" rather than an object.
                map.put(ERROR, jsonError.toString());
                mCallBackFunction.call(getKrollObject(), map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveShareUrl(String shareUrl) {
        if(null == mCallBackFunction) {
            return;
        }
        if (null != shareUrl) {
            HashMap<String, String> map = new HashMap<>();
            try {
                // Uses the same key as deep-link events, so JavaScript reads "deeplinkurl" from
                // either callback.
                map.put(DEEPLINK_URL, shareUrl);
                mCallBackFunction.call(getKrollObject(), map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveDeepLinkUrl(String deeplinkUrl) {
        // Unlike the share results, a null URL is still forwarded, and any exception from the call
        // is not caught here.
        if(null != mIGrowthCallBack) {
            HashMap<String, String> map = new HashMap<>();
            map.put(DEEPLINK_URL, deeplinkUrl);
            mIGrowthCallBack.call(getKrollObject(), map);
        }
    }
}
