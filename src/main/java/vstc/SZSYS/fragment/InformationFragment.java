/*
 * Inflates the consultation layout without attaching it to the container, because the fragment
 * manager attaches the returned view; it has no other behaviour.
 */
package vstc.SZSYS.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vstc.SZSYS.client.R;

/**
 * The consultation tab of the message screen.
 */
public class InformationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_information, container, false);
    }
}
