package format

/** Small string-building helpers that the models' toString and the account keys use. */
object StringFormatter {

    /** Appends the value and the closing character and returns the whole string. */
    @JvmStatic
    fun finish(builder: StringBuilder, value: Int, end: Char): String =
        builder.append(value).append(end).toString()

    /** Appends the value (a null one as "null") and the suffix and returns the whole string. */
    @JvmStatic
    fun appendSuffix(builder: StringBuilder, value: String?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /**
     * The name a device is listed under: the model alone when it already begins with the
     * manufacturer, else "manufacturer model".
     */
    @JvmStatic
    fun formatDeviceName(model: String, manufacturer: String): String =
        if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
}
