/*
 * Drives GrowthModule through ExampleApp and records each callback's args map, then compares the
 * maps' toString output. The tests cover share URLs built from optional UTM fields, an empty link
 * reported as an error, deep links from opened activities that reach only the event callback, and
 * addGrowthModule writing a registered flag.
 */
package com.galtato.shgrowth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.appcelerator.kroll.KrollFunction;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GrowthModuleTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<Object> shares = new ArrayList<>();
    private final KrollFunction share = (thisObject, args) -> shares.add(args);

    @Test
    public void shareCallsHandBackUrlOrError() {
        GrowthModule module = ExampleApp.start();
        module.originateShareWithCampaign("c", "a://p", share);
        // Null fields are skipped, so only campaign, medium and content are appended.
        module.originateShareWithCampaign("c", "a://p", null, "m", null, "n", null, share);
        module.getShareUrlForAppDownload("i", "a://p", "s", "m", "t", "n", "d", share);
        // An empty link counts as missing and yields an error map instead of a URL.
        module.originateShareWithCampaign("c", "", share);
        assertEquals("[{deeplinkurl=a://p?utm_campaign=c}, {deeplinkurl=a://p?utm_campaign=c&utm_medium=m&utm_content=n},"
                + " {deeplinkurl=a://p?utm_campaign=i&utm_source=s&utm_medium=m&utm_term=t&utm_content=n&default_url=d},"
                + " {error={\"message\":\"link missing\"}}]", shares.toString());
    }

    @Test
    public void deepLinksReachOnlyTheEventCallback() {
        GrowthModule module = ExampleApp.start();
        module.originateShareWithCampaign("c", "a://p", share);
        List<Object> events = new ArrayList<>();
        module.registerEventCallBack((thisObject, args) -> events.add(args));
        ExampleApp.open("a://x");
        // No link means no event, so only x and y are expected.
        ExampleApp.open(null);
        ExampleApp.open("a://y");
        assertEquals("[{deeplinkurl=a://x}, {deeplinkurl=a://y}]", events.toString());
        assertEquals(1, shares.size());
    }

    @Test
    public void addGrowthModuleRegistersInstall() {
        ExampleApp.start().addGrowthModule();
        // Mode 0 is MODE_PRIVATE. The check reads the file and key that addGrowthModule writes,
        // and gives false if they were never set.
        assertTrue(TiApplication.getAppCurrentActivity().getSharedPreferences("growth", 0).getBoolean("registered", false));
    }
}
