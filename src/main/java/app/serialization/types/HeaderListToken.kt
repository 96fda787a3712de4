/*
 * Names a subclass of Sa.a_2 whose type argument is ArrayList<Header>.
 */
package app.serialization.types

import com.lorsaria.amped.plist_models.models.Header

class HeaderListToken: com.google.gson.reflect.TypeToken<ArrayList<Header>>()
