/*
 * Click listener that holds the live activity; its onClick body has no statements, so a click
 * changes no state.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LiveActivity;

public class LiveClickListener2 implements View.OnClickListener
{
    public final LiveActivity activity;

    public LiveClickListener2(LiveActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View view)
    {

    }

}
