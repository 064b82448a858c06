package androidx.recyclerview.widget;

import android.view.ViewGroup;

/**
 * The project's adapter base. Subclasses give a() the item count, e() the binding and f() the
 * holder; b() and c() default to no stable id and one view type, and d() refreshes the list.
 */
public abstract class h0_2 extends RecyclerView.Adapter<g1_2> {

    public abstract int a();

    public abstract void e(g1_2 holder, int position);

    public abstract g1_2 f(RecyclerView parent);

    public long b(int position) {
        return RecyclerView.NO_ID;
    }

    public int c(int position) {
        return 0;
    }

    public final void d() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onBindViewHolder(g1_2 holder, int position) {
        e(holder, position);
    }

    @Override
    public final g1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return f((RecyclerView) parent);
    }

    @Override
    public final long getItemId(int position) {
        return b(position);
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }
}
