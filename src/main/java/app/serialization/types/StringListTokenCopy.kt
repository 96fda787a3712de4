/*
 * Names another subclass of Sa.a_2 with type argument ArrayList<String>.
 */
package app.serialization.types

class StringListTokenCopy: com.google.gson.reflect.TypeToken<ArrayList<String>>()
