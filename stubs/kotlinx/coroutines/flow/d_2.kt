// Stand-in for the obfuscated name kotlinx.coroutines.flow.d_2: Flow as the lowered NavHost casts the
// remembered back-stack flows before collecting them as state. A typealias: the real flows pass as they are.
package kotlinx.coroutines.flow

typealias d_2 = Flow<*>
