// Stand-in for the obfuscated name kotlinx.serialization.json.internal.x_2: JsonEncoder as the lowered
// serializer checks name it. A typealias: the real encoders pass and cast as they are.
package kotlinx.serialization.json.internal

typealias x_2 = kotlinx.serialization.json.JsonEncoder
