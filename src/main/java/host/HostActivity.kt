package host

/** The activity that hosts the contact and search lists and their details sheet (AppCompat's, h_2). */
typealias HostActivity = h.h_2
