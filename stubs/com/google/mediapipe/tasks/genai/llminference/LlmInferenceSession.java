// Stand-in for MediaPipe LLM Inference (com.google.mediapipe:tasks-genai): called members only; plain stand-in, no on-device engine.
package com.google.mediapipe.tasks.genai.llminference;

/**
 * One conversation on an engine: query chunks are collected, then generateResponse answers them.
 * Without the native engine no reply can be generated.
 */
public final class LlmInferenceSession implements AutoCloseable {

    private final LlmInference engine;
    private final StringBuilder query = new StringBuilder();
    private boolean closed;

    private LlmInferenceSession(LlmInference engine) {
        this.engine = engine;
    }

    public static LlmInferenceSession createFromOptions(LlmInference engine, LlmInferenceSessionOptions options) {
        if (engine == null || options == null) {
            throw new IllegalArgumentException("engine and options are required");
        }
        engine.ensureOpen();
        return new LlmInferenceSession(engine);
    }

    /** Appends text to the pending query. */
    public void addQueryChunk(String inputText) {
        ensureOpen();
        query.append(inputText);
    }

    /** Answers the collected query. */
    public String generateResponse() {
        ensureOpen();
        return engine.generateResponse(query.toString());
    }

    private void ensureOpen() {
        if (closed) {
            throw new IllegalStateException("LlmInferenceSession is closed");
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    /** Sampling options of a session; built with {@link #builder()}. */
    public static final class LlmInferenceSessionOptions {
        private LlmInferenceSessionOptions() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private int topK = 40;

            public Builder setTopK(int topK) {
                this.topK = topK;
                return this;
            }

            /** Without an engine nothing is sampled: the temperature and the seed are not kept. */
            public Builder setTemperature(float temperature) {
                return this;
            }

            public Builder setRandomSeed(int randomSeed) {
                return this;
            }

            public LlmInferenceSessionOptions build() {
                if (topK <= 0) {
                    throw new IllegalArgumentException("topK must be positive");
                }
                return new LlmInferenceSessionOptions();
            }
        }
    }
}
