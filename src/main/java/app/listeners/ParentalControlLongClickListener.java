package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.s9h.stariptv9.ParentalControlActivity;

public class ParentalControlLongClickListener implements AdapterView.OnItemLongClickListener {

    public final ParentalControlActivity activity;

    public ParentalControlLongClickListener(ParentalControlActivity a) {
        activity = a;
    }

    /**
     * Callback method to be invoked when an item in this view has been
     * clicked and held.
     * <p/>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened
     * @param view     The view within the AdapterView that was clicked
     * @param position The position of the view in the list
     * @param id       The row id of the item that was clicked
     * @return true if the callback consumed the long click, false otherwise
     */
    //ItemLongClickListener
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}
