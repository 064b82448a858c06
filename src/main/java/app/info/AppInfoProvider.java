/*
 * Acts as a Firebase component factory whose behaviour depends on the kind given at construction.
 * Kind 0 reads one piece of app or device information from the Context held by the container,
 * chosen by the source's ValueExtractor kind, and returns it with the tag as a VersionEntry; the
 * value is an empty string when nothing is found. Every other kind forwards creation to the
 * factory held in a ComponentEntry, wrapping the call in a trace section named by the tag.
 */
package app.info;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import common.ValueExtractor;
import components.ComponentEntry;

public final class AppInfoProvider implements ComponentFactory<Object> {
    public final int kind;
    /**
     * Serves as the entry name for kind 0 and as the trace section name for every other kind.
     */
    public final String tag;
    public final Object source;

    public AppInfoProvider(int kind, Object source, String tag) {
        this.kind = kind;
        this.tag = tag;
        this.source = source;
    }

    @Override
    public final Object create(ComponentContainer container) {

        final String location = this.tag;

        final Object obj = this.source;
        switch (this.kind) {
            case 0: {
                // The source must be both a VersionSource and a ValueExtractor, because it is cast
                // to each.
                final VersionSource versionSource = (VersionSource) obj;
                final Context appContext = (Context) container.get(Context.class);
                final String value;
                switch (((ValueExtractor) versionSource).kind) {
                    case 1: {
                        final ApplicationInfo info = appContext.getApplicationInfo();
                        // A null ApplicationInfo yields an empty string; otherwise a target SDK of
                        // 34, for example, becomes "34".
                        value = (info != null) ? String.valueOf(info.targetSdkVersion) : "";
                        break;
                    }
                    case 2: {
                        final ApplicationInfo info2 = appContext.getApplicationInfo();
                        value = (info2 != null) ? String.valueOf(info2.minSdkVersion) : "";
                        break;
                    }
                    case 3: {
                        final int sdkInt = Build.VERSION.SDK_INT;
                        // The checks run in order and the first match wins, so a device reporting
                        // both television and watch features gives "tv". The embedded check runs
                        // only from API 26.
                        if (appContext.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            value = "tv";
                        }
                        else if (appContext.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            value = "watch";
                        }
                        else if (appContext.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            value = "auto";
                        }
                        else if (sdkInt >= 26 && appContext.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            value = "embedded";
                        }
                        else {
                            value = "";
                        }
                        break;
                    }
                    default: {
                        // The installer name is null when none is recorded for this package, which
                        // gives an empty string.
                        final String packageName = appContext.getPackageManager().getInstallerPackageName(appContext.getPackageName());
                        value = ((packageName != null) ? safeValue(packageName) : "");
                        break;
                    }
                }
                return new VersionEntry(location, value);
            }
            default: {
                final ComponentEntry wrapper = (ComponentEntry) obj;
                try {
                    // endSection sits in finally, so the trace section closes even when the
                    // wrapped factory throws, keeping begin and end paired on this thread.
                    Trace.beginSection(location);
                    return wrapper.factory.create(container);
                }
                finally {
                    Trace.endSection();
                }
            }
        }
    }

    /**
     * Spaces and slashes become underscores, so the value fits in a version string.
     */
    public static String safeValue(String value) {
        // For example, "my store/beta" becomes "my_store_beta". A null value would throw
        // NullPointerException, and the caller here passes only non-null values.
        return value.replace(' ', '_').replace('/', '_');
    }
}
