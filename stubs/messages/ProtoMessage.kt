// Stand-in for protobuf's MessageLite under the name the merged writer app.ui.ProtoWriter (kind 3) gives it: a
// message knows its encoded size and writes itself to the writer.
package messages

import app.ui.ProtoWriter

interface ProtoMessage {
    fun serializedSize(): Int

    fun writeTo(writer: ProtoWriter)
}
