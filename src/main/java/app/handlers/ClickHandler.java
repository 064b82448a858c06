/*
 * Routes every click to one action, chosen by the integer kind given at construction, and casts
 * the stored target to the type that kind expects. Kind 8 drives an onboarding pager. Its position
 * lives in the static SplashPagerActivity.currentPage, and some pages require storage permission,
 * notification-listener access or overlay access before the pager moves on; MainActivityBottomNav
 * is launched once the last page is passed. Other kinds toggle a date picker's selector, copy a
 * checkbox state into an adapter's items, close or back out of screens, open settings, collapse a
 * toolbar, or post a message to a dialog controller's handler. Any kind without its own case,
 * including 2, treats the target as a navigation menu view.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.Toolbar;

import app.boost.DeviceInfoFragment;
import adapters.AppListAdapter;
import model.AppInfo;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import menu.MenuItemEntry;
import navigation.NavBarItemView;
import navigation.NavBarMenuView;

import com.zalbebex.launcher.speed.gamebooster.MainActivityBottomNav;
import com.zalbebex.launcher.speed.gamebooster.modes.AddMode;
import com.zalbebex.launcher.speed.gamebooster.notificationcleaner.BlockActivity;
import com.zalbebex.launcher.speed.gamebooster.powerboost.EndPhoneBoostAnimationActivity;
import com.zalbebex.launcher.speed.gamebooster.setting.SettingMainActivity;
import com.zalbebex.launcher.speed.gamebooster.splashpager.SplashPagerActivity;

import java.util.ArrayList;

/**
 * Kind and target are never checked against each other. A target that is not the type its kind
 * casts to fails with ClassCastException on the first click, not when the listener is created.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    /**
     * Its expected type depends entirely on kind.
     */
    public final Object target;

    public ClickHandler(int clickId, Object obj) {
        this.kind = clickId;
        this.target = obj;
    }

    @Override
    public final void onClick(final View view) {

        final Object obj = this.target;
        switch (this.kind) {
            default: {
                // The clicked view must itself be a NavBarItemView, because the menu entry is read
                // from it. When performItemAction returns false, the entry is checked here
                // directly so the tapped item still shows as selected.
                final NavBarMenuView navigationMenuView = (NavBarMenuView) obj;
                final MenuItemEntry item = ((NavBarItemView)view).getItemData();
                if (!navigationMenuView.menu.performItemAction(item, navigationMenuView.presenter, 0)) {
                    item.setChecked(true);
                }
                return;
            }
            case 9: {
                final com.google.android.material.datepicker.CalendarPicker picker = (com.google.android.material.datepicker.CalendarPicker) obj;
                // Flips the selector between 1 and 2, so 2 becomes 1 and 1 becomes 2. Any other
                // value is left as it is, and the click does nothing.
                final int inputMode = picker.selector;
                if (inputMode == 2) {
                    picker.setSelector(1);
                }
                else if (inputMode == 1) {
                    picker.setSelector(2);
                }
                return;
            }
            case 8: {
                // currentPage is static, so the position is shared by every SplashPagerActivity
                // instance and outlives any single activity object in the same process.
                int currentPage = SplashPagerActivity.currentPage;
                final SplashPagerActivity activity = (SplashPagerActivity) obj;
                // Inside this labeled block, an unlabeled break exits the whole switch statement.
                // Each branch that breaks therefore skips everything after it, including the
                // last-page code at the end of the block.
                startMain:
                {
                    // Pages other than the last run their page-specific check below. With five
                    // pages, for example, indexes 0 to 3 enter here and index 4 goes straight to
                    // the finishing code.
                    if (currentPage != activity.pages.size() - 1) {
                        currentPage = SplashPagerActivity.currentPage;
                        // Page 0 has no check and drops through to the shared advance step.
                        if (currentPage != 0) {
                            final ArrayList page = activity.pages;
                            if (currentPage == 1) {
                                final int sdkInt = Build.VERSION.SDK_INT;
                                // The permission checked depends on the platform level:
                                // READ_MEDIA_VIDEO from API 33, READ_EXTERNAL_STORAGE on 30 to 32,
                                // and WRITE_EXTERNAL_STORAGE below 30. A result of 0 is
                                // PackageManager.PERMISSION_GRANTED.
                                final boolean granted = (sdkInt >= 33) ? (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_VIDEO") == 0) : ((sdkInt >= 30) ? (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0) : (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0));
                                if (granted) {
                                    final int currentPage2 = SplashPagerActivity.currentPage;
                                    if (currentPage2 != page.size() - 1) {
                                        final int currentPage3 = SplashPagerActivity.currentPage + 1;
                                        SplashPagerActivity.currentPage = currentPage3;
                                        currentPage = SplashPagerActivity.currentPage;
                                        activity.viewPager.setCurrentItem(currentPage);
                                        break;
                                    }
                                    // The completion flag is set at most once before
                                    // MainActivityBottomNav starts. finish removes the pager so
                                    // that back does not return to it.
                                    if (activity.introState.isCompleted()) {
                                        activity.startActivity(new Intent(activity, MainActivityBottomNav.class));
                                        activity.finish();
                                        break;
                                    }
                                    activity.introState.markCompleted();
                                    activity.startActivity(new Intent(activity, MainActivityBottomNav.class));
                                    activity.finish();
                                    break;
                                }
                                else {
                                    // Without the permission, the same permission is requested
                                    // with code 112, and this click does not move the page.
                                    if (sdkInt >= 33) {
                                        ActivityCompat.requestPermissions(activity, new String[] { "android.permission.READ_MEDIA_VIDEO" }, 112);
                                        break;
                                    }
                                    if (sdkInt >= 30) {
                                        ActivityCompat.requestPermissions(activity, new String[] { "android.permission.READ_EXTERNAL_STORAGE" }, 112);
                                        break;
                                    }
                                    ActivityCompat.requestPermissions(activity, new String[]{ "android.permission.WRITE_EXTERNAL_STORAGE" }, 112);
                                    break;
                                }
                            }
                            else if (currentPage == 2) {
                                // The secure setting lists enabled notification listeners in one
                                // string. A null value counts as not enabled; otherwise the check
                                // is a plain substring match on the package name.
                                final String string = Settings.Secure.getString(activity.getContentResolver(), "enabled_notification_listeners");
                                final String packageName = activity.getPackageName();
                                boolean listenerEnabled = false;
                                if (string != null) {
                                    if (string.contains(packageName)) {
                                        listenerEnabled = true;
                                    }
                                }
                                if (!listenerEnabled) {
                                    // Opens the system listener settings and stays on this page,
                                    // so the same check runs again on the next tap.
                                    activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                                    break;
                                }
                                if (SplashPagerActivity.currentPage == page.size() - 1) {
                                    if (!activity.introState.isCompleted()) {
                                        activity.introState.markCompleted();
                                    }
                                    activity.startActivity(new Intent(activity, MainActivityBottomNav.class));
                                    activity.finish();
                                    break;
                                }
                            }
                            else if (currentPage != 3) {
                                if (currentPage == 4) {
                                    if (!Settings.canDrawOverlays(activity)) {
                                        // The overlay settings screen opens for this package with
                                        // request code 5469, and the page stays where it is.
                                        activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())), 5469);
                                        break;
                                    }
                                    if (SplashPagerActivity.currentPage != page.size() - 1) {
                                        // The pre-increment updates the static position before the
                                        // pager moves, so both agree on the new page.
                                        final int n = ++SplashPagerActivity.currentPage;
                                        activity.viewPager.setCurrentItem(n);
                                        break;
                                    }
                                    if (activity.introState.isCompleted()) {
                                        activity.startActivity(new Intent(activity, MainActivityBottomNav.class));
                                        activity.finish();
                                        break;
                                    }
                                    activity.introState.markCompleted();
                                    activity.startActivity(new Intent(activity, MainActivityBottomNav.class));
                                    activity.finish();
                                    break;
                                }
                                break;
                            }
                            else {
                                // Page 3 has no check. It finishes the intro when it is the last
                                // page, and otherwise drops through to the shared advance step.
                                final int currentPage2 = SplashPagerActivity.currentPage;
                                if (currentPage2 == page.size() - 1) {
                                    if (activity.introState.isCompleted()) {
                                        activity.startActivity(new Intent(activity, MainActivityBottomNav.class));
                                        activity.finish();
                                        break;
                                    }
                                    activity.introState.markCompleted();
                                    activity.startActivity(new Intent(activity, MainActivityBottomNav.class));
                                    activity.finish();
                                    break;
                                }
                            }
                        }
                        // Shared advance step for page 0, and for pages 2 and 3 once their checks
                        // pass. The static position is incremented first and the pager follows it,
                        // so page 0 moves to 1.
                        final int currentPage2 = SplashPagerActivity.currentPage;
                        SplashPagerActivity.currentPage = currentPage2 + 1;
                        currentPage = SplashPagerActivity.currentPage;
                        activity.viewPager.setCurrentItem(currentPage);
                        break;
                    }
                    // Reached only when the click happened on the last page, because every other
                    // path leaves the switch with an unlabeled break before this point.
                    if (activity.introState.isCompleted()) {
                        activity.startActivity(new Intent(activity, MainActivityBottomNav.class));
                        activity.finish();
                        break startMain;
                    }
                    activity.introState.markCompleted();
                    activity.startActivity(new Intent(activity, MainActivityBottomNav.class));
                    activity.finish();
                }
                return;
            }
            case 7: {
                // The checkbox's tag must hold its row index as an Integer, and a missing tag
                // fails on unboxing. The checked state is written to the AppInfo at that index in
                // the adapter's items list.
                final CheckBox checkBox = (CheckBox) view;
                final int intValue = (int) checkBox.getTag();
                ((AppInfo) ((ArrayList) ((AppListAdapter) obj).items).get(intValue)).selected = checkBox.isChecked();
                return;
            }
            case 6: {
                ((EndPhoneBoostAnimationActivity) obj).finish();
                // back
                return;
            }
            case 5: {
                ((BlockActivity) obj).finish();
                // back
                return;
            }
            // Goes through onBackPressed rather than finish, so the activity's own back handling
            // applies.
            case 4: {
                ((AddMode) obj).onBackPressed();
                return;
            }
            case 3: {
                // The fragment must be attached when clicked, because the Intent takes its package
                // from the activity that getActivity() returns.
                final androidx.fragment.app.Fragment fragmentActivityLocal = (DeviceInfoFragment) obj;
                fragmentActivityLocal.startActivity(new Intent(fragmentActivityLocal.getActivity(), SettingMainActivity.class));
                return;
            }
            case 1: {
                // Collapses the toolbar's expanded action view; without one the click does nothing.
                ((Toolbar) obj).collapseActionView();
                return;

            }
            case 0: {

                final DialogController controller = (DialogController) obj;


                // Builds a message with what set to 1 and the controller's dialog as obj, then
                // queues it on the controller's handler. The handling runs later on that handler's
                // thread, not inside this click.
                final Message msgObj = controller.handler.obtainMessage(1, controller.dialog);
                msgObj.sendToTarget();

                break;
            }
        }

    }
}
