/*
 * Receives broadcasts for several unrelated owners, picking its behaviour from the integer kind
 * fixed at construction and casting the stored target to match. Kind 8 turns the active network
 * into a small numeric code and passes it to kn0.d, with an extra telephony-callback step for code
 * 5 on newer levels. Kind 5 keeps a tracker's unlocked flag in step with unlock and screen-off
 * broadcasts. Kind 4 fans an intent out to locally registered receivers whose filters match its
 * action, and kinds 0 and 1 hand off to the target's refresh or intent handling. Both constructors
 * set the same two fields and differ only in argument order.
 */
package app.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.as0;
import com.google.android.gms.internal.ads.dd0;
import com.google.android.gms.internal.ads.em0;
import com.google.android.gms.internal.ads.ha;
import com.google.android.gms.internal.ads.kn0;
import com.google.android.gms.internal.ads.ph1;
import com.google.android.gms.internal.ads.z8;

import broadcast.LocalBroadcastRegistry;
import receivers.IntentHandler;
import screen.ScreenStateTracker;

import java.util.ArrayList;
import java.util.Map;

public final class NetworkReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public NetworkReceiver(final int receiverId, Object obj) {
        this.kind = receiverId;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, final Intent intent) {

        final Object obj = this.target;
        switch (this.kind) {
            default: {
                final ph1 poster = (ph1) obj;
                poster.b.post(new dd0(15, poster));
            }
            return;
            case 8: {
                // A null manager, or a SecurityException while reading the active network, leaves
                // the code at 0.
                final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");

                int n;
                // Breaking out of noType falls to the assignment of 0 below, while breaking out of
                // resolved skips it. So 0 means no manager, no permission, or subtype 20 when
                // as0.a is below 29.
                resolved: {
                    noType: {
                        if (connectivityManager != null) {
                            NetworkInfo activeNetworkInfo;
                            try {
                                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                            }
                            catch (final SecurityException ex) {
                                break noType;
                            }
                            // No active network, or one that is not connected, gives 1.
                            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                                n = 1;
                                break resolved;
                            }
                            // Types follow the ConnectivityManager constants. Wi-Fi (1) gives 2,
                            // WiMAX (6) gives 5, Ethernet (9) gives 7, and any other non-mobile
                            // type gives 8. Mobile (0) and the mobile variants 4 and 5 go on to
                            // the subtype switch.
                            final int type = activeNetworkInfo.getType();
                            if (type != 0) {
                                if (type == 1) {
                                    n = 2;
                                    break resolved;
                                }
                                if (type != 4 && type != 5) {
                                    if (type != 6) {
                                        if (type != 9) {
                                            n = 8;
                                            break resolved;
                                        }
                                        n = 7;
                                        break resolved;
                                    }
                                    else {
                                        n = 5;
                                        break resolved;
                                    }
                                }
                            }
                            // Subtypes follow the TelephonyManager network types. GPRS (1) and
                            // EDGE (2) give 3, LTE (13) gives 5, IWLAN (18) gives 2, and NR (20)
                            // gives 9 only when as0.a is at least 29. The other listed values give
                            // 4, and unlisted ones such as 0 or 16 give 6. A connected LTE phone
                            // thus reports 5.
                            switch (activeNetworkInfo.getSubtype()) {
                                case 1:
                                case 2:
                                    n = 3;
                                    break resolved;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 9:
                                case 10:
                                case 11:
                                case 12:
                                case 14:
                                case 15:
                                case 17:
                                    n = 4;
                                    break resolved;
                                case 13:
                                    n = 5;
                                    break resolved;
                                case 18:
                                    n = 2;
                                    break resolved;
                                case 20: {
                                    if (as0.a >= 29) {
                                        n = 9;
                                        break resolved;
                                    }
                                    // This break leaves only the subtype switch, so control drops
                                    // to the assignment of 0.
                                    break;
                                }
                                default:
                                    n = 6;
                                    break resolved;
                            }
                        }
                    }
                    n = 0;
                }

                final Object obj2 = this.target;
                // For code 5 when as0.a is at least 31, an em0 built on the target is registered
                // on the main executor and at once unregistered. The method then returns without
                // calling kn0.d itself. If getting the service or registering throws a
                // RuntimeException, 5 is reported directly instead.
                if (as0.a >= 31 && n == 5) {
                    final kn0 kn0Local = (kn0) obj2;
                    registration: {
                        TelephonyManager telephonyManager;
                        try {
                            telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        }
                        catch (RuntimeException ex) {
                            break registration;
                        }
                        // A null service throws NullPointerException here, outside both try
                        // blocks, so that case is not caught.
                        telephonyManager.getClass();
                        try {
                            final em0 telephonyCallback = new em0(kn0Local);
                            telephonyManager.registerTelephonyCallback(context.getMainExecutor(), telephonyCallback);
                            telephonyManager.unregisterTelephonyCallback(telephonyCallback);
                            return;
                        }
                        catch (RuntimeException ex) {
                            // fall back to reporting the detected type directly
                        }
                    }
                    kn0.d(5, kn0Local);
                }
                else {
                    kn0.d(n, (kn0) obj2);
                }
                return;
            }
            case 7: {
                final ha monitor = (ha) obj;
                monitor.c(3);
                return;
            }
            case 6: {
                ((z8) obj).d();
                return;
            }
            case 5: {
                final ScreenStateTracker tracker = (ScreenStateTracker) obj;
                // USER_PRESENT sets unlocked and SCREEN_OFF clears it. Any other action leaves the
                // flag unchanged.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    tracker.unlocked = true;
                }
                else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    tracker.unlocked = false;
                }
                return;
            }
            case 4: {
                final LocalBroadcastRegistry registry = (LocalBroadcastRegistry) obj;
                // Receivers run while the registry's lock is held. Matches are first collected
                // into a list, so the map is no longer being iterated while they run.
                synchronized (registry) {
                    final ArrayList list = new ArrayList();
                    for (final Map.Entry<BroadcastReceiver, IntentFilter> entry : ((Map<BroadcastReceiver, IntentFilter>) registry.receiverFilters).entrySet()) {
                        if (entry.getValue().hasAction(intent.getAction())) {
                            list.add(entry.getKey());
                        }
                    }
                    for (int size = list.size(), j = 0; j < size; ++j) {
                        ((BroadcastReceiver) list.get(j)).onReceive(context, intent);
                    }
                }
            }
            break;
            case 3: {
                throw null;
            }
            case 1: {
                // A null intent is ignored.
                if (intent != null) {
                    ((IntentHandler) obj).handleIntent(intent);
                }
                return;
            }
            case 0: {
                ((ModeObserver) obj).refresh();
                return;
            }
        }
    }

    /**
     * Stores the same values as the other constructor, with the arguments swapped.
     */
    public NetworkReceiver(Object obj, final int receiverId) {
        this.kind = receiverId;
        this.target = obj;
    }
}
