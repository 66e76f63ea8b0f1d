package app.listeners;

import com.s9h.stariptv9.LiveActivity;

public class EpgUploadCallback implements HttpLoader.LoadCallback {
    public final LiveActivity liveActivity;

    public EpgUploadCallback(LiveActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onResponse(String result, String text) {
        liveActivity.playbackMap.put("epg", text);
        liveActivity.searchLoader.params = liveActivity.playbackMap;
        liveActivity.searchLoader.requestType = 0;
        liveActivity.searchLoader.startRequest(
                "POST",
                "https://epg-service.example/api/epg.php",
                "u",
                liveActivity.searchCallback
        );
    }

    @Override
    public void onErrorResponse(String result, String text) {}
}
