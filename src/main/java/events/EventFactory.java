/*
 * Produces an o_2 from a string, an Encoding and a Transformer.
 */
package events;

import O8.o_2;

public interface EventFactory {
    o_2 createEvent(String str, Encoding encoding, Transformer transformer);
}
