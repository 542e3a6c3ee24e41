package h;

/**
 * Stand-in for an R8-renamed library type: androidx.appcompat.app.AppCompatActivity under its
 * shrunk name, with the shrunk members the code calls (z = setSupportActionBar, w = getSupportActionBar,
 * y = onSupportNavigateUp, which subclasses override) and the action bar's t0 = setTitle and p0 =
 * setDisplayHomeAsUpEnabled.
 */
public class h_2 extends androidx.appcompat.app.AppCompatActivity {
    public h_2() {
        super();
    }

    /** setSupportActionBar */
    public void z(androidx.appcompat.widget.Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** getSupportActionBar, seen through the action bar's shrunk members; null when there is none. */
    public Bar w() {
        androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        return bar == null ? null : new Bar(bar);
    }

    /** onSupportNavigateUp under its shrunk name; a subclass that overrides y() is called by AppCompat. */
    public boolean y() {
        return super.onSupportNavigateUp();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return y();
    }

    /** The real ActionBar under the shrunk member names the code calls. */
    public static final class Bar {
        private final androidx.appcompat.app.ActionBar real;

        Bar(androidx.appcompat.app.ActionBar real) {
            this.real = real;
        }

        /** setTitle */
        public void t0(CharSequence title) {
            real.setTitle(title);
        }

        /** setDisplayHomeAsUpEnabled */
        public void p0(boolean showHomeAsUp) {
            real.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
