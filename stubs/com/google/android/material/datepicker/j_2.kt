// Stand-in for the obfuscated name com.google.android.material.datepicker.j_2 as the sign-in part uses it: not
// the date picker but a merged holder whose field u keeps the object it belongs to (CallbackAdapter's
// account-switch branch reads u as the ManageActivity it finishes). Only that field is called.
package com.google.android.material.datepicker

class j_2(@JvmField val u: Any?)
