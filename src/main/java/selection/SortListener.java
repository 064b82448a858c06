/*
 * Sorts the add-games list in place by the spinner position and then refreshes the adapter.
 * Position 0 maps to ListComparator kind 0 (name), 1 to kind 4 (size) and any other position to
 * kind 1 (install date).
 */
package selection;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.zalbebex.launcher.speed.gamebooster.secactivities.AddGameActivity;

import java.util.Collections;

import util.ListComparator;

/**
 * Sorts the add-games list by the spinner's choice: By Name, By Size, By Date.
 */
public final class SortListener implements MaterialSpinner.OnItemSelectedListener {
    public final int kind;
    public final AddGameActivity activity;

    public SortListener(int kind, AddGameActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // Position 2 (By Date) maps to kind 1, which puts the newest installs first.
        Collections.sort(activity.appList, new ListComparator(position == 0 ? 0 : position == 1 ? 4 : 1));
        // The list is sorted in place, so the adapter only needs to be told that its data changed.
        activity.adapter.notifyDataSetChanged();
    }
}
