// Stand-in for kotlinx.serialization's JsonDecoder under the name the code gives it,
// jsonformat.JsonValueDecoder. A typealias: the real decoders pass and cast as they are.
package jsonformat

typealias JsonValueDecoder = kotlinx.serialization.json.JsonDecoder
