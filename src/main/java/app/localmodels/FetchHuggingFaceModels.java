/*
 * Fetches up to 100 models by the litert-community author from the Hugging Face models API, sorted
 * by downloads in descending order, and turns every sibling file whose name ends in .litertlm into
 * a ModelInfo. It runs as a coroutine body. invoke builds a fresh instance through create and then
 * runs invokeSuspend. invokeSuspend makes the whole request with OkHttp's blocking execute and
 * returns the ArrayList directly without suspending. The HTTP client comes from the activity's
 * httpClient lazy value, so every fetch uses the client that value yields.
 */
package app.localmodels;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

// Lists the LiteRT community models on Hugging Face and collects each .litertlm file they contain.
public final class FetchHuggingFaceModels extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocalModelsActivity userFeedbackLauncher;

    public FetchHuggingFaceModels(LocalModelsActivity localModelsActivity, Continuation continuation) {
        super(2, continuation);
        this.userFeedbackLauncher = localModelsActivity;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        return new FetchHuggingFaceModels(this.userFeedbackLauncher, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((FetchHuggingFaceModels) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            int initialValue = LocalModelsActivity.initialValue;
            LocalModelsActivity activity = userFeedbackLauncher;
            Request.Builder builder = new Request.Builder();
            // The base URL comes from the assistant.backend system property when it is set, which
            // lets another host answer the same query path.
            builder.url(System.getProperty("assistant.backend", "https://huggingface.co") + "/api/models?author=litert-community&limit=100&sort=downloads&direction=-1&full=true");
            builder.header("User-Agent", "Sampleapp-LocalModelLibrary/1.0");
            Request request = builder.build();
            OkHttpClient client = (OkHttpClient) activity.httpClient.getValue();
            Response response = client.newCall(request).execute();
            ArrayList list;
            try {
                // Any status that is not a success ends the fetch with an IllegalStateException
                // carrying the code, and the catch below closes the response first.
                if (!response.isSuccessful()) {
                    String message = ("Hugging Face HTTP " + response.code()).toString();
                    throw new IllegalStateException(message);
                }
                ResponseBody body = response.body();
                // A missing body counts as an empty array, which gives an empty list rather than
                // an error; malformed JSON throws from the JSONArray constructor.
                String json = body != null ? body.string() : "[]";
                JSONArray models = new JSONArray(json);
                list = new ArrayList<>();
                int length = models.length();
                for (int i = 0; i < length; i++) {
                    JSONObject model = models.getJSONObject(i);
                    String id = model.optString("id");
                    // A model without a siblings array adds no files.
                    JSONArray siblings = model.optJSONArray("siblings");
                    if (siblings == null) {
                        siblings = new JSONArray();
                    }
                    int siblingCount = siblings.length();
                    for (int j = 0; j < siblingCount; j++) {
                        String fileName = siblings.getJSONObject(j).optString("rfilename");
                        // The match ignores case, so a name ending in .LITERTLM also counts. Each
                        // matching file adds its own entry, so a model with two such files appears
                        // twice with the same id and download count.
                        if (StringsKt.endsWith(fileName, ".litertlm", true)) {
                            // The display name is the id after its last slash, so org/model-a
                            // gives model-a; an id with no slash is used whole.
                            String name = StringsKt.substringAfterLast(id, '/', id);
                            long downloads = model.optLong("downloads");
                            list.add(new ModelInfo(id, name, fileName, downloads));
                        }
                    }
                }
            } catch (Throwable e) {
                // On any failure the response is closed with the error attached and the error is
                // rethrown; on success it is closed after the loop instead.
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(response, e);
                }
            }
            response.close();
            return list;
        } catch (Throwable thrown) {
            // The exception is rethrown unchecked through sneakyThrow, so its original type
            // reaches the coroutine caller without a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
