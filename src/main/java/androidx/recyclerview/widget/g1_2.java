package androidx.recyclerview.widget;

import android.view.View;

/**
 * The project's row holder base: every holder of the app's lists extends it.
 */
public class g1_2 extends RecyclerView.ViewHolder {

    public g1_2(View itemView) {
        super(itemView);
    }
}
