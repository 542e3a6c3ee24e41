// Stand-in for protobuf's CodedOutputStream.OutOfSpaceException under the name the merged writer app.ui.ProtoWriter
// gives it: a write that does not fit the writer's array.
package proto

import java.io.IOException

class BufferFullException(message: String) : IOException(message)
