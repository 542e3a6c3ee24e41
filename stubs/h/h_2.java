package h;

/**
 * Stand-in for an R8-renamed library type: androidx.appcompat.app.AppCompatActivity under its
 * shrunk name, with the shrunk member the code calls (z = setSupportActionBar).
 */
public class h_2 extends androidx.appcompat.app.AppCompatActivity {
    public h_2() {
        super();
    }

    /** setSupportActionBar */
    public void z(androidx.appcompat.widget.Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
