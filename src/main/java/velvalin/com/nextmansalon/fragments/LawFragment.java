package velvalin.com.nextmansalon.fragments;

import velvalin.com.nextmansalon.clasess.GlobalVar;

/**
 * Shows the salon's terms, which HomeFragment loads into GlobalVar.
 */
public class LawFragment extends AboutFragment {

    @Override
    protected String text() {
        return GlobalVar.law;
    }
}
