/*
 * Names a subclass of Sa.a_2 whose type argument is ArrayList<ListedItem>.
 */
package app.serialization.types

import com.lorsaria.amped.plist_models.models.ListedItem

class ListedItemListToken: com.google.gson.reflect.TypeToken<ArrayList<ListedItem>>()
