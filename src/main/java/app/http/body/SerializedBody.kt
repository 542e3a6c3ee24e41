/*
 * Wraps a serialized value as FormattedContent, passing its format, value, type info and charset
 * up to the parent constructor and keeping them, plus the content type, in read-only fields.
 */
package app.http.body

import app.http.content.FormattedContent
import app.reflect.BodyTypeInfo
import app.serialization.BodyFormat
import io.ktor.http.ContentType
import java.nio.charset.Charset
import kotlinx.serialization.r_2

/**
 * Serialized content that also carries the content type it is sent with.
 */
class SerializedBody : FormattedContent {
    val format: r_2
    val value: Any
    val typeInfo: BodyTypeInfo?
    val charset: Charset
    /**
     * The only value not passed to the parent constructor, so it is available only from this
     * class.
     */
    val contentType: ContentType

    constructor(format: BodyFormat, value: Any, typeInfo: BodyTypeInfo?, charset: Charset, contentType: ContentType) : super(
        format,
        value,
        typeInfo,
        charset
    ) {
        this.format = format
        this.value = value
        this.typeInfo = typeInfo
        this.charset = charset
        this.contentType = contentType
    }
}
