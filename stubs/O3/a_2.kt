// Stand-in for the obfuscated name O3.a_2: Play review's ReviewManager (the real served interface).
package O3

typealias a_2 = com.google.android.play.core.review.ReviewManager
