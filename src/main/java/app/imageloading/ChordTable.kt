/*
 * Turns a property-list dictionary into three lists of chord models: power, barre and open chords.
 * parse reads the "Power", "Barre" and "Open" arrays in turn, keeps each array's order, and builds
 * the ChordTable at the end. Every value is read with a hard cast, so a missing key (null) or a
 * value of another type stops parsing with an exception instead of skipping the entry.
 */
package app.imageloading

import app.elvavel.Barre
import app.elvavel.BarreVariation
import app.elvavel.Open
import app.elvavel.OpenVariation
import app.elvavel.PowerChord
import com.dd.plist.NSArray
import com.dd.plist.NSDictionary
import com.dd.plist.NSNumber
import com.dd.plist.NSString

/**
 * Holds mutable ArrayLists; parse hands over the lists it filled without copying them.
 */
public data class ChordTable(
    val powerChords: ArrayList<PowerChord>,
    val barreChords: ArrayList<Barre>,
    val openChords: ArrayList<Open>
) {

    public companion object {
        /**
         * The table parsed from the bundled chords resource at start (MyApp), or null until then.
         */
        @JvmStatic
        public var loaded: ChordTable? = null
    }

    public object ChordTableParser {
        @JvmStatic
        public fun parse(dict: NSDictionary): ChordTable {
            val powerChords: ArrayList<PowerChord> = ArrayList()
            // An empty Power array yields an empty list, not an error.
            val powerArray: NSArray = dict.get("Power") as NSArray
            for (item in powerArray.array) {
                val powerDict: NSDictionary = item as NSDictionary
                // Each power entry needs a numeric Difficulty and a Fingerings array of strings;
                // intValue turns the number into an Int.
                val difficulty = (powerDict.get("Difficulty") as NSNumber).intValue()
                var fingerings: ArrayList<String> = ArrayList()
                val fingeringArray: NSArray = powerDict.get("Fingerings") as NSArray
                for (item3 in fingeringArray.array) {
                    fingerings.add((item3 as NSString).content)
                }
                powerChords.add(PowerChord(difficulty = difficulty, fingerings = fingerings))
            }
            var barreChords: ArrayList<Barre> = ArrayList()
            var barreArray: NSArray = dict.get("Barre") as NSArray
            // run only scopes the iterator; the return inside it is a non-local return that ends
            // parse itself.
            run {
                val iterator: Iterator<Any> = barreArray.array.iterator()
                while (iterator.hasNext()) {
                    val barreDict: NSDictionary = iterator.next() as NSDictionary
                    val difficulty2 = (barreDict.get("Difficulty") as NSNumber).intValue()
                    val symbol: String = (barreDict.get("Symbol") as NSString).content
                    val variations: ArrayList<BarreVariation> = ArrayList()
                    val barreVariationArray: NSArray = barreDict.get("Variations") as NSArray
                    // Barre variations are bare arrays of strings, while open variations below are
                    // dictionaries; a barre chord's difficulty sits on the chord itself.
                    for (item2 in barreVariationArray.array) {
                        val variationArray: NSArray = item2 as NSArray
                        var barreFingerings: ArrayList<String> = ArrayList()
                        for (item3 in variationArray.array) {
                            barreFingerings.add((item3 as NSString).content)
                        }
                        variations.add(BarreVariation(barreFingerings))
                    }
                    barreChords.add(Barre(difficulty = difficulty2, symbol = symbol, variations = variations))
                }
                val openChords: ArrayList<Open> = ArrayList()
                val openArray = dict.get("Open") as NSArray
                // An open chord has no difficulty of its own; each variation carries one, read
                // after its fingerings.
                for (item in openArray.array) {
                    val openDict: NSDictionary = item as NSDictionary
                    val openSymbol = (openDict.get("Symbol") as NSString).content
                    val openVariations: ArrayList<OpenVariation> = ArrayList()
                    val openVariationArray = openDict.get("Variations") as NSArray
                    for (item2 in openVariationArray.array) {
                        val openVariationDict: NSDictionary = item2 as NSDictionary
                        var openFingerings: ArrayList<String> = ArrayList()
                        val fingeringsArray2 = openVariationDict.get("Fingerings") as NSArray
                        for (item5 in fingeringsArray2.array) {
                            openFingerings.add((item5 as NSString).content)
                        }
                        val openDifficulty = (openVariationDict.get("Difficulty") as NSNumber).intValue()
                        openVariations.add(OpenVariation(difficulty = openDifficulty, fingerings = openFingerings))
                    }
                    openChords.add(Open(symbol = openSymbol, variations = openVariations))
                }
                return ChordTable(powerChords = powerChords, barreChords = barreChords, openChords = openChords)
            }
        }
    }
}
