// Stand-in for MediaPipe LLM Inference (com.google.mediapipe:tasks-genai): called members only; plain stand-in, no on-device engine.
package com.google.mediapipe.tasks.genai.llminference;

import android.content.Context;
import java.io.File;

/**
 * An on-device language model engine. The native inference library is not part of this build, so
 * creating an engine checks the options and the model file as the library does and then fails:
 * callers see the same error path as on a device whose model cannot be loaded.
 */
public final class LlmInference implements AutoCloseable {

    /** Hardware the engine prefers to run on. */
    public enum Backend {
        DEFAULT,
        CPU,
        GPU
    }

    private boolean closed;

    private LlmInference() {
    }

    /** Loads the model named by the options; throws when it cannot be loaded. */
    public static LlmInference createFromOptions(Context context, LlmInferenceOptions options) {
        if (context == null || options == null) {
            throw new IllegalArgumentException("context and options are required");
        }
        File model = new File(options.modelPath());
        if (!model.isFile() || !model.canRead()) {
            throw new IllegalStateException("Model file not found or not readable: " + model.getAbsolutePath());
        }
        throw new IllegalStateException("The on-device LLM engine (MediaPipe native library) is not available in this build");
    }

    /** Runs the whole prompt and returns the complete reply. */
    public String generateResponse(String inputText) {
        ensureOpen();
        throw new IllegalStateException("The on-device LLM engine is not available in this build");
    }

    void ensureOpen() {
        if (closed) {
            throw new IllegalStateException("LlmInference is closed");
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    /** Engine options; built with {@link #builder()}. */
    public static final class LlmInferenceOptions {
        private final String modelPath;

        private LlmInferenceOptions(Builder builder) {
            this.modelPath = builder.modelPath;
        }

        public static Builder builder() {
            return new Builder();
        }

        public String modelPath() {
            return modelPath;
        }

        public static final class Builder {
            private String modelPath;
            private int maxTokens = 512;
            private int maxTopK = 40;

            public Builder setModelPath(String modelPath) {
                this.modelPath = modelPath;
                return this;
            }

            public Builder setMaxTokens(int maxTokens) {
                this.maxTokens = maxTokens;
                return this;
            }

            public Builder setMaxTopK(int maxTopK) {
                this.maxTopK = maxTopK;
                return this;
            }

            /** Without an engine no backend is chosen. */
            public Builder setPreferredBackend(Backend backend) {
                return this;
            }

            public LlmInferenceOptions build() {
                if (modelPath == null || modelPath.isEmpty()) {
                    throw new IllegalArgumentException("Model path is required");
                }
                if (maxTokens <= 0 || maxTopK <= 0) {
                    throw new IllegalArgumentException("maxTokens and maxTopK must be positive");
                }
                return new LlmInferenceOptions(this);
            }
        }
    }
}
