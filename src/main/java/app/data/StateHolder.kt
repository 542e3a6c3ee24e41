package app.data

/** The lists' subclasses capture their generic type for Gson, as a TypeToken does. */
typealias StateHolder<T> = com.google.gson.reflect.TypeToken<T>
