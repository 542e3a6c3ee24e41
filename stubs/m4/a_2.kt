// Stand-in for an R8-renamed library type: Gson's TypeToken under its shrunk name, used as the
// superclass of the app's type tokens. Gson's TypeToken accepts only direct subclasses, so this
// captures the type argument of its own direct subclass the same way and hands on a real
// TypeToken through typeToken.
package m4

import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class a_2<T> protected constructor() {
    /** TypeToken.getType */
    val type: Type

    init {
        val superclass = javaClass.genericSuperclass
        check(superclass is ParameterizedType && superclass.rawType == a_2::class.java) {
            "Must only create direct subclasses of a_2 with a type argument"
        }
        type = superclass.actualTypeArguments[0]
    }

    /** The real TypeToken of the same type. */
    val typeToken: TypeToken<*>
        get() = TypeToken.get(type)
}
