// Stand-in for the obfuscated name androidx.core.view.a0_2: an androidx.core.view callback interface with
// two no-argument callbacks (b, c) that R8 left on the merged class app.ui.util.ComposeUtils, which
// overrides both as no-ops. Nothing in the app calls them; only the type is needed.
package androidx.core.view;

public interface a0_2 {
    void b();

    void c();
}
