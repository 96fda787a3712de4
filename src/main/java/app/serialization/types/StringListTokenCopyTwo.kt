/*
 * Names a third subclass of Sa.a_2 with type argument ArrayList<String>.
 */
package app.serialization.types

class StringListTokenCopyTwo: com.google.gson.reflect.TypeToken<ArrayList<String>>()
