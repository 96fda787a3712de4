/*
 * Fixes the type argument Map<String, Any> in a TypeToken subclass.
 */
package app.data2

import app.reflect.TypeToken

class MapDataResponse : TypeToken<Map<String, Any>>()
