/*
 * Abstract converter that reads a value from a JsonReader and writes one to a JsonWriter.
 * nullSafe() returns a TypeAdapter$1 built around this adapter.
 */
package com.google.gson;

import java.io.IOException;

import stream.JsonReader;
import stream.JsonWriter;

public abstract class TypeAdapter
{
  public abstract Object read(JsonReader reader);
  
  
  public abstract void write(JsonWriter writer, Object value)
    throws IOException;
  
 
  public final TypeAdapter nullSafe()
  {
    return new TypeAdapter$1(this);
  }
}
