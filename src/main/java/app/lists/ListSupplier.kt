package app.lists

/** Marks a supplier of list-backed services. */
interface ListSupplier
