package e6;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * The app bar's shape drawable; j() sets its elevation.
 */
public class g_2 extends MaterialShapeDrawable {

    public void j(float elevation) {
        setElevation(elevation);
    }
}
