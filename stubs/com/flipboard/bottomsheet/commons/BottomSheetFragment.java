/*
 * Replacement for the unserved Flipboard BottomSheet library (com.flipboard.bottomsheet): a small
 * replacement written from the app's calls. A support Fragment whose view is shown as the sheet of
 * the activity's BottomSheetLayout with the id given to show(); when the sheet goes away the
 * fragment removes itself.
 */
package com.flipboard.bottomsheet.commons;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.flipboard.bottomsheet.BottomSheetLayout;

public class BottomSheetFragment extends Fragment {

    private int bottomSheetLayoutId;
    private BottomSheetLayout bottomSheetLayout;
    private boolean dismissed;

    private final BottomSheetLayout.OnSheetDismissedListener sheetDismissed =
            new BottomSheetLayout.OnSheetDismissedListener() {
                @Override
                public void onDismissed(BottomSheetLayout layout) {
                    removeSelf();
                }
            };

    /** Adds the fragment; once its view exists it is shown in the BottomSheetLayout with that id. */
    public void show(FragmentManager manager, int bottomSheetLayoutId) {
        this.bottomSheetLayoutId = bottomSheetLayoutId;
        dismissed = false;
        manager.beginTransaction().add(this, String.valueOf(bottomSheetLayoutId)).commit();
    }

    /** Takes the sheet away and removes the fragment. */
    public void dismiss() {
        if (bottomSheetLayout != null) {
            bottomSheetLayout.dismissSheet(); // its listener removes the fragment
        } else {
            removeSelf();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        if (dismissed || view == null || view.getParent() != null || getActivity() == null) return;
        View found = getActivity().findViewById(bottomSheetLayoutId);
        if (!(found instanceof BottomSheetLayout)) {
            throw new IllegalStateException("No BottomSheetLayout with id " + bottomSheetLayoutId + " in the activity");
        }
        bottomSheetLayout = (BottomSheetLayout) found;
        bottomSheetLayout.showWithSheetView(view, sheetDismissed);
    }

    private void removeSelf() {
        if (dismissed) return;
        dismissed = true;
        bottomSheetLayout = null;
        FragmentManager manager = getFragmentManager();
        if (manager != null && isAdded()) {
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        // A sheet still showing this fragment's view is taken down with the view.
        BottomSheetLayout layout = bottomSheetLayout;
        View view = getView();
        if (layout != null && view != null && view.getParent() == layout) {
            dismissed = true;
            bottomSheetLayout = null;
            layout.dismissSheet();
        }
        super.onDestroyView();
    }

    /** The layout's id is kept in the saved state, so a fragment the system recreates is shown in it again. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            bottomSheetLayoutId = savedInstanceState.getInt("bottomsheet:layoutId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("bottomsheet:layoutId", bottomSheetLayoutId);
    }
}
