package navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The bottom bar's item listener type.
 */
public interface NavItemSelectedListener extends BottomNavigationView.OnNavigationItemSelectedListener {
}
