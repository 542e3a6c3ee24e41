// Stand-in for the obfuscated name androidx.compose.foundation.lazy.h_2: a lazy list's interval
// (LazyListInterval, internal to foundation) as the interval list merged into app.resources.ResourceHelper
// takes it; nothing in the app makes one, so only the type is here.
package androidx.compose.foundation.lazy

interface h_2
