/*
 * Unit tests of small helper classes, driven straight from test code rather than through screens.
 * One NetworkReceiver class behaves by the kind number it is built with: passing intents to a
 * handler, notifying an observer, dispatching to registered receivers by filter, or tracking
 * screen state. The other tests cover copying extras and creating view models by class, and
 * AppInfoProvider turning app and device facts into named entries and wrapping factories in trace
 * sections. They also cover layout params read from XML attributes.
 */
package com.zalbebex.launcher.speed.gamebooster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.AppViewModel;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.handlers.NetworkReceiver;
import app.info.AppInfoProvider;
import app.info.VersionEntry;
import app.viewmodel.Extras;
import app.viewmodel.MutableExtras;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelInitializer;
import appbar.ScrollFlagLayoutParams;
import broadcast.LocalBroadcastRegistry;
import common.ValueExtractor;
import components.ComponentEntry;
import screen.ScreenStateTracker;

@RunWith(RobolectricTestRunner.class)
public class LibraryCopiesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void networkReceiverKindsHandOnTheBroadcast() {
        List<Object> got = new ArrayList<>();
        // Kind 0 calls the observer for any intent, adding "refresh".
        new NetworkReceiver(0, (app.handlers.ModeObserver) () -> got.add("refresh")).onReceive(app, new Intent("x"));
        NetworkReceiver handler = new NetworkReceiver((receivers.IntentHandler) got::add, 1);
        // Kind 1 passes intents to the handler; the null one is expected to be skipped, leaving
        // only "refresh" and a.
        handler.onReceive(app, null);
        Intent a = new Intent("a");
        handler.onReceive(app, a);
        assertEquals(List.of("refresh", a), got);

        LocalBroadcastRegistry registry = new LocalBroadcastRegistry();
        List<String> heard = new ArrayList<>();
        BroadcastReceiver first = new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) {
                heard.add("first");
                // Removes itself while the registry is still delivering, so dispatch must cope
                // with this change to the map.
                registry.receiverFilters.remove(this);
            }
        };
        registry.receiverFilters.put(first, new IntentFilter("a"));
        // Registered only for "b", so it must not hear action a.
        registry.receiverFilters.put(new Recorder(heard, "other"), new IntentFilter("b"));
        IntentFilter both = new IntentFilter("b");
        both.addAction("a");
        registry.receiverFilters.put(new Recorder(heard, "second"), both);
        // Kind 4 delivers to each receiver whose filter matches the action, expected here as first
        // and then second.
        new NetworkReceiver(4, registry).onReceive(app, a);
        assertEquals(List.of("first", "second"), heard);

        ScreenStateTracker tracker = new ScreenStateTracker();
        NetworkReceiver screen = new NetworkReceiver(5, tracker);
        // User present followed by screen on leaves the tracker unlocked; screen off then on
        // clears it, so screen on alone does not unlock.
        screen.onReceive(app, new Intent(Intent.ACTION_USER_PRESENT));
        screen.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(tracker.unlocked);
        screen.onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        screen.onReceive(app, new Intent(Intent.ACTION_SCREEN_ON));
        assertFalse(tracker.unlocked);
    }

    @Test
    public void viewModelFactoryAndExtras() {
        Extras source = new Extras();
        source.map.put("k", "v");
        // The copy takes the source's entries; adding k2 to it leaves the source with one entry.
        MutableExtras extras = new MutableExtras(source);
        extras.map.put("k2", "v2");
        assertEquals("v", extras.map.get("k"));
        assertEquals(1, source.map.size());
        assertThrows(NullPointerException.class, () -> new MutableExtras(null));

        // Only String and AppViewModel are registered, so any other class is rejected with
        // IllegalArgumentException.
        ViewModelFactory factory = new ViewModelFactory(new ViewModelInitializer(String.class),
                new ViewModelInitializer(AppViewModel.class));
        AppViewModel model = factory.create(AppViewModel.class, extras);
        assertNotNull(model);
        // Each create call makes a new instance.
        assertNotSame(model, factory.create(AppViewModel.class, extras));
        assertThrows(IllegalArgumentException.class, () -> factory.create(Integer.class, extras));
    }

    @Test
    public void appInfoProviderGivesVersionValuesAndTracesFactories() {
        ApplicationInfo info = app.getApplicationInfo();
        // Kind 1 reads targetSdkVersion and kind 2 minSdkVersion, both as decimal strings.
        info.targetSdkVersion = 34;
        info.minSdkVersion = 21;
        assertEquals("34", value(1));
        assertEquals("21", value(2));
        // Kind 3 gives the device type: empty with no type feature, embedded once that feature is
        // set, and watch once watch is set as well.
        assertEquals("", value(3));
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.embedded", true);
        assertEquals("embedded", value(3));
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        assertEquals("watch", value(3));
        // Kind 0 gives the installer name, empty when none is set; the space and slash of "my
        // store/x" each become an underscore.
        assertEquals("", value(0));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "my store/x");
        assertEquals("my_store_x", value(0));

        // The factory returns the trace section open while it runs, so "comp" shows the section is
        // named after the component, and the empty stack afterwards shows the section was closed.
        Object made = new AppInfoProvider(1, new ComponentEntry(c -> ShadowTrace.getCurrentSections().peek()), "comp")
                .create(container());
        assertEquals("comp", made);
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }

    private String value(int kind) {
        // Builds a provider for the extractor kind and returns the entry's version text after
        // checking that the entry keeps the name "tag".
        VersionEntry entry = (VersionEntry) new AppInfoProvider(0, new ValueExtractor(kind), "tag")
                .create(container());
        assertEquals("tag", entry.name);
        return entry.version;
    }

    /** Gives app for Context and null for anything else. */
    private ComponentContainer container() {
        return new ComponentContainer() {
            @Override public <T> T get(Class<T> type) { return type == Context.class ? type.cast(app) : null; }
            @Override public <T> Provider<T> getProvider(Class<T> type) { return null; }
            @Override public <T> Set<T> setOf(Class<T> type) { return null; }
            @Override public <T> Provider<Set<T>> setOfProvider(Class<T> type) { return null; }
        };
    }

    @Test
    public void scrollFlagLayoutParamsReadLayoutAttributes() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent")
                .addAttribute(android.R.attr.layout_height, "wrap_content")
                .addAttribute(R.attr.layout_scrollFlags, "scroll|enterAlways")
                .addAttribute(R.attr.layout_scrollEffect, "cache")
                .addAttribute(R.attr.layout_scrollInterpolator, "@android:anim/linear_interpolator")
                .build();
        ScrollFlagLayoutParams params = new ScrollFlagLayoutParams(app, set);
        // The two named flags are expected to combine into 5, effect cache to give a cache of
        // maximum size 20, and the anim resource to load as a LinearInterpolator.
        assertEquals(5, params.scrollFlags);
        assertEquals(20, params.cache.maxSize);
        assertTrue(params.interpolator instanceof LinearInterpolator);

        ScrollFlagLayoutParams plain = new ScrollFlagLayoutParams(app, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "match_parent")
                .addAttribute(android.R.attr.layout_height, "wrap_content").build());
        // Without the scroll attributes the flags stay 0 and the cache and interpolator stay null.
        assertEquals(0, plain.scrollFlags);
        assertNull(plain.cache);
        assertNull(plain.interpolator);
    }

    /**
     * Adds its name to the shared list on every broadcast, so the list shows the order of
     * delivery.
     */
    private static final class Recorder extends BroadcastReceiver {
        private final List<String> heard;
        private final String name;

        Recorder(List<String> heard, String name) {
            this.heard = heard;
            this.name = name;
        }

        @Override public void onReceive(Context c, Intent i) {
            heard.add(name);
        }
    }
}
