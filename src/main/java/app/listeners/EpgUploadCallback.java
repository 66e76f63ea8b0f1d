/*
 * Chains one response into a second request. The received text goes into epgUploadParams under
 * "epg" and is POSTed to the guide service with tag "u", and its reply is handled by
 * liveActivity.epgLoadCallback. Errors are ignored, so a failed first request starts no second
 * one.
 */
package app.listeners;

import com.s9h.stariptv9.LiveActivity;

public class EpgUploadCallback implements HttpLoader.LoadCallback {
    public final LiveActivity liveActivity;

    public EpgUploadCallback(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onResponse(String result, String text) {
        liveActivity.epgUploadParams.put("epg", text);
        liveActivity.epgUploadLoader.params = liveActivity.epgUploadParams;
        liveActivity.epgUploadLoader.requestType = 0;
        liveActivity.epgUploadLoader.startRequest(
                "POST",
                "https://epg-service.example/api/epg.php",
                "u",
                liveActivity.epgLoadCallback
        );
    }

    @Override
    public void onErrorResponse(String result, String text) {}
}
