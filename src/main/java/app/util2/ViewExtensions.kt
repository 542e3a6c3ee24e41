package app.util2

/** Compares two characters with null first, as the contact list orders names by their first letter (ContactNameComparator). */
fun compareCharacters(first: Char?, second: Char?): Int = compareValues(first, second)
