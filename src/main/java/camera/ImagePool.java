/*
 * A lock-guarded deque of at most capacity items, queued at the head and taken from the tail by
 * takeLast.
 */
package camera;

import B.v_2;

import androidx.camera.core.i_2;

import java.util.ArrayDeque;

public class ImagePool<T> {
   public final v_2 closer;
   public final int capacity;
   public final Object lock;
   public final ArrayDeque<T> items;

   public ImagePool(int capacity, final v_2 closer) {
      this.lock = new Object();
      this.capacity = capacity;
      this.items = new ArrayDeque<>(capacity);
      this.closer = closer;
   }

   /**
    * Throws NoSuchElementException on an empty pool; isEmpty and takeLast lock separately, so
    * checking and then taking is not atomic.
    */
   public final T takeLast() {
      synchronized(this.lock) {
         return this.items.removeLast();
      }
   }

   public void insert(T item) throws Exception {
      T evicted;
      // When full, the oldest item at the tail makes room for the new one at the head.
      synchronized(this.lock) {
         if (this.items.size() >= this.capacity) {
            // takeLast locks again; Java monitors are reentrant, so this nested call does not
            // block.
            evicted = this.takeLast();
         } else {
            evicted = null;
         }
         this.items.addFirst(item);
      }

      // The evicted item is closed after the lock is released; the cast requires T to be i_2
      // whenever a closer is set.
      if (this.closer != null && evicted != null) {
         ((i_2)evicted).close();
      }
   }

   public final boolean isEmpty() {
      synchronized(this.lock) {
         return this.items.isEmpty();
      }
   }
}
