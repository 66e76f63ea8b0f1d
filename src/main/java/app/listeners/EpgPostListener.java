/*
 * Chains two HTTP loads. The body of the first is stored under "epg" in the activity's
 * currentItem, and that map is then POSTed as detailRequest's params, with detailCallback
 * receiving the reply. Errors end the chain silently.
 */
package app.listeners;

import com.s9h.stariptv9.EpgActivity;

public class EpgPostListener implements HttpLoader.LoadCallback {
    public final EpgActivity activity;

    public EpgPostListener(EpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String id, String result) {
        activity.currentItem.put("epg", result);
        activity.detailRequest.params = activity.currentItem;
        activity.detailRequest.requestType = 0;
        activity.detailRequest.startRequest("POST", "https://epg-service.example/api/epg.php", "u", activity.detailCallback);
    }

    @Override
    public void onErrorResponse(String id, String result) {

    }

}
