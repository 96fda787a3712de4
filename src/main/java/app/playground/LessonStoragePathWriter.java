/*
 * Captures a storage path and, when run, passes it under
 * PlaygroundDataStore.Keys.playgroundTestLesson to d on the preferences object. invoke builds a
 * new instance through create, copying the path and storing the supplied value as preferences,
 * then runs invokeSuspend on that instance. The receiver keeps its own preferences field
 * untouched.
 */
package app.playground;

@ve.e_2(
   c = "com.lorsaria.amped.audioengine.PlaygroundDataStore$setLessonStoragePath$2",
   f = "PlaygroundDataStore.kt",
   l = {},
   m = "invokeSuspend"
)
public final class LessonStoragePathWriter extends ve.i_2 implements Ce.p_2 {
   public final String storagePath;
   public Object preferences;

   public LessonStoragePathWriter(String storagePath, te.d_2<? super LessonStoragePathWriter> completion) {
      super(2, (te.d_2) completion);
      this.storagePath = storagePath;
   }

   @Override
   public final te.d_2<pe.q_2> create(Object value, te.d_2<?> completion) {
      LessonStoragePathWriter writer = new LessonStoragePathWriter(this.storagePath, (te.d_2) completion);
      writer.preferences = value;
      return (te.d_2<pe.q_2>) (te.d_2) writer;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((LessonStoragePathWriter) (Object) this.create(value, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      pe.l_2.b(result);
      H2.a_2 preferences = (H2.a_2) this.preferences;
      H2.d_2.a_2 key = PlaygroundDataStore.Keys.playgroundTestLesson;
      preferences.d(key, storagePath);
      return pe.q_2.a;
   }
}
