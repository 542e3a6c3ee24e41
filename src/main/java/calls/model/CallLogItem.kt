package calls.model

/** A row of the recents list as the call-log row draws it: the same row state as [CallUiState]. */
typealias CallLogItem = CallUiState
