/*
 * Names another subclass of Sa.a_2 with type argument ArrayList<String>.
 */
package app.serialization.types

class StringListTokenCopy: Sa.a_2<ArrayList<String>>()
