/*
 * Runs PlistUtils on the same chord dictionary in XML, binary and ASCII form, and on bad input.
 * detectPlistFormat is expected to return 0 for XML, 1 for binary and 2 for ASCII. Each failure
 * case must throw PropertyListFormatException with an exact message, or a message with an exact
 * prefix. The last test checks that inflateToArray consumes exactly the compressed length from a
 * stream that holds more data after it.
 */
package app.parsing.utils

import com.dd.plist.NSArray
import com.dd.plist.NSDictionary
import com.dd.plist.NSNumber
import com.dd.plist.NSString
import com.dd.plist.PropertyListFormatException
import com.dd.plist.PropertyListParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.zip.Deflater

class PlistUtilsTest {

    /**
     * One chord dictionary with a string, an integer and a one-element array; the binary test
     * converts it so both formats carry the same values.
     */
    private val xml = """<?xml version="1.0" encoding="UTF-8"?>
<!DOCTYPE plist PUBLIC "-//Apple//DTD PLIST 1.0//EN" "http://www.apple.com/DTDs/PropertyList-1.0.dtd">
<plist version="1.0">
<dict>
    <key>Symbol</key><string>Am</string>
    <key>Difficulty</key><integer>2</integer>
    <key>Fingerings</key><array><string>X02210</string></array>
</dict>
</plist>"""

    /**
     * Casts throw if parsing produced other node types, so a wrong structure fails here as a
     * ClassCastException.
     */
    private fun checkChord(parsed: Any?) {
        val dict = parsed as NSDictionary
        assertEquals("Am", (dict["Symbol"] as NSString).content)
        assertEquals(2, (dict["Difficulty"] as NSNumber).intValue())
        assertEquals("X02210", ((dict["Fingerings"] as NSArray).array[0] as NSString).content)
    }

    @Test
    fun parsesXmlPropertyList() {
        checkChord(PlistUtils.parsePropertyList(ByteArrayInputStream(xml.toByteArray())))
    }

    @Test
    fun parsesBinaryPropertyList() {
        // The library writes the binary form itself, so only PlistUtils' reading of it is under
        // test.
        val source = PropertyListParser.parse(xml.toByteArray())
        val out = ByteArrayOutputStream()
        PropertyListParser.saveAsBinary(source, out)
        assertEquals(1, PlistUtils.detectPlistFormat(ByteArrayInputStream(out.toByteArray()), 0))
        checkChord(PlistUtils.parsePropertyList(ByteArrayInputStream(out.toByteArray())))
    }

    @Test
    fun parsesAsciiPropertyList() {
        // The leading spaces check that detection skips whitespace before the opening brace.
        val ascii = "  { Symbol = Am; Difficulty = 2; Fingerings = ( X02210 ); }"
        assertEquals(2, PlistUtils.detectPlistFormat(ByteArrayInputStream(ascii.toByteArray()), 0))
        val dict = PlistUtils.parsePropertyList(ByteArrayInputStream(ascii.toByteArray())) as NSDictionary
        assertEquals("Am", (dict["Symbol"] as NSString).content)
        assertEquals("X02210", ((dict["Fingerings"] as NSArray).array[0] as NSString).content)
    }

    @Test
    fun whitespaceOnlyInputGivesNull() {
        // Input made only of whitespace yields null rather than an exception.
        assertNull(PlistUtils.parsePropertyList(ByteArrayInputStream(" \n\t ".toByteArray())))
    }

    @Test
    fun unsupportedFormatThrows() {
        try {
            PlistUtils.parsePropertyList(ByteArrayInputStream("hello world".toByteArray()))
            fail("expected PropertyListFormatException")
        } catch (e: PropertyListFormatException) {
            assertEquals("The given data is not a property list of a supported format.", e.message)
        }
    }

    @Test
    fun truncatedBinaryThrows() {
        try {
            // The header is there but the bytes after it are too few for an offset table.
            PlistUtils.parsePropertyList(ByteArrayInputStream("bplist00abc".toByteArray()))
            fail("expected PropertyListFormatException")
        } catch (e: PropertyListFormatException) {
            assertEquals("The binary property list does not contain a complete object offset table.", e.message)
        }
    }

    @Test
    fun newerBinaryVersionIsRejected() {
        try {
            PlistUtils.parsePropertyList(ByteArrayInputStream("bplist15".toByteArray() + ByteArray(40)))
            fail("expected PropertyListFormatException")
        } catch (e: PropertyListFormatException) {
            assertEquals(true, e.message!!.startsWith("Unsupported binary property list format: v1.5"))
        }
    }

    @Test
    fun xmlWithUtf8BomIsDetectedAsXml() {
        // The three UTF-8 byte-order-mark bytes come before the XML, and detection must still
        // answer 0.
        val bytes = byteArrayOf(0xEF.toByte(), 0xBB.toByte(), 0xBF.toByte()) + xml.toByteArray()
        assertEquals(0, PlistUtils.detectPlistFormat(ByteArrayInputStream(bytes), 0))
    }

    @Test
    fun inflateStopsAtCompressedSizeWhenMoreDataFollows() {
        // A single deflate call after finish() needs the 4096-byte buffer to hold the whole
        // compressed output; compressedSize is what that call wrote.
        val plain = xml.toByteArray()
        val deflater = Deflater()
        deflater.setInput(plain)
        deflater.finish()
        val buf = ByteArray(4096)
        val compressedSize = deflater.deflate(buf)
        deflater.end()
        val file = File.createTempFile("inflate", ".bin")
        try {
            // The file holds the compressed bytes and then the text "trailing entry", like one
            // entry followed by the next.
            file.writeBytes(buf.copyOf(compressedSize) + "trailing entry".toByteArray())
            FileInputStream(file).use { input ->
                val out = PlistUtils.inflateToArray(input, compressedSize, plain.size)
                assertEquals(xml, String(out))
                // The next byte read must be 't', the first byte of the trailing text, so
                // inflateToArray read no further than compressedSize.
                assertEquals('t'.code, input.read())
            }
        } finally {
            file.delete()
        }
    }
}
