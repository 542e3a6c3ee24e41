package models

/** The avatar shown for a caller without a photo: the initials of the record's name. */
class CallerImageData(val initials: String)
