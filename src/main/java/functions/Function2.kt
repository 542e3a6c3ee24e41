package functions

/** A function of two arguments (the composable lambdas take composer and changed flags) that Java classes implement. */
interface Function2<in P1, in P2, out R> : (P1, P2) -> R
