/*
 * Wraps a single database lookup of an author image name in a Kotlin suspend lambda, so a
 * coroutine can run it and receive the lookup's result as its value.
 */
package app.fragments;

import app.db.DatabaseHolder;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that returns DatabaseHolder's getAuthorImageName result for imageName. invoke and
 * create each build a new instance, so every run starts fresh.
 */
@DebugMetadata(c = "com.elvito.hindiquotes.fragments.PagerQuoteFragment$getImageNameResult$2", f = "PagerQuoteFragment.kt", l = {}, m = "invokeSuspend")
public final class ImageNameResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String imageName;

  @Override
  public final Object invoke(Object scope, Object completion) {
    return (new ImageNameResultCoroutine(this.imageName, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Rethrows if the coroutine was resumed with a failure, before the database is touched.
    ResultKt.throwOnFailure(result);
    return DatabaseHolder.instance.helper.getAuthorImageName(this.imageName);
  }

  public ImageNameResultCoroutine(String imageName, Continuation completion) {
    // Arity 2 matches the Function2 that invoke implements.
    super(2, completion);
    this.imageName = imageName;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    return (Continuation<Unit>) (Continuation) new ImageNameResultCoroutine(this.imageName, completion);
  }
}
