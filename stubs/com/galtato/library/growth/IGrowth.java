// Replaces the Growth SDK, which no registry serves.
package com.galtato.library.growth;

import org.json.JSONObject;

public interface IGrowth {
    void onReceiveShareUrl(String shareUrl);

    void onReceiveErrorForShareUrl(JSONObject jsonError);

    void onReceiveDeepLinkUrl(String deeplinkUrl);
}
