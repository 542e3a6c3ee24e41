package eventparams

/** A settings toggle as it is tracked: which setting, and whether it was turned on or off. */
class AnalyticsParam<S : Enum<S>, M : Enum<M>>(val subAction: S, val mode: M)
