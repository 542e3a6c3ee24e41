// Stand-in for the obfuscated name androidx.activity.G_2: OnBackPressedDispatcherOwner as the lowered
// BackHandler looks it up (composition local, view tree, context chain). A typealias: activities and the
// owners set on views pass and cast as they are.
package androidx.activity

typealias G_2 = OnBackPressedDispatcherOwner
