/*
 * Shows the static info_fragment_2 layout as one page of the info screens and keeps the inflated
 * view in rootView.
 */
package app.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import eva.app.llc.splitscreen.R;

public class SecondInfoFragment extends Fragment {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.info_fragment_2, container, false);
        return rootView;
    }
}
