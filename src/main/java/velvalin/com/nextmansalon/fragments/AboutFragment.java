/*
 * Shows one text from GlobalVar in a padded TextView built in code, with no layout file.
 * Subclasses pick a different text by overriding text().
 */
package velvalin.com.nextmansalon.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import velvalin.com.nextmansalon.clasess.GlobalVar;

/**
 * Shows the salon's about text, which HomeFragment loads into GlobalVar.
 */
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        textView.setPadding(32, 32, 32, 32);
        // The text is read only when the view is created, so a value loaded later shows up only on
        // the next view creation.
        textView.setText(text());
        return textView;
    }

    protected String text() {
        return GlobalVar.about;
    }
}
