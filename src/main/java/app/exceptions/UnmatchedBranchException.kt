package app.exceptions

/** Thrown when a when-switch meets a value that none of its branches takes; the code tells which switch. */
class UnmatchedBranchException : NoWhenBranchMatchedException {
    constructor() : super()
    constructor(code: Int) : super("unmatched branch in switch $code")
}
