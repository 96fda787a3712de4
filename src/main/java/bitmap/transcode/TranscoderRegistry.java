/*
 * Holds Entry records, each pairing a source class, a result class and a transcoder, and answers
 * which conversions apply from a decoded class to a wanted class. getTranscoders is synchronized,
 * so lookups on one registry run one at a time.
 */
package bitmap.transcode;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscoderRegistry {
   public final ArrayList entries = new ArrayList();

   public final synchronized ArrayList getTranscoders(Class decodedClass, Class transcodedClass) {
      ArrayList result = new ArrayList();
      // When the decoded class already is the wanted type, the list holds transcodedClass once and
      // the entries are not scanned.
      if (transcodedClass.isAssignableFrom(decodedClass)) {
         result.add(transcodedClass);
         return result;
      } else {
         Iterator iterator = this.entries.iterator();

         while(iterator.hasNext()) {
            TranscoderRegistry.Entry entry = (TranscoderRegistry.Entry)iterator.next();
            // An entry matches when it accepts the decoded class or a supertype of it and yields
            // the wanted class or a subtype; each match adds transcodedClass again, so two matches
            // give a list of two.
            if (entry.sourceClass.isAssignableFrom(decodedClass) && transcodedClass.isAssignableFrom(entry.resourceClass)) {
               result.add(transcodedClass);
            }
         }

         return result;
      }
   }

   public static final class Entry<Z, R> {
      public final Class<Z> sourceClass;
      public final Class<R> resourceClass;
      public final ResourceTranscoder<Z, R> transcoder;

      public Entry(Class<Z> sourceClass, Class<R> resourceClass, ResourceTranscoder<Z, R> transcoder) {
         this.sourceClass = sourceClass;
         this.resourceClass = resourceClass;
         this.transcoder = transcoder;
      }
   }
}
