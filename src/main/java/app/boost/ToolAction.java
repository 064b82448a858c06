/*
 * Callback that ToolsFragment hands to AdHelper.showInterstitial. When onAction runs, it starts
 * PhoneBoostActivity or ModesActivity from the stored fragment.
 */
package app.boost;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.callbacks.ActionCallback;

import com.zalbebex.launcher.speed.gamebooster.modes.ModesActivity;
import com.zalbebex.launcher.speed.gamebooster.powerboost.PhoneBoostActivity;

public final class ToolAction implements ActionCallback {
    public final int actionType;
    public final ToolsFragment fragment;

    @Override
    public final void onAction() {
        int i = this.actionType;
        Fragment fragment = this.fragment;

        // Only 0 is matched explicitly. ToolsFragment passes 1 for game modes, which takes the
        // default branch.
        switch (i) {
            case 0:


                Intent boostIntent = new Intent(fragment.getActivity(), PhoneBoostActivity.class);
                fragment.startActivity(boostIntent);
                break;
            default:
                Intent modesIntent = new Intent(fragment.getActivity(), ModesActivity.class);
                fragment.startActivity(modesIntent);
        }
    }

    public ToolAction(ToolsFragment fragment, int i) {
        this.actionType = i;
        this.fragment = fragment;
    }
}
