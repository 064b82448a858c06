/*
 * Inflates the tools layout, keeps its five buttons in fields and makes the fragment the click
 * listener of each one, so onClick is the single place that dispatches by view id.
 */
package app.boost;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import ads.AdHelper;
import com.zalbebex.launcher.speed.gamebooster.R;
import com.zalbebex.launcher.speed.gamebooster.autoboost.AutoBoostActivity;
import com.zalbebex.launcher.speed.gamebooster.notificationcleaner.NotificationActivity;
import com.zalbebex.launcher.speed.gamebooster.setting.SettingMainActivity;

/**
 * Hub of tool buttons. Power boost and game modes go through AdHelper.showInterstitial with a
 * ToolAction, which starts their activity when onAction runs. Auto boost, notification cleaner and
 * customize start their activity directly.
 */
public class ToolsFragment extends Fragment implements View.OnClickListener {
    public ImageButton powerBoostButton;
    public ImageButton autoBoostButton;
    public ImageButton notificationCleanerButton;
    public ImageButton gameModesButton;
    public ImageView customizeButton;
    public View rootView;

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tools, container, false);
        this.rootView = rootView;
        powerBoostButton = rootView.findViewById(R.id.img_powerboost);
        autoBoostButton = rootView.findViewById(R.id.img_autoboost);
        notificationCleanerButton = rootView.findViewById(R.id.img_notcleaner);
        gameModesButton = rootView.findViewById(R.id.img_gamemodes);
        // customizeButton is an ImageView, but it shares this fragment as its click listener with
        // the four image buttons.
        customizeButton = rootView.findViewById(R.id.img_customize);

        powerBoostButton.setOnClickListener(this);
        autoBoostButton.setOnClickListener(this);
        notificationCleanerButton.setOnClickListener(this);
        customizeButton.setOnClickListener(this);
        gameModesButton.setOnClickListener(this);
        return this.rootView;
    }

    /**
     * The code passed to ToolAction must agree with ToolAction.onAction: 0 opens power boost, and
     * any other value opens game modes. An id that matches none of the five buttons does nothing.
     */
    public final void onClick(View view) {
        int id = view.getId();
        Intent intent;
        if (id == R.id.img_powerboost) {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            FragmentActivity activity = requireActivity();
            ToolAction listener = new ToolAction(this, 0);
            AdHelper.showInterstitial(activity, listener);
        } else if (id == R.id.img_autoboost) {
            intent = new Intent(this.getActivity(), AutoBoostActivity.class);
            startActivity(intent);
        } else if (id == R.id.img_notcleaner) {
            intent = new Intent(this.getActivity(), NotificationActivity.class);
            startActivity(intent);
        } else if (id == R.id.img_customize) {
            intent = new Intent(this.getActivity(), SettingMainActivity.class);
            startActivity(intent);
        } else {
            if (id == R.id.img_gamemodes) {
                FragmentActivity activity1 = requireActivity();
                ToolAction listener1 = new ToolAction(this, 1);
                AdHelper.showInterstitial(activity1, listener1);
            }
        }

    }
}
