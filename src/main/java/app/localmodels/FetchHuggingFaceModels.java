package app.localmodels;

import com.elraro.assistant.localmodels.LocalModelsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// Lists the LiteRT community models on Hugging Face and collects each .litertlm file they contain.
public final class FetchHuggingFaceModels extends d5.i_2 implements l5.n_2 {
    public final LocalModelsActivity userFeedbackLauncher;

    public FetchHuggingFaceModels(LocalModelsActivity localModelsActivity, b5.c_2 continuation) {
        super(2, continuation);
        this.userFeedbackLauncher = localModelsActivity;
    }

    @Override
    public final b5.c_2 create(Object o, b5.c_2 continuation) {
        return new FetchHuggingFaceModels(this.userFeedbackLauncher, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each call builds a fresh instance for its continuation before running it.
        return ((FetchHuggingFaceModels) create((H6.u_2) o, (b5.c_2) o1)).invokeSuspend(X4.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            o2.r_2.V(result);
            int initialValue = LocalModelsActivity.initialValue;
            LocalModelsActivity activity = userFeedbackLauncher;
            F2.p_2 builder = new F2.p_2(4);
            // The query returns at most 100 models, most downloaded first; full=true is what
            // brings the siblings file list read below.
            builder.H("https://huggingface.co/api/models?author=litert-community&limit=100&sort=downloads&direction=-1&full=true");
            builder.v("User-Agent", "Sampleapp-LocalModelLibrary/1.0");
            B3.y_2 request = builder.f();
            Q6.r_2 client = (Q6.r_2) activity.httpClient.getValue();
            Q6.w response = new U6.i_2(client, request).e();
            ArrayList list;
            try {
                // Any non-success status ends the fetch with an IllegalStateException naming the
                // status.
                if (!response.d()) {
                    String message = ("Hugging Face HTTP " + response.f).toString();
                    throw new IllegalStateException(message);
                }
                Q6.y_2 body = response.t;
                // A missing body parses as an empty array and yields an empty list.
                String json = body != null ? body.n() : "[]";
                JSONArray models = new JSONArray(json);
                list = new ArrayList<>();
                int length = models.length();
                for (int i = 0; i < length; i++) {
                    JSONObject model = models.getJSONObject(i);
                    String id = model.optString("id");
                    JSONArray siblings = model.optJSONArray("siblings");
                    // A model without a siblings array contributes no entries.
                    if (siblings == null) {
                        siblings = new JSONArray();
                    }
                    int siblingCount = siblings.length();
                    for (int j = 0; j < siblingCount; j++) {
                        String fileName = siblings.getJSONObject(j).optString("rfilename");
                        if (G6.t_2.b0(fileName, ".litertlm", true)) {
                            String name = G6.m_2.I0(id, '/');
                            long downloads = model.optLong("downloads");
                            // One entry per matching file, so a model with several such files
                            // appears several times with the same id, name and downloads.
                            list.add(new ModelInfo(id, name, fileName, downloads));
                        }
                    }
                }
            } catch (Throwable e) {
                // On failure the response goes to F6.n_2.m together with the error before the
                // error propagates; on success it is closed below.
                try {
                    throw e;
                } finally {
                    F6.n_2.m(response, e);
                }
            }
            response.close();
            return list;
        } catch (Throwable thrown) {
            // Checked exceptions pass through unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
