package com.google.gson;

import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.internal.d_2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

/**
 * This class represents a JSON primitive value which is either a JSON string, a JSON number, or a
 * JSON boolean.
 */
public final class JsonPrimitive extends JsonElement {
  /**
   * Holds only a String, Boolean or Number, since each constructor accepts just one of these types
   * and rejects null.
   */
  public final Serializable value;

  /**
   * Creates a primitive wrapping a string.
   *
   * @throws NullPointerException if {@code value} is {@code null}
   */
  public JsonPrimitive(String value) {
    this.value = Objects.requireNonNull(value);
  }

  /**
   * Creates a primitive wrapping a boolean.
   *
   * @throws NullPointerException if {@code value} is {@code null}
   */
  public JsonPrimitive(Boolean value) {
    this.value = Objects.requireNonNull(value);
  }

  /**
   * Creates a primitive wrapping a Number.
   *
   * @throws NullPointerException if {@code value} is {@code null}
   */
  public JsonPrimitive(Number value) {
    this.value = Objects.requireNonNull(value);
  }

  /**
   * True only for BigInteger, Long, Integer, Short and Byte; BigDecimal, Double, Float and strings
   * count as non-integral.
   */
  public static boolean isIntegral(JsonPrimitive primitive) {
    if (primitive.value instanceof Number) {
      Number number = (Number) primitive.value;
      return number instanceof BigInteger
        || number instanceof Long
        || number instanceof Integer
        || number instanceof Short
        || number instanceof Byte;
    }
    return false;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if ((obj == null) || (getClass() != obj.getClass())) {
      return false;
    }

    JsonPrimitive otherPrimitive = (JsonPrimitive) obj;
    
    if (value == null) {
      return otherPrimitive.value == null;
    }

    // Integral values compare by value whatever their boxed type, so Integer 5 equals Long 5.
    if (isIntegral(this) && isIntegral(otherPrimitive)) {
      // BigInteger is compared exactly, because longValue would drop bits beyond 64.
      if (value instanceof BigInteger || otherPrimitive.value instanceof BigInteger) {
        return getAsBigInteger().equals(otherPrimitive.getAsBigInteger());
      }

      return getAsNumber().longValue() == otherPrimitive.getAsNumber().longValue();
    }

    if (value instanceof Number && otherPrimitive.value instanceof Number) {
      if (value instanceof BigDecimal && otherPrimitive.value instanceof BigDecimal) {
        // Uses compareTo to compare numerically and ignore scale
        BigDecimal thisAsDecimal = value instanceof BigDecimal ? (BigDecimal) value : d_2.j(getAsString());
        BigDecimal otherAsDecimal = otherPrimitive.value instanceof BigDecimal
            ? (BigDecimal) otherPrimitive.value : d_2.j(otherPrimitive.getAsString());
        return thisAsDecimal.compareTo(otherAsDecimal) == 0;
      }

      // Compare as doubles so that numbers of different types can still be equal
      double thisAsDouble = value instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
      // Mixed numeric types compare as doubles, so digits past double precision are lost: Long
      // 9007199254740993 equals Double 9007199254740992.0.
      double otherAsDouble = otherPrimitive.value instanceof Number ? otherPrimitive.getAsNumber().doubleValue() : Double.parseDouble(otherPrimitive.getAsString());

      if (thisAsDouble == otherAsDouble) {
        return true;
      }
      
      // Handle NaN values which should be equal here
      return Double.isNaN(thisAsDouble) && Double.isNaN(otherAsDouble);
    }

    // Strings and booleans compare with their own equals, so the string "1" never equals the
    // number 1.
    return value.equals(otherPrimitive.value);
  }

  @Override
  public final int hashCode() {
    if (value == null) {
      return 31;
    }

    // Extract the numeric value so that equal integral numbers produce the same
    // hash code even if their integral type is different
    if (isIntegral(this)) {
      long value = getAsNumber().longValue();
      // Folds the long into 32 bits, so equal integral values of different types hash alike,
      // matching equals.
      return (int) (value ^ (value >>> 32));
    }
    if (value instanceof Number) {
      // Non-integral numbers hash their double bits, in line with the double comparison in equals.
      long value = Double.doubleToLongBits(getAsNumber().doubleValue());
      return (int) (value ^ (value >>> 32));
    }

    return value.hashCode();
  }

  /**
   * Returns the primitive as a boolean.
   */
  @Override
  public final boolean getAsBoolean() {
    // Any non-boolean value gives true only if its text is "true" in any case; numbers give false.
    if (value instanceof Boolean) {
      return (Boolean) value;
    }
    // Check to see if the value as a String is "true" in any case.
    return Boolean.parseBoolean(this.getAsString());
  }

  /**
   * Returns the primitive as a number.
   *
   * @throws UnsupportedOperationException if this {@code JsonPrimitive} is boolean.
   */
  public final Number getAsNumber() {
    if (value instanceof Number) {
      return (Number) value;
    } else if (value instanceof String) {
      // A string is wrapped without parsing, so a malformed number fails only when its value is
      // read.
      return new LazilyParsedNumber((String) value);
    } else {
      throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }
  }

  /**
   * Returns the primitive value as a string.
   */
  @Override
  public final String getAsString() {
    if (value instanceof String) {
      return (String) value;
    } else if (value instanceof Number) {
      return getAsNumber().toString();
    } else if (value instanceof Boolean) {
      return ((Boolean) value).toString();
    }

    // Reached only by a value outside the three types the constructors accept.
    throw new AssertionError("Unexpected value type: " + value.getClass());
  }

  /**
   * Returns the primitive as an int.
   *
   * @throws NumberFormatException if this {@code JsonPrimitive} is string and cannot be parsed as
   *     a number.
   */
  @Override
  public final int getAsInt() {
    // Numbers narrow through intValue, so 3.9 gives 3 and overflow wraps; strings must parse as a
    // plain int.
    return value instanceof Number ? getAsNumber().intValue() : Integer.parseInt(getAsString());
  }

  /**
   * Returns the primitive as a long.
   *
   * @throws NumberFormatException if this {@code JsonPrimitive} is string and cannot be parsed as
   *     a number.
   */
  @Override
  public final long getAsLong() {
    return value instanceof Number ? getAsNumber().longValue() : Long.parseLong(getAsString());
  }

  /**
   * Returns the value as a BigInteger.
   *
   * @throws NumberFormatException if this {@code JsonPrimitive} is string and cannot be parsed as
   *     a number.
   */
  public final BigInteger getAsBigInteger() {
    if (value instanceof BigInteger) {
      return (BigInteger) value;
    } else if (isIntegral(this)) {
      // Smaller integral types widen to BigInteger exactly through long.
      return BigInteger.valueOf(getAsNumber().longValue());
    }

    String text = getAsString();
    d_2.d(text);
    return new BigInteger(text);
  }

}
