package app.braralix

/**
 * Type token for deserializing with Gson.
 */
class JsonObjectType : m4.a_2<com.google.gson.l_2>()
