/*
 * Holds the container view of a panel; ChildHolder keeps it.
 */
package app.handlers;

import android.view.View;

public final class PanelState {
    public View containerView;
}
