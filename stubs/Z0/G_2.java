package Z0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for an R8-renamed library type: RecyclerView.Adapter under its shrunk name. Subclasses
 * implement the shrunk names a (getItemCount), c (getItemViewType), f (onBindViewHolder) and g
 * (onCreateViewHolder); the real RecyclerView calls them through the real names. d() is
 * notifyDataSetChanged.
 */
public abstract class G_2<VH extends h0_2> extends RecyclerView.Adapter<VH> {
    /** getItemCount */
    public abstract int a();

    /** getItemViewType */
    public int c(int position) {
        return 0;
    }

    /** onBindViewHolder */
    public abstract void f(VH holder, int position);

    /** onCreateViewHolder */
    public abstract VH g(ViewGroup parent, int viewType);

    /** notifyDataSetChanged */
    public final void d() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        f(holder, position);
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return g(parent, viewType);
    }
}
