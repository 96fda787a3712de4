/*
 * Names a subclass of Sa.a_2 whose type argument is ArrayList<String>.
 */
package app.serialization.types

class StringListToken: com.google.gson.reflect.TypeToken<ArrayList<String>>()
