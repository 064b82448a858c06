/*
 * Handles row clicks for two adapters, chosen by type. Type 0 serves LockAdapter: a package found
 * in the adapter's packageNames has its lock toggled. The lock is kept as "checked" entries in the
 * SharedHide and Shared preferences, together with SharedCache.pageCount and the icon map. Any
 * other package opens its market details page in a viewer. Other types flip an AppInfo's selected
 * flag and swap the ItemHolder check image to match.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import apps.InstalledAppInfo;
import app.device.SharedCache;
import checklist.ItemHolder;
import model.AppInfo;

import com.zalbebex.launcher.speed.gamebooster.R;

public final class LockClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object item;
    public final RecyclerView.ViewHolder holder;

    public LockClickListener(RecyclerView.Adapter adapter, Object item, RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                InstalledAppInfo currentItem = (InstalledAppInfo) item;
                String packageName = currentItem.packageName;
                // "abc" marks a package that is in the adapter's package list
                for (int i = 0; i < ((LockAdapter) adapter).packageNames.size(); i++) {
                    if (TextUtils.equals(packageName, (CharSequence) ((LockAdapter) adapter).packageNames.get(i))) {
                        ((LockAdapter) adapter).flag = "abc";
                    }
                }
                if (TextUtils.equals(((LockAdapter) adapter).flag, "abc")) {
                    SharedPreferences preferences = ((LockAdapter) adapter).context.getSharedPreferences("SharedHide", Context.MODE_PRIVATE);
                    SharedPreferences sp = ((LockAdapter) adapter).context.getSharedPreferences("Shared", Context.MODE_PRIVATE);
                    // A "checked" entry in SharedHide means the app is locked, so this branch
                    // unlocks it and the else branch locks it.
                    if (preferences.getString(currentItem.packageName, null) != null &&
                            TextUtils.equals(preferences.getString(currentItem.packageName, null), "checked")) {
                        int count = SharedCache.pageCount;
                        // The count never drops below zero. With pageCount at 3, an unlock leaves
                        // 2; at 0 it stays 0 and the icon map is left unchanged.
                        if (count > 0) {
                            final int decremented = count - 1;
                            SharedCache.pageCount = decremented;
                            ((LockAdapter) adapter).iconCache.remove(currentItem.appName);
                            SharedCache.pageMap = ((LockAdapter) adapter).iconCache;
                        }
                        // Clears the lock entry and both the Title and Text keys from Shared, the
                        // same three keys that locking writes.
                        preferences.edit().remove(currentItem.packageName).commit();
                        sp.edit().remove(currentItem.packageName + "Title").commit();
                        sp.edit().remove(currentItem.packageName + "Text").commit();
                        ((AppViewHolder) holder).lockImage.setImageResource(R.drawable.ic_unlocked);
                        Toast.makeText(((LockAdapter) adapter).context, currentItem.appName + " Unlocked", Toast.LENGTH_SHORT).show();
                    } else {
                        // Locking counts up with no upper bound and stores the icon under the
                        // app's display name, so apps with the same name share one map entry.
                        SharedCache.pageCount++;
                        ((LockAdapter) adapter).iconCache.put(currentItem.appName, currentItem.icon);
                        SharedCache.pageMap = ((LockAdapter) adapter).iconCache;
                        ((AppViewHolder) holder).lockImage.setImageResource(R.drawable.ic_locked);
                        SharedPreferences.Editor preferencesEditor = preferences.edit();
                        preferencesEditor.putString(currentItem.packageName, "checked");
                        preferencesEditor.apply();
                        preferencesEditor.commit();
                        preferencesEditor = sp.edit();
                        preferencesEditor.putString(currentItem.packageName + "Title", "checked");
                        preferencesEditor.putString(currentItem.packageName + "Text", "checked");
                        preferencesEditor.apply();
                        preferencesEditor.commit();
                        Toast.makeText(((LockAdapter) adapter).context, currentItem.appName + " Locked", Toast.LENGTH_SHORT).show();
                    }
                    ((LockAdapter) adapter).flag = "";
                } else {
                    ((LockAdapter) adapter).context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                }

                break;
            }
            default: {
                AppInfo appInfo = (AppInfo) item;
                // The selected field and the check image change together, so after a click the
                // image matches the record's new state.
                if (appInfo.selected) {
                    appInfo.selected = false;
                    ((ItemHolder) holder).checkImage.setImageResource(R.drawable.ic_won_naaani_round_click);
                } else {
                    appInfo.selected = true;
                    ((ItemHolder) holder).checkImage.setImageResource(R.drawable.ic_check);
                }
                break;
            }
        }
    }
}
