/*
 * Takes the uploads of the message held in the captured CommunityActionData, turns each one into
 * its toUploadImage result, and passes the new list to the view model's commentsState. invoke
 * builds a fresh instance bound to the given continuation and runs invokeSuspend at once. That
 * body calls pe.l_2.b on the incoming result first, converts the list without suspending, and
 * returns pe.q_2.a.
 */
package forum.ui;

import app.forum.viewmodel.ForumViewModel;
import com.lorsaria.amped.forum.data.UploadImageData;
import forum.ui2.CommunityActionData;
import forum.ui2.ForumPostsAndCommentsUIModel;

import java.util.ArrayList;
import java.util.List;

@ve.e_2(c = "com.lorsaria.amped.forum.composables.MaybeShowForumCommentsEditorKt$MessageEditorForComments$1", f = "MaybeShowForumCommentsEditor.kt", l = {}, m = "invokeSuspend")
public final class MessageEditorImagesCoroutine extends ve.i_2 implements Ce.p_2 {
    public final CommunityActionData editorState;
    public final ForumViewModel messageEditor;

    public MessageEditorImagesCoroutine(CommunityActionData communityActionData, ForumViewModel forumViewModel, te.d_2<? super MessageEditorImagesCoroutine> continuation) {
        super(2, (te.d_2) continuation);
        this.editorState = communityActionData;
        this.messageEditor = forumViewModel;
    }

    @Override 
    public final te.d_2<pe.q_2> create(Object value, te.d_2<?> continuation) {
        return (te.d_2<pe.q_2>) (te.d_2) new MessageEditorImagesCoroutine(this.editorState, this.messageEditor, (te.d_2) continuation);
    }

    @Override 
    public final Object invoke(Object scope, Object completion) {
        return ((MessageEditorImagesCoroutine) (Object) create((Wf.C_2) scope, (te.d_2) completion)).invokeSuspend(pe.q_2.a);
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        ue.a_2 coroutineSingletons = ue.a_2.COROUTINE_SUSPENDED;
        pe.l_2.b(result);
        ForumPostsAndCommentsUIModel forumPostsAndCommentsUIModel = this.editorState.message;
        // If either the message or its uploads list is null, commentsState is not touched. An
        // empty uploads list still passes on an empty list.
        if (forumPostsAndCommentsUIModel != null) {
            List<UploadImageData> uploads = forumPostsAndCommentsUIModel.uploads;
            if (uploads != null) {
                Iterable<UploadImageData> iterable = uploads;
                // The size from qe.p_2.s only sets the starting capacity; the list grows as needed
                // either way.
                ArrayList arrayList = new ArrayList(qe.p_2.s(iterable));
                for (UploadImageData uploadImageData : iterable) {
                    // Upload order is kept, one entry per upload, so three uploads give a
                    // three-element list.
                    arrayList.add(uploadImageData.toUploadImage());
                }
                Zf.e0_2 flow = this.messageEditor.commentsState;
                // A new list is built on every run, so commentsState never receives the message's
                // own uploads list.
                flow.h(null, arrayList);
            }
        }
        return pe.q_2.a;
    }
}
