/*
 * Groups unrelated static helpers. They cover a null-aware comparison and a small file cache in an
 * instrument folder under the app cache directory, with read, write and delete. They also parse
 * stroke names into StrokeDirection, upload instrument payloads, check stack traces against
 * package prefixes, pack two floats into one long and back, and build date-format patterns. The
 * file helpers resolve the folder through g on every call. When the folder cannot be created,
 * reads return null and writes and deletes do nothing.
 */
package kotlin.jvm.internal;

import Ce.Function2;

import If.u0_2;

import Y0.v0_2;

import notation.StrokeDirection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class K_2 {

    /**
     * Nulls sort first, and the same reference, including two nulls, counts as equal. For example,
     * c(null, "a") is -1 and c("a", null) is 1.
     */
    public static int c(Comparable a, Comparable b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    public static final JSONObject m(String name) {
        File instrumentDir = g();
        if (instrumentDir != null) {
            File jFile = new File(instrumentDir, name);
            try {
                // Any failure, whether a missing file or malformed JSON, deletes the file and
                // returns null, so a broken entry is dropped rather than read again.
                String buffer = u8.z_2.I(new FileInputStream(jFile));
                return new JSONObject(buffer);
            } catch (Exception ex) {
                e(name);
                return null;
            }
        }
        return null;
    }

    public static final File g() {
        File cacheDir;
        File localFile;
        cacheDir = f8.p_2.a().getCacheDir();
        // The folder is created on first use. Null comes back only when mkdirs fails.
        localFile = new File(cacheDir, "instrument");
        if (localFile.exists()) return localFile;
        if (!localFile.mkdirs()) return null;
        return localFile;
    }

    public static final void e(String name) {
        File iFile = g();
        if (iFile != null && name != null) {
            File jFile = new File(iFile, name);
            // The result of delete is ignored, so a missing file is not treated as an error.
            jFile.delete();
        }
    }

    public static final void p(String name, String contents) {
        File iFile = g();
        if (iFile != null && name != null && contents != null) {
            File jFile = new File(iFile, name);
            try {
                // FileOutputStream truncates, so the contents replace any earlier file. Write
                // failures are swallowed and give the caller no signal.
                FileOutputStream fos = new FileOutputStream(jFile);
                byte[] bytes = contents.getBytes(Uf.a_2.b);
                fos.write(bytes);
                fos.close();
            } catch (Exception ex) {
            }
        }
    }

    public static final StrokeDirection l(String str) {
        StrokeDirection strokeDirection = null;
        if (str == null) {
            return StrokeDirection.UNKNOWN;
        }
        // Matching is exact and case-sensitive. Both invisible and note-invisible map to
        // INVISIBLE, and thumb note is matched with its space.
        switch (str) {
            case "pull-off":
                strokeDirection = StrokeDirection.PULL_OFF;
                break;
            case "shift-slide-up":
                strokeDirection = StrokeDirection.SHIFT_SLIDE_UP;
                break;
            case "shift-slide-down":
                strokeDirection = StrokeDirection.SHIFT_SLIDE_DOWN;
                break;
            case "vibrato":
                strokeDirection = StrokeDirection.VIBRATO;
                break;
            case "fingerpicking-m":
                strokeDirection = StrokeDirection.FINGERPICKING_M;
                break;
            case "accent":
                strokeDirection = StrokeDirection.ACCENT;
                break;
            case "hammer-on":
                strokeDirection = StrokeDirection.HAMMER_ON;
                break;
            case "fingerpicking-a":
                strokeDirection = StrokeDirection.FINGERPICKING_A;
                break;
            case "fingerpicking-c":
                strokeDirection = StrokeDirection.FINGERPICKING_C;
                break;
            case "fingerpicking-i":
                strokeDirection = StrokeDirection.FINGERPICKING_I;
                break;
            case "fingerpicking-p":
                strokeDirection = StrokeDirection.FINGERPICKING_P;
                break;
            case "force-tail":
                strokeDirection = StrokeDirection.FORCE_TAIL;
                break;
            case "ghost-note":
                strokeDirection = StrokeDirection.GHOST_NOTE;
                break;
            case "thumb note":
                strokeDirection = StrokeDirection.THUMB_NOTE;
                break;
            case "tap":
                strokeDirection = StrokeDirection.TAP;
                break;
            case "upstroke":
                strokeDirection = StrokeDirection.UPSTROKE;
                break;
            case "downstroke":
                strokeDirection = StrokeDirection.DOWNSTROKE;
                break;
            case "invisible":
                strokeDirection = StrokeDirection.INVISIBLE;
                break;
            case "no-tail":
                strokeDirection = StrokeDirection.NO_TAIL;
                break;
            case "legato-start-note":
                strokeDirection = StrokeDirection.LEGATO_START_NOTE;
                break;
            case "legato-end-note":
                strokeDirection = StrokeDirection.LEGATO_END_NOTE;
                break;
            case "legato-slide-down-notes":
                strokeDirection = StrokeDirection.LEGATO_SLIDE_DOWN_NOTES;
                break;
            case "legato-slide-down-from":
                strokeDirection = StrokeDirection.LEGATO_SLIDE_DOWN_FROM;
                break;
            case "legato-slide-up-notes":
                strokeDirection = StrokeDirection.LEGATO_SLIDE_UP_NOTES;
                break;
            case "legato-slide-up-from":
                strokeDirection = StrokeDirection.LEGATO_SLIDE_UP_FROM;
                break;
            case "legato-slide-down-into":
                strokeDirection = StrokeDirection.LEGATO_SLIDE_DOWN_INTO;
                break;
            case "legato-slide-up-into":
                strokeDirection = StrokeDirection.LEGATO_SLIDE_UP_INTO;
                break;
            case "note-invisible":
                strokeDirection = StrokeDirection.INVISIBLE;
                break;
            case "barre":
                strokeDirection = StrokeDirection.BARRE;
                break;
            case "box":
                strokeDirection = StrokeDirection.BOX;
                break;
        }
        // Names that are not listed fall through with strokeDirection still null and come back as
        // UNKNOWN, the same as null input.
        if (strokeDirection == null) {
            return StrokeDirection.UNKNOWN;
        }
        return strokeDirection;
    }

    public static final void n(String key, JSONArray array, f8.q_2.b_2 callback) {
        JSONObject payload;
        JSONObject exData;
        Iterator<String> it;
        // Returns early on an empty array, so no request is made.
        if (array.length() == 0) {
            return;
        }
        payload = new JSONObject();
        try {
            // The array goes in as its JSON text, not as a nested array. Entries from u8.z_2.p()
            // are copied after it and overwrite any key of the same name, including key itself.
            payload.put(key, array.toString());
            exData = u8.z_2.p();
            if (exData != null) {
                it = exData.keys();
                while (it.hasNext()) {
                    String name = it.next();
                    Object value = exData.get(name);
                    payload.put(name, value);
                }
            }
        } catch (JSONException ex) {
            // A JSONException while the payload is built abandons the upload silently, and the
            // callback is never passed on.
            return;
        }
        String companionValue = f8.q_2.j;
        // Example: if f8.p_2.b() returns "123", the request path is "123/instruments".
        String format = String.format("%s/instruments", Arrays.copyOf(new Object[]{f8.p_2.b()}, 1));
        f8.q_2.c_2.h(null, format, payload, callback).d();
    }

    public static final f0.s_2 a(float f, long value) {
        return new f0.s_2(f, new v0_2(value));
    }

    public static final void o(String message) {
        // Never returns normally. The message becomes the text of the IllegalArgumentException.
        throw new IllegalArgumentException(message);
    }

    public static final boolean j(final Thread thread) {
        StackTraceElement[] elements = thread.getStackTrace();
        if (elements == null) {
            return false;
        }
        final int length = elements.length;
        int i = 0;
        // Frames that i rejects are passed over. An accepted frame outside the codeless and
        // suggested-events packages returns true at once. Inside them, it returns true only if its
        // method matches none of onClick, onItemClick and onTouch. A null or empty trace, or one
        // with no qualifying frame, gives false.
        while (i < length) {
            StackTraceElement element = elements[i];
            if (i(element)) {
                String className = element.getClassName();
                if (!Uf.l_2.s(className, "com.facebook.appevents.codeless", false)) {
                    className = element.getClassName();
                    if (!Uf.l_2.s(className, "com.facebook.appevents.suggestedevents", false)) {
                        return true;
                    }
                }
                // Click and touch handlers of the codeless and suggested-events code are skipped.
                String methodName = element.getMethodName();
                if (!Uf.l_2.s(methodName, "onClick", false)) {
                    methodName = element.getMethodName();
                    if (!Uf.l_2.s(methodName, "onItemClick", false)) {
                        methodName = element.getMethodName();
                        if (!Uf.l_2.s(methodName, "onTouch", false)) {
                            return true;
                        }
                    }
                }
            }
            int i2 = i + 1;
            i = i2;
        }
        return false;
    }

    public static final Lf.p_2 d(final u0_2 variance) {
        int ordinal = variance.ordinal();
        Lf.p_2 projection;
        // The result depends on u0_2's declaration order. Ordinals 0, 1 and 2 give INV, IN and
        // OUT, and any further constant throws NoWhenBranchMatchedException.
        if (ordinal == 0) {
            projection = Lf.p_2.INV;
        } else if (ordinal == 1) {
            projection = Lf.p_2.IN;
        } else if (ordinal == 2) {
            projection = Lf.p_2.OUT;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return projection;
    }

    public static final long f(final long size) {
        // This packed value stands for an unspecified size and is rejected before unpacking.
        if (size == 9205357640488583168L) {
            IllegalStateException stateException = new IllegalStateException("Size is unspecified");
            throw stateException;
        }
        // The high 32 bits hold the first float and the low 32 bits the second, as packed by b.
        // Each is halved, so a size packed from 100 and 50 gives E.d_2.a(50, 25).
        return E.d_2.a(Float.intBitsToFloat((int) (size >> 32)) / 2.0F, Float.intBitsToFloat((int) (size & 0xffffffffL)) / 2.0F);
    }

    public static final boolean i(StackTraceElement element) {
        String className = element.getClassName();
        // A class name that matches the com.facebook or com.meta prefix through Uf.l_2.s gives
        // true. Anything else gives false.
        if (!Uf.l_2.s(className, "com.facebook", false)) {
            className = element.getClassName();
            if (!Uf.l_2.s(className, "com.meta", false)) {
                return false;
            }
        }
        return true;
    }

    public static Tf.k_2 k(Function2 function2) {
        Tf.k_2 lazyHolder;

        lazyHolder = new Tf.k_2();
        // The holder must exist before E1.f_2.f is called, because it is passed in twice. The
        // result is then stored back in that same holder.
        lazyHolder.d = E1.f_2.f(function2, lazyHolder, lazyHolder);
        return lazyHolder;
    }

    public static final long b(float v, float v2) {
        // The first float's raw bits fill the high half and the second's fill the low half. The
        // mask stops sign extension of a negative low value, whose bits would otherwise set the
        // whole high half; for example, -1f has raw bits 0xBF800000.
        return (long) Float.floatToRawIntBits(v) << 32 | (long) Float.floatToRawIntBits(v2) & 4294967295L;
    }

    public static SimpleDateFormat h(int style, int style2) {
        String s;
        String str;
        StringBuilder sb = new StringBuilder();
        // Date styles 0 to 3 pick patterns from the longest to the shortest. Any other value
        // throws IllegalArgumentException naming the style.
        if (style == 0) {
            s = "EEEE, MMMM d, yyyy";
        } else {
            if (style != 1) {
                str = "MMM d, yyyy";
                if (style != 2) {
                    str = "M/d/yy";
                    if (style != 3) {
                        IllegalArgumentException iAE = new IllegalArgumentException(androidx.activity.b_2.f(style, "Unknown DateFormat style: "));
                        throw iAE;
                    }
                }
            } else {
                str = "MMMM d, yyyy";
            }
            s = str;
        }
        sb.append(s);
        sb.append(" ");
        // Time styles 0 and 1 both give h:mm:ss a z, 2 drops the zone, and 3 also drops the
        // seconds. For example, h(2, 3) yields the pattern MMM d, yyyy h:mm a.
        if (style2 != 0) {
            if (style2 != 1) {
                str = "h:mm:ss a";
                if (style2 != 2) {
                    str = "h:mm a";
                    if (style2 != 3) {
                        IllegalArgumentException iAE2 = new IllegalArgumentException(androidx.activity.b_2.f(style2, "Unknown DateFormat style: "));
                        throw iAE2;
                    }
                }
            } else {
                str = "h:mm:ss a z";
            }
        } else {
            str = "h:mm:ss a z";
        }
        sb.append(str);
        // Locale.US is fixed, so month and day names stay in English whatever the device locale
        // is.
        return new SimpleDateFormat(sb.toString(), Locale.US);
    }
}
