/*
 * Binds each AppInfo into a grid cell with its icon and label and tags the cell with that app. One
 * shared click handler reads the tag back and asks the app's package manager for a launch intent,
 * starting it through the stored context.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.boost.BoostFragment;

import com.zalbebex.launcher.speed.gamebooster.R;

import java.util.ArrayList;

import model.AppInfo;

/**
 * The Boost page's grid of added games; a tap launches the game.
 */
public final class BoostAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final Context context;
    public final ArrayList apps;
    public final BoostFragment fragment;

    public BoostAppAdapter(Context context, ArrayList apps, BoostFragment fragment) {
        this.context = context;
        this.apps = apps;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return apps.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppInfo app = (AppInfo) apps.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.img_game_icon)).setImageDrawable(app.applicationInfo.loadIcon(app.packageManager));
        ((TextView) holder.itemView.findViewById(R.id.txt_game_name)).setText(app.applicationInfo.loadLabel(app.packageManager));
        // Storing the AppInfo as the tag lets the one shared onClick know which game was tapped
        // without looking up positions.
        holder.itemView.setTag(app);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty braces make an anonymous subclass, needed because RecyclerView.ViewHolder is
        // abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.boost_app_item, parent, false)) {
        };
    }

    @Override
    public final void onClick(View view) {
        AppInfo app = (AppInfo) view.getTag();
        Intent launch = app.packageManager.getLaunchIntentForPackage(app.applicationInfo.packageName);
        // The launch intent is null when the package has no launcher entry, for example if the
        // game was removed after listing; the tap then does nothing.
        if (launch != null) {
            context.startActivity(launch);
        }
    }
}
