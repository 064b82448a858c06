/*
 * Holds the views of one inflated mode row, so the adapter and its listeners reach them without
 * repeated lookups. Fields are set once in the constructor. ModesAdapter reads them when binding,
 * and the click and toggle listeners read them when a row is used.
 */
package app.modes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbebex.launcher.speed.gamebooster.R;

public final class ModeHolder extends RecyclerView.ViewHolder {
    public final ImageView modeImage;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView soundText;
    public final TextView brightText;
    public final ImageView deleteButton;
    public final ImageView editButton;
    /**
     * Shows whether this mode is the one last applied and also serves as the button that applies
     * it.
     */
    public final ImageView playIndicator;
    /**
     * upButton collapses and downArrow expands bottomLayout, both through ModeVisibilityListener.
     */
    public final ImageView upButton;
    public final ImageView downArrow;
    public final SwitchCompat bluetoothToggle;
    public final SwitchCompat mobileDataToggle;
    public final SwitchCompat autoSyncToggle;
    public final SwitchCompat vibrationToggle;
    public final RelativeLayout bottomLayout;
    public final ViewGroup parentLayout;

    /**
     * Each id must exist in the inflated layout; findViewById returns null for a missing id, which
     * leaves that field null until something uses it.
     */
    public ModeHolder(View itemView) {
        super(itemView);
        this.parentLayout = (ViewGroup) itemView.findViewById(R.id.rel_parent);
        this.bottomLayout = (RelativeLayout) itemView.findViewById(R.id.rel_bottom_main);
        this.modeImage = (ImageView) itemView.findViewById(R.id.img_mode);
        this.downArrow = (ImageView) itemView.findViewById(R.id.img_down_arrow);
        this.playIndicator = (ImageView) itemView.findViewById(R.id.lngpaly_on);
        this.descriptionView = (TextView) itemView.findViewById(R.id.txt_description);
        this.titleView = (TextView) itemView.findViewById(R.id.txt_title);
        this.soundText = (TextView) itemView.findViewById(R.id.txt_sound);
        this.brightText = (TextView) itemView.findViewById(R.id.txt_bright);
        this.vibrationToggle = (SwitchCompat) itemView.findViewById(R.id.img_vibration_toggle);
        this.autoSyncToggle = (SwitchCompat) itemView.findViewById(R.id.img_autosynctoggle);
        this.mobileDataToggle = (SwitchCompat) itemView.findViewById(R.id.img_mobiledata_toggle);
        this.bluetoothToggle = (SwitchCompat) itemView.findViewById(R.id.img_bluetooth_toggle);
        this.deleteButton = (ImageView) itemView.findViewById(R.id.img_delete);
        this.editButton = (ImageView) itemView.findViewById(R.id.img_edit);
        this.upButton = (ImageView) itemView.findViewById(R.id.img_up);
    }
}
