/*
 * Names a subclass of Sa.a_2 whose type argument is ArrayList<Bundle>.
 */
package app.serialization.types

import com.lorsaria.amped.plist_models.models.Bundle

class BundleListToken: com.google.gson.reflect.TypeToken<ArrayList<Bundle>>()
