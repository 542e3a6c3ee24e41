// Stand-in for an R8-renamed library type: Gson's JsonObject under its shrunk name, whose field
// the code reads as c (the members map). JsonObject is final, so this holds a real JsonObject,
// exposes its members as c, and tells Gson (through @JsonAdapter) to read and write it as that
// JsonObject.
package com.google.gson

import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

@JsonAdapter(p_2.Adapter::class)
class p_2(@JvmField val u: JsonObject = JsonObject()) {
    /** JsonObject.members */
    @JvmField
    val c: MutableMap<String, JsonElement> = u.asMap()

    override fun equals(other: Any?): Boolean = other === this || other is p_2 && other.u == u

    override fun hashCode(): Int = u.hashCode()

    override fun toString(): String = u.toString()

    class Adapter : JsonSerializer<p_2>, JsonDeserializer<p_2> {
        override fun serialize(src: p_2, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = src.u

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): p_2 =
            p_2(json.asJsonObject)
    }
}
