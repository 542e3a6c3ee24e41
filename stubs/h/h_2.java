package h;

/**
 * Stand-in for an R8-renamed library type: androidx.appcompat.app.AppCompatActivity under its
 * shrunk name. It adds nothing to the real AppCompatActivity.
 */
public class h_2 extends androidx.appcompat.app.AppCompatActivity {
    public h_2() {
        super();
    }
}
