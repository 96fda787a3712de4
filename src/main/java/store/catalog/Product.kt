/*
 * Holds one catalog product: required identity and text fields, a map of custom string data, and
 * optional fields that stay null when absent. The two optional image strings are parsed into URL
 * objects once, at construction. Equality, hashing and the string form are written by hand over
 * every constructor field plus both derived URLs, so a field added to the constructor must be
 * added to all three for equal products to keep hashing alike.
 */
package store.catalog

import java.net.URL

/**
 * A data model that represents a product in the catalog.
 */
class Product(
    val productId: String,
    val title: String,
    val linkUrl: String,
    val feature: String,
    val cohort: String,
    // Base set of custom data
    val customFields : Map<String, String>,
    // Optional fields
    val imageUrlString : String?,
    val zoomImageUrlString : String?,
    val categoryPath : String?,
    val available : Boolean?,
    val productDescription : String?,
    val price : Float?,
    val msrp : Float?,
    val album : String?,
    val actor : String?,
    val artist : String?,
    val author : String?,
    val brand : String?,
    val year : Int?
)
{
    /**
     * Parsed eagerly, so a non-null string that is not a valid URL makes the constructor throw
     * MalformedURLException; a null string leaves this null.
     */
    val imageUrl: URL? = imageUrlString?.let {
        URL(imageUrlString)
    }
    val zoomImageUrl: URL? = zoomImageUrlString?.let {
        URL(zoomImageUrlString)
    }

    /**
     * Compares by value rather than identity, field by field in constructor order, with each
     * derived URL checked next to its source string.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false
        return productId == other.productId &&
                title == other.title &&
                linkUrl == other.linkUrl &&
                feature == other.feature &&
                cohort == other.cohort &&
                customFields == other.customFields &&
                imageUrlString == other.imageUrlString &&
                imageUrl == other.imageUrl &&
                zoomImageUrlString == other.zoomImageUrlString &&
                zoomImageUrl == other.zoomImageUrl &&
                categoryPath == other.categoryPath &&
                available == other.available &&
                productDescription == other.productDescription &&
                price == other.price &&
                msrp == other.msrp &&
                album == other.album &&
                actor == other.actor &&
                artist == other.artist &&
                author == other.author &&
                brand == other.brand &&
                year == other.year
    }

    /**
     * Uses the same fields as equals, folding each in with a multiplier of 31 and using 0 for a
     * null field; for example, if productId hashes to 97 and title to 98, the first two steps give
     * 97 * 31 + 98 = 3105.
     */
    override fun hashCode(): Int {
        var result = productId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + linkUrl.hashCode()
        result = 31 * result + feature.hashCode()
        result = 31 * result + cohort.hashCode()
        result = 31 * result + customFields.hashCode()
        result = 31 * result + (imageUrlString?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (zoomImageUrlString?.hashCode() ?: 0)
        result = 31 * result + (zoomImageUrl?.hashCode() ?: 0)
        result = 31 * result + (categoryPath?.hashCode() ?: 0)
        result = 31 * result + (available?.hashCode() ?: 0)
        result = 31 * result + (productDescription?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (msrp?.hashCode() ?: 0)
        result = 31 * result + (album?.hashCode() ?: 0)
        result = 31 * result + (actor?.hashCode() ?: 0)
        result = 31 * result + (artist?.hashCode() ?: 0)
        result = 31 * result + (author?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (year?.hashCode() ?: 0)
        return result
    }

    /**
     * Follows the data-class style Product(name=value, ...) and prints null for absent optional
     * fields.
     */
    override fun toString(): String {
        return "Product(productId=" + productId + ", title=" + title + ", linkUrl=" + linkUrl +
                ", feature=" + feature + ", cohort=" + cohort + ", customFields=" + customFields +
                ", imageUrlString=" + imageUrlString + ", imageUrl=" + imageUrl +
                ", zoomImageUrlString=" + zoomImageUrlString + ", zoomImageUrl=" + zoomImageUrl +
                ", categoryPath=" + categoryPath + ", available=" + available +
                ", productDescription=" + productDescription + ", price=" + price + ", msrp=" + msrp +
                ", album=" + album + ", actor=" + actor + ", artist=" + artist + ", author=" + author +
                ", brand=" + brand + ", year=" + year + ")"
    }
}
