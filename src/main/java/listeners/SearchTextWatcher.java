package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.zalbebex.launcher.speed.gamebooster.autoboost.AutoBoostActivity;

/**
 * Filters the auto-boost list by app name as the search text changes.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final AutoBoostActivity activity;
    public final int kind;

    public SearchTextWatcher(AutoBoostActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The adapter exists only once onCreate has loaded the apps.
        if (activity.appAdapter != null) {
            activity.appAdapter.getFilter().filter(s);
        }
    }
}
