package com.google.gson;

import reflect.TypeToken;

/**
 * Creates type adapters for set of related types.
 */
public interface TypeAdapterFactory {

    /**
     * Returns a type adapter for {@code type}.
     */
    TypeAdapter create(Gson gson, TypeToken type);
}
