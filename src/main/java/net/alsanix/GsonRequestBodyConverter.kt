/*
 * Turns a value into a JSON request body: the adapter writes it through Gson's writer over a UTF-8
 * OutputStreamWriter into an in-memory buffer, and the buffered bytes are paired with the JSON
 * media type.
 */
package net.alsanix

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset

class GsonRequestBodyConverter<T>(
    @JvmField val gson: Gson,
    @JvmField val adapter: TypeAdapter<T>,
) : zg.f_2<T, Any> {

    override fun a(value: T): Any {
        val buffer = vg.e_2()
        val writer = OutputStreamWriter(vg.f_2(buffer), UTF_8)
        val jsonWriter = gson.i(writer)
        adapter.c(jsonWriter, value)
        // Closing flushes the writer's pending characters into the buffer; if the buffer were read
        // before this, the body could be cut short.
        jsonWriter.close()
        val content = buffer.e0(buffer.b)
        return jg.e_2(MEDIA_TYPE, content)
    }

    companion object {
        @JvmField
        val MEDIA_TYPE: ig.t_2 = jg.c_2.a("application/json; charset=UTF-8")

        @JvmField
        val UTF_8: Charset = Charset.forName("UTF-8")
    }
}
