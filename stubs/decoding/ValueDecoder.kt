// Stand-in for kotlinx.serialization's Decoder under the name the code gives it, decoding.ValueDecoder.
// A typealias: the real decoders pass as they are.
package decoding

typealias ValueDecoder = kotlinx.serialization.encoding.Decoder
