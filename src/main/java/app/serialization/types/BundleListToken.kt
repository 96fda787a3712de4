/*
 * Names a subclass of Sa.a_2 whose type argument is ArrayList<Bundle>.
 */
package app.serialization.types

import com.lorsaria.amped.plist_models.models.Bundle

class BundleListToken: Sa.a_2<ArrayList<Bundle>>()
