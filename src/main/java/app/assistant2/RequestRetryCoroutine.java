/*
 * Runs one AI request as a coroutine body and retries it once after a payment refusal. The nine
 * strings are captured at construction, create copies them into a fresh instance for each run, and
 * they are passed unchanged to AssistantApi.requestAi. The first call passes true as its last
 * argument. If the result is a StatusMessage whose text is exactly PAYMENT_REQUIRED, the call is
 * repeated with false. The second result is then returned, whatever it is.
 */
package app.assistant2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RequestRetryCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String seventh;
    public final String sixth;
    public final String ninth;
    public final String first;
    public final String eighth;
    public final String fifth;
    public final String third;
    public final String second;
    public final String fourth;

    public RequestRetryCoroutine(String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth, String ninth, Continuation continuation) {
        super(2, continuation);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String first = this.first;
        String second = this.second;
        String third = this.third;
        String fourth = this.fourth;
        String fifth = this.fifth;
        String sixth = this.sixth;
        String seventh = this.seventh;
        String eighth = this.eighth;
        String ninth = this.ninth;
        return new RequestRetryCoroutine(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance bound to the given continuation and runs its body with Unit; the
        // scope argument is cast but not kept.
        return ((RequestRetryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure, before any request is
        // made.
        ResultKt.throwOnFailure(obj);
        AiResult aiResultRequestAi2 = AssistantApi.requestAi(this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth, this.ninth, true);
        // Only this exact status text triggers the retry, and the retry happens at most once. Any
        // other status or result is returned as it is.
        if ((aiResultRequestAi2 instanceof StatusMessage) && ((StatusMessage) aiResultRequestAi2).text.equals("PAYMENT_REQUIRED")) {
            aiResultRequestAi2 = AssistantApi.requestAi(this.first, this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, this.eighth, this.ninth, false);
        }
        return aiResultRequestAi2;
    }
}
