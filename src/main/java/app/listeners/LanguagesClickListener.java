/*
 * Each click builds a fresh LanguageAdapter over activity.languages, so the list shows that
 * collection's contents at the moment of the click.
 */
package app.listeners;

import android.view.View;

import com.s9h.stariptv9.LanguagesActivity;

public class LanguagesClickListener implements View.OnClickListener {
    public final LanguagesActivity activity;

    public LanguagesClickListener(LanguagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // reload the language list
        activity.languageList.setAdapter(activity.new LanguageAdapter(activity.languages));
    }

}
