package Z0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for an R8-renamed library type: RecyclerView.ViewHolder under its shrunk name, with
 * the shrunk members the code uses: a (itemView) and c() (getAdapterPosition).
 */
public abstract class h0_2 extends RecyclerView.ViewHolder {
    /** itemView */
    public final View a;

    public h0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    /** getAdapterPosition */
    @SuppressWarnings("deprecation")
    public final int c() {
        return getAdapterPosition();
    }
}
