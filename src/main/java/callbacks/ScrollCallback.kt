package callbacks

/**
 * Called while a row is dragged in a reorderable list (ScrollAnimationState.onScroll) with the
 * dragged row's index and the index it moves to, so the owner can move the item in its data.
 */
interface ScrollCallback : (Int, Int) -> Unit
