package broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Receivers registered in this process, each with the filter of the actions it takes.
 */
public final class LocalBroadcastRegistry {
    public final Map<BroadcastReceiver, IntentFilter> receiverFilters = new LinkedHashMap<>();
}
