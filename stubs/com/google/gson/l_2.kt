// Stand-in for an R8-renamed library type: Gson's JsonArray under its shrunk name.
package com.google.gson

typealias l_2 = JsonArray
