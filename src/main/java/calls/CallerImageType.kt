package calls

/**
 * What a [CallerImage]'s data holds: INITIAL for the caller's initials, drawn in place of a photo.
 */
enum class CallerImageType {
    INITIAL
}
