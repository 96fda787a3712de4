/*
 * Takes the uploads of the message held in the captured CommunityActionData, turns each one into
 * its toUploadImage result, and passes the new list to the view model's commentsState. invoke
 * builds a fresh instance bound to the given continuation and runs invokeSuspend at once. That
 * body calls pe.l_2.b on the incoming result first, converts the list without suspending, and
 * returns Unit.INSTANCE.
 */
package forum.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.forum.viewmodel.ForumViewModel;
import com.lorsaria.amped.forum.data.UploadImageData;
import forum.ui2.CommunityActionData;
import forum.ui2.ForumPostsAndCommentsUIModel;

import java.util.ArrayList;
import java.util.List;

@DebugMetadata(c = "com.lorsaria.amped.forum.composables.MaybeShowForumCommentsEditorKt$MessageEditorForComments$1", f = "MaybeShowForumCommentsEditor.kt", l = {}, m = "invokeSuspend")
public final class MessageEditorImagesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CommunityActionData editorState;
    public final ForumViewModel messageEditor;

    public MessageEditorImagesCoroutine(CommunityActionData communityActionData, ForumViewModel forumViewModel, Continuation<? super MessageEditorImagesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.editorState = communityActionData;
        this.messageEditor = forumViewModel;
    }

    @Override 
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MessageEditorImagesCoroutine(this.editorState, this.messageEditor, (Continuation) continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((MessageEditorImagesCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ForumPostsAndCommentsUIModel forumPostsAndCommentsUIModel = this.editorState.getMessage();
        // If either the message or its uploads list is null, commentsState is not touched. An
        // empty uploads list still passes on an empty list.
        if (forumPostsAndCommentsUIModel != null) {
            List<UploadImageData> uploads = forumPostsAndCommentsUIModel.getUploads();
            if (uploads != null) {
                Iterable<UploadImageData> iterable = uploads;
                // The size from collectionSizeOrDefault only sets the starting capacity; the list grows as needed
                // either way.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (UploadImageData uploadImageData : iterable) {
                    // Upload order is kept, one entry per upload, so three uploads give a
                    // three-element list.
                    arrayList.add(uploadImageData.toUploadImage());
                }
                MutableStateFlow flow = this.messageEditor._comments;
                // A new list is built on every run, so commentsState never receives the message's
                // own uploads list.
                flow.setValue(arrayList);
            }
        }
        return Unit.INSTANCE;
    }
}
