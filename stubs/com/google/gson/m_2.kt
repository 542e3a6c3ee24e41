// Stand-in for an R8-renamed library type: Gson's JsonElement under its shrunk name.
package com.google.gson

typealias m_2 = JsonElement
