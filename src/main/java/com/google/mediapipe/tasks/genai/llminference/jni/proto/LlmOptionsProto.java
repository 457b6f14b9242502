package com.google.mediapipe.tasks.genai.llminference.jni.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.IntArrayList;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;

public final class LlmOptionsProto {

    public static final class LlmModelSettings extends
            GeneratedMessageLite<LlmModelSettings, LlmModelSettings.Builder> implements
            LlmModelSettingsOrBuilder {
        private LlmModelSettings() {
            modelPath_ = "";
            cacheDir_ = "";
        }

        public static final class AudioModelSettings extends
                GeneratedMessageLite<AudioModelSettings, AudioModelSettings.Builder> implements
                AudioModelSettingsOrBuilder {
            private AudioModelSettings() {
            }

            private int bitField0_;
            public static final int MAX_AUDIO_SEQUENCE_LENGTH_FIELD_NUMBER = 1;
            private long maxAudioSequenceLength_;

            /**
             * @return Whether the maxAudioSequenceLength field is set.
             */
            @Override
            public boolean hasMaxAudioSequenceLength() {
                return ((bitField0_ & 1) != 0);
            }

            /**
             * @return The maxAudioSequenceLength.
             */
            @Override
            public long getMaxAudioSequenceLength() {
                return maxAudioSequenceLength_;
            }

            /**
             * @param value The maxAudioSequenceLength to set.
             */
            private void setMaxAudioSequenceLength(long value) {
                bitField0_ |= 1;
                maxAudioSequenceLength_ = value;
            }

            private void clearMaxAudioSequenceLength() {
                bitField0_ = (bitField0_ & ~1);
                maxAudioSequenceLength_ = 0L;
            }

            public static AudioModelSettings parseFrom(java.nio.ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static AudioModelSettings parseFrom(
                    java.nio.ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static AudioModelSettings parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static AudioModelSettings parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static AudioModelSettings parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static AudioModelSettings parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static AudioModelSettings parseFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }

            public static AudioModelSettings parseFrom(
                    java.io.InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static AudioModelSettings parseDelimitedFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static AudioModelSettings parseDelimitedFrom(
                    java.io.InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static AudioModelSettings parseFrom(CodedInputStream input) throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }

            public static AudioModelSettings parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(AudioModelSettings prototype) {
                return DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static final class Builder extends
                    GeneratedMessageLite.Builder<AudioModelSettings, Builder> implements
                    AudioModelSettingsOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * @return Whether the maxAudioSequenceLength field is set.
                 */
                @Override
                public boolean hasMaxAudioSequenceLength() {
                    return instance.hasMaxAudioSequenceLength();
                }

                /**
                 * @return The maxAudioSequenceLength.
                 */
                @Override
                public long getMaxAudioSequenceLength() {
                    return instance.getMaxAudioSequenceLength();
                }

                /**
                 * @param value The maxAudioSequenceLength to set.
                 * @return This builder for chaining.
                 */
                public Builder setMaxAudioSequenceLength(long value) {
                    copyOnWrite();
                    instance.setMaxAudioSequenceLength(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearMaxAudioSequenceLength() {
                    copyOnWrite();
                    instance.clearMaxAudioSequenceLength();
                    return this;
                }
            }

            @Override
            public final Object dynamicMethod(
                    GeneratedMessageLite.MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new AudioModelSettings();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[]{
                                "bitField0_",
                                "maxAudioSequenceLength_",
                        };
                        return newMessageInfo(
                                DEFAULT_INSTANCE,
                                "\u0000\u0001\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u1002\u0000",
                                objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<AudioModelSettings> parser = PARSER;
                        if (parser == null) {
                            synchronized (AudioModelSettings.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<AudioModelSettings>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return (byte) 1;
                    }
                }
                // Any other request is not supported by this message.
                throw null;
            }


            private static final AudioModelSettings DEFAULT_INSTANCE;

            static {
                AudioModelSettings defaultInstance = new AudioModelSettings();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        AudioModelSettings.class, defaultInstance);
            }

            public static AudioModelSettings getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<AudioModelSettings> PARSER;

            public static Parser<AudioModelSettings> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

        }

        public interface AudioModelSettingsOrBuilder extends
                MessageLiteOrBuilder {

            /**
             * @return Whether the maxAudioSequenceLength field is set.
             */
            boolean hasMaxAudioSequenceLength();

            /**
             * @return The maxAudioSequenceLength.
             */
            long getMaxAudioSequenceLength();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            boolean isInitialized();
        }

        public static final class VisionModelSettings extends
                GeneratedMessageLite<VisionModelSettings, VisionModelSettings.Builder> implements
                VisionModelSettingsOrBuilder {
            private VisionModelSettings() {
                encoderPath_ = "";
                adapterPath_ = "";
            }

            private int bitField0_;
            public static final int ENCODER_PATH_FIELD_NUMBER = 1;
            private String encoderPath_;

            /**
             * @return Whether the encoderPath field is set.
             */
            @Override
            public boolean hasEncoderPath() {
                return ((bitField0_ & 1) != 0);
            }

            /**
             * @return The encoderPath.
             */
            @Override
            public String getEncoderPath() {
                return encoderPath_;
            }

            /**
             * @return The bytes for encoderPath.
             */
            @Override
            public ByteString
            getEncoderPathBytes() {
                return ByteString.copyFromUtf8(encoderPath_);
            }

            /**
             * @param value The encoderPath to set.
             */
            private void setEncoderPath(
                    String value) {
                value.getClass();
                bitField0_ |= 1;
                encoderPath_ = value;
            }

            private void clearEncoderPath() {
                bitField0_ = (bitField0_ & ~1);
                encoderPath_ = getDefaultInstance().getEncoderPath();
            }

            /**
             * @param value The bytes for encoderPath to set.
             */
            private void setEncoderPathBytes(
                    ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                encoderPath_ = value.toStringUtf8();
                bitField0_ |= 1;
            }

            public static final int ADAPTER_PATH_FIELD_NUMBER = 2;
            private String adapterPath_;

            /**
             * @return Whether the adapterPath field is set.
             */
            @Override
            public boolean hasAdapterPath() {
                return ((bitField0_ & 2) != 0);
            }

            /**
             * @return The adapterPath.
             */
            @Override
            public String getAdapterPath() {
                return adapterPath_;
            }

            /**
             * @return The bytes for adapterPath.
             */
            @Override
            public ByteString
            getAdapterPathBytes() {
                return ByteString.copyFromUtf8(adapterPath_);
            }

            /**
             * @param value The adapterPath to set.
             */
            private void setAdapterPath(
                    String value) {
                value.getClass();
                bitField0_ |= 2;
                adapterPath_ = value;
            }

            private void clearAdapterPath() {
                bitField0_ = (bitField0_ & ~2);
                adapterPath_ = getDefaultInstance().getAdapterPath();
            }

            /**
             * @param value The bytes for adapterPath to set.
             */
            private void setAdapterPathBytes(
                    ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                adapterPath_ = value.toStringUtf8();
                bitField0_ |= 2;
            }

            public static VisionModelSettings parseFrom(java.nio.ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static VisionModelSettings parseFrom(
                    java.nio.ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static VisionModelSettings parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static VisionModelSettings parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static VisionModelSettings parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static VisionModelSettings parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static VisionModelSettings parseFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }

            public static VisionModelSettings parseFrom(
                    java.io.InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static VisionModelSettings parseDelimitedFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static VisionModelSettings parseDelimitedFrom(
                    java.io.InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static VisionModelSettings parseFrom(CodedInputStream input) throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }

            public static VisionModelSettings parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(VisionModelSettings prototype) {
                return DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static final class Builder extends
                    GeneratedMessageLite.Builder<VisionModelSettings, Builder> implements
                    VisionModelSettingsOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * @return Whether the encoderPath field is set.
                 */
                @Override
                public boolean hasEncoderPath() {
                    return instance.hasEncoderPath();
                }

                /**
                 * @return The encoderPath.
                 */
                @Override
                public String getEncoderPath() {
                    return instance.getEncoderPath();
                }

                /**
                 * @return The bytes for encoderPath.
                 */
                @Override
                public ByteString
                getEncoderPathBytes() {
                    return instance.getEncoderPathBytes();
                }

                /**
                 * @param value The encoderPath to set.
                 * @return This builder for chaining.
                 */
                public Builder setEncoderPath(
                        String value) {
                    copyOnWrite();
                    instance.setEncoderPath(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearEncoderPath() {
                    copyOnWrite();
                    instance.clearEncoderPath();
                    return this;
                }

                /**
                 * @param value The bytes for encoderPath to set.
                 * @return This builder for chaining.
                 */
                public Builder setEncoderPathBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setEncoderPathBytes(value);
                    return this;
                }

                /**
                 * @return Whether the adapterPath field is set.
                 */
                @Override
                public boolean hasAdapterPath() {
                    return instance.hasAdapterPath();
                }

                /**
                 * @return The adapterPath.
                 */
                @Override
                public String getAdapterPath() {
                    return instance.getAdapterPath();
                }

                /**
                 * @return The bytes for adapterPath.
                 */
                @Override
                public ByteString
                getAdapterPathBytes() {
                    return instance.getAdapterPathBytes();
                }

                /**
                 * @param value The adapterPath to set.
                 * @return This builder for chaining.
                 */
                public Builder setAdapterPath(
                        String value) {
                    copyOnWrite();
                    instance.setAdapterPath(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearAdapterPath() {
                    copyOnWrite();
                    instance.clearAdapterPath();
                    return this;
                }

                /**
                 * @param value The bytes for adapterPath to set.
                 * @return This builder for chaining.
                 */
                public Builder setAdapterPathBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setAdapterPathBytes(value);
                    return this;
                }
            }

            @Override
            public final Object dynamicMethod(
                    GeneratedMessageLite.MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new VisionModelSettings();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[]{
                                "bitField0_",
                                "encoderPath_",
                                "adapterPath_",
                        };
                        return newMessageInfo(
                                DEFAULT_INSTANCE,
                                "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u1208\u0001",
                                objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<VisionModelSettings> parser = PARSER;
                        if (parser == null) {
                            synchronized (VisionModelSettings.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<VisionModelSettings>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return (byte) 1;
                    }
                }
                // Any other request is not supported by this message.
                throw null;
            }


            private static final VisionModelSettings DEFAULT_INSTANCE;

            static {
                VisionModelSettings defaultInstance = new VisionModelSettings();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        VisionModelSettings.class, defaultInstance);
            }

            public static VisionModelSettings getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<VisionModelSettings> PARSER;

            public static Parser<VisionModelSettings> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

        }

        public interface VisionModelSettingsOrBuilder extends
                MessageLiteOrBuilder {

            /**
             * @return Whether the encoderPath field is set.
             */
            boolean hasEncoderPath();

            /**
             * @return The encoderPath.
             */
            String getEncoderPath();

            /**
             * @return The bytes for encoderPath.
             */
            ByteString
            getEncoderPathBytes();

            /**
             * @return Whether the adapterPath field is set.
             */
            boolean hasAdapterPath();

            /**
             * @return The adapterPath.
             */
            String getAdapterPath();

            /**
             * @return The bytes for adapterPath.
             */
            ByteString
            getAdapterPathBytes();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            boolean isInitialized();
        }

        public enum LlmPreferredBackend
                implements Internal.EnumLite {
            DEFAULT(0),

            CPU(1),

            GPU(2),
            UNRECOGNIZED(-1),

            ;

            public static final int DEFAULT_VALUE = 0;

            public static final int CPU_VALUE = 1;

            public static final int GPU_VALUE = 2;


            @Override
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            }

            @Override
            public String toString() {
                StringBuilder builder = new StringBuilder("<");
                builder.append(LlmPreferredBackend.class.getName());
                builder.append('@');
                builder.append(Integer.toHexString(System.identityHashCode(this)));
                if (this != UNRECOGNIZED) {
                    builder.append(" number=");
                    builder.append(getNumber());
                }
                return builder.append(" name=").append(name()).append('>').toString();
            }

            public static LlmPreferredBackend forNumber(int value) {
                switch (value) {
                    case 0:
                        return DEFAULT;
                    case 1:
                        return CPU;
                    case 2:
                        return GPU;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<LlmPreferredBackend>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<LlmPreferredBackend> internalValueMap =
                    new Internal.EnumLiteMap<LlmPreferredBackend>() {
                        @Override
                        public LlmPreferredBackend findValueByNumber(int number) {
                            return LlmPreferredBackend.forNumber(number);
                        }
                    };

            public static Internal.EnumVerifier internalGetVerifier() {
                return LlmPreferredBackendVerifier.INSTANCE;
            }

            public static final class LlmPreferredBackendVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new LlmPreferredBackendVerifier();

                private LlmPreferredBackendVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return LlmPreferredBackend.forNumber(number) != null;
                }
            }

            private final int value;

            private LlmPreferredBackend(int value) {
                this.value = value;
            }
        }

        private int bitField0_;
        public static final int MODEL_PATH_FIELD_NUMBER = 1;
        private String modelPath_;

        /**
         * @return The modelPath.
         */
        @Override
        public String getModelPath() {
            return modelPath_;
        }

        /**
         * @return The bytes for modelPath.
         */
        @Override
        public ByteString
        getModelPathBytes() {
            return ByteString.copyFromUtf8(modelPath_);
        }

        /**
         * @param value The modelPath to set.
         */
        private void setModelPath(
                String value) {
            value.getClass();
            modelPath_ = value;
        }

        private void clearModelPath() {
            modelPath_ = getDefaultInstance().getModelPath();
        }

        /**
         * @param value The bytes for modelPath to set.
         */
        private void setModelPathBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            modelPath_ = value.toStringUtf8();
        }

        public static final int CACHE_DIR_FIELD_NUMBER = 2;
        private String cacheDir_;

        /**
         * @return The cacheDir.
         */
        @Override
        public String getCacheDir() {
            return cacheDir_;
        }

        /**
         * @return The bytes for cacheDir.
         */
        @Override
        public ByteString
        getCacheDirBytes() {
            return ByteString.copyFromUtf8(cacheDir_);
        }

        /**
         * @param value The cacheDir to set.
         */
        private void setCacheDir(
                String value) {
            value.getClass();
            cacheDir_ = value;
        }

        private void clearCacheDir() {
            cacheDir_ = getDefaultInstance().getCacheDir();
        }

        /**
         * @param value The bytes for cacheDir to set.
         */
        private void setCacheDirBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            cacheDir_ = value.toStringUtf8();
        }

        public static final int SEQUENCE_BATCH_SIZE_FIELD_NUMBER = 3;
        private int sequenceBatchSize_;

        /**
         * @return The sequenceBatchSize.
         */
        @Override
        public int getSequenceBatchSize() {
            return sequenceBatchSize_;
        }

        /**
         * @param value The sequenceBatchSize to set.
         */
        private void setSequenceBatchSize(int value) {

            sequenceBatchSize_ = value;
        }

        private void clearSequenceBatchSize() {

            sequenceBatchSize_ = 0;
        }

        public static final int NUM_DECODE_STEPS_PER_SYNC_FIELD_NUMBER = 4;
        private int numDecodeStepsPerSync_;

        /**
         * @return The numDecodeStepsPerSync.
         */
        @Override
        public int getNumDecodeStepsPerSync() {
            return numDecodeStepsPerSync_;
        }

        /**
         * @param value The numDecodeStepsPerSync to set.
         */
        private void setNumDecodeStepsPerSync(int value) {

            numDecodeStepsPerSync_ = value;
        }

        private void clearNumDecodeStepsPerSync() {

            numDecodeStepsPerSync_ = 0;
        }

        public static final int MAX_TOKENS_FIELD_NUMBER = 5;
        private int maxTokens_;

        /**
         * @return The maxTokens.
         */
        @Override
        public int getMaxTokens() {
            return maxTokens_;
        }

        /**
         * @param value The maxTokens to set.
         */
        private void setMaxTokens(int value) {

            maxTokens_ = value;
        }

        private void clearMaxTokens() {

            maxTokens_ = 0;
        }

        public static final int NUMBER_OF_SUPPORTED_LORA_RANKS_FIELD_NUMBER = 6;
        private int numberOfSupportedLoraRanks_;

        /**
         * @return The numberOfSupportedLoraRanks.
         */
        @Override
        public int getNumberOfSupportedLoraRanks() {
            return numberOfSupportedLoraRanks_;
        }

        /**
         * @param value The numberOfSupportedLoraRanks to set.
         */
        private void setNumberOfSupportedLoraRanks(int value) {

            numberOfSupportedLoraRanks_ = value;
        }

        private void clearNumberOfSupportedLoraRanks() {

            numberOfSupportedLoraRanks_ = 0;
        }

        public static final int SUPPORTED_LORA_RANKS_FIELD_NUMBER = 7;

        private Internal.IntList supportedLoraRanks_ = emptyIntList();

        /**
         * @return A list containing the supportedLoraRanks.
         */
        @Override
        public List<Integer>
        getSupportedLoraRanksList() {
            return supportedLoraRanks_;
        }

        /**
         * @return The count of supportedLoraRanks.
         */
        @Override
        public int getSupportedLoraRanksCount() {
            return supportedLoraRanks_.size();
        }

        /**
         * @param index The index of the element to return.
         * @return The supportedLoraRanks at the given index.
         */
        @Override
        public int getSupportedLoraRanks(int index) {
            return supportedLoraRanks_.getInt(index);
        }

        private int supportedLoraRanksMemoizedSerializedSize = -1;

        /**
         * @param index The index to set the value at.
         * @param value The supportedLoraRanks to set.
         */
        private void setSupportedLoraRanks(
                int index, int value) {
            ensureSupportedLoraRanksIsMutable();
            // Overwrite the element in place; the list checks the index.
            supportedLoraRanks_.setInt(index, value);
        }

        /**
         * @param value The supportedLoraRanks to add.
         */
        private void addSupportedLoraRanks(int value) {
            ensureSupportedLoraRanksIsMutable();
            ((IntArrayList) supportedLoraRanks_).addInt(value);
        }

        /**
         * @param values The supportedLoraRanks to add.
         */
        private void addAllSupportedLoraRanks(
                Iterable<? extends Integer> values) {
            ensureSupportedLoraRanksIsMutable();
            AbstractMessageLite.addAll(
                    values, supportedLoraRanks_);
        }

        private void clearSupportedLoraRanks() {
            supportedLoraRanks_ = emptyIntList();
        }

        private void ensureSupportedLoraRanksIsMutable() {
            Internal.IntList tmp = supportedLoraRanks_;
            if (!tmp.isModifiable()) {
                supportedLoraRanks_ =
                        mutableCopy(tmp);
            }
        }

        public static final int MAX_TOP_K_FIELD_NUMBER = 8;
        private int maxTopK_;

        /**
         * @return The maxTopK.
         */
        @Override
        public int getMaxTopK() {
            return maxTopK_;
        }

        /**
         * @param value The maxTopK to set.
         */
        private void setMaxTopK(int value) {

            maxTopK_ = value;
        }

        private void clearMaxTopK() {

            maxTopK_ = 0;
        }

        public static final int VISION_MODEL_SETTINGS_FIELD_NUMBER = 9;
        private VisionModelSettings visionModelSettings_;

        @Override
        public boolean hasVisionModelSettings() {
            return ((bitField0_ & 1) != 0);
        }

        @Override
        public VisionModelSettings getVisionModelSettings() {
            return visionModelSettings_ == null ? VisionModelSettings.getDefaultInstance()
                    : visionModelSettings_;
        }

        private void setVisionModelSettings(VisionModelSettings value) {
            value.getClass();
            visionModelSettings_ = value;
            bitField0_ |= 1;
        }

        private void mergeVisionModelSettings(VisionModelSettings value) {
            value.getClass();
            VisionModelSettings current = visionModelSettings_;
            if (current != null && current != VisionModelSettings.getDefaultInstance()) {
                visionModelSettings_ = VisionModelSettings.newBuilder(visionModelSettings_)
                        .mergeFrom(value).buildPartial();
            } else {
                visionModelSettings_ = value;
            }
            bitField0_ |= 1;
        }

        private void clearVisionModelSettings() {
            visionModelSettings_ = null;
            bitField0_ = (bitField0_ & ~1);
        }

        public static final int LLM_PREFERRED_BACKEND_FIELD_NUMBER = 11;
        private int llmPreferredBackend_;

        /**
         * @return Whether the llmPreferredBackend field is set.
         */
        @Override
        public boolean hasLlmPreferredBackend() {
            return ((bitField0_ & 4) != 0);
        }

        /**
         * @return The enum numeric value on the wire for llmPreferredBackend.
         */
        @Override
        public int getLlmPreferredBackendValue() {
            return llmPreferredBackend_;
        }

        /**
         * @return The llmPreferredBackend.
         */
        @Override
        public LlmPreferredBackend getLlmPreferredBackend() {
            LlmPreferredBackend result = LlmPreferredBackend.forNumber(llmPreferredBackend_);
            return result == null ? LlmPreferredBackend.UNRECOGNIZED : result;
        }

        /**
         * @param value The enum numeric value on the wire for llmPreferredBackend to set.
         */
        private void setLlmPreferredBackendValue(int value) {
            bitField0_ |= 4;
            llmPreferredBackend_ = value;
        }

        /**
         * @param value The llmPreferredBackend to set.
         */
        private void setLlmPreferredBackend(LlmPreferredBackend value) {
            llmPreferredBackend_ = value.getNumber();
            bitField0_ |= 4;
        }

        private void clearLlmPreferredBackend() {
            bitField0_ = (bitField0_ & ~4);
            llmPreferredBackend_ = 0;
        }

        public static final int MAX_NUM_IMAGES_FIELD_NUMBER = 12;
        private int maxNumImages_;

        /**
         * @return The maxNumImages.
         */
        @Override
        public int getMaxNumImages() {
            return maxNumImages_;
        }

        /**
         * @param value The maxNumImages to set.
         */
        private void setMaxNumImages(int value) {

            maxNumImages_ = value;
        }

        private void clearMaxNumImages() {

            maxNumImages_ = 0;
        }

        public static final int AUDIO_MODEL_SETTINGS_FIELD_NUMBER = 13;
        private AudioModelSettings audioModelSettings_;

        @Override
        public boolean hasAudioModelSettings() {
            return ((bitField0_ & 2) != 0);
        }

        @Override
        public AudioModelSettings getAudioModelSettings() {
            return audioModelSettings_ == null ? AudioModelSettings.getDefaultInstance()
                    : audioModelSettings_;
        }

        private void setAudioModelSettings(AudioModelSettings value) {
            value.getClass();
            audioModelSettings_ = value;
            bitField0_ |= 2;
        }

        private void mergeAudioModelSettings(AudioModelSettings value) {
            value.getClass();
            AudioModelSettings current = audioModelSettings_;
            if (current != null && current != AudioModelSettings.getDefaultInstance()) {
                audioModelSettings_ = AudioModelSettings.newBuilder(audioModelSettings_)
                        .mergeFrom(value).buildPartial();
            } else {
                audioModelSettings_ = value;
            }
            bitField0_ |= 2;
        }

        private void clearAudioModelSettings() {
            audioModelSettings_ = null;
            bitField0_ = (bitField0_ & ~2);
        }

        public static LlmModelSettings parseFrom(java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LlmModelSettings parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LlmModelSettings parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LlmModelSettings parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LlmModelSettings parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LlmModelSettings parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LlmModelSettings parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LlmModelSettings parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LlmModelSettings parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static LlmModelSettings parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LlmModelSettings parseFrom(CodedInputStream input) throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LlmModelSettings parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(LlmModelSettings prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<LlmModelSettings, Builder> implements
                LlmModelSettingsOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return The modelPath.
             */
            @Override
            public String getModelPath() {
                return instance.getModelPath();
            }

            /**
             * @return The bytes for modelPath.
             */
            @Override
            public ByteString
            getModelPathBytes() {
                return instance.getModelPathBytes();
            }

            /**
             * @param value The modelPath to set.
             * @return This builder for chaining.
             */
            public Builder setModelPath(
                    String value) {
                copyOnWrite();
                instance.setModelPath(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearModelPath() {
                copyOnWrite();
                instance.clearModelPath();
                return this;
            }

            /**
             * @param value The bytes for modelPath to set.
             * @return This builder for chaining.
             */
            public Builder setModelPathBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setModelPathBytes(value);
                return this;
            }

            /**
             * @return The cacheDir.
             */
            @Override
            public String getCacheDir() {
                return instance.getCacheDir();
            }

            /**
             * @return The bytes for cacheDir.
             */
            @Override
            public ByteString
            getCacheDirBytes() {
                return instance.getCacheDirBytes();
            }

            /**
             * @param value The cacheDir to set.
             * @return This builder for chaining.
             */
            public Builder setCacheDir(
                    String value) {
                copyOnWrite();
                instance.setCacheDir(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearCacheDir() {
                copyOnWrite();
                instance.clearCacheDir();
                return this;
            }

            /**
             * @param value The bytes for cacheDir to set.
             * @return This builder for chaining.
             */
            public Builder setCacheDirBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setCacheDirBytes(value);
                return this;
            }

            /**
             * @return The sequenceBatchSize.
             */
            @Override
            public int getSequenceBatchSize() {
                return instance.getSequenceBatchSize();
            }

            /**
             * @param value The sequenceBatchSize to set.
             * @return This builder for chaining.
             */
            public Builder setSequenceBatchSize(int value) {
                copyOnWrite();
                instance.setSequenceBatchSize(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearSequenceBatchSize() {
                copyOnWrite();
                instance.clearSequenceBatchSize();
                return this;
            }

            /**
             * @return The numDecodeStepsPerSync.
             */
            @Override
            public int getNumDecodeStepsPerSync() {
                return instance.getNumDecodeStepsPerSync();
            }

            /**
             * @param value The numDecodeStepsPerSync to set.
             * @return This builder for chaining.
             */
            public Builder setNumDecodeStepsPerSync(int value) {
                copyOnWrite();
                instance.setNumDecodeStepsPerSync(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearNumDecodeStepsPerSync() {
                copyOnWrite();
                instance.clearNumDecodeStepsPerSync();
                return this;
            }

            /**
             * @return The maxTokens.
             */
            @Override
            public int getMaxTokens() {
                return instance.getMaxTokens();
            }

            /**
             * @param value The maxTokens to set.
             * @return This builder for chaining.
             */
            public Builder setMaxTokens(int value) {
                copyOnWrite();
                instance.setMaxTokens(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearMaxTokens() {
                copyOnWrite();
                instance.clearMaxTokens();
                return this;
            }

            /**
             * @return The numberOfSupportedLoraRanks.
             */
            @Override
            public int getNumberOfSupportedLoraRanks() {
                return instance.getNumberOfSupportedLoraRanks();
            }

            /**
             * @param value The numberOfSupportedLoraRanks to set.
             * @return This builder for chaining.
             */
            public Builder setNumberOfSupportedLoraRanks(int value) {
                copyOnWrite();
                instance.setNumberOfSupportedLoraRanks(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearNumberOfSupportedLoraRanks() {
                copyOnWrite();
                instance.clearNumberOfSupportedLoraRanks();
                return this;
            }

            /**
             * @return A list containing the supportedLoraRanks.
             */
            @Override
            public List<Integer>
            getSupportedLoraRanksList() {
                return Collections.unmodifiableList(
                        instance.getSupportedLoraRanksList());
            }

            /**
             * @return The count of supportedLoraRanks.
             */
            @Override
            public int getSupportedLoraRanksCount() {
                return instance.getSupportedLoraRanksCount();
            }

            /**
             * @param index The index of the element to return.
             * @return The supportedLoraRanks at the given index.
             */
            @Override
            public int getSupportedLoraRanks(int index) {
                return instance.getSupportedLoraRanks(index);
            }

            /**
             * @param index The index to set the value at.
             * @param value The supportedLoraRanks to set.
             * @return This builder for chaining.
             */
            public Builder setSupportedLoraRanks(
                    int index, int value) {
                copyOnWrite();
                instance.setSupportedLoraRanks(index, value);
                return this;
            }

            /**
             * @param value The supportedLoraRanks to add.
             * @return This builder for chaining.
             */
            public Builder addSupportedLoraRanks(int value) {
                copyOnWrite();
                instance.addSupportedLoraRanks(value);
                return this;
            }

            /**
             * @param values The supportedLoraRanks to add.
             * @return This builder for chaining.
             */
            public Builder addAllSupportedLoraRanks(
                    Iterable<? extends Integer> values) {
                copyOnWrite();
                instance.addAllSupportedLoraRanks(values);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearSupportedLoraRanks() {
                copyOnWrite();
                instance.clearSupportedLoraRanks();
                return this;
            }

            /**
             * @return The maxTopK.
             */
            @Override
            public int getMaxTopK() {
                return instance.getMaxTopK();
            }

            /**
             * @param value The maxTopK to set.
             * @return This builder for chaining.
             */
            public Builder setMaxTopK(int value) {
                copyOnWrite();
                instance.setMaxTopK(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearMaxTopK() {
                copyOnWrite();
                instance.clearMaxTopK();
                return this;
            }

            @Override
            public boolean hasVisionModelSettings() {
                return instance.hasVisionModelSettings();
            }

            @Override
            public VisionModelSettings getVisionModelSettings() {
                return instance.getVisionModelSettings();
            }

            public Builder setVisionModelSettings(VisionModelSettings value) {
                copyOnWrite();
                instance.setVisionModelSettings(value);
                return this;
            }

            public Builder setVisionModelSettings(
                    VisionModelSettings.Builder builderForValue) {
                copyOnWrite();
                instance.setVisionModelSettings(builderForValue.build());
                return this;
            }

            public Builder mergeVisionModelSettings(VisionModelSettings value) {
                copyOnWrite();
                instance.mergeVisionModelSettings(value);
                return this;
            }

            public Builder clearVisionModelSettings() {
                copyOnWrite();
                instance.clearVisionModelSettings();
                return this;
            }

            /**
             * @return Whether the llmPreferredBackend field is set.
             */
            @Override
            public boolean hasLlmPreferredBackend() {
                return instance.hasLlmPreferredBackend();
            }

            /**
             * @return The enum numeric value on the wire for llmPreferredBackend.
             */
            @Override
            public int getLlmPreferredBackendValue() {
                return instance.getLlmPreferredBackendValue();
            }

            /**
             * @param value The enum numeric value on the wire for llmPreferredBackend to set.
             * @return This builder for chaining.
             */
            public Builder setLlmPreferredBackendValue(int value) {
                copyOnWrite();
                instance.setLlmPreferredBackendValue(value);
                return this;
            }

            /**
             * @return The llmPreferredBackend.
             */
            @Override
            public LlmPreferredBackend getLlmPreferredBackend() {
                return instance.getLlmPreferredBackend();
            }

            /**
             * @param value The llmPreferredBackend to set.
             * @return This builder for chaining.
             */
            public Builder setLlmPreferredBackend(LlmPreferredBackend value) {
                copyOnWrite();
                instance.setLlmPreferredBackend(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearLlmPreferredBackend() {
                copyOnWrite();
                instance.clearLlmPreferredBackend();
                return this;
            }

            /**
             * @return The maxNumImages.
             */
            @Override
            public int getMaxNumImages() {
                return instance.getMaxNumImages();
            }

            /**
             * @param value The maxNumImages to set.
             * @return This builder for chaining.
             */
            public Builder setMaxNumImages(int value) {
                copyOnWrite();
                instance.setMaxNumImages(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearMaxNumImages() {
                copyOnWrite();
                instance.clearMaxNumImages();
                return this;
            }

            @Override
            public boolean hasAudioModelSettings() {
                return instance.hasAudioModelSettings();
            }

            @Override
            public AudioModelSettings getAudioModelSettings() {
                return instance.getAudioModelSettings();
            }

            public Builder setAudioModelSettings(AudioModelSettings value) {
                copyOnWrite();
                instance.setAudioModelSettings(value);
                return this;
            }

            public Builder setAudioModelSettings(
                    AudioModelSettings.Builder builderForValue) {
                copyOnWrite();
                instance.setAudioModelSettings(builderForValue.build());
                return this;
            }

            public Builder mergeAudioModelSettings(AudioModelSettings value) {
                copyOnWrite();
                instance.mergeAudioModelSettings(value);
                return this;
            }

            public Builder clearAudioModelSettings() {
                copyOnWrite();
                instance.clearAudioModelSettings();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LlmModelSettings();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "modelPath_",
                            "cacheDir_",
                            "sequenceBatchSize_",
                            "numDecodeStepsPerSync_",
                            "maxTokens_",
                            "numberOfSupportedLoraRanks_",
                            "supportedLoraRanks_",
                            "maxTopK_",
                            "visionModelSettings_",
                            "llmPreferredBackend_",
                            "maxNumImages_",
                            "audioModelSettings_",
                    };
                    return newMessageInfo(
                            DEFAULT_INSTANCE,
                            "\u0000\f\u0000\u0001\u0001\r\f\u0000\u0001\u0000\u0001\u0208\u0002\u0208\u0003\u000b\u0004\u000b\u0005\u000b\u0006\u000b\u0007+\b\u000b\t\u1009\u0000\u000b\u100c\u0002\f\u000b\r\u1009\u0001",
                            objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<LlmModelSettings> parser = PARSER;
                    if (parser == null) {
                        synchronized (LlmModelSettings.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<LlmModelSettings>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
            }
            // Any other request is not supported by this message.
            throw null;
        }


        private static final LlmModelSettings DEFAULT_INSTANCE;

        static {
            LlmModelSettings defaultInstance = new LlmModelSettings();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    LlmModelSettings.class, defaultInstance);
        }

        public static LlmModelSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<LlmModelSettings> PARSER;

        public static Parser<LlmModelSettings> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }

    public interface LlmModelSettingsOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return The modelPath.
         */
        String getModelPath();

        /**
         * @return The bytes for modelPath.
         */
        ByteString
        getModelPathBytes();

        /**
         * @return The cacheDir.
         */
        String getCacheDir();

        /**
         * @return The bytes for cacheDir.
         */
        ByteString
        getCacheDirBytes();

        /**
         * @return The sequenceBatchSize.
         */
        int getSequenceBatchSize();

        /**
         * @return The numDecodeStepsPerSync.
         */
        int getNumDecodeStepsPerSync();

        /**
         * @return The maxTokens.
         */
        int getMaxTokens();

        /**
         * @return The numberOfSupportedLoraRanks.
         */
        int getNumberOfSupportedLoraRanks();

        /**
         * @return A list containing the supportedLoraRanks.
         */
        List<Integer> getSupportedLoraRanksList();

        /**
         * @return The count of supportedLoraRanks.
         */
        int getSupportedLoraRanksCount();

        /**
         * @param index The index of the element to return.
         * @return The supportedLoraRanks at the given index.
         */
        int getSupportedLoraRanks(int index);

        /**
         * @return The maxTopK.
         */
        int getMaxTopK();

        boolean hasVisionModelSettings();

        LlmModelSettings.VisionModelSettings getVisionModelSettings();

        /**
         * @return Whether the llmPreferredBackend field is set.
         */
        boolean hasLlmPreferredBackend();

        /**
         * @return The enum numeric value on the wire for llmPreferredBackend.
         */
        int getLlmPreferredBackendValue();

        /**
         * @return The llmPreferredBackend.
         */
        LlmModelSettings.LlmPreferredBackend getLlmPreferredBackend();

        /**
         * @return The maxNumImages.
         */
        int getMaxNumImages();

        boolean hasAudioModelSettings();

        LlmModelSettings.AudioModelSettings getAudioModelSettings();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class LlmSessionConfig extends
            GeneratedMessageLite<LlmSessionConfig, LlmSessionConfig.Builder> implements
            LlmSessionConfigOrBuilder {
        private LlmSessionConfig() {
            loraPath_ = "";
        }

        public static final class GraphConfig extends
                GeneratedMessageLite<GraphConfig, GraphConfig.Builder> implements
                GraphConfigOrBuilder {
            private GraphConfig() {
            }

            private int bitField0_;
            public static final int INCLUDE_TOKEN_COST_CALCULATOR_FIELD_NUMBER = 1;
            private boolean includeTokenCostCalculator_;

            /**
             * @return Whether the includeTokenCostCalculator field is set.
             */
            @Override
            public boolean hasIncludeTokenCostCalculator() {
                return ((bitField0_ & 1) != 0);
            }

            /**
             * @return The includeTokenCostCalculator.
             */
            @Override
            public boolean getIncludeTokenCostCalculator() {
                return includeTokenCostCalculator_;
            }

            /**
             * @param value The includeTokenCostCalculator to set.
             */
            private void setIncludeTokenCostCalculator(boolean value) {
                bitField0_ |= 1;
                includeTokenCostCalculator_ = value;
            }

            private void clearIncludeTokenCostCalculator() {
                bitField0_ = (bitField0_ & ~1);
                includeTokenCostCalculator_ = false;
            }

            public static final int ENABLE_VISION_MODALITY_FIELD_NUMBER = 2;
            private boolean enableVisionModality_;

            /**
             * @return Whether the enableVisionModality field is set.
             */
            @Override
            public boolean hasEnableVisionModality() {
                return ((bitField0_ & 2) != 0);
            }

            /**
             * @return The enableVisionModality.
             */
            @Override
            public boolean getEnableVisionModality() {
                return enableVisionModality_;
            }

            /**
             * @param value The enableVisionModality to set.
             */
            private void setEnableVisionModality(boolean value) {
                bitField0_ |= 2;
                enableVisionModality_ = value;
            }

            private void clearEnableVisionModality() {
                bitField0_ = (bitField0_ & ~2);
                enableVisionModality_ = false;
            }

            public static final int ENABLE_AUDIO_MODALITY_FIELD_NUMBER = 3;
            private boolean enableAudioModality_;

            /**
             * @return Whether the enableAudioModality field is set.
             */
            @Override
            public boolean hasEnableAudioModality() {
                return ((bitField0_ & 4) != 0);
            }

            /**
             * @return The enableAudioModality.
             */
            @Override
            public boolean getEnableAudioModality() {
                return enableAudioModality_;
            }

            /**
             * @param value The enableAudioModality to set.
             */
            private void setEnableAudioModality(boolean value) {
                bitField0_ |= 4;
                enableAudioModality_ = value;
            }

            private void clearEnableAudioModality() {
                bitField0_ = (bitField0_ & ~4);
                enableAudioModality_ = false;
            }

            public static GraphConfig parseFrom(java.nio.ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static GraphConfig parseFrom(
                    java.nio.ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static GraphConfig parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static GraphConfig parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static GraphConfig parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static GraphConfig parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static GraphConfig parseFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }

            public static GraphConfig parseFrom(
                    java.io.InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static GraphConfig parseDelimitedFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static GraphConfig parseDelimitedFrom(
                    java.io.InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static GraphConfig parseFrom(CodedInputStream input) throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }

            public static GraphConfig parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(GraphConfig prototype) {
                return DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static final class Builder extends
                    GeneratedMessageLite.Builder<GraphConfig, Builder> implements
                    GraphConfigOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * @return Whether the includeTokenCostCalculator field is set.
                 */
                @Override
                public boolean hasIncludeTokenCostCalculator() {
                    return instance.hasIncludeTokenCostCalculator();
                }

                /**
                 * @return The includeTokenCostCalculator.
                 */
                @Override
                public boolean getIncludeTokenCostCalculator() {
                    return instance.getIncludeTokenCostCalculator();
                }

                /**
                 * @param value The includeTokenCostCalculator to set.
                 * @return This builder for chaining.
                 */
                public Builder setIncludeTokenCostCalculator(boolean value) {
                    copyOnWrite();
                    instance.setIncludeTokenCostCalculator(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearIncludeTokenCostCalculator() {
                    copyOnWrite();
                    instance.clearIncludeTokenCostCalculator();
                    return this;
                }

                /**
                 * @return Whether the enableVisionModality field is set.
                 */
                @Override
                public boolean hasEnableVisionModality() {
                    return instance.hasEnableVisionModality();
                }

                /**
                 * @return The enableVisionModality.
                 */
                @Override
                public boolean getEnableVisionModality() {
                    return instance.getEnableVisionModality();
                }

                /**
                 * @param value The enableVisionModality to set.
                 * @return This builder for chaining.
                 */
                public Builder setEnableVisionModality(boolean value) {
                    copyOnWrite();
                    instance.setEnableVisionModality(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearEnableVisionModality() {
                    copyOnWrite();
                    instance.clearEnableVisionModality();
                    return this;
                }

                /**
                 * @return Whether the enableAudioModality field is set.
                 */
                @Override
                public boolean hasEnableAudioModality() {
                    return instance.hasEnableAudioModality();
                }

                /**
                 * @return The enableAudioModality.
                 */
                @Override
                public boolean getEnableAudioModality() {
                    return instance.getEnableAudioModality();
                }

                /**
                 * @param value The enableAudioModality to set.
                 * @return This builder for chaining.
                 */
                public Builder setEnableAudioModality(boolean value) {
                    copyOnWrite();
                    instance.setEnableAudioModality(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearEnableAudioModality() {
                    copyOnWrite();
                    instance.clearEnableAudioModality();
                    return this;
                }
            }

            @Override
            public final Object dynamicMethod(
                    GeneratedMessageLite.MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new GraphConfig();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[]{
                                "bitField0_",
                                "includeTokenCostCalculator_",
                                "enableVisionModality_",
                                "enableAudioModality_",
                        };
                        return newMessageInfo(
                                DEFAULT_INSTANCE,
                                "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1007\u0000\u0002\u1007\u0001\u0003\u1007\u0002",
                                objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<GraphConfig> parser = PARSER;
                        if (parser == null) {
                            synchronized (GraphConfig.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<GraphConfig>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return (byte) 1;
                    }
                }
                // Any other request is not supported by this message.
                throw null;
            }


            private static final GraphConfig DEFAULT_INSTANCE;

            static {
                GraphConfig defaultInstance = new GraphConfig();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        GraphConfig.class, defaultInstance);
            }

            public static GraphConfig getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<GraphConfig> PARSER;

            public static Parser<GraphConfig> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

        }

        public interface GraphConfigOrBuilder extends
                MessageLiteOrBuilder {

            /**
             * @return Whether the includeTokenCostCalculator field is set.
             */
            boolean hasIncludeTokenCostCalculator();

            /**
             * @return The includeTokenCostCalculator.
             */
            boolean getIncludeTokenCostCalculator();

            /**
             * @return Whether the enableVisionModality field is set.
             */
            boolean hasEnableVisionModality();

            /**
             * @return The enableVisionModality.
             */
            boolean getEnableVisionModality();

            /**
             * @return Whether the enableAudioModality field is set.
             */
            boolean hasEnableAudioModality();

            /**
             * @return The enableAudioModality.
             */
            boolean getEnableAudioModality();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            boolean isInitialized();
        }

        public static final class PromptTemplates extends
                GeneratedMessageLite<PromptTemplates, PromptTemplates.Builder> implements
                PromptTemplatesOrBuilder {
            private PromptTemplates() {
                userPrefix_ = "";
                userSuffix_ = "";
                modelPrefix_ = "";
                modelSuffix_ = "";
                systemPrefix_ = "";
                systemSuffix_ = "";
            }

            private int bitField0_;
            public static final int USER_PREFIX_FIELD_NUMBER = 1;
            private String userPrefix_;

            /**
             * @return Whether the userPrefix field is set.
             */
            @Override
            public boolean hasUserPrefix() {
                return ((bitField0_ & 1) != 0);
            }

            /**
             * @return The userPrefix.
             */
            @Override
            public String getUserPrefix() {
                return userPrefix_;
            }

            /**
             * @return The bytes for userPrefix.
             */
            @Override
            public ByteString
            getUserPrefixBytes() {
                return ByteString.copyFromUtf8(userPrefix_);
            }

            /**
             * @param value The userPrefix to set.
             */
            private void setUserPrefix(
                    String value) {
                value.getClass();
                bitField0_ |= 1;
                userPrefix_ = value;
            }

            private void clearUserPrefix() {
                bitField0_ = (bitField0_ & ~1);
                userPrefix_ = getDefaultInstance().getUserPrefix();
            }

            /**
             * @param value The bytes for userPrefix to set.
             */
            private void setUserPrefixBytes(
                    ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                userPrefix_ = value.toStringUtf8();
                bitField0_ |= 1;
            }

            public static final int USER_SUFFIX_FIELD_NUMBER = 2;
            private String userSuffix_;

            /**
             * @return Whether the userSuffix field is set.
             */
            @Override
            public boolean hasUserSuffix() {
                return ((bitField0_ & 2) != 0);
            }

            /**
             * @return The userSuffix.
             */
            @Override
            public String getUserSuffix() {
                return userSuffix_;
            }

            /**
             * @return The bytes for userSuffix.
             */
            @Override
            public ByteString
            getUserSuffixBytes() {
                return ByteString.copyFromUtf8(userSuffix_);
            }

            /**
             * @param value The userSuffix to set.
             */
            private void setUserSuffix(
                    String value) {
                value.getClass();
                bitField0_ |= 2;
                userSuffix_ = value;
            }

            private void clearUserSuffix() {
                bitField0_ = (bitField0_ & ~2);
                userSuffix_ = getDefaultInstance().getUserSuffix();
            }

            /**
             * @param value The bytes for userSuffix to set.
             */
            private void setUserSuffixBytes(
                    ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                userSuffix_ = value.toStringUtf8();
                bitField0_ |= 2;
            }

            public static final int MODEL_PREFIX_FIELD_NUMBER = 3;
            private String modelPrefix_;

            /**
             * @return Whether the modelPrefix field is set.
             */
            @Override
            public boolean hasModelPrefix() {
                return ((bitField0_ & 4) != 0);
            }

            /**
             * @return The modelPrefix.
             */
            @Override
            public String getModelPrefix() {
                return modelPrefix_;
            }

            /**
             * @return The bytes for modelPrefix.
             */
            @Override
            public ByteString
            getModelPrefixBytes() {
                return ByteString.copyFromUtf8(modelPrefix_);
            }

            /**
             * @param value The modelPrefix to set.
             */
            private void setModelPrefix(
                    String value) {
                value.getClass();
                bitField0_ |= 4;
                modelPrefix_ = value;
            }

            private void clearModelPrefix() {
                bitField0_ = (bitField0_ & ~4);
                modelPrefix_ = getDefaultInstance().getModelPrefix();
            }

            /**
             * @param value The bytes for modelPrefix to set.
             */
            private void setModelPrefixBytes(
                    ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                modelPrefix_ = value.toStringUtf8();
                bitField0_ |= 4;
            }

            public static final int MODEL_SUFFIX_FIELD_NUMBER = 4;
            private String modelSuffix_;

            /**
             * @return Whether the modelSuffix field is set.
             */
            @Override
            public boolean hasModelSuffix() {
                return ((bitField0_ & 8) != 0);
            }

            /**
             * @return The modelSuffix.
             */
            @Override
            public String getModelSuffix() {
                return modelSuffix_;
            }

            /**
             * @return The bytes for modelSuffix.
             */
            @Override
            public ByteString
            getModelSuffixBytes() {
                return ByteString.copyFromUtf8(modelSuffix_);
            }

            /**
             * @param value The modelSuffix to set.
             */
            private void setModelSuffix(
                    String value) {
                value.getClass();
                bitField0_ |= 8;
                modelSuffix_ = value;
            }

            private void clearModelSuffix() {
                bitField0_ = (bitField0_ & ~8);
                modelSuffix_ = getDefaultInstance().getModelSuffix();
            }

            /**
             * @param value The bytes for modelSuffix to set.
             */
            private void setModelSuffixBytes(
                    ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                modelSuffix_ = value.toStringUtf8();
                bitField0_ |= 8;
            }

            public static final int SYSTEM_PREFIX_FIELD_NUMBER = 5;
            private String systemPrefix_;

            /**
             * @return Whether the systemPrefix field is set.
             */
            @Override
            public boolean hasSystemPrefix() {
                return ((bitField0_ & 16) != 0);
            }

            /**
             * @return The systemPrefix.
             */
            @Override
            public String getSystemPrefix() {
                return systemPrefix_;
            }

            /**
             * @return The bytes for systemPrefix.
             */
            @Override
            public ByteString
            getSystemPrefixBytes() {
                return ByteString.copyFromUtf8(systemPrefix_);
            }

            /**
             * @param value The systemPrefix to set.
             */
            private void setSystemPrefix(
                    String value) {
                value.getClass();
                bitField0_ |= 16;
                systemPrefix_ = value;
            }

            private void clearSystemPrefix() {
                bitField0_ = (bitField0_ & ~16);
                systemPrefix_ = getDefaultInstance().getSystemPrefix();
            }

            /**
             * @param value The bytes for systemPrefix to set.
             */
            private void setSystemPrefixBytes(
                    ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                systemPrefix_ = value.toStringUtf8();
                bitField0_ |= 16;
            }

            public static final int SYSTEM_SUFFIX_FIELD_NUMBER = 6;
            private String systemSuffix_;

            /**
             * @return Whether the systemSuffix field is set.
             */
            @Override
            public boolean hasSystemSuffix() {
                return ((bitField0_ & 32) != 0);
            }

            /**
             * @return The systemSuffix.
             */
            @Override
            public String getSystemSuffix() {
                return systemSuffix_;
            }

            /**
             * @return The bytes for systemSuffix.
             */
            @Override
            public ByteString
            getSystemSuffixBytes() {
                return ByteString.copyFromUtf8(systemSuffix_);
            }

            /**
             * @param value The systemSuffix to set.
             */
            private void setSystemSuffix(
                    String value) {
                value.getClass();
                bitField0_ |= 32;
                systemSuffix_ = value;
            }

            private void clearSystemSuffix() {
                bitField0_ = (bitField0_ & ~32);
                systemSuffix_ = getDefaultInstance().getSystemSuffix();
            }

            /**
             * @param value The bytes for systemSuffix to set.
             */
            private void setSystemSuffixBytes(
                    ByteString value) {
                AbstractMessageLite.checkByteStringIsUtf8(value);
                systemSuffix_ = value.toStringUtf8();
                bitField0_ |= 32;
            }

            public static PromptTemplates parseFrom(java.nio.ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static PromptTemplates parseFrom(
                    java.nio.ByteBuffer data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static PromptTemplates parseFrom(ByteString data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static PromptTemplates parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static PromptTemplates parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data);
            }

            public static PromptTemplates parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
            }

            public static PromptTemplates parseFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }

            public static PromptTemplates parseFrom(
                    java.io.InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static PromptTemplates parseDelimitedFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input);
            }

            public static PromptTemplates parseDelimitedFrom(
                    java.io.InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static PromptTemplates parseFrom(CodedInputStream input) throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input);
            }

            public static PromptTemplates parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return (Builder) DEFAULT_INSTANCE.createBuilder();
            }

            public static Builder newBuilder(PromptTemplates prototype) {
                return DEFAULT_INSTANCE.createBuilder(prototype);
            }

            public static final class Builder extends
                    GeneratedMessageLite.Builder<PromptTemplates, Builder> implements
                    PromptTemplatesOrBuilder {
                private Builder() {
                    super(DEFAULT_INSTANCE);
                }


                /**
                 * @return Whether the userPrefix field is set.
                 */
                @Override
                public boolean hasUserPrefix() {
                    return instance.hasUserPrefix();
                }

                /**
                 * @return The userPrefix.
                 */
                @Override
                public String getUserPrefix() {
                    return instance.getUserPrefix();
                }

                /**
                 * @return The bytes for userPrefix.
                 */
                @Override
                public ByteString
                getUserPrefixBytes() {
                    return instance.getUserPrefixBytes();
                }

                /**
                 * @param value The userPrefix to set.
                 * @return This builder for chaining.
                 */
                public Builder setUserPrefix(
                        String value) {
                    copyOnWrite();
                    instance.setUserPrefix(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearUserPrefix() {
                    copyOnWrite();
                    instance.clearUserPrefix();
                    return this;
                }

                /**
                 * @param value The bytes for userPrefix to set.
                 * @return This builder for chaining.
                 */
                public Builder setUserPrefixBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setUserPrefixBytes(value);
                    return this;
                }

                /**
                 * @return Whether the userSuffix field is set.
                 */
                @Override
                public boolean hasUserSuffix() {
                    return instance.hasUserSuffix();
                }

                /**
                 * @return The userSuffix.
                 */
                @Override
                public String getUserSuffix() {
                    return instance.getUserSuffix();
                }

                /**
                 * @return The bytes for userSuffix.
                 */
                @Override
                public ByteString
                getUserSuffixBytes() {
                    return instance.getUserSuffixBytes();
                }

                /**
                 * @param value The userSuffix to set.
                 * @return This builder for chaining.
                 */
                public Builder setUserSuffix(
                        String value) {
                    copyOnWrite();
                    instance.setUserSuffix(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearUserSuffix() {
                    copyOnWrite();
                    instance.clearUserSuffix();
                    return this;
                }

                /**
                 * @param value The bytes for userSuffix to set.
                 * @return This builder for chaining.
                 */
                public Builder setUserSuffixBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setUserSuffixBytes(value);
                    return this;
                }

                /**
                 * @return Whether the modelPrefix field is set.
                 */
                @Override
                public boolean hasModelPrefix() {
                    return instance.hasModelPrefix();
                }

                /**
                 * @return The modelPrefix.
                 */
                @Override
                public String getModelPrefix() {
                    return instance.getModelPrefix();
                }

                /**
                 * @return The bytes for modelPrefix.
                 */
                @Override
                public ByteString
                getModelPrefixBytes() {
                    return instance.getModelPrefixBytes();
                }

                /**
                 * @param value The modelPrefix to set.
                 * @return This builder for chaining.
                 */
                public Builder setModelPrefix(
                        String value) {
                    copyOnWrite();
                    instance.setModelPrefix(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearModelPrefix() {
                    copyOnWrite();
                    instance.clearModelPrefix();
                    return this;
                }

                /**
                 * @param value The bytes for modelPrefix to set.
                 * @return This builder for chaining.
                 */
                public Builder setModelPrefixBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setModelPrefixBytes(value);
                    return this;
                }

                /**
                 * @return Whether the modelSuffix field is set.
                 */
                @Override
                public boolean hasModelSuffix() {
                    return instance.hasModelSuffix();
                }

                /**
                 * @return The modelSuffix.
                 */
                @Override
                public String getModelSuffix() {
                    return instance.getModelSuffix();
                }

                /**
                 * @return The bytes for modelSuffix.
                 */
                @Override
                public ByteString
                getModelSuffixBytes() {
                    return instance.getModelSuffixBytes();
                }

                /**
                 * @param value The modelSuffix to set.
                 * @return This builder for chaining.
                 */
                public Builder setModelSuffix(
                        String value) {
                    copyOnWrite();
                    instance.setModelSuffix(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearModelSuffix() {
                    copyOnWrite();
                    instance.clearModelSuffix();
                    return this;
                }

                /**
                 * @param value The bytes for modelSuffix to set.
                 * @return This builder for chaining.
                 */
                public Builder setModelSuffixBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setModelSuffixBytes(value);
                    return this;
                }

                /**
                 * @return Whether the systemPrefix field is set.
                 */
                @Override
                public boolean hasSystemPrefix() {
                    return instance.hasSystemPrefix();
                }

                /**
                 * @return The systemPrefix.
                 */
                @Override
                public String getSystemPrefix() {
                    return instance.getSystemPrefix();
                }

                /**
                 * @return The bytes for systemPrefix.
                 */
                @Override
                public ByteString
                getSystemPrefixBytes() {
                    return instance.getSystemPrefixBytes();
                }

                /**
                 * @param value The systemPrefix to set.
                 * @return This builder for chaining.
                 */
                public Builder setSystemPrefix(
                        String value) {
                    copyOnWrite();
                    instance.setSystemPrefix(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearSystemPrefix() {
                    copyOnWrite();
                    instance.clearSystemPrefix();
                    return this;
                }

                /**
                 * @param value The bytes for systemPrefix to set.
                 * @return This builder for chaining.
                 */
                public Builder setSystemPrefixBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setSystemPrefixBytes(value);
                    return this;
                }

                /**
                 * @return Whether the systemSuffix field is set.
                 */
                @Override
                public boolean hasSystemSuffix() {
                    return instance.hasSystemSuffix();
                }

                /**
                 * @return The systemSuffix.
                 */
                @Override
                public String getSystemSuffix() {
                    return instance.getSystemSuffix();
                }

                /**
                 * @return The bytes for systemSuffix.
                 */
                @Override
                public ByteString
                getSystemSuffixBytes() {
                    return instance.getSystemSuffixBytes();
                }

                /**
                 * @param value The systemSuffix to set.
                 * @return This builder for chaining.
                 */
                public Builder setSystemSuffix(
                        String value) {
                    copyOnWrite();
                    instance.setSystemSuffix(value);
                    return this;
                }

                /**
                 * @return This builder for chaining.
                 */
                public Builder clearSystemSuffix() {
                    copyOnWrite();
                    instance.clearSystemSuffix();
                    return this;
                }

                /**
                 * @param value The bytes for systemSuffix to set.
                 * @return This builder for chaining.
                 */
                public Builder setSystemSuffixBytes(
                        ByteString value) {
                    copyOnWrite();
                    instance.setSystemSuffixBytes(value);
                    return this;
                }
            }

            @Override
            public final Object dynamicMethod(
                    GeneratedMessageLite.MethodToInvoke method,
                    Object arg0, Object arg1) {
                switch (method) {
                    case NEW_MUTABLE_INSTANCE: {
                        return new PromptTemplates();
                    }
                    case NEW_BUILDER: {
                        return new Builder();
                    }
                    case BUILD_MESSAGE_INFO: {
                        Object[] objects = new Object[]{
                                "bitField0_",
                                "userPrefix_",
                                "userSuffix_",
                                "modelPrefix_",
                                "modelSuffix_",
                                "systemPrefix_",
                                "systemSuffix_",
                        };
                        return newMessageInfo(
                                DEFAULT_INSTANCE,
                                "\u0000\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1208\u0004\u0006\u1208\u0005",
                                objects);
                    }
                    case GET_DEFAULT_INSTANCE: {
                        return DEFAULT_INSTANCE;
                    }
                    case GET_PARSER: {
                        Parser<PromptTemplates> parser = PARSER;
                        if (parser == null) {
                            synchronized (PromptTemplates.class) {
                                parser = PARSER;
                                if (parser == null) {
                                    parser =
                                            new DefaultInstanceBasedParser<PromptTemplates>(DEFAULT_INSTANCE);
                                    PARSER = parser;
                                }
                            }
                        }
                        return parser;
                    }
                    case GET_MEMOIZED_IS_INITIALIZED: {
                        return (byte) 1;
                    }
                }
                // Any other request is not supported by this message.
                throw null;
            }


            private static final PromptTemplates DEFAULT_INSTANCE;

            static {
                PromptTemplates defaultInstance = new PromptTemplates();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(
                        PromptTemplates.class, defaultInstance);
            }

            public static PromptTemplates getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            private static volatile Parser<PromptTemplates> PARSER;

            public static Parser<PromptTemplates> parser() {
                return DEFAULT_INSTANCE.getParserForType();
            }

        }

        public interface PromptTemplatesOrBuilder extends
                MessageLiteOrBuilder {

            /**
             * @return Whether the userPrefix field is set.
             */
            boolean hasUserPrefix();

            /**
             * @return The userPrefix.
             */
            String getUserPrefix();

            /**
             * @return The bytes for userPrefix.
             */
            ByteString
            getUserPrefixBytes();

            /**
             * @return Whether the userSuffix field is set.
             */
            boolean hasUserSuffix();

            /**
             * @return The userSuffix.
             */
            String getUserSuffix();

            /**
             * @return The bytes for userSuffix.
             */
            ByteString
            getUserSuffixBytes();

            /**
             * @return Whether the modelPrefix field is set.
             */
            boolean hasModelPrefix();

            /**
             * @return The modelPrefix.
             */
            String getModelPrefix();

            /**
             * @return The bytes for modelPrefix.
             */
            ByteString
            getModelPrefixBytes();

            /**
             * @return Whether the modelSuffix field is set.
             */
            boolean hasModelSuffix();

            /**
             * @return The modelSuffix.
             */
            String getModelSuffix();

            /**
             * @return The bytes for modelSuffix.
             */
            ByteString
            getModelSuffixBytes();

            /**
             * @return Whether the systemPrefix field is set.
             */
            boolean hasSystemPrefix();

            /**
             * @return The systemPrefix.
             */
            String getSystemPrefix();

            /**
             * @return The bytes for systemPrefix.
             */
            ByteString
            getSystemPrefixBytes();

            /**
             * @return Whether the systemSuffix field is set.
             */
            boolean hasSystemSuffix();

            /**
             * @return The systemSuffix.
             */
            String getSystemSuffix();

            /**
             * @return The bytes for systemSuffix.
             */
            ByteString
            getSystemSuffixBytes();

            @Override
            MessageLite getDefaultInstanceForType();

            @Override
            boolean isInitialized();
        }

        private int bitField0_;
        public static final int TOPK_FIELD_NUMBER = 1;
        private int topk_;

        /**
         * @return Whether the topk field is set.
         */
        @Override
        public boolean hasTopk() {
            return ((bitField0_ & 1) != 0);
        }

        /**
         * @return The topk.
         */
        @Override
        public int getTopk() {
            return topk_;
        }

        /**
         * @param value The topk to set.
         */
        private void setTopk(int value) {
            bitField0_ |= 1;
            topk_ = value;
        }

        private void clearTopk() {
            bitField0_ = (bitField0_ & ~1);
            topk_ = 0;
        }

        public static final int TOPP_FIELD_NUMBER = 2;
        private float topp_;

        /**
         * @return Whether the topp field is set.
         */
        @Override
        public boolean hasTopp() {
            return ((bitField0_ & 2) != 0);
        }

        /**
         * @return The topp.
         */
        @Override
        public float getTopp() {
            return topp_;
        }

        /**
         * @param value The topp to set.
         */
        private void setTopp(float value) {
            bitField0_ |= 2;
            topp_ = value;
        }

        private void clearTopp() {
            bitField0_ = (bitField0_ & ~2);
            topp_ = 0F;
        }

        public static final int TEMPERATURE_FIELD_NUMBER = 3;
        private float temperature_;

        /**
         * @return Whether the temperature field is set.
         */
        @Override
        public boolean hasTemperature() {
            return ((bitField0_ & 4) != 0);
        }

        /**
         * @return The temperature.
         */
        @Override
        public float getTemperature() {
            return temperature_;
        }

        /**
         * @param value The temperature to set.
         */
        private void setTemperature(float value) {
            bitField0_ |= 4;
            temperature_ = value;
        }

        private void clearTemperature() {
            bitField0_ = (bitField0_ & ~4);
            temperature_ = 0F;
        }

        public static final int RANDOM_SEED_FIELD_NUMBER = 4;
        private int randomSeed_;

        /**
         * @return Whether the randomSeed field is set.
         */
        @Override
        public boolean hasRandomSeed() {
            return ((bitField0_ & 8) != 0);
        }

        /**
         * @return The randomSeed.
         */
        @Override
        public int getRandomSeed() {
            return randomSeed_;
        }

        /**
         * @param value The randomSeed to set.
         */
        private void setRandomSeed(int value) {
            bitField0_ |= 8;
            randomSeed_ = value;
        }

        private void clearRandomSeed() {
            bitField0_ = (bitField0_ & ~8);
            randomSeed_ = 0;
        }

        public static final int LORA_PATH_FIELD_NUMBER = 5;
        private String loraPath_;

        /**
         * @return Whether the loraPath field is set.
         */
        @Override
        public boolean hasLoraPath() {
            return ((bitField0_ & 16) != 0);
        }

        /**
         * @return The loraPath.
         */
        @Override
        public String getLoraPath() {
            return loraPath_;
        }

        /**
         * @return The bytes for loraPath.
         */
        @Override
        public ByteString
        getLoraPathBytes() {
            return ByteString.copyFromUtf8(loraPath_);
        }

        /**
         * @param value The loraPath to set.
         */
        private void setLoraPath(
                String value) {
            value.getClass();
            bitField0_ |= 16;
            loraPath_ = value;
        }

        private void clearLoraPath() {
            bitField0_ = (bitField0_ & ~16);
            loraPath_ = getDefaultInstance().getLoraPath();
        }

        /**
         * @param value The bytes for loraPath to set.
         */
        private void setLoraPathBytes(
                ByteString value) {
            AbstractMessageLite.checkByteStringIsUtf8(value);
            loraPath_ = value.toStringUtf8();
            bitField0_ |= 16;
        }

        public static final int GRAPH_CONFIG_FIELD_NUMBER = 6;
        private GraphConfig graphConfig_;

        @Override
        public boolean hasGraphConfig() {
            return ((bitField0_ & 32) != 0);
        }

        @Override
        public GraphConfig getGraphConfig() {
            return graphConfig_ == null ? GraphConfig.getDefaultInstance() : graphConfig_;
        }

        private void setGraphConfig(GraphConfig value) {
            value.getClass();
            graphConfig_ = value;
            bitField0_ |= 32;
        }

        private void mergeGraphConfig(GraphConfig value) {
            value.getClass();
            GraphConfig current = graphConfig_;
            if (current != null && current != GraphConfig.getDefaultInstance()) {
                graphConfig_ = GraphConfig.newBuilder(graphConfig_)
                        .mergeFrom(value).buildPartial();
            } else {
                graphConfig_ = value;
            }
            bitField0_ |= 32;
        }

        private void clearGraphConfig() {
            graphConfig_ = null;
            bitField0_ = (bitField0_ & ~32);
        }

        public static final int CONSTRAINT_HANDLE_FIELD_NUMBER = 7;
        private long constraintHandle_;

        /**
         * @return Whether the constraintHandle field is set.
         */
        @Override
        public boolean hasConstraintHandle() {
            return ((bitField0_ & 64) != 0);
        }

        /**
         * @return The constraintHandle.
         */
        @Override
        public long getConstraintHandle() {
            return constraintHandle_;
        }

        /**
         * @param value The constraintHandle to set.
         */
        private void setConstraintHandle(long value) {
            bitField0_ |= 64;
            constraintHandle_ = value;
        }

        private void clearConstraintHandle() {
            bitField0_ = (bitField0_ & ~64);
            constraintHandle_ = 0L;
        }

        public static final int PROMPT_TEMPLATES_FIELD_NUMBER = 8;
        private PromptTemplates promptTemplates_;

        @Override
        public boolean hasPromptTemplates() {
            return ((bitField0_ & 128) != 0);
        }

        @Override
        public PromptTemplates getPromptTemplates() {
            return promptTemplates_ == null ? PromptTemplates.getDefaultInstance() : promptTemplates_;
        }

        private void setPromptTemplates(PromptTemplates value) {
            value.getClass();
            promptTemplates_ = value;
            bitField0_ |= 128;
        }

        private void mergePromptTemplates(PromptTemplates value) {
            value.getClass();
            PromptTemplates current = promptTemplates_;
            if (current != null && current != PromptTemplates.getDefaultInstance()) {
                promptTemplates_ = PromptTemplates.newBuilder(promptTemplates_)
                        .mergeFrom(value).buildPartial();
            } else {
                promptTemplates_ = value;
            }
            bitField0_ |= 128;
        }

        private void clearPromptTemplates() {
            promptTemplates_ = null;
            bitField0_ = (bitField0_ & ~128);
        }

        public static LlmSessionConfig parseFrom(java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LlmSessionConfig parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LlmSessionConfig parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LlmSessionConfig parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LlmSessionConfig parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        public static LlmSessionConfig parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static LlmSessionConfig parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LlmSessionConfig parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LlmSessionConfig parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static LlmSessionConfig parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static LlmSessionConfig parseFrom(CodedInputStream input) throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }

        public static LlmSessionConfig parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(LlmSessionConfig prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<LlmSessionConfig, Builder> implements
                LlmSessionConfigOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * @return Whether the topk field is set.
             */
            @Override
            public boolean hasTopk() {
                return instance.hasTopk();
            }

            /**
             * @return The topk.
             */
            @Override
            public int getTopk() {
                return instance.getTopk();
            }

            /**
             * @param value The topk to set.
             * @return This builder for chaining.
             */
            public Builder setTopk(int value) {
                copyOnWrite();
                instance.setTopk(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearTopk() {
                copyOnWrite();
                instance.clearTopk();
                return this;
            }

            /**
             * @return Whether the topp field is set.
             */
            @Override
            public boolean hasTopp() {
                return instance.hasTopp();
            }

            /**
             * @return The topp.
             */
            @Override
            public float getTopp() {
                return instance.getTopp();
            }

            /**
             * @param value The topp to set.
             * @return This builder for chaining.
             */
            public Builder setTopp(float value) {
                copyOnWrite();
                instance.setTopp(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearTopp() {
                copyOnWrite();
                instance.clearTopp();
                return this;
            }

            /**
             * @return Whether the temperature field is set.
             */
            @Override
            public boolean hasTemperature() {
                return instance.hasTemperature();
            }

            /**
             * @return The temperature.
             */
            @Override
            public float getTemperature() {
                return instance.getTemperature();
            }

            /**
             * @param value The temperature to set.
             * @return This builder for chaining.
             */
            public Builder setTemperature(float value) {
                copyOnWrite();
                instance.setTemperature(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearTemperature() {
                copyOnWrite();
                instance.clearTemperature();
                return this;
            }

            /**
             * @return Whether the randomSeed field is set.
             */
            @Override
            public boolean hasRandomSeed() {
                return instance.hasRandomSeed();
            }

            /**
             * @return The randomSeed.
             */
            @Override
            public int getRandomSeed() {
                return instance.getRandomSeed();
            }

            /**
             * @param value The randomSeed to set.
             * @return This builder for chaining.
             */
            public Builder setRandomSeed(int value) {
                copyOnWrite();
                instance.setRandomSeed(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearRandomSeed() {
                copyOnWrite();
                instance.clearRandomSeed();
                return this;
            }

            /**
             * @return Whether the loraPath field is set.
             */
            @Override
            public boolean hasLoraPath() {
                return instance.hasLoraPath();
            }

            /**
             * @return The loraPath.
             */
            @Override
            public String getLoraPath() {
                return instance.getLoraPath();
            }

            /**
             * @return The bytes for loraPath.
             */
            @Override
            public ByteString
            getLoraPathBytes() {
                return instance.getLoraPathBytes();
            }

            /**
             * @param value The loraPath to set.
             * @return This builder for chaining.
             */
            public Builder setLoraPath(
                    String value) {
                copyOnWrite();
                instance.setLoraPath(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearLoraPath() {
                copyOnWrite();
                instance.clearLoraPath();
                return this;
            }

            /**
             * @param value The bytes for loraPath to set.
             * @return This builder for chaining.
             */
            public Builder setLoraPathBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setLoraPathBytes(value);
                return this;
            }

            @Override
            public boolean hasGraphConfig() {
                return instance.hasGraphConfig();
            }

            @Override
            public GraphConfig getGraphConfig() {
                return instance.getGraphConfig();
            }

            public Builder setGraphConfig(GraphConfig value) {
                copyOnWrite();
                instance.setGraphConfig(value);
                return this;
            }

            public Builder setGraphConfig(
                    GraphConfig.Builder builderForValue) {
                copyOnWrite();
                instance.setGraphConfig(builderForValue.build());
                return this;
            }

            public Builder mergeGraphConfig(GraphConfig value) {
                copyOnWrite();
                instance.mergeGraphConfig(value);
                return this;
            }

            public Builder clearGraphConfig() {
                copyOnWrite();
                instance.clearGraphConfig();
                return this;
            }

            /**
             * @return Whether the constraintHandle field is set.
             */
            @Override
            public boolean hasConstraintHandle() {
                return instance.hasConstraintHandle();
            }

            /**
             * @return The constraintHandle.
             */
            @Override
            public long getConstraintHandle() {
                return instance.getConstraintHandle();
            }

            /**
             * @param value The constraintHandle to set.
             * @return This builder for chaining.
             */
            public Builder setConstraintHandle(long value) {
                copyOnWrite();
                instance.setConstraintHandle(value);
                return this;
            }

            /**
             * @return This builder for chaining.
             */
            public Builder clearConstraintHandle() {
                copyOnWrite();
                instance.clearConstraintHandle();
                return this;
            }

            @Override
            public boolean hasPromptTemplates() {
                return instance.hasPromptTemplates();
            }

            @Override
            public PromptTemplates getPromptTemplates() {
                return instance.getPromptTemplates();
            }

            public Builder setPromptTemplates(PromptTemplates value) {
                copyOnWrite();
                instance.setPromptTemplates(value);
                return this;
            }

            public Builder setPromptTemplates(
                    PromptTemplates.Builder builderForValue) {
                copyOnWrite();
                instance.setPromptTemplates(builderForValue.build());
                return this;
            }

            public Builder mergePromptTemplates(PromptTemplates value) {
                copyOnWrite();
                instance.mergePromptTemplates(value);
                return this;
            }

            public Builder clearPromptTemplates() {
                copyOnWrite();
                instance.clearPromptTemplates();
                return this;
            }
        }

        @Override
        public final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new LlmSessionConfig();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "bitField0_",
                            "topk_",
                            "topp_",
                            "temperature_",
                            "randomSeed_",
                            "loraPath_",
                            "graphConfig_",
                            "constraintHandle_",
                            "promptTemplates_",
                    };
                    return newMessageInfo(
                            DEFAULT_INSTANCE,
                            "\u0000\b\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u100b\u0000\u0002\u1001\u0001\u0003\u1001\u0002\u0004\u100b\u0003\u0005\u1208\u0004\u0006\u1009\u0005\u0007\u1003\u0006\b\u1009\u0007",
                            objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<LlmSessionConfig> parser = PARSER;
                    if (parser == null) {
                        synchronized (LlmSessionConfig.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<LlmSessionConfig>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
            }
            // Any other request is not supported by this message.
            throw null;
        }


        private static final LlmSessionConfig DEFAULT_INSTANCE;

        static {
            LlmSessionConfig defaultInstance = new LlmSessionConfig();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    LlmSessionConfig.class, defaultInstance);
        }

        public static LlmSessionConfig getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<LlmSessionConfig> PARSER;

        public static Parser<LlmSessionConfig> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

    }

    public interface LlmSessionConfigOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return Whether the topk field is set.
         */
        boolean hasTopk();

        /**
         * @return The topk.
         */
        int getTopk();

        /**
         * @return Whether the topp field is set.
         */
        boolean hasTopp();

        /**
         * @return The topp.
         */
        float getTopp();

        /**
         * @return Whether the temperature field is set.
         */
        boolean hasTemperature();

        /**
         * @return The temperature.
         */
        float getTemperature();

        /**
         * @return Whether the randomSeed field is set.
         */
        boolean hasRandomSeed();

        /**
         * @return The randomSeed.
         */
        int getRandomSeed();

        /**
         * @return Whether the loraPath field is set.
         */
        boolean hasLoraPath();

        /**
         * @return The loraPath.
         */
        String getLoraPath();

        /**
         * @return The bytes for loraPath.
         */
        ByteString
        getLoraPathBytes();

        boolean hasGraphConfig();

        LlmSessionConfig.GraphConfig getGraphConfig();

        /**
         * @return Whether the constraintHandle field is set.
         */
        boolean hasConstraintHandle();

        /**
         * @return The constraintHandle.
         */
        long getConstraintHandle();

        boolean hasPromptTemplates();

        LlmSessionConfig.PromptTemplates getPromptTemplates();

        @Override
        MessageLite getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    private LlmOptionsProto() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
