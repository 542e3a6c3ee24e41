package Z0;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for an R8-renamed library type: ItemTouchHelper.Callback under its shrunk name, with
 * the shrunk members the code uses: the field a (the cached maximum drag scroll speed, -1 until
 * measured) and a(RecyclerView, ViewHolder) (clearView), which the real ItemTouchHelper calls
 * through clearView. Movement flags, onMove and onSwiped stay abstract, as in the library.
 */
public abstract class t_2 extends ItemTouchHelper.Callback {
    /** The cached maximum drag scroll speed; -1 until measured. */
    public int a = -1;

    /** clearView: the library's own reset of the dragged view, unless a subclass replaces it. */
    public void a(RecyclerView recyclerView, h0_2 viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        a(recyclerView, (h0_2) viewHolder);
    }
}
