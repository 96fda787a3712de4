/*
 * The value field serves whichever role a caller needs: an array pool for h, an Me.s_2 container
 * for the descriptor visits, an E_2 for get, or a codec string from parseDolbyVisionCodecs. h
 * copies an InputStream into a file through a pooled 65536-byte buffer. Most visit methods return
 * null; c, f and g forward to j, and m picks one of six wrappers.
 */
package app.codec

import Me.I_2
import Me.S_2
import Ve.B_2
import Ve.F_2
import Ve.H_2
import Ve.K_2
import Ve.L_2
import Ve.M_2
import Ve.V_2
import android.util.Log
import e0.D_2
import e0.E_2
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

open class StreamFileEncoder : w5.d_2<Any?>, Se.m_2<Any?, Unit>, e0.s_2 {
  @JvmField
  var value: Any? = null

  constructor(value: Any?) {
    this.value = value
  }

  constructor(container: Me.s_2) {
    value = container
  }

  constructor()

  override fun a(descriptor: Ve.k_2, data: Unit): Any? {
    return null
  }

  override fun b(descriptor: V_2, data: Unit): Any? {
    return null
  }

  override fun c(descriptor: L_2, data: Unit): Any? {
    return j(descriptor, data)
  }

  override fun d(descriptor: F_2, data: Unit): Any? {
    return null
  }

  override fun e(descriptor: H_2, data: Unit): Any? {
    return null
  }

  override fun f(descriptor: Ve.l_2, data: Unit): Any? {
    return j(descriptor, data)
  }

  override fun g(descriptor: M_2, data: Unit): Any? {
    return j(descriptor, data)
  }

  override fun get(index: Int): D_2 {
    return value as E_2
  }

  override fun h(data: Any?, file: File, options: w5.g_2): Boolean {
    val stream = data as InputStream
    val arrayPool = value as z5.g_2
    // The buffer goes back to the pool in finally on every path. The input stream is not closed
    // here.
    val buffer = arrayPool.d(65536, ByteArray::class.java) as ByteArray
    var success = false
    var output: OutputStream? = null
    try {
      output = FileOutputStream(file)
      while (true) {
        val read = stream.read(buffer)
        if (read == -1) {
          break
        }
        output.write(buffer, 0, read)
      }
      // A failing close inside try makes the result false. The close in finally repeats it and
      // ignores errors.
      output.close()
      success = true
    } catch (e: IOException) {
      if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
        Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
      }
    } finally {
      if (output != null) {
        try {
          output.close()
        } catch (e: IOException) {
          // Ignored.
        }
      }
      arrayPool.h(buffer)
    }
    return success
  }

  override fun j(descriptor: Se.u_2, data: Unit): Any? {
    return Me.w_2(value as Me.s_2, descriptor)
  }

  override fun k(descriptor: Ve.f_2, data: Unit): Any? {
    return null
  }

  override fun l(descriptor: Ve.d_2, data: Unit): Any? {
    return null
  }

  override fun m(descriptor: K_2, data: Unit): Any? {
    // Counts how many of descriptor.H and descriptor.I are non-null. Together with descriptor.f
    // this picks the wrapper: f true with only H set gives Me.z_2.
    val receiverCount = (if (descriptor.H != null) 1 else 0) + (if (descriptor.I != null) 1 else 0)
    val isVar = descriptor.f
    val container = value as Me.s_2
    if (isVar) {
      when (receiverCount) {
        0 -> return Me.x_2<Any?>(container, descriptor)
        1 -> return Me.z_2<Any?, Any?>(container, descriptor)
        2 -> return Me.A_2<Any?, Any?, Any?>(container, descriptor)
      }
    } else {
      when (receiverCount) {
        0 -> return Me.F_2<Any?>(container, descriptor)
        1 -> return Me.H_2<Any?, Any?>(container, descriptor)
        2 -> return I_2<Any?, Any?, Any?>(container, descriptor)
      }
    }
    throw S_2("Unsupported property: $descriptor")
  }

  override fun n(descriptor: B_2, data: Unit): Any? {
    return null
  }

  override fun o(descriptor: Ve.D_2, data: Unit): Any? {
    return null
  }

  companion object {
    @JvmStatic
    fun parseDolbyVisionCodecs(data: a3.s_2): StreamFileEncoder? {
      data.G(2)
      val header = data.t()
      val profile = header shr 1
      // level takes five bits of the second value and adds the low bit of header as bit 5.
      val level = ((data.t() shr 3) and 0x1f) or ((header and 1) shl 5)
      val codecsPrefix: String
      // Profiles 4, 5 and 7 give dvhe, 8 gives hev1, 9 gives avc3, and any other returns null. For
      // example, header 16 with a second value of 48 gives profile 8, level 6 and "hev1.08.06".
      if (profile != 4 && profile != 5 && profile != 7) {
        if (profile == 8) {
          codecsPrefix = "hev1"
        } else {
          if (profile != 9) {
            return null
          }
          codecsPrefix = "avc3"
        }
      } else {
        codecsPrefix = "dvhe"
      }
      val codecs = StringBuilder().append(codecsPrefix).append(".0").append(profile)
        .append(if (level >= 10) "." else ".0").append(level).toString()
      return StreamFileEncoder(codecs)
    }
  }
}
