// Stand-in for the obfuscated name e.c_2: androidx.activity's ActivityResultLauncher (the real served class; the
// launcher its callers cast is the one registerForActivityResult made). Its shrunk a(input) is launch(input).
package e

typealias c_2 = androidx.activity.result.ActivityResultLauncher<Array<String>>
