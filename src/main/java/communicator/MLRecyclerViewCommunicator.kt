package communicator

/**
 * The screen behind a menu list (the organisation selection): the list, its sections and its
 * search bar hand it on, and the rows' click handlers reach the screen through it.
 */
interface MLRecyclerViewCommunicator
