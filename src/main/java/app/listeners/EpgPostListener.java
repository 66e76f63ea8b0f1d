package app.listeners;

import com.s9h.stariptv9.EpgActivity;

public class EpgPostListener implements ApiRequest.LoadCallback {
    public final EpgActivity activity;

    public EpgPostListener(EpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String id, String result) {
        activity.currentItem.put("epg", result);
        activity.detailRequest.params = activity.currentItem;
        activity.detailRequest.mode = 0;
        activity.detailRequest.execute("POST", "https://epg-service.example/api/epg.php", "u", activity.detailCallback);
    }

    @Override
    public void onError(String id, String result) {

    }

}
