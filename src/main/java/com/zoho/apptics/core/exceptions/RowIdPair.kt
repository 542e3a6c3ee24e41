package com.zoho.apptics.core.exceptions

/**
 * The (device row, user row) pair the crash queries group by is StatsKey.
 */
typealias RowIdPair = StatsKey
