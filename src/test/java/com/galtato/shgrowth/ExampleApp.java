/*
 * Boots GrowthModule under Robolectric for tests. start calls the onAppCreate hook with the
 * Robolectric application, runs the bootstrap, opens a first activity and returns a new module.
 * open builds an ACTION_VIEW activity that carries an optional link and makes it TiApplication's
 * current activity.
 */
package com.galtato.shgrowth;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExampleApp {
    public static GrowthModule start() {
        // The cast works only if Robolectric builds the application as a TiApplication; otherwise
        // this throws ClassCastException.
        GrowthModule.onAppCreate((TiApplication) RuntimeEnvironment.getApplication());
        new GrowthBootstrap().bootstrap();
        // A linkless first activity gives TiApplication a current activity before any module call,
        // without producing a deep-link event.
        open(null);
        return new GrowthModule();
    }

    public static void open(String link) {
        // A null link leaves the intent without data, which the Growth lifecycle callback skips.
        Intent intent = new Intent(Intent.ACTION_VIEW, link == null ? null : Uri.parse(link));
        // create() runs onCreate, which fires the registered lifecycle callbacks, so a link is
        // delivered here.
        TiApplication.setCurrentActivity(Robolectric.buildActivity(Activity.class, intent).create().get());
    }

    @Test
    public void run() {
        start().originateShareWithCampaign("spring", "myapp://promo", (thisObject, args) -> {
            System.out.println(args);
            return null;
        });
    }
}
