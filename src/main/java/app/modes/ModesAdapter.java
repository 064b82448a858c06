/*
 * Shows the stored modes in a RecyclerView and wires each row to the listeners that edit, delete,
 * expand and apply it. The adapter owns the state those listeners share: the ModeRecord list, the
 * database helper, the context, the expanded flag and the selected holder. Binding reads every
 * shown value from the record at the row's position. It then creates fresh listeners that capture
 * that position. The apply and visibility listeners call back into setMobileDataEnabled and
 * animateLayout.
 */
package app.modes;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.zalbebex.launcher.speed.gamebooster.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

import data.ModeRecord;
import data.ModesDbHelper;

public final class ModesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by all rows and read by animateLayout; it does not record which row is open.
     */
    public boolean expanded = false;
    public final Context context;
    public final ModesDbHelper dbHelper;
    public final ArrayList<ModeRecord> modes;
    /**
     * Indexed by a record's iconIndex, so valid values are 0 to 8; any other index throws when the
     * row is bound.
     */
    public final int[] modeIcons;
    public static TextView soundText;
    public static TextView brightText;
    /**
     * Set by ModeApplyListener to the last holder applied, so its indicator can be reset when
     * another row is applied.
     */
    public ModeHolder selectedHolder;
    /**
     * Null until a mode is first applied, when ModeApplyListener fetches it.
     */
    public AudioManager audioManager;

    public ModesAdapter(Context context, ArrayList<ModeRecord> modes) {
        int[] icons = new int[9];
        icons[0] = R.drawable.mode1;
        icons[1] = R.drawable.mode2;
        icons[2] = R.drawable.mode3;
        icons[3] = R.drawable.mode4;
        icons[4] = R.drawable.mode5;
        icons[5] = R.drawable.mode6;
        icons[6] = R.drawable.mode7;
        icons[7] = R.drawable.mode8;
        icons[8] = R.drawable.mode9;
        this.modeIcons = icons;
        this.context = context;
        this.modes = modes;
        this.dbHelper = new ModesDbHelper(context, 0);
    }

    /**
     * Callers pass the same layout as both arguments, so the section itself is the transition's
     * scene root; the animation lasts 600 ms.
     */
    public static final void animateLayout(ModesAdapter adapter, RelativeLayout animateTarget, RelativeLayout durationTarget) {
        AutoTransition transition = new AutoTransition();
        transition.setDuration(600L);
        transition.addTarget(animateTarget);
        TransitionManager.beginDelayedTransition(durationTarget, transition);
        // Visibility is set last, after the transition starts. It follows the shared expanded flag, so
        // the same method serves both expand and collapse.
        animateTarget.setVisibility(adapter.expanded ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ModeHolder mh = (ModeHolder) holder;
        ImageView downArrow = mh.downArrow;
        // Rows at positions 0 to 3 hide the expand arrow, so their bottom section cannot be opened
        // from it.
        if (position < 4) {
            downArrow.setVisibility(View.GONE);
        } else {
            downArrow.setVisibility(View.VISIBLE);
        }
        // Holders are recycled, so every bind starts with the section collapsed and the play
        // indicator reset, whatever a previous row left.
        mh.bottomLayout.setVisibility(View.GONE);
        Resources res = context.getResources();
        int modeType = modes.get(position).iconIndex;
        Drawable drawable = res.getDrawable(modeIcons[modeType]);
        mh.modeImage.setImageDrawable(drawable);
        String title = modes.get(position).name;
        mh.titleView.setText(title);
        String desc = modes.get(position).description;
        mh.descriptionView.setText(desc);
        mh.playIndicator.setImageResource(2131165519);
        mh.soundText.setText("" + modes.get(position).soundLevel);
        mh.brightText.setText("" + modes.get(position).brightness);
        // ValueClickListener gets this adapter and 0 for the sound text or 1 for the brightness
        // text.
        mh.soundText.setOnClickListener(new ValueClickListener(this, 0));
        mh.brightText.setOnClickListener(new ValueClickListener(this, 1));
        SwitchCompat bluetoothToggle = mh.bluetoothToggle;
        // Each listener captures the position at bind time. It reads modes.get(position) later, so
        // it depends on the list not shifting before the row is rebound. Each switch is set from
        // the record after its new listener, which writes back the same value.
        bluetoothToggle.setOnCheckedChangeListener(new ModeToggleListener(this, position, 0));
        bluetoothToggle.setChecked(modes.get(position).bluetoothEnabled);
        SwitchCompat mobileToggle = mh.mobileDataToggle;
        mobileToggle.setOnCheckedChangeListener(new ModeToggleListener(this, position, 1));
        mobileToggle.setChecked(modes.get(position).mobileDataEnabled);
        SwitchCompat autoSyncToggle = mh.autoSyncToggle;
        autoSyncToggle.setOnCheckedChangeListener(new ModeToggleListener(this, position, 2));
        autoSyncToggle.setChecked(modes.get(position).autoSyncEnabled);
        SwitchCompat vibrationToggle = mh.vibrationToggle;
        vibrationToggle.setOnCheckedChangeListener(new ModeToggleListener(this, position, 3));
        vibrationToggle.setChecked(modes.get(position).vibrationEnabled);
        ImageView deleteButton = mh.deleteButton;
        // Delete and edit get kinds 0 and 1 of ModeActionListener, each with the bound position.
        deleteButton.setOnClickListener(new ModeActionListener(this, position, 0));
        ImageView editButton = mh.editButton;
        editButton.setOnClickListener(new ModeActionListener(this, position, 1));
        ImageView upButton = mh.upButton;
        upButton.setOnClickListener(new ModeVisibilityListener(this, mh, 1));
        downArrow.setOnClickListener(new ModeVisibilityListener(this, mh, 0));
        ImageView playButton = mh.playIndicator;
        playButton.setOnClickListener(new ModeApplyListener(this, mh, position));
    }

    @Override
    public final int getItemCount() {
        // Reads the live list, so any change to modes must be followed by a notify call for the
        // view to match.
        return modes.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = R.layout.activity_adapter_modes_lay;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; all rows use this one
        // layout.
        View view = inflater.inflate(layoutId, parent, false);
        return new ModeHolder(view);
    }

    /**
     * Looks up setDataEnabled(boolean) by reflection on the runtime TelephonyManager class and
     * invokes it with the given state.
     */
    public final void setMobileDataEnabled(boolean enabled) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
            Class<? extends TelephonyManager> cls = tm.getClass();
            String methodName = "setDataEnabled";
            Class<Boolean> boolCls = Boolean.TYPE;
            Class[] paramTypes = new Class[1];
            paramTypes[0] = boolCls;
            // getDeclaredMethod sees only methods declared on that exact class and throws when
            // none matches. The catch logs that under the Constraints tag and swallows it, so
            // exceptions do not reach callers.
            Method method = cls.getDeclaredMethod(methodName, paramTypes);
            if (method != null) {
                method.invoke(tm, enabled);
            }
        } catch (Exception e) {
            Log.e("Constraints", "Error setting mobile data state", e);
        }
    }
}
