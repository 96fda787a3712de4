/*
 * Coroutine body that initializes the view model's audio engine and copies the engine's frame
 * delay into the view model's frameDelayMs field. create builds a fresh instance bound to the same
 * view model, and invoke creates one and runs it at once with Unit as its input. The body has no
 * suspension points, so invokeSuspend always finishes in one pass and returns Unit.
 */
package app.onset;

import function.Function2;

import coroutines.CoroutineScope;

import com.lorsaria.amped.audioengine.AudioEngine;

import runtime.ResultKt;
import runtime.Unit;

import continuation.Continuation;

import internal.DebugMetadata;
import internal.SuspendLambda;

import intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.lorsaria.amped.audioplayground.onset.OnsetDetectorViewModel$initAudioEngine$2", f = "OnsetDetectorViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitAudioEngineLambda extends SuspendLambda implements Function2 {
  public final OnsetDetectorViewModel viewModel;

  public InitAudioEngineLambda(OnsetDetectorViewModel viewModel, Continuation<? super InitAudioEngineLambda> continuation) {
    this.viewModel = viewModel;
    super(2, (Continuation) continuation);
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new InitAudioEngineLambda(this.viewModel, (Continuation) continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((InitAudioEngineLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows the failure if the coroutine was resumed with a failed result, before any engine
    // call is made.
    ResultKt.throwOnFailure(obj);
    OnsetDetectorViewModel onsetDetectorViewModel = this.viewModel;
    AudioEngine.initialize(onsetDetectorViewModel.getAudioEngine());
    // Read after initialize so the delay reflects the initialized engine; the value is converted
    // to long.
    onsetDetectorViewModel.frameDelayMs = (long) onsetDetectorViewModel.getAudioEngine().getFrameDelay();
    return Unit.INSTANCE;
  }
}
